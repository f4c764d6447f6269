/*
 * Exercises LoginActivity's three panes (login, register and password reset) against the test
 * server, with a fresh activity built by open before each test. tap waits past the click
 * anti-shake window, clears toasts, clicks and then idles the main looper, so lastToast reflects
 * only that tap. checkOrder walks a validation chain by filling in one field per tap.
 * assertOpensMain waits for the activity to finish and checks that the next started intent is
 * MainActivity.
 */
package cn.taltario.cytimes.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.taltario.cytimes.AppTestBase;
import cn.taltario.cytimes.R;
import cn.taltario.cytimes.tools.AppTools;

public class LoginActivityTest extends AppTestBase {

    /**
     * Rebuilt before each test, so every test starts on the login pane with empty fields.
     */
    private LoginActivity login;

    @Before
    public void open() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private TextView view(int id) {
        return login.findViewById(id);
    }

    private void type(int id, String text) {
        view(id).setText(text);
    }

    /** Taps a view past the 500 ms anti-shake window of the previous tap. */
    private void tap(int id) {
        // Advancing the clock 600 ms before the click clears the 500 ms window left by any earlier
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ShadowToast.reset();
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitToast(String text) {
        waitUntil("toast " + text, () -> text.equals(lastToast()));
    }

    /** Taps the button on the empty pane, then fills the fields one by one: each tap stops at the next check. */
    private void checkOrder(int button, String first, Object... fieldTextToast) {
        tap(button);
        assertEquals(first, lastToast());
        // Arguments come in triples of field id, text and expected toast, so the count must be a
        // multiple of three or the indexing runs past the end. Each triple adds one field and one
        // more tap.
        for (int i = 0; i < fieldTextToast.length; i += 3) {
            type((Integer) fieldTextToast[i], (String) fieldTextToast[i + 1]);
            tap(button);
            assertEquals(fieldTextToast[i + 2], lastToast());
        }
    }

    private void logIn(String phone, String password) {
        type(R.id.login_mobile_et, phone);
        type(R.id.login_password_et, password);
        tap(R.id.tv_login);
    }

    private void assertOpensMain() {
        // Waits on isFinishing because login completes asynchronously after the server answers.
        waitUntil("MainActivity", login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void logInSavesTokensAndOpensMain() {
        String phone = newPhone();
        registerUser(phone, "abc123");
        // The agreement box must be ticked first; fieldChecksRunInOrder shows that login is
        // refused without it.
        tap(R.id.agree_xy);
        logIn(phone, "abc123");
        assertOpensMain();
        // Both tokens returned by the server are stored at 32 characters, and the IM account is
        // stored with the "im" prefix.
        assertEquals(32, AppTools.getToken().length());
        assertEquals(32, AppTools.getImToken().length());
        assertTrue(AppTools.getImAccount().startsWith("im"));
        // A release build writes no request or response to the device log.
        assertTrue(ShadowLog.getLogsForTag("OkHttp").isEmpty());
    }

    @Test
    public void registerSendsCodeCountsDownAndRefusesWrongCode() {
        String phone = newPhone();
        tap(R.id.tv_go_register);
        type(R.id.regist_mobile_et, phone);
        tap(R.id.tv_send_code);
        // The send-code answer arrives asynchronously, so the test waits for the toast before
        // checking the button.
        waitToast("验证码已发送");
        TextView send = view(R.id.tv_send_code);
        // The countdown starts at "60s" with the button disabled. Advancing 61 seconds runs it to
        // the end, which restores the label and enables the button again.
        assertEquals("60s", send.getText().toString());
        assertFalse(send.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isEnabled());

        type(R.id.regist_password_et, "abc123");
        type(R.id.confirm_regist_password_et, "abc123");
        // Invite code "1" passes the invite check, so the wrong verification code is the only
        // remaining failure.
        type(R.id.regist_invite_et, "1");
        type(R.id.regist_verify_et, "wrong");
        tap(R.id.tv_register);
        waitToast("验证码不正确");
        // Reads the code the server sent to this phone for the "register" purpose.
        type(R.id.regist_verify_et, server.lastSmsCode(phone, "register"));
        tap(R.id.tv_register);
        waitToast("注册成功");
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_login).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.ll_register).getVisibility());

        tap(R.id.agree_xy);
        logIn(phone, "abc123");
        assertOpensMain();
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() {
        String phone = newPhone();
        registerUser(phone, "abc123");
        tap(R.id.tv_forget);
        type(R.id.forget_mobile_et, phone);
        tap(R.id.tv_forget_send_code);
        // The disabled button, which starts the countdown, shows that the reset code was sent; no
        // toast is awaited here.
        waitUntil("countdown", () -> !view(R.id.tv_forget_send_code).isEnabled());
        type(R.id.forget_password_et, "new456");
        type(R.id.confirm_forget_password_et, "new456");
        type(R.id.forget_verify_et, server.lastSmsCode(phone, "resetpwd"));
        tap(R.id.tv_forget_submit);
        waitToast("账号密码重置成功..");
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_login).getVisibility());

