/*
 * Holds a fixed set of headers collected by its Builder and adds them to each outgoing request
 * before passing it on down the OkHttp chain.
 */
package com.dalbera.components.baserx;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the headers given to its Builder to every request.
 */
public class BasicParamsInterceptor implements Interceptor {

    /**
     * LinkedHashMap keeps the Builder's insertion order; putting the same key twice keeps only the
     * last value.
     */
    private final Map<String, String> headerParamsMap = new LinkedHashMap<>();

    private BasicParamsInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        for (Map.Entry<String, String> entry : headerParamsMap.entrySet()) {
            // addHeader does not replace a header of the same name that the request already has;
            // both are sent.
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
        return chain.proceed(requestBuilder.build());
    }

    public static class Builder {

        private final BasicParamsInterceptor interceptor = new BasicParamsInterceptor();

        public Builder addHeaderParams(String key, String value) {
            interceptor.headerParamsMap.put(key, value);
            return this;
        }

        public BasicParamsInterceptor build() {
            return interceptor;
        }
    }
}
