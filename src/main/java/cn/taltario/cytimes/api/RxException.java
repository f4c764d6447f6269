/*
 * Turns any Throwable from a request into an integer code and a user-facing message. The
 * one-argument constructor first keeps the throwable's own message, then handleException
 * overwrites both fields from the first type test that matches. The two-argument constructor takes
 * the caller's code as given and skips that classification. RxSubscriber.onError uses the
 * one-argument form and passes the code and message on to its callback.
 */
package cn.taltario.cytimes.api;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.NotSerializableException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 错误包装
 */
public class RxException {
    /**
     * Codes for failures that carry no HTTP status, kept in the 1000s so they sit apart from HTTP
     * statuses such as 404.
     */
    public static class ERROR {

        /** 未知错误 */
        public static final int UNKNOWN = 1000;

        /** 解析错误 */
        public static final int PARSE_ERROR = 1005;

        /** 空指针错误 */
        public static final int NULL_POINTER_EXCEPTION = 1002;

        /** 证书出错 */
        public static final int SSL_ERROR = 1003;

        /** 类转换错误 */
        public static final int CAST_ERROR = 1004;

        /** 请求网络失败 */
        public static final int TIMEOUT_ERROR = 1001;

        /** 请求错误 */
        public static final int ILLEGAL_STATE_ERROR = 1006;
    }

    private int code;

    private String message;

    public RxException(Throwable e) {
        message = e.getMessage();
        handleException(e);
    }

    public RxException(Throwable throwable, int code) {
        super();
        this.code = code;
        this.message = throwable.getMessage();
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Branches are tested top to bottom and the first match sets both fields. For example, a 404
     * HttpException yields code 404 with the server's error body as the message, and a
     * SocketTimeoutException yields 1001.
     */
    private void handleException(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            code = httpException.code();

            try {
                // The message becomes the raw error body text; if reading it throws IOException,
                // the code keeps the HTTP status and the message is that IOException's text.
                message = httpException.response().errorBody().string();
            } catch (IOException er) {
                er.printStackTrace();
                message = er.getMessage();

            }

        } else if (e instanceof SocketTimeoutException) {
            // All four connection failures share TIMEOUT_ERROR, so only the message tells a
            // timeout apart from an unreachable host or refused connection.
            code = ERROR.TIMEOUT_ERROR;
            message = "网络连接超时，请检查您的网络状态，稍后重试！";

        } else if (e instanceof ConnectException) {
            code = ERROR.TIMEOUT_ERROR;
            message = "网络连接异常，请检查您的网络状态，稍后重试！";

        } else if (e instanceof ConnectTimeoutException) {
            code = ERROR.TIMEOUT_ERROR;
            message = "网络连接超时，请检查您的网络状态，稍后重试！";

        } else if (e instanceof UnknownHostException) {
            code = ERROR.TIMEOUT_ERROR;
            message = "网络连接异常，请检查您的网络状态，稍后重试！";

        } else if (e instanceof NullPointerException) {
            code = ERROR.NULL_POINTER_EXCEPTION;
            message = "空指针异常";

        } else if (e instanceof SSLHandshakeException) {
            code = ERROR.SSL_ERROR;
            message = "证书验证失败";

        } else if (e instanceof ClassCastException) {
            code = ERROR.CAST_ERROR;
            message = "类型转换错误";

        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof JsonSyntaxException
                || e instanceof JsonSerializer
                || e instanceof NotSerializableException
                || e instanceof ParseException) {

            code = ERROR.PARSE_ERROR;
            message = "解析错误";
        } else if (e instanceof IllegalStateException) {
            code = ERROR.ILLEGAL_STATE_ERROR;
            // Unlike the other branches, this one keeps the exception's own text instead of a
            // fixed message.
            message = e.getMessage();

        } else {
            // Any type not matched above lands here, including IOException subclasses not listed.
            code = ERROR.UNKNOWN;
            message = "未知错误";
        }
    }
}
