/*
 * Logs in, opens MainActivity and taps the fourth bottom-navigation item. It then checks that the
 * video fragment holds a KsContentPage.PageFragment in its container. Next it steps the main
 * looper's virtual clock to check that the countdown ring's private progress field falls while the
 * activity is resumed and holds while it is paused. Last, it hosts TestKSContentFragment in a bare
 * FragmentActivity and runs the same container check on it.
 */
package cn.taltario.cytimes.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsContentPage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import cn.taltario.cytimes.AppTestBase;
import cn.taltario.cytimes.R;
import cn.taltario.cytimes.ui.main.MainActivity;

/** The KS content page fills its container; the 30 s ring pauses and resumes with the video. */
public class VideoFragmentTest extends AppTestBase {

    @Test
    public void contentPageShownAndCountdownFollowsVideo() {
        loginNewUser();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The clock moves a second forward before the tab tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ((ViewGroup) main.findViewById(R.id.main_bottom_navigation)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment at index 1 is assumed to be the video fragment once the tab has been
        // opened.
        VideoFragment video = (VideoFragment) main.getSupportFragmentManager().getFragments().get(1);
        assertPage(video);

        // 30 s over 100 steps of 300 ms: the ring counts down; a paused video stops it, resuming continues it.
        CircleTextProgressbar ring = video.getView().findViewById(R.id.progressBar);
        // 3150 ms at 300 ms per step is 10.5 steps, so progress falls from 100 by about 10; the
        // range of 81 to 90 allows for the starting offset.
        idle(3150);
        int progress = ReflectionHelpers.getField(ring, "progress");
        assertTrue(progress <= 90 && progress > 80);
        // Pausing the activity pauses the video, and progress must then stay fixed through another
        // 3150 ms.
        controller.pause();
        idle(3150);
        assertEquals(progress, (int) ReflectionHelpers.getField(ring, "progress"));
        // After resuming, the same 3150 ms gives exactly 10 whole steps, so progress is 10 lower.
        controller.resume();
        idle(3150);
        assertEquals(progress - 10, (int) ReflectionHelpers.getField(ring, "progress"));

        // The test page fragment does the same in its own layout.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestKSContentFragment test = TestKSContentFragment.newInstance(false);
        // commitNow attaches the fragment at once; idling the looper then lets it add its content
        // page.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, test).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertPage(test);
    }

    private static void assertPage(Fragment fragment) {
        // The container id is looked up in the child fragment manager, since the content page is a
        // child of the given fragment.
        assertTrue(fragment.getChildFragmentManager().findFragmentById(R.id.content_alliance_ad_container)
                instanceof KsContentPage.PageFragment);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
