/*
 * Checks the order list against the test server. In the first test a user enters tasks 2 and 5;
 * the task entered later, 5, comes first, and tapping its row opens OrderTinderActivity with that
 * task id. In the second, one order fills the whole list and sets the no-more-data flag while
 * load-more stays enabled. A user with no orders gets only the empty view, with refresh and
 * load-more turned off.
 */
package cn.taltario.cytimes.ui.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;


import cn.taltario.cytimes.AppTestBase;
import cn.taltario.cytimes.R;
import cn.taltario.cytimes.ui.mine.adapter.OrderListAdapter;

public class OrderListActivityTest extends AppTestBase {

    @Test
    public void rowOpensTheReviewOfItsTask() {
        String token = loginNewUser();
        enterTask(token, 2, false);
        enterTask(token, 5, false);
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        OrderListAdapter adapter = (OrderListAdapter) rv.getAdapter();
        waitUntil("my orders", () -> adapter.getData().size() == 2);
        // Task 5 was entered last, yet it holds position 0.
        assertEquals(5, adapter.getData().get(0).getId());
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(0);
        assertEquals("问卷调查", ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        row.itemView.performClick();
        Intent next = nextStarted(activity);
        assertEquals(OrderTinderActivity.class.getName(), next.getComponent().getClassName());
        // The id is an int in the bean but is passed on as the string "5".
        assertEquals("5", next.getStringExtra("task_id"));
    }

    @Test
    public void loadingStopsAtTotalAndNoOrdersTurnsGesturesOff() {
        String token = loginNewUser();
        enterTask(token, 3, false);
        SmartRefreshLayout refresh = Robolectric.buildActivity(OrderListActivity.class).setup().get().findViewById(R.id.rl_view);
        // One order is fewer than a page, so the first load reaches the total and sets the flag.
        waitUntil("all orders loaded", () -> (boolean) ReflectionHelpers.getField(refresh, "mFooterNoMoreData"));
        // Load-more stays enabled; only the footer flag marks the end.
        assertEquals(true, ReflectionHelpers.getField(refresh, "mEnableLoadMore"));

        loginNewUser();
        OrderListActivity empty = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        OrderListAdapter adapter = (OrderListAdapter) ((RecyclerView) empty.findViewById(R.id.rv_list)).getAdapter();
        // A count of 1 with empty data means that single item is the empty view.
        waitUntil("empty view", () -> adapter.getItemCount() == 1);
        assertTrue(adapter.getData().isEmpty());
        SmartRefreshLayout none = empty.findViewById(R.id.rl_view);
        assertEquals(false, ReflectionHelpers.getField(none, "mEnableLoadMore"));
        assertEquals(false, ReflectionHelpers.getField(none, "mEnableRefresh"));
        // With no orders the no-more flag stays unset; the gestures are turned off instead.
        assertEquals(false, ReflectionHelpers.getField(none, "mFooterNoMoreData"));
    }
}
