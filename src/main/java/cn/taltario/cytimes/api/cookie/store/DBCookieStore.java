/*
 * Persists cookies in a private SharedPreferences file under keys built from request host, cookie
 * domain, path and name, so a later cookie with the same four parts replaces the earlier entry.
 * loadCookie scans every entry, keeps those whose key starts with the request host, and prunes
 * expired or unparseable ones as it goes. Both methods are synchronized on the store, so a save
 * and a load do not interleave their edits.
 */
package cn.taltario.cytimes.api.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 持久化的 cookie 存储：按请求的 host 存进一个 SharedPreferences 库，下次启动仍可读到；过期的 cookie 读写时删除
 */
public class DBCookieStore {

    private static final String DB_NAME = "cookie_db";

    private final SharedPreferences db;

    public DBCookieStore(Context context) {
        // The application context is used, so the store does not keep the creating Activity alive.
        db = context.getApplicationContext().getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存响应带回的 cookie，同名同域同路径的覆盖旧值，已过期的删除
     */
    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        SharedPreferences.Editor editor = db.edit();
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies) {
            // For request host h and a cookie with domain d, path / and name sid, the key is
            // "h|d|/|sid"; the same host, domain, path and name overwrite one entry.
            String key = url.host() + "|" + cookie.domain() + "|" + cookie.path() + "|" + cookie.name();
            // A cookie whose expiry is already past deletes the stored entry instead of saving it.
            if (cookie.expiresAt() < now) {
                editor.remove(key);
            } else {
                editor.putString(key, cookie.toString());
            }
        }
        editor.apply();
    }

    /**
     * 取出该 host 下未过期且与请求地址匹配的 cookie
     */
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        SharedPreferences.Editor editor = db.edit();
        long now = System.currentTimeMillis();
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : db.getAll().entrySet()) {
            // Matching on host plus "|" keeps host "ab" from picking up entries stored for host
            // "abc".
            if (!entry.getKey().startsWith(url.host() + "|")) {
                continue;
            }
            // The stored header form is parsed again against the request URL; a null result or a
            // past expiry removes the entry.
            Cookie cookie = Cookie.parse(url, String.valueOf(entry.getValue()));
            if (cookie == null || cookie.expiresAt() < now) {
                editor.remove(entry.getKey());
            } else if (cookie.matches(url)) {
                cookies.add(cookie);
            }
        }
        // The removals are written asynchronously; the returned list does not depend on them.
        editor.apply();
        return cookies;
    }
}
