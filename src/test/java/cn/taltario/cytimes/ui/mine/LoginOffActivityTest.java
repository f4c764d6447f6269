/*
 * Checks account cancellation against the test server. A new user is registered and logged in,
 * then the cancel button is tapped twice. Before the agreement box is ticked, the tap only shows a
 * toast, starts nothing and leaves the login working. After the box is ticked, the screen
 * finishes, opens LoginActivity, and the same credentials stop logging in.
 */
package cn.taltario.cytimes.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import cn.taltario.cytimes.AppTestBase;
import cn.taltario.cytimes.R;
import cn.taltario.cytimes.ui.main.LoginActivity;

public class LoginOffActivityTest extends AppTestBase {

    @Test
    public void cancelNeedsTheAgreementThenDeletesTheAccount() {
        String phone = newPhone();
        registerUser(phone, "abc123");
        loginUser(phone, "abc123");
        LoginOffActivity off = Robolectric.buildActivity(LoginOffActivity.class).setup().get();

        off.findViewById(R.id.tv_log_off).performClick();
        // Idling the main looper runs the click's posted work, so the toast exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请阅读并同意账号注销协议", lastToast());
        assertNull(nextStarted(off));
        // A postLogin code of 1 here and 0 after cancellation is how the test tells a live account
        // from a removed one.
        assertEquals(1, postLogin(phone, "abc123").get("code").getAsInt());

        off.findViewById(R.id.agree_xy).performClick();
        // Advancing 600 ms runs work the checkbox tap scheduled within that time, before the
        // cancel tap is made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        off.findViewById(R.id.tv_log_off).performClick();
        waitUntil("LoginActivity", off::isFinishing);
        assertEquals("注销成功", lastToast());
        assertEquals(LoginActivity.class.getName(), nextStarted(off).getComponent().getClassName());
        assertEquals(0, postLogin(phone, "abc123").get("code").getAsInt());
    }
}