        tap(R.id.agree_xy);
        logIn(phone, "abc123");
        // Once the password is reset, the old one is refused with this toast.
        waitToast("手机号或密码错误");
        logIn(phone, "new456");
        assertOpensMain();
    }

    @Test
    public void fieldChecksRunInOrderAndStopAtTheFirstFailure() {
        // Login: the agreement box comes first, then phone and password.
        checkOrder(R.id.tv_login, "请阅读并同意用户协议及隐私政策");
        tap(R.id.agree_xy);
        checkOrder(R.id.tv_login, "请输入手机号", R.id.login_mobile_et, "12345", "请输入正确手机号",
                R.id.login_mobile_et, "13800000000", "请输入密码");
        type(R.id.login_password_et, "ab#");
        // Typing "ab#" toasts at once and leaves "ab", so the field rejects characters that are
        // neither digits nor letters.
        assertEquals("请输入数字或字母", lastToast());
        assertEquals("ab", view(R.id.login_password_et).getText().toString());

        tap(R.id.tv_go_register);
        checkOrder(R.id.tv_send_code, "请输入手机号", R.id.regist_mobile_et, "12345", "请输入正确手机号");
        // Clearing the phone restarts the register button's chain from the empty-phone check.
        type(R.id.regist_mobile_et, "");
        checkOrder(R.id.tv_register, "请输入手机号", R.id.regist_mobile_et, "12345", "请输入正确手机号",
                R.id.regist_mobile_et, "13900000000", "请输入密码",
                R.id.regist_password_et, "abc123", "请再次输入密码",
                R.id.confirm_regist_password_et, "abc124", "两次密码输入不一致",
                R.id.confirm_regist_password_et, "abc123", "请输入邀请码",
                R.id.regist_invite_et, "1", "请输入验证码");

        // The forget pane is reached from the login pane, so the test returns there first.
        tap(R.id.tv_go_login);
        tap(R.id.tv_forget);
        checkOrder(R.id.tv_forget_send_code, "请输入手机号", R.id.forget_mobile_et, "12345", "请输入正确手机号");
        type(R.id.forget_mobile_et, "");
        checkOrder(R.id.tv_forget_submit, "请输入手机号", R.id.forget_mobile_et, "12345", "请输入正确手机号",
                R.id.forget_mobile_et, "13900000000", "请输入密码",
                R.id.forget_password_et, "abc123", "请再次输入密码",
                R.id.confirm_forget_password_et, "abc124", "两次密码输入不一致",
                R.id.confirm_forget_password_et, "abc123", "请输入验证码");
        // The new password takes only what the login field takes.
        type(R.id.forget_password_et, "ab#");
        assertEquals("请输入数字或字母", lastToast());
        assertEquals("ab", view(R.id.forget_password_et).getText().toString());
    }
}
