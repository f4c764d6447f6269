package cn.taltario.cytimes.api.cookie.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 持久化的 cookie 存储：按请求的 host 存进 SQLite 表，下次启动仍可读到；过期的 cookie 读写时删除
 */
public class DBCookieStore {

    private static final String DB_NAME = "cookie.db";
    private static final String TABLE = "cookie";

    private final SQLiteOpenHelper helper;

    public DBCookieStore(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (host TEXT NOT NULL, name TEXT NOT NULL, value TEXT,"
                        + " domain TEXT NOT NULL, path TEXT NOT NULL, expires INTEGER, persistent INTEGER,"
                        + " host_only INTEGER, secure INTEGER, http_only INTEGER,"
                        + " PRIMARY KEY (host, name, domain, path))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * 保存响应带回的 cookie，同名同域同路径的覆盖旧值，已过期的删除
     */
    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        SQLiteDatabase db = helper.getWritableDatabase();
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies) {
            if (cookie.expiresAt() < now) {
                db.delete(TABLE, "host=? AND name=? AND domain=? AND path=?",
                        new String[]{url.host(), cookie.name(), cookie.domain(), cookie.path()});
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("host", url.host());
            values.put("name", cookie.name());
            values.put("value", cookie.value());
            values.put("domain", cookie.domain());
            values.put("path", cookie.path());
            values.put("expires", cookie.expiresAt());
            values.put("persistent", cookie.persistent() ? 1 : 0);
            values.put("host_only", cookie.hostOnly() ? 1 : 0);
            values.put("secure", cookie.secure() ? 1 : 0);
            values.put("http_only", cookie.httpOnly() ? 1 : 0);
            db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * 取出该 host 下未过期且与请求地址匹配的 cookie
     */
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String now = String.valueOf(System.currentTimeMillis());
        db.delete(TABLE, "expires<?", new String[]{now});
        List<Cookie> cookies = new ArrayList<>();
        Cursor cursor = db.query(TABLE, null, "host=?", new String[]{url.host()}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                Cookie.Builder builder = new Cookie.Builder()
                        .name(cursor.getString(cursor.getColumnIndexOrThrow("name")))
                        .value(cursor.getString(cursor.getColumnIndexOrThrow("value")))
                        .path(cursor.getString(cursor.getColumnIndexOrThrow("path")));
                String domain = cursor.getString(cursor.getColumnIndexOrThrow("domain"));
                if (cursor.getInt(cursor.getColumnIndexOrThrow("host_only")) == 1) {
                    builder.hostOnlyDomain(domain);
                } else {
                    builder.domain(domain);
                }
                if (cursor.getInt(cursor.getColumnIndexOrThrow("persistent")) == 1) {
                    builder.expiresAt(cursor.getLong(cursor.getColumnIndexOrThrow("expires")));
                }
                if (cursor.getInt(cursor.getColumnIndexOrThrow("secure")) == 1) {
                    builder.secure();
                }
                if (cursor.getInt(cursor.getColumnIndexOrThrow("http_only")) == 1) {
                    builder.httpOnly();
                }
                Cookie cookie = builder.build();
                if (cookie.matches(url)) {
                    cookies.add(cookie);
                }
            }
        } finally {
            cursor.close();
        }
        return cookies;
    }
}
