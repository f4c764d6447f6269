package cn.taltario.cytimes.ui.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;

import cn.taltario.cytimes.AppTestBase;
import cn.taltario.cytimes.R;
import cn.taltario.cytimes.ui.main.MainActivity;
import cn.taltario.cytimes.ui.task.entity.TaskV2ListBean;
import com.github.mikephil.charting.charts.LineChart;

/** The task tab's counts, chart, v2 task steps, the tip check with its type dialog, and the step buttons. */
public class TaskFragmentTest extends AppTestBase {

    private static final int[] BUTTONS = {R.id.btn_task_1, R.id.btn_task_2, R.id.btn_task_3,
            R.id.btn_task_4, R.id.btn_task_5, R.id.btn_task_6};

    @Test
    public void stepOpensTaskTakeAndTipOffersNewType() {
        String token = loginNewUser();
        post("api/task/receive", Collections.singletonMap("task_id", "4"), token);
        MainActivity main = openTaskTab();
        View root = main.findViewById(R.id.btn_task_1).getRootView();
        waitUntil("the counts", () -> "1".equals(text(main, R.id.tv_task_total_count)));
        assertEquals("1", text(main, R.id.tv_task_today_count));
        assertEquals("0", text(main, R.id.tv_task_completed_count));
        waitUntil("the chart", () -> ((LineChart) main.findViewById(R.id.chart)).getData() != null);
        // A new user starts the first chain (tasks 1, 2, 3) at step 1.
        waitUntil("step 1", () -> "1".equals(shown(main)));

        // The step button resets the task, shows the tip dialog, and its confirm opens the task.
        main.findViewById(R.id.btn_task_1).performClick();
        waitUntil("the tip dialog", () -> root.findViewById(R.id.tv_confirm) != null);
        root.findViewById(R.id.tv_confirm).performClick();
        ShadowActivity.IntentForResult take = shadowOf(main).peekNextStartedActivityForResult();
        assertEquals(TaskTakeActivity.class.getName(), take.intent.getComponent().getClassName());
        assertEquals("1", take.intent.getStringExtra("task_id"));

        // Coming back reloads: all three submitted meanwhile, so tip 1 runs the check and the type dialog shows.
        for (String id : new String[]{"1", "2", "3"}) {
            enterTask(token, Integer.parseInt(id), true);
        }
        shadowOf(main).receiveResult(take.intent, 1001, new Intent());
        waitUntil("the type dialog", () -> root.findViewById(R.id.btn_drama) != null);
        assertEquals("123", shown(main));
        root.findViewById(R.id.btn_drama).performClick();
        // go_task 3: the drama chain has one task, at step 1.
        waitUntil("the drama chain", () -> "1".equals(shown(main)));
    }

    /** RULE: buttons 1..min(step, tasks) are shown; the current step and the later ones are enabled. */
    @Test
    public void stepButtonsFollowCurrentStep() {
        loginNewUser();
        MainActivity main = openTaskTab();
        waitUntil("the first list", () -> "1".equals(shown(main)));
        TaskFragment task = (TaskFragment) main.getSupportFragmentManager().getFragments().get(1);
        String[][] cases = {
                // current_step, tasks, shown, shown and enabled
                {"1", "3", "1", "1"},
                {"3", "3", "123", "3"},
                {"6", "6", "123456", "6"},
                {"4", "3", "123", ""},
                {"0", "0", "", ""},
        };
        for (String[] c : cases) {
            String details = "{},{},{},{},{},{}".substring(0, Math.max(0, 3 * Integer.parseInt(c[1]) - 1));
            task.return_v2_taskListData(new Gson().fromJson("{\"id\":1,\"current_step\":" + c[0]
                    + ",\"details\":[" + details + "]}", TaskV2ListBean.class));
            assertEquals("step " + c[0] + " of " + c[1], c[2] + "/" + c[3], shown(main) + "/" + buttons(main, true));
        }
    }

    private static MainActivity openTaskTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ((ViewGroup) main.findViewById(R.id.main_bottom_navigation)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String shown(Activity main) {
        return buttons(main, false);
    }

    /** The numbers of the step buttons shown (and, if asked, enabled). */
    private static String buttons(Activity main, boolean enabled) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            View b = main.findViewById(BUTTONS[i]);
            if (b.getVisibility() == View.VISIBLE && (!enabled || b.isEnabled())) s.append(i + 1);
        }
        return s.toString();
    }

    private static String text(Activity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
