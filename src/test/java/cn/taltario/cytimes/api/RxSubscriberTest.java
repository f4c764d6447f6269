/*
 * Tests how RxSubscriber routes each outcome to its two callbacks and handles a presenter's
 * loading dialog, then checks how RxException turns throwables into codes and messages. Recorder
 * subclasses RxSubscriber and stores every callback as a string in arrival order. Dialogs is a
 * presenter that counts showDialog calls and tracks whether the last dialog was dismissed. A
 * single Dialogs instance is shared by several subscribers in a test, so its count keeps growing
 * from one subscription to the next.
 */
package cn.taltario.cytimes.api;

import static org.junit.Assert.assertEquals;

import com.dalbera.components.base.mvp.BasePresenter;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.junit.Test;

import java.io.NotSerializableException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import cn.taltario.cytimes.AppTestBase;
import io.reactivex.rxjava3.core.Observable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

public class RxSubscriberTest extends AppTestBase {

    /** Server success, server failure, a plain value and a thrown error each reach their callbacks; the dialog closes. */
    @Test
    public void resultsReachTheirCallbacks() {
        Dialogs dialogs = new Dialogs();
        Recorder<Object> noLogin = new Recorder<>(dialogs, "加载中");
        // No user is logged in yet, so the server answers 401 and the subscriber reports it
        // through onErrorSuccess with success false, never through _onNext.
        HttpManager.getInstance().getOkHttpUrlService().getNotifyUnread().blockingSubscribe(noLogin);
        assertEquals(Arrays.asList("error 401 请先登录 false"), noLogin.calls);
        assertEquals("1 shown, closed", dialogs.state());

        // With a token the same request succeeds, and the ResultEntity reaches _onNext.
        loginNewUser();
        Recorder<Object> ok = new Recorder<>(dialogs, "加载中");
        HttpManager.getInstance().getOkHttpUrlService().getNotifyUnread().blockingSubscribe(ok);
        assertEquals(Arrays.asList("next ResultEntity"), ok.calls);
        assertEquals("2 shown, closed", dialogs.state());

        // Without a presenter no dialog is shown, so the shared count stays at 2 through this
        // case.
        Recorder<Object> plain = new Recorder<>(null);
        // Observable.just emits during subscribe, so plain.calls is complete when subscribe
        // returns. A plain value reaches _onNext and is then followed by onErrorSuccess with code
        // 1, an empty message and success true.
        Observable.<Object>just("plain").subscribe(plain);
        assertEquals(Arrays.asList("next String", "error 1  true"), plain.calls);

        Recorder<Object> failed = new Recorder<>(dialogs, "加载中");
        // The thrown NullPointerException reaches onErrorSuccess carrying RxException's 1002 code
        // and text, and it opens and closes the third dialog.
        Observable.error(new NullPointerException()).subscribe(failed);
        assertEquals(Arrays.asList("error 1002 空指针异常 false"), failed.calls);
        assertEquals("3 shown, closed", dialogs.state());
    }

    /** RxException's codes and messages by the kind of error. */
    @Test
    public void exceptionsMapToCodes() {
        // A 404 response whose body is "no such page" maps to code 404 with the body text as its
        // message.
        HttpException http = new HttpException(Response.error(404,
                ResponseBody.create(MediaType.get("text/plain"), "no such page")));
        assertEquals("404 no such page", mapped(http));
        for (Throwable e : new Throwable[]{new SocketTimeoutException(), new ConnectTimeoutException()}) {
            assertEquals("1001 网络连接超时，请检查您的网络状态，稍后重试！", mapped(e));
        }
        for (Throwable e : new Throwable[]{new ConnectException(), new UnknownHostException()}) {
            assertEquals("1001 网络连接异常，请检查您的网络状态，稍后重试！", mapped(e));
        }
        assertEquals("1002 空指针异常", mapped(new NullPointerException()));
        assertEquals("1003 证书验证失败", mapped(new SSLHandshakeException("x")));
        assertEquals("1004 类型转换错误", mapped(new ClassCastException()));
        for (Throwable e : new Throwable[]{new JsonParseException("x"), new JSONException("x"),
                new JsonSyntaxException("x"), new NotSerializableException(), new ParseException("x", 0)}) {
            assertEquals("1005 解析错误", mapped(e));
        }
        // An IllegalStateException keeps its own message under code 1006. A plain RuntimeException
        // falls through to 1000 and the generic text.
        assertEquals("1006 closed", mapped(new IllegalStateException("closed")));
        assertEquals("1000 未知错误", mapped(new RuntimeException("odd")));
    }

    /**
     * Joins code and message with one space, so each expectation reads "code message".
     */
    private static String mapped(Throwable e) {
        RxException ex = new RxException(e);
        return ex.getCode() + " " + ex.getMessage();
    }

    /** Counts the loading dialogs a presenter is asked to show and whether the last one was closed. */
    private static class Dialogs extends BasePresenter<Object> {
        /**
         * Counts every showDialog call over the instance's life, across all subscribers that share
         * it.
         */
        int shown;
        /**
         * True from the latest showDialog until dismissDialog; state() prints it as open or
         * closed.
         */
        boolean open;

        @Override
        public void showDialog(String msg) {
            shown++;
            open = true;
        }

        @Override
        public void dismissDialog() {
            open = false;
        }

        String state() {
            return shown + " shown, " + (open ? "open" : "closed");
        }
    }

    /**
     * Records "next <simple class name>" for each value and "error <code> <msg> <success>" for
     * each error callback, so a test can compare the whole ordered sequence.
     */
    private static class Recorder<T> extends RxSubscriber<T> {
        final List<String> calls = new ArrayList<>();

        Recorder(BasePresenter presenter, String msg) {
            super(presenter, msg);
        }

        Recorder(BasePresenter presenter) {
            super(presenter);
        }

        @Override
        public void _onNext(T t) {
            // Only the simple class name is kept, so the assertions check the result's type, not
            // its contents.
            calls.add("next " + t.getClass().getSimpleName());
        }

        @Override
        public void onErrorSuccess(int code, String msg, boolean success) {
            calls.add("error " + code + " " + msg + " " + success);
        }
    }
}
