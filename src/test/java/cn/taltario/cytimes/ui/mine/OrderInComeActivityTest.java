/*
 * Checks the fund-details list against the test server. earn gives a new user paid incomes, and
 * open starts the screen and waits for its first item. Two reflection helpers read
 * SmartRefreshLayout's private no-more-data and load-more flags. With 11 incomes the first page
 * holds 10 rows, a load-more made to fail still ends at 11 with no more data, and a refresh
 * returns to 10. With exactly 10 incomes nothing more loads; with none, only the empty view shows
 * and both gestures are off.
 */
package cn.taltario.cytimes.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;


import cn.taltario.cytimes.AppTestBase;
import cn.taltario.cytimes.R;
import com.dalbera.components.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderInComeActivityTest extends AppTestBase {

    private OrderInComeActivity screen;
    private RecyclerView list;
    private SmartRefreshLayout refresh;

    /** Gives the user n paid incomes: task 1 received, submitted and passed n times. */
    private static void earn(String token, int n) {
        for (int k = 0; k < n; k++) {
            review(token, enterTask(token, 1, true), 4);
        }
    }

    private void open() {
        screen = Robolectric.buildActivity(OrderInComeActivity.class).setup().get();
        list = screen.findViewById(R.id.rv_list);
        refresh = screen.findViewById(R.id.rl_view);
        // The adapter's empty view also counts as an item, so this wait ends even for a user with
        // no records.
        waitUntil("the first page", () -> list.getAdapter().getItemCount() > 0);
    }

    private boolean noMoreData() {
        // These flags are read by field name, so the names must match the SmartRefreshLayout in
        // use.
        return ReflectionHelpers.getField(refresh, "mFooterNoMoreData");
    }

    private boolean canLoadMore() {
        return ReflectionHelpers.getField(refresh, "mEnableLoadMore");
    }

    @Test
    public void fundDetailsPageInAndRefresh() {
        earn(loginNewUser(), 11);
        open();
        assertEquals("资金明细", ((TextView) ((TitleView) screen.findViewById(R.id.toolbar_title_view)).getChildAt(1)).getText());
        // 11 incomes at 10 per page leave exactly one row for page 2.
        assertEquals(10, list.getAdapter().getItemCount());
        assertFalse(noMoreData());
        assertTrue(canLoadMore());
        waitUntil("the rows laid out", () -> list.getChildCount() > 0);
        assertEquals("2.00元", ((TextView) list.getChildAt(0).findViewById(R.id.state)).getText().toString());

        // The next load-more is made to fail, yet 11 rows must still arrive, so the failed page
        // has to be requested again.
        failLoadMore(refresh);
        refresh.autoLoadMore();
        waitUntil("page 2", () -> list.getAdapter().getItemCount() == 11);
        // 11 loaded rows against a total of 11 set the no-more flag.
        waitUntil("no more data", this::noMoreData);

        refresh.autoRefresh();
        // Checking isRefreshing as well ensures the flag is read only after the refresh has
        // finished.
        waitUntil("page 1 again", () -> list.getAdapter().getItemCount() == 10 && !refresh.isRefreshing());
        assertFalse(noMoreData());
    }

    @Test
    public void noMoreDataWhenAllRowsLoadedAndEmptyViewWithoutRecords() {
        // Exactly one page: all rows are in, so nothing more loads.
        earn(loginNewUser(), 10);
        open();
        assertEquals(10, list.getAdapter().getItemCount());
        // The flag is set as soon as the loaded rows equal the total, even when that is one full
        // first page.
        assertTrue(noMoreData());

        // No records: the empty view, and neither refresh nor load-more.
        loginNewUser();
        open();
        // With no records, the only child is the empty view.
        waitUntil("the empty view", () -> list.getChildCount() == 1);
        assertEquals("暂无数据", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
        assertFalse(canLoadMore());
        assertFalse((boolean) ReflectionHelpers.getField(refresh, "mEnableRefresh"));
    }
}
