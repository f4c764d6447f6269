package update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.dalbera.components.VnUtils;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import listener.OnBtnClickListener;
import listener.UpdateDownloadListener;
import model.UiConfig;
import model.UpdateConfig;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the UpdateAppUtils library (app self-update). update() asks in a dialog, downloads
 * apkUrl with OkHttp to update.apk in the app's external files dir (the cache dir if there is
 * none), reports to the UpdateDownloadListener on the main thread and then hands the file to the
 * system installer through the app's FileProvider (authority: package name + ".fileprovider").
 * Unless the config is force, the dialog has a cancel button that calls the cancel listener.
 */
public class UpdateAppUtils {
    private static final String TAG = "UpdateAppUtils";
    private static UpdateAppUtils instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String apkUrl;
    private CharSequence updateTitle;
    private UpdateConfig updateConfig = new UpdateConfig();
    private UiConfig uiConfig = new UiConfig();
    private OnBtnClickListener cancelBtnClickListener;
    private UpdateDownloadListener updateDownloadListener;

    public static synchronized UpdateAppUtils getInstance() {
        if (instance == null) {
            instance = new UpdateAppUtils();
        }
        return instance;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(CharSequence updateTitle) {
        this.updateTitle = updateTitle;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    /**
     * The UI settings are stored but never read: update() always shows the same MessageDialog,
     * whereas UpdateAppUtils picks its dialog style from the UiConfig's UI type.
     */
    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    public UpdateAppUtils setCancelBtnClickListener(OnBtnClickListener cancelBtnClickListener) {
        this.cancelBtnClickListener = cancelBtnClickListener;
        return this;
    }

    public UpdateAppUtils setUpdateDownloadListener(UpdateDownloadListener updateDownloadListener) {
        this.updateDownloadListener = updateDownloadListener;
        return this;
    }

    /**
     * Shows the update dialog. Its update button starts the download; its cancel button (absent
     * when forced) calls the cancel listener. Both buttons dismiss the dialog.
     */
    public void update() {
        final String url = apkUrl;
        final UpdateDownloadListener listener = updateDownloadListener;
        final OnBtnClickListener cancelListener = cancelBtnClickListener;
        MessageDialog dialog;
        if (updateConfig.isForce()) {
            dialog = MessageDialog.show(updateTitle, "发现新版本，请更新后使用", "立即更新");
        } else {
            dialog = MessageDialog.show(updateTitle, "发现新版本，是否立即更新？", "立即更新", "取消");
            dialog.setCancelButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                @Override
                public boolean onClick(MessageDialog baseDialog, View v) {
                    if (cancelListener != null) {
                        cancelListener.onClick();
                    }
                    return false;
                }
            });
        }
        dialog.setCancelable(false);
        dialog.setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
            @Override
            public boolean onClick(MessageDialog baseDialog, View v) {
                download(url, listener);
                return false;
            }
        });
    }

    private void download(String url, final UpdateDownloadListener listener) {
        final Context context = VnUtils.getContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        final File file = new File(dir, "update.apk");
        if (listener != null) {
            listener.onStart();
        }
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = body.contentLength();
                    long done = 0;
                    int lastPercent = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            if (percent != lastPercent && listener != null) {
                                lastPercent = percent;
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onDownload(percent);
                                    }
                                });
                            }
                        }
                    }
                } catch (IOException e) {
                    postError(listener, e);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFinish();
                        }
                        install(context, file);
                    }
                });
            }
        });
    }

    private void postError(final UpdateDownloadListener listener, final Throwable e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });
    }

    /**
     * Opens the system installer on the downloaded APK.
     */
    private void install(Context context, File file) {
        try {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot open the installer", e);
        }
    }
}
