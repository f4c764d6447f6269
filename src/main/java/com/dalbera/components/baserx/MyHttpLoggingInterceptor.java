/*
 * Logs each HTTP call as two LogUtils debug messages under the tag OkHttp: one built before the
 * request is sent, and one after the response arrives or the call fails. The level is read once
 * per call, so a change through setLevel takes effect from the next call. Bodies are logged only
 * at BODY and only when they look like text; multipart, encoded and binary bodies are replaced by
 * a short note.
 */
package com.dalbera.components.baserx;

import com.dalbera.components.LogUtils;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import okio.Buffer;
import okio.BufferedSource;

/**
 * Logs each request and its response through LogUtils, in as much detail as the level asks. The
 * response body is read from a copy of the buffered source, so the caller still gets all of it.
 */
public class MyHttpLoggingInterceptor implements Interceptor {

    private static final String TAG = "OkHttp";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum Level {
        /** No logs. */
        NONE,
        /** Request and response lines. */
        BASIC,
        /** Request and response lines and their headers. */
        HEADERS,
        /** Request and response lines, their headers and bodies. */
        BODY
    }

    /**
     * volatile because setLevel may run on a different thread from the calls being logged. It
     * defaults to NONE, so nothing is logged until a level is set.
     */
    private volatile Level level = Level.NONE;

    public MyHttpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logBody = level == Level.BODY;
        boolean logHeaders = logBody || level == Level.HEADERS;

        StringBuilder out = new StringBuilder();
        RequestBody requestBody = request.body();
        out.append("--> ").append(request.method()).append(' ').append(request.url());
        // Without headers, the body's size goes on the request line; contentLength is -1 when the
        // size is unknown.
        if (!logHeaders && requestBody != null) {
            out.append(" (").append(requestBody.contentLength()).append("-byte body)");
        }
        if (logHeaders) {
            // The body's content type is printed separately because it need not appear in
            // request.headers().
            if (requestBody != null && requestBody.contentType() != null) {
                out.append("\nContent-Type: ").append(requestBody.contentType());
            }
            appendHeaders(out, request.headers());
            if (logBody && requestBody != null && requestBody.contentType() != null
                    && "multipart".equals(requestBody.contentType().type())) {
                out.append("\n(multipart body omitted)");
            } else if (logBody && requestBody != null) {
                // The body is written into a scratch buffer only so it can be logged.
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                if (isPlaintext(buffer)) {
                    out.append("\n\n").append(buffer.readString(charsetOf(requestBody.contentType())));
                } else {
                    out.append("\n(binary ").append(buffer.size()).append("-byte body omitted)");
                }
            }
            out.append("\n--> END ").append(request.method());
        }
        LogUtils.d(TAG, out.toString());

        // Timing starts after the request log, so the figure covers only chain.proceed.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            LogUtils.d(TAG, "<-- HTTP FAILED: " + e);
            // The failure is logged and rethrown unchanged, so callers see the same exception.
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        out.setLength(0);
        out.append("<-- ").append(response.code()).append(' ').append(response.message())
           .append(' ').append(response.request().url()).append(" (").append(tookMs).append("ms)");
        ResponseBody responseBody = response.body();
        if (logHeaders) {
            appendHeaders(out, response.headers());
            if (logBody && responseBody != null && HttpHeaders.hasBody(response)) {
                // Compressed bodies such as gzip are not decoded; only a missing or identity
                // encoding is printed.
                String encoding = response.headers().get("Content-Encoding");
                if (encoding != null && !"identity".equalsIgnoreCase(encoding)) {
                    out.append("\n(encoded body omitted)");
                } else {
                    BufferedSource source = responseBody.source();
                    // Asking for Long.MAX_VALUE bytes buffers the whole body, up to end of stream,
                    // in the source's own buffer.
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.buffer();
                    if (isPlaintext(buffer)) {
                        // Reading a clone leaves the source buffer untouched, so the caller still
                        // reads the full body from it.
                        out.append("\n\n").append(buffer.clone().readString(charsetOf(responseBody.contentType())));
                    } else {
                        out.append("\n(binary ").append(buffer.size()).append("-byte body omitted)");
                    }
                }
            }
            out.append("\n<-- END HTTP");
        }
        LogUtils.d(TAG, out.toString());
        return response;
    }

    private static void appendHeaders(StringBuilder out, Headers headers) {
        for (int i = 0, count = headers.size(); i < count; i++) {
            out.append('\n').append(headers.name(i)).append(": ").append(headers.value(i));
        }
    }

    private static Charset charsetOf(MediaType contentType) {
        // The content type's charset parameter if it has one, otherwise UTF-8; with no content
        // type at all, UTF-8.
        return contentType != null ? contentType.charset(UTF8) : UTF8;
    }

    /**
     * True when the first 16 code points (within the first 64 bytes) of the buffer hold no control
     * characters other than white space.
     */
    private static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // At most 64 bytes are copied; a UTF-8 code point takes up to four bytes, so 16 code
            // points fit.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // Tabs, newlines and carriage returns pass as white space; any other control
                // character marks the body as binary.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }
}
