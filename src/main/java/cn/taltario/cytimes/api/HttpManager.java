/*
 * Keeps one lazily built Retrofit HttpUrlService on top of an OkHttpClient. That client adds
 * shared headers, including an optional bearer token, and stores cookies through a DBCookieStore.
 * It also uses a 100 MiB disk cache and logs bodies only in debug builds. setToken throws the
 * singleton away when the token changes, so the next getInstance builds a client whose header
 * carries the new token. getImageUrlService reuses that client, while getDownloadUrlService builds
 * a separate one with a progress interceptor. Both write the service they build into
 * httpDownloadUrlService.
 */
package cn.taltario.cytimes.api;

import android.text.TextUtils;

import cn.taltario.cytimes.BuildConfig;
import cn.taltario.cytimes.api.cookie.CookieJarImpl;
import cn.taltario.cytimes.api.cookie.store.DBCookieStore;
import cn.taltario.cytimes.tools.AppTools;

import com.dalbera.components.VnUtils;
import com.dalbera.components.baserx.BasicParamsInterceptor;
import com.dalbera.components.baserx.DownloadInterceptor;
import com.dalbera.components.baserx.DownloadListener;
import com.dalbera.components.baserx.MyHttpLoggingInterceptor;
import com.dalbera.components.util.DeviceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager {

    private static final String TAG =HttpManager. class.getSimpleName();
    // A setting (system property cytimes.base_url) so runs can point the app at another server.
    private static final String BASE_URL = System.getProperty("cytimes.base_url", "https://app.taskhub.example/");
    /**
     * Ends in "#", so any path appended to it lands in the URL fragment.
     */
    public static final String BASE_h5_URL = "https://h5.taskhub.example/#";
    /**
     * Used only by the download client; the main client uses the two 30-second values below.
     */
    private static final int DEFAULT_TIMEOUT = 15;//超时15s
    private static final int CONNECT_TIME_OUT = 30;
    private static final int READ_TIME_OUT = 30;
    /**
     * volatile so that setToken's reset to null is seen by threads that call getInstance
     * afterwards.
     */
    private static volatile HttpManager INSTANCE;
    private OkHttpClient okHttpClient;
    private HttpUrlService httpUrlService;
    /**
     * Holds whichever service getImageUrlService or getDownloadUrlService built most recently;
     * each call replaces it.
     */
    private HttpUrlService httpDownloadUrlService;

    /**
     * The constructor reads AppTools.getToken() at build time, so the Authorization header
     * reflects whatever token was saved before this point.
     */
    public static HttpManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new HttpManager(BASE_URL);
        }
        return INSTANCE;
    }


    /**
     * 修改token
     *
     * @param token token
     */
    public HttpManager setToken(String token) {
        // token must not be null, because equals is called on it. Example: if the stored token is
        // "a" and "a" is passed, the instance is kept. If "b" is passed, the old cache is closed,
        // INSTANCE is cleared, "b" is saved, and getInstance rebuilds the client.
        if (!token.equals(AppTools.getToken())) {
            //token变化后重建实例，使请求头带上新的token；旧实例的缓存先关闭，新实例在同一目录重新打开
            if (INSTANCE != null) {
                try {
                    // Closes the old cache so the new instance can open the same directory.
                    INSTANCE.okHttpClient.cache().close();
                } catch (IOException ignored) {
                }
            }
            INSTANCE = null;
        }
        // Must run before getInstance, otherwise the rebuilt client's header would still carry the
        // old token.
        AppTools.saveToken(token);
        return getInstance();
    }


    private HttpManager(String baseUrl) {
        //设置okhttp 缓存
        Cache cache = getCache();
        //设置统一的请求头部参数
        BasicParamsInterceptor basicParamsInterceptor = getBasicParamsInterceptor(AppTools.getToken());
        //设置log打印，只在调试包里打印请求和响应的内容
        MyHttpLoggingInterceptor loggingInterceptor = new MyHttpLoggingInterceptor().setLevel(
                BuildConfig.DEBUG ? MyHttpLoggingInterceptor.Level.BODY : MyHttpLoggingInterceptor.Level.NONE);
        // basicParamsInterceptor is added before the logger, so the logged request already
        // includes the shared headers.
        okHttpClient = new OkHttpClient.Builder()
                .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(basicParamsInterceptor)//设置统一的请求头部参数
                .addInterceptor(loggingInterceptor)//设置应用级拦截器
                .cookieJar(new CookieJarImpl(new DBCookieStore(VnUtils.getContext())))
                .cache(cache)
                .build();
        //构建gson
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .serializeNulls()
                .create();
        // The Gson converter parses bodies into ResultEntity types, and the RxJava3 adapter lets
        // service methods return Observable.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();

        httpUrlService = retrofit.create(HttpUrlService.class);
    }

    /**
     * 设置统一的header
     */
    private BasicParamsInterceptor getBasicParamsInterceptor(String token) {
        BasicParamsInterceptor.Builder builder = new BasicParamsInterceptor.Builder();
        // For a null or empty token, such as before login, no Authorization header is sent. A
        // token "abc" yields "Bearer abc".
        if (!TextUtils.isEmpty(token)) {
            builder.addHeaderParams("Authorization", "Bearer " + token);
        }
        builder.addHeaderParams("X-Requested-With", "XMLHttpRequest");
        builder.addHeaderParams("APP-VERSION", DeviceUtils.getAppVersionName(VnUtils.getContext()));
        return builder.build();
    }

    /**
     * 获得缓存Cache
     */
    private Cache getCache() {
        //设置缓存路径
        File httpCacheDirectory = new File(VnUtils.getContext().getCacheDir(), "cache");
        // 100 * 1024 * 1024 = 104,857,600 bytes.
        return new Cache(httpCacheDirectory, 100 * 1024 * 1024);
    }

    /**
     * 获取HttpUrlService
     *
     * @return HttpUrlService
     */
    public HttpUrlService getOkHttpUrlService() {
        // Goes through getInstance, so after setToken has reset the singleton, a stale HttpManager
        // reference still returns the current service.
        return getInstance().httpUrlService;
    }

    /**
     * 获取okHttpClient
     *
     * @return okHttpClient
     */
    private OkHttpClient getOkHttpClient() {
        // Like getOkHttpUrlService, this resolves through the current singleton.
        return getInstance().okHttpClient;
    }

    public HttpUrlService getImageUrlService() {
        // Reuses the main client's headers, cookies and cache but registers no Gson converter. It
        // therefore suits methods with raw ResponseBody results, such as download, and not methods
        // that need JSON parsing. A new Retrofit is built on every call.
        Retrofit retrofit = new Retrofit.Builder()
                .client(getOkHttpClient())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();

        httpDownloadUrlService = retrofit.create(HttpUrlService.class);
        return httpDownloadUrlService;
    }

    //下载
    public HttpUrlService getDownloadUrlService(String baseUrl, DownloadListener fileDownLoadListener) {
        DownloadInterceptor downloadInterceptor = new DownloadInterceptor(fileDownLoadListener);
        // A separate client with 15-second timeouts and only the download interceptor. It sends no
        // shared headers, uses no cookie jar and has no cache.
        OkHttpClient downloadClient = new OkHttpClient.Builder()
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(downloadInterceptor)
                .build();
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .serializeNulls()
                .create();
        // baseUrl comes from the caller; Retrofit rejects a base URL whose path does not end in
        // "/".
        Retrofit retrofit = new Retrofit.Builder()
                .client(downloadClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
        // Overwrites the service left by any earlier image or download call.
        httpDownloadUrlService = retrofit.create(HttpUrlService.class);
        return httpDownloadUrlService;
    }
}
