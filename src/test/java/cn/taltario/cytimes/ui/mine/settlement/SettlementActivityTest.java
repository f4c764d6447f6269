/*
 * Tests the settlement screen against the backend that the AppTestBase helpers talk to. Records
 * are created first, then the activity is built with Robolectric and the adapter's data is polled
 * until it matches the expected state. The first test checks that selecting a tab narrows the list
 * to one status. The second checks paging (11 records against pages of 10), the footer's
 * no-more-data flag, and an empty tab that switches refresh and load-more off. statuses() reduces
 * the adapter contents to a sorted set string, so the comparisons do not depend on row order.
 */
package cn.taltario.cytimes.ui.mine.settlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.TreeSet;

import cn.taltario.cytimes.AppTestBase;
import cn.taltario.cytimes.R;
import cn.taltario.cytimes.ui.mine.adapter.SettlementAdapter;
import cn.taltario.cytimes.ui.mine.entity.SettlementBean;

public class SettlementActivityTest extends AppTestBase {

    @Test
    public void tabsFilterTheRecordsByStatus() {
        String token = loginNewUser();
        review(token, enterTask(token, 1, true), 4);
        review(token, enterTask(token, 2, true), 3);
        enterTask(token, 3, true);
        enterTask(token, 4, false);
        SettlementActivity activity = Robolectric.buildActivity(SettlementActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        SettlementAdapter adapter = (SettlementAdapter) rv.getAdapter();
        // Tab 0 is selected at start and lists every status. The string only matches when all four
        // records are present, each with its own status.
        waitUntil("all records", () -> statuses(adapter).equals("[1, 2, 3, 4]"));
        TabLayout tabs = activity.findViewById(R.id.tab);
        String[] shown = {"[2]", "[3]", "[4]"};
        // Tabs 1 to 3 each show a single status: 2, 3 and 4 in turn. The expected value is copied
        // into a local because the lambda needs an effectively final variable.
        for (int i = 1; i <= 3; i++) {
            tabs.getTabAt(i).select();
            String expected = shown[i - 1];
            waitUntil("tab " + i, () -> statuses(adapter).equals(expected));
        }
        // After the loop tab 3 is still selected, so row 0 is the status-4 record and its label is
        // checked.
        assertEquals("已通过", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.state)).getText().toString());
    }

    @Test
    public void pagesStopAtTotalAndNoRecordsTurnsGesturesOff() {
        String token = loginNewUser();
        // Eleven passed records, one more than the first page of 10 that the test waits for below.
        for (int i = 0; i < 11; i++) {
            review(token, enterTask(token, 1, true), 4);
        }
        SettlementActivity activity = Robolectric.buildActivity(SettlementActivity.class).setup().get();
        SettlementAdapter adapter = (SettlementAdapter) ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter();
        SmartRefreshLayout refresh = activity.findViewById(R.id.rl_view);
        waitUntil("first page", () -> adapter.getData().size() == 10);
        // SmartRefreshLayout keeps this flag in a private field, so it is read by reflection.
        assertEquals(false, ReflectionHelpers.getField(refresh, "mFooterNoMoreData"));
        failLoadMore(refresh);
        // autoLoadMore returns true only when it actually starts a load-more.
        assertTrue(refresh.autoLoadMore());
        waitUntil("second page appended", () -> adapter.getData().size() == 11);
        // With 11 of the 11 records loaded, the footer now reports no more data.
        assertEquals(true, ReflectionHelpers.getField(refresh, "mFooterNoMoreData"));
        ((TabLayout) activity.findViewById(R.id.tab)).getTabAt(1).select();
        // This user has only passed records, so tab 1 has no data; the single item counted is the
        // adapter's empty view.
        waitUntil("empty view", () -> adapter.getData().isEmpty() && adapter.getItemCount() == 1);
        assertEquals(false, ReflectionHelpers.getField(refresh, "mEnableLoadMore"));
        assertEquals(false, ReflectionHelpers.getField(refresh, "mEnableRefresh"));
    }

    private static String statuses(SettlementAdapter adapter) {
        TreeSet<String> set = new TreeSet<>();
        for (SettlementBean bean : adapter.getData()) {
            set.add(bean.getStatus());
        }
        // A repeated status, such as a page appended twice, makes the size differ, and
        // "duplicates" never equals an expected string.
        return set.size() == adapter.getData().size() ? set.toString() : "duplicates";
    }
}
