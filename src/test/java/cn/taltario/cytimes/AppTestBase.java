package cn.taltario.cytimes;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.StubServer;
import butterknife.internal.DebouncingOnClickListener;
import cn.taltario.cytimes.api.HttpManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * What every test of the app shares: one backend stand-in for the test JVM, the app pointed at it
 * through the base-URL setting, a fresh HTTP client per test, and a way to let answers that come
 * back on other threads reach the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    protected static StubServer server;
    private static int phoneSeq = (int) (System.nanoTime() % 1000000);

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("cytimes.base_url", server.baseUrl());
        }
    }

    @Before
    public void freshClient() {
        // HttpManager keeps its client (and the token in its headers) in a static across tests.
        serverUp();
        // ButterKnife's click debouncing is a static flag re-enabled by a looper message that a
        // previous test may have left unrun.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Runs the main looper until the condition holds or 15 s pass. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Gives the app a client whose server can't be reached, until the next test or serverUp. */
    protected static void serverDown() {
        ReflectionHelpers.setStaticField(HttpManager.class, "INSTANCE", ReflectionHelpers.callConstructor(
                HttpManager.class, ReflectionHelpers.ClassParameter.from(String.class, "http://127.0.0.1:1/")));
    }

    protected static void serverUp() {
        ReflectionHelpers.setStaticField(HttpManager.class, "INSTANCE", null);
    }

    /** Pulls up for more while the server can't be reached, until the refresh layout is idle again. */
    protected static void failLoadMore(SmartRefreshLayout refresh) {
        serverDown();
        assertTrue(refresh.autoLoadMore());
        waitUntil("the failed load-more to end", () -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            return refresh.getState() == RefreshState.None;
        });
        serverUp();
    }

    /** The first TextView in the tree under root (root included) that shows the text, or null. */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String newPhone() {
        return "139" + String.format("%08d", ++phoneSeq % 100000000);
    }

    /** Posts a form to the stand-in server the way the app does and returns the raw JSON. */
    protected static String post(String path, Map<String, String> form, String token) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path).post(body.build());
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a new user on the stand-in server with the SMS code it issued. */
    protected static String registerUser(String phone, String password) {
        Map<String, String> sms = new HashMap<>();
        sms.put("phone", phone);
        sms.put("event", "register");
        post("api/sms/send", sms, null);
        Map<String, String> form = new HashMap<>();
        form.put("phone", phone);
        form.put("password", password);
        form.put("sms_code", server.lastSmsCode(phone, "register"));
        form.put("invite_code", "1");
        form.put("nickname", phone);
        return post("api/user/register", form, null);
    }

    /** Logs in on the stand-in server as the login screen does; returns the server's answer. */
    protected static JsonObject postLogin(String phone, String password) {
        Map<String, String> form = new HashMap<>();
        form.put("username", phone);
        form.put("password", password);
        return JsonParser.parseString(post("api/user/login", form, null)).getAsJsonObject();
    }

    /** Logs the user in and stores its token as the login screen does; returns the token. */
    protected static String loginUser(String phone, String password) {
        String token = postLogin(phone, password).getAsJsonObject("data").get("token").getAsString();
        HttpManager.getInstance().setToken(token);
        return token;
    }

    /** Registers and logs in a new user on the stand-in server; returns its token. */
    protected static String newUserToken() {
        String phone = newPhone();
        registerUser(phone, "abc123");
        return postLogin(phone, "abc123").getAsJsonObject("data").get("token").getAsString();
    }

    /** Registers and logs in a new user, and stores its token as the login screen does. */
    protected static String loginNewUser() {
        String token = newUserToken();
        HttpManager.getInstance().setToken(token);
        return token;
    }

    /** Receives the task as the user on the stand-in, and submits it when asked; returns the entry's id. */
    protected static int enterTask(String token, int task, boolean submit) {
        Map<String, String> form = new HashMap<>();
        form.put("task_id", String.valueOf(task));
        String id = JsonParser.parseString(post("api/task/receive", form, token)).getAsJsonObject()
                .getAsJsonObject("data").get("task_detail_id").getAsString();
        if (submit) {
            form.put("task_detail_id", id);
            form.put("submit_images", "uploads/shot.png");
            post("api/v2/task/submit", form, token);
        }
        return Integer.parseInt(id);
    }

    /** Reviews one entry on the stand-in (3 reject, 4 pass), as the batch review sends it. */
    protected static void review(String token, int detailId, int status) {
        String json = "[{\"task_detail_id\":\"" + detailId + "\",\"review_status\":" + status + ",\"review_remark\":\"\"}]";
        Request request = new Request.Builder().url(server.baseUrl() + "api/task/batchreview")
                .header("Authorization", "Bearer " + token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String answer = response.body().string();
            assertTrue(answer, answer.contains("\"code\":1"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
