/*
 * Adapts OkHttp's cookie hooks to DBCookieStore: cookies from each response go to saveCookie, and
 * each outgoing request gets the list that loadCookie returns for its URL. It keeps no cookies
 * itself, so all matching and expiry rules live in the store.
 */
package cn.taltario.cytimes.api.cookie;

import cn.taltario.cytimes.api.cookie.store.DBCookieStore;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * OkHttp 的 CookieJar，cookie 交给 DBCookieStore 保存和读取
 */
public class CookieJarImpl implements CookieJar {

    private final DBCookieStore cookieStore;

    public CookieJarImpl(DBCookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieStore.saveCookie(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.loadCookie(url);
    }
}
