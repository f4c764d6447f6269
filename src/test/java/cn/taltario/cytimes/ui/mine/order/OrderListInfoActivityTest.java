/*
 * Checks the per-task entry list, opened by open with a task id extra. Its tabs filter entries by
 * status: tab 0 shows passed (4), tab 1 in review (2) and tab 2 rejected (3). One test appeals a
 * rejected entry and sees it reload as in review, then checks that a reused row showing a passed
 * entry takes no tap. The other pages 11 passed entries as 10 plus 1, checks that a reused row
 * drops its icon, and finds refresh and load-more off on an empty tab. statuses flattens the
 * adapter data to status strings, and row returns a bound item view.
 */
package cn.taltario.cytimes.ui.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.taltario.cytimes.AppTestBase;
import cn.taltario.cytimes.R;
import cn.taltario.cytimes.ui.mine.adapter.OrderInfoListAdapter;
import cn.taltario.cytimes.ui.mine.entity.OrderInfoListBean;

public class OrderListInfoActivityTest extends AppTestBase {

    @Test
    public void appealsARejectedEntryAndReloads() {
        String token = loginNewUser();
        // Task 3 gets one passed entry and one rejected entry.
        review(token, enterTask(token, 3, true), 4);
        review(token, enterTask(token, 3, true), 3);
        OrderListInfoActivity activity = open("3");
        OrderInfoListAdapter adapter = (OrderInfoListAdapter) ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter();
        waitUntil("passed entries", () -> statuses(adapter).equals(Arrays.asList("4")));
        TabLayout tabs = activity.findViewById(R.id.tab);
        tabs.getTabAt(2).select();
        waitUntil("rejected entries", () -> statuses(adapter).equals(Arrays.asList("3")));
        // Tapping the state view of a rejected entry files the appeal.
        row(activity, 0).findViewById(R.id.state).performClick();
        // After the reload the entry's appeal field reads "1", and its state text shows it as
        // under review.
        waitUntil("appealed entry reloaded", () -> "1".equals(adapter.getData().get(0).getAppeal()));
        assertEquals("审核中...", ((TextView) row(activity, 0).findViewById(R.id.state)).getText().toString());

        // The passed entry, in a row that showed an appeal control, takes no tap.
        tabs.getTabAt(0).select();
        waitUntil("passed entries again", () -> statuses(adapter).equals(Arrays.asList("4")));
        // The row previously held the appeal listener, so rebinding it to a passed entry must
        // clear that listener.
        assertFalse(row(activity, 0).findViewById(R.id.state).hasOnClickListeners());
    }

    @Test
    public void tabsFilterByStatusAndPagesStopAtTotal() {
        String token = loginNewUser();
        // 11 passed entries plus one left in review make the tab counts 11 and 1.
        for (int i = 0; i < 11; i++) {
            review(token, enterTask(token, 2, true), 4);
        }
        enterTask(token, 2, true);
        OrderListInfoActivity activity = open("2");
        OrderInfoListAdapter adapter = (OrderInfoListAdapter) ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter();
        SmartRefreshLayout refresh = activity.findViewById(R.id.rl_view);
        waitUntil("first page of passed entries", () -> adapter.getData().size() == 10);
        // 10 of 11 passed entries are loaded, so the flag stays unset.
        assertEquals(false, ReflectionHelpers.getField(refresh, "mFooterNoMoreData"));
        assertTrue(refresh.autoLoadMore());
        waitUntil("second page appended", () -> adapter.getData().size() == 11);
        // Page 2 is appended to page 1 rather than replacing it, giving 11 entries that all have
        // status 4.
        assertEquals(Collections.nCopies(11, "4"), statuses(adapter));
        assertEquals(true, ReflectionHelpers.getField(refresh, "mFooterNoMoreData"));
        TabLayout tabs = activity.findViewById(R.id.tab);
        tabs.getTabAt(1).select();
        waitUntil("entries in review", () -> statuses(adapter).equals(Arrays.asList("2")));
        // The row showed a passed entry's icon before; an entry in review shows none.
        assertNull(((TextView) row(activity, 0).findViewById(R.id.state)).getCompoundDrawables()[2]);
        tabs.getTabAt(2).select();
        // Empty data with one item means only the empty view is shown.
        waitUntil("no rejected entries", () -> adapter.getData().isEmpty() && adapter.getItemCount() == 1);
        assertEquals(false, ReflectionHelpers.getField(refresh, "mEnableLoadMore"));
        assertEquals(false, ReflectionHelpers.getField(refresh, "mEnableRefresh"));
    }

    private static OrderListInfoActivity open(String taskId) {
        return Robolectric.buildActivity(OrderListInfoActivity.class, new Intent().putExtra("task_id", taskId)).setup().get();
    }

    private static View row(OrderListInfoActivity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        // This throws if the position has no bound holder, so it is used only for rows already
        // laid out.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> statuses(OrderInfoListAdapter adapter) {
        List<String> list = new ArrayList<>();
        for (OrderInfoListBean.DataBean bean : adapter.getData()) {
            list.add(bean.getStatus());
        }
        return list;
    }
}
