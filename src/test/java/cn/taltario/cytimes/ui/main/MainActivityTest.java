/*
 * Logs in a new user, stores an IM account and opens MainActivity, then checks the stored user
 * record, how the bottom navigation reuses fragments, the message tab's audio-permission gate and
 * back-twice-to-exit. tap advances the system clock one second before each click and idles the
 * main looper afterwards. The tab numbers passed to tap are child indexes of the bottom navigation
 * bar.
 */
package cn.taltario.cytimes.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

import cn.taltario.cytimes.AppTestBase;
import cn.taltario.cytimes.R;
import cn.taltario.cytimes.fixedui.web.WebViewActivity;
import cn.taltario.cytimes.tools.AppTools;
import cn.taltario.cytimes.ui.home.HomeFragment;
import cn.taltario.cytimes.ui.mine.MineFragment;
import cn.taltario.cytimes.ui.task.TaskFragment;
import cn.taltario.cytimes.ui.video.VideoFragment;

/** The bottom tabs, the message tab, the stored user info and back-twice-to-exit. */
public class MainActivityTest extends AppTestBase {

    @Test
    public void tabsMessageUserInfoAndBackToExit() {
        loginNewUser();
        AppTools.saveImAccount("im-test");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("the user info", () -> AppTools.getUserBean() != null);
        // A freshly registered user is expected to have an id above 3.
        assertTrue(AppTools.getUserBean().getId() > 3);

        // Home, task, video, mine: each created once, then only shown and hidden.
        for (int tab : new int[]{2, 3, 4, 0, 2}) {
            tap(main, tab);
        }
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        Class<?>[] kinds = {HomeFragment.class, TaskFragment.class, VideoFragment.class, MineFragment.class};
        // Five taps still leave exactly four fragments, so revisiting a tab reuses its fragment.
        assertEquals(4, fragments.size());
        for (int i = 0; i < 4; i++) {
            assertSame(kinds[i], fragments.get(i).getClass());
            assertEquals(i == 1, !fragments.get(i).isHidden());
        }

        // Message tab: asks for the audio permission first; once granted opens the IM page.
        tap(main, 1);
        // Without RECORD_AUDIO, the first tap only starts the permission request intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(main).getAction());
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tap(main, 1);
        Intent web = nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The IM page URL carries the account stored above.
        assertTrue(web.getStringExtra("web_url").contains("?account=im-test&token="));
        // The message tab opens a page and adds no fragment.
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());

        // Back once only toasts; twice within 2 s exits.
        main.onBackPressed();
        // onBackPressed doesn't move the clock, so both presses fall within the 2 s window and the
        // second one finishes the activity.
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static void tap(MainActivity main, int tab) {
        // Each tap moves the system clock forward one second, so successive taps are spaced in
        // time.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ViewGroup bar = main.findViewById(R.id.main_bottom_navigation);
        bar.getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
