package cn.taltario.cytimes.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import cn.taltario.cytimes.AppTestBase;
import cn.taltario.cytimes.R;
import cn.taltario.cytimes.api.HttpManager;
import cn.taltario.cytimes.ui.main.LoginActivity;

public class LoginOffActivityTest extends AppTestBase {

    private static JsonObject logIn(String phone) {
        Map<String, String> form = new HashMap<>();
        form.put("username", phone);
        form.put("password", "abc123");
        return JsonParser.parseString(post("api/user/login", form, null)).getAsJsonObject();
    }

    @Test
    public void cancelNeedsTheAgreementThenDeletesTheAccount() {
        String phone = newPhone();
        registerUser(phone, "abc123");
        HttpManager.getInstance().setToken(logIn(phone).getAsJsonObject("data").get("token").getAsString());
        LoginOffActivity off = Robolectric.buildActivity(LoginOffActivity.class).setup().get();

        off.findViewById(R.id.tv_log_off).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请阅读并同意账号注销协议", lastToast());
        assertNull(nextStarted(off));
        assertEquals(1, logIn(phone).get("code").getAsInt());

        off.findViewById(R.id.agree_xy).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        off.findViewById(R.id.tv_log_off).performClick();
        waitUntil("LoginActivity", off::isFinishing);
        assertEquals("注销成功", lastToast());
        assertEquals(LoginActivity.class.getName(), nextStarted(off).getComponent().getClassName());
        assertEquals(0, logIn(phone).get("code").getAsInt());
    }
}
