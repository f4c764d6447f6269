/*
 * Covers the splash screen's routing. After the delay and a version check it shows the consent
 * dialog, asks for write permission when the server reports a newer version, or routes on directly
 * once consent is stored: to LoginActivity, or to MainActivity when a token is saved. Tests that
 * raise the server version restore 14 in a finally block so later tests see the usual version.
 * find searches the window's decor view, and started gives the class name of the next started
 * intent, or null.
 */
package cn.taltario.cytimes.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.taltario.cytimes.AppTestBase;
import cn.taltario.cytimes.R;
import cn.taltario.cytimes.fixedui.web.WebViewActivity;
import cn.taltario.cytimes.tools.AppTools;

public class WelcomeActivityTest extends AppTestBase {

    private static View find(Activity a, int id) {
        // Searching from the decor view also reaches the consent dialog's views, which the content
        // view alone doesn't hold.
        return a.getWindow().getDecorView().findViewById(id);
    }

    private static String started(Activity a) {
        Intent next = nextStarted(a);
        // Returns null when nothing was started; the decline test relies on this.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Starts the splash and waits through the 2 s delay and the version check for the consent dialog. */
    private static WelcomeActivity splashToConsent() {
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitUntil("consent dialog", () -> find(a, R.id.tv_confirm) != null);
        return a;
    }

    /** Starts the splash and waits through the version check for its write-permission request. */
    private static WelcomeActivity splashToPermissionRequest() {
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitUntil("permission request", () -> shadowOf(a).getLastRequestedPermission() != null);
        return a;
    }

    @Test
    public void splashShowsVersionAsksConsentOnceAndRoutesToLogin() {
        WelcomeActivity a = splashToConsent();
        assertEquals("v1.1.3", ((TextView) a.findViewById(R.id.tv_version)).getText().toString());
        find(a, R.id.tv_confirm).performClick();
        // Confirming consent starts LoginActivity and finishes the splash.
        assertEquals(LoginActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());

        // Consent is stored: the next start goes straight to the login screen.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitUntil("routing", again::isFinishing);
        // With consent already stored, the second start routes without ever showing the dialog.
        assertNull(find(again, R.id.tv_confirm));
        assertEquals(LoginActivity.class.getName(), started(again));
    }

    @Test
    public void declineExitsLinksOpenAgreementsAndTokenGoesToMain() {
        WelcomeActivity a = splashToConsent();
        find(a, R.id.tv_cancel).performClick();
        assertTrue(a.isFinishing());
        // Declining finishes the splash without starting any screen.
        assertNull(started(a));

        // Declined: asked again, and the two links open their pages.
        WelcomeActivity again = splashToConsent();
        TextView authorize = (TextView) find(again, R.id.tv_authorize);
        // The agreement text holds exactly two clickable spans. The loop expects the first to open
        // the user agreement and the second the privacy agreement.
        ClickableSpan[] links = ((Spanned) authorize.getText()).getSpans(0, authorize.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] titles = {"用户协议", "隐私协议"};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(authorize);
            Intent web = nextStarted(again);
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(titles[i], web.getStringExtra("web_title"));
        }

        // With a saved token, the next start routes to MainActivity instead of the login screen.
        AppTools.saveToken("demo-token");
        WelcomeActivity withToken = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitUntil("routing", withToken::isFinishing);
        assertEquals(MainActivity.class.getName(), started(withToken));
    }

    @Test
    public void newerVersionAsksWritePermissionThenDownloadsTheUpdate() {
        // Version 15 is above the usual 14, so the splash treats it as an available update.
        server.setVersion(15, null);
        try {
            WelcomeActivity a = splashToPermissionRequest();
            String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
            // While the permission request is pending, the splash neither finishes nor shows the
            // consent dialog.
            assertFalse(a.isFinishing());
            assertNull(find(a, R.id.tv_confirm));

            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(asked);
            // The shadow only grants the permission, so the result is delivered to the activity by
            // hand.
            a.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
            // The update dialog is a DialogX dialog, so its views carry that library's ids.
            waitUntil("update dialog", () -> find(a, com.kongzue.dialogx.R.id.btn_selectPositive) != null);
            assertEquals("畅游时代", ((TextView) find(a, com.kongzue.dialogx.R.id.txt_dialog_title)).getText().toString());
            find(a, com.kongzue.dialogx.R.id.btn_selectPositive).performClick();

            // The APK comes from the stand-in and goes to the installer; the splash closes without routing.
            Intent[] install = new Intent[1];
            waitUntil("installer", () -> {
                // Other started intents (the permission request) come first in the queue.
                Intent next = shadowOf(app).getNextStartedActivity();
                // Only the ACTION_VIEW intent is kept as the install; every other intent taken
                // from the queue is skipped.
                if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                    install[0] = next;
                }
                return install[0] != null;
            });
            // The installer intent carries the APK MIME type.
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            assertTrue(a.isFinishing());
            assertNull(find(a, R.id.tv_confirm));
        } finally {
            server.setVersion(14, null);
        }
    }

    @Test
    public void cancelledPermissionRequestSkipsTheUpdateAndRoutes() {
        server.setVersion(15, null);
        try {
            WelcomeActivity a = splashToPermissionRequest();
            // A cancelled request comes back with no results.
            a.onRequestPermissionsResult(1, shadowOf(a).getLastRequestedPermission().requestedPermissions, new int[0]);
            // An empty result skips the update and continues to the consent dialog.
            waitUntil("consent dialog", () -> find(a, R.id.tv_confirm) != null);
        } finally {
            server.setVersion(14, null);
        }
    }

    @Test
    public void failedVersionRequestStillRoutes() {
        // A client whose server can't be reached: the request fails and the splash routes on.
        serverDown();
        // Reaching the consent dialog with the server down shows that a failed version request
        // still routes on.
        splashToConsent();
    }
}
