/*
 * Checks the review screen for one task's submissions. Several new users each enter the task, then
 * a fresh login opens the screen; rows are found by task_detail_id through shown and row. Single
 * approve and reject remove their rows. Batch mode, opened from item 0 of the title's menu, shows
 * a bar. After the boxes of rows 2 and 4 are tapped, the confirmed pass removes row 3, and each
 * submitter's status is checked over HTTP. The test also drags a row's slide menu open and shut,
 * and item 1 of the menu opens OrderListInfoActivity. A second test pages 21 submissions at 20 per
 * page through a failed load-more.
 */
package cn.taltario.cytimes.ui.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.taltario.cytimes.AppTestBase;
import cn.taltario.cytimes.R;
import cn.taltario.cytimes.ui.mine.adapter.OrderTinderAdapter;
import cn.taltario.cytimes.ui.mine.entity.TinderDataBean;

public class OrderTinderActivityTest extends AppTestBase {

    @Test
    public void reviewsOneRowOrTheSelectedRowsAndOpensTheDetails() {
        // Each submitter's token is kept so that its entry's status can be checked later.
        String[] tokens = new String[5];
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            tokens[i] = newUserToken();
            ids.add(enterTask(tokens[i], 6, true));
        }
        // The reviewer is a separate fresh user, not one of the submitters.
        loginNewUser();
        OrderTinderActivity activity = Robolectric.buildActivity(OrderTinderActivity.class,
                new Intent().putExtra("task_id", "6")).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        // containsAll is used because the row order is not part of the check.
        waitUntil("submissions", () -> shown(rv).containsAll(ids));
        row(rv, ids.get(0)).findViewById(R.id.tv_accept).performClick();
        waitUntil("approved row gone", () -> !shown(rv).contains(ids.get(0)));
        row(rv, ids.get(1)).findViewById(R.id.tv_disAccept).performClick();
        waitUntil("rejected row gone", () -> !shown(rv).contains(ids.get(1)));

        View title = activity.findViewById(R.id.toolbar_title_view);
        menu(activity, title, 0);
        View bar = activity.findViewById(R.id.rl_container);
        assertEquals(View.VISIBLE, bar.getVisibility());
        row(rv, ids.get(2)).findViewById(R.id.agree_xy).performClick();
        row(rv, ids.get(4)).findViewById(R.id.agree_xy).performClick();
        bar.findViewById(R.id.tv_pass).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm dialog lives in the window's decor view, and it has been shown by idling the
        // looper first.
        activity.getWindow().getDecorView().findViewById(com.kongzue.dialogx.R.id.btn_selectPositive).performClick();
        waitUntil("selected row approved", () -> !shown(rv).contains(ids.get(3)));
        assertTrue(shown(rv).containsAll(Arrays.asList(ids.get(2), ids.get(4))));
        assertEquals(View.GONE, bar.getVisibility());
        // Approve gives status 4, reject gives 3, and rows left untouched stay at 2.
        assertStatus(tokens[0], "4");
        assertStatus(tokens[1], "3");
        assertStatus(tokens[2], "2");
        assertStatus(tokens[3], "4");

        // Leaving batch mode lets the rows slide: a row dragged open and let go shows its menu,
        // and a tap on its content closes that menu.
        menu(activity, title, 0);
        // Batch mode is opened again and its bar dismissed, which leaves batch mode.
        bar.findViewById(R.id.tv_dismiss).performClick();
        LeftSlideView slid = (LeftSlideView) row(rv, ids.get(2));
        // The row is scrolled by its first child's width, and a lone release lets it settle;
        // isOpen shows it stayed open.
        slid.scrollTo(slid.getChildAt(0).getWidth(), 0);
        slid.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(true, ReflectionHelpers.getField(slid, "isOpen"));
        slid.findViewById(R.id.layout_content).performClick();
        assertEquals(false, ReflectionHelpers.getField(slid, "isOpen"));

        // Menu item 1 opens the entry list for this same task.
        menu(activity, title, 1);
        Intent next = nextStarted(activity);
        assertEquals(OrderListInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.getStringExtra("task_id"));
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() {
        // One more than the screen's page of 20.
        for (int i = 0; i < 21; i++) {
            enterTask(newUserToken(), 5, true);
        }
        loginNewUser();
        OrderTinderActivity activity = Robolectric.buildActivity(OrderTinderActivity.class,
                new Intent().putExtra("task_id", "5")).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        // 21 submissions at 20 per page leave one for page 2.
        waitUntil("the first page", () -> shown(rv).size() == 20);
        SmartRefreshLayout refresh = activity.findViewById(R.id.rl_view);
        failLoadMore(refresh);
        // autoLoadMore returns true when a load actually began.
        assertTrue(refresh.autoLoadMore());
        waitUntil("the second page", () -> shown(rv).size() == 21);
    }

    /** Taps the title's "更多功能" and the menu item at the index. */
    private static void menu(OrderTinderActivity activity, View title, int index) {
        findText(title, "更多功能").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.getWindow().getDecorView().findViewById(com.kongzue.dialogx.R.id.listMenu);
        // The child view, the position and the id all use the same index.
        list.performItemClick(list.getChildAt(index), index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Integer> shown(RecyclerView rv) {
        List<Integer> ids = new ArrayList<>();
        for (TinderDataBean.DataBean bean : ((OrderTinderAdapter) rv.getAdapter()).getData()) {
            ids.add(bean.getTask_detail_id());
        }
        return ids;
    }

    private static View row(RecyclerView rv, int id) {
        int position = shown(rv).indexOf(id);
        // Scrolling and idling bind a holder for the position; an id that is not listed gives -1
        // and makes the lookup fail.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The user's only entry has the status. */
    private static void assertStatus(String token, String status) {
        String list = post("api/task/my_list", form("status", status), token);
        // Passing the body as the assertion message shows the server's list when the check fails.
        assertTrue(list, list.contains("\"total\":1"));
    }

    private static Map<String, String> form(String... kv) {
        Map<String, String> form = new HashMap<>();
        // Arguments are read as key-value pairs; an odd count throws on the last key.
        for (int i = 0; i < kv.length; i += 2) {
            form.put(kv[i], kv[i + 1]);
        }
        return form;
    }
}
