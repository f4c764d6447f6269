/*
 * Keeps login data as strings in one private SharedPreferences file through static helpers; writes
 * use apply(), so they reach memory at once and disk later. The user profile is stored as raw JSON
 * and rebuilt with Gson on read, and BaseActivity uses getUserBean to fill its userBean.
 * installApp hands a downloaded APK to the system installer through a content URI.
 */
package cn.taltario.cytimes.tools;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.core.content.FileProvider;

import cn.taltario.cytimes.ui.main.entity.UserBean;

import com.dalbera.components.VnUtils;
import com.google.gson.Gson;

import java.io.File;

/**
 * 登录信息（token、IM 账号与 token、用户资料 JSON）的本地存取，以及安装下载好的 APK
 */
public class AppTools {

    private static final String FILE_NAME = "app_user";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_IM_TOKEN = "im_token";
    private static final String KEY_IM_ACCOUNT = "im_account";
    private static final String KEY_USER = "user_bean";
    /**
     * Must equal the authority of a FileProvider declared in the manifest, or getUriForFile cannot
     * build the URI.
     */
    private static final String FILE_PROVIDER = "cn.taltario.cytimes.fileprovider";

    private static SharedPreferences getSp() {
        // Looked up again on every call rather than cached.
        return VnUtils.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static void putString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    /**
     * 没有 token 时返回 ""
     */
    public static String getToken() {
        return getSp().getString(KEY_TOKEN, "");
    }

    public static void saveToken(String token) {
        putString(KEY_TOKEN, token);
    }

    public static void saveImToken(String imToken) {
        putString(KEY_IM_TOKEN, imToken);
    }

    public static String getImToken() {
        // Same default as getToken when nothing is saved.
        return getSp().getString(KEY_IM_TOKEN, "");
    }

    public static void saveImAccount(String imAccount) {
        putString(KEY_IM_ACCOUNT, imAccount);
    }

    public static String getImAccount() {
        return getSp().getString(KEY_IM_ACCOUNT, "");
    }

    public static void saveUserBean(String json) {
        // Stored as given; getUserBean later parses it with Gson into UserBean, so it must be JSON
        // of that shape.
        putString(KEY_USER, json);
    }

    /**
     * 没有保存过用户资料时返回 null
     */
    public static UserBean getUserBean() {
        String json = getSp().getString(KEY_USER, null);
        if (json == null) {
            return null;
        }
        // A new Gson parses on each call, so each call returns a separate UserBean object.
        return new Gson().fromJson(json, UserBean.class);
    }

    /**
     * 通过 FileProvider 打开系统安装界面
     */
    public static void installApp(Context context, File file) {
        // getUriForFile throws when the file lies outside the paths the provider exposes.
        Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // This MIME type makes the system route the intent to the package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-Activity context start the installer; the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
