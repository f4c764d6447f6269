package cn.taltario.cytimes.ui.home.drama;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import cn.taltario.cytimes.AppTestBase;
import cn.taltario.cytimes.R;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXWidgetFactory;

/** The DJX widget's fragment fills fl_container once the DJX start succeeds. */
public class DramaActivitiesTest extends AppTestBase {

    @Test
    public void widgetFillsContainerAtOnceOrOnLaterStartEvent() {
        // The app start posted the KS and TTAdSdk answers; the TTAdSdk one inits DJX and posts its start.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.runOneTask();
        looper.runOneTask();
        assertFalse(DJXSdk.isStartSuccess());
        // Opened before the DJX start has answered: empty until the DJXStartEvent arrives.
        ActivityController<DrawDramaActivity> draw = Robolectric.buildActivity(DrawDramaActivity.class).create();
        assertNull(widget(draw.get()));
        // A list screen gone to the background, its state saved, when the start answers.
        ActivityController<DramaListActivity> list = Robolectric.buildActivity(DramaListActivity.class)
                .create().start().resume();
        list.pause().saveInstanceState(new Bundle()).stop();
        assertFalse(DJXSdk.isStartSuccess());
        draw.start().resume().visible();
        waitUntil("the draw widget", () -> widget(draw.get()) instanceof DJXWidgetFactory.StandInFragment);
        assertTrue(widget(list.get()) instanceof DJXWidgetFactory.StandInFragment);

        // Opened after a successful start: filled at once.
        assertTrue(widget(Robolectric.buildActivity(DramaListActivity.class).setup().get())
                instanceof DJXWidgetFactory.StandInFragment);
    }

    private static Fragment widget(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }
}
