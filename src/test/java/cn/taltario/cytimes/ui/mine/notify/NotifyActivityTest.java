/*
 * Checks the notice screen against the test server. Tabs split notices by type, each tab carries a
 * QBadgeView unread count, and a row starts NotifyInfoActivity with the notice id. Notice 3 is
 * read over HTTP first, so the internal tab starts with one unread. The detail activity is built
 * from the captured intent, and its result is handed back through the shadow so that the list and
 * badges reload. row and badge read that state from the adapter and the tab strip.
 */
package cn.taltario.cytimes.ui.mine.notify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

import cn.taltario.cytimes.AppTestBase;
import cn.taltario.cytimes.R;
import cn.taltario.cytimes.ui.mine.adapter.NotifyAdapter;
import cn.taltario.cytimes.ui.mine.entity.NotifyBean;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import q.rorbin.badgeview.QBadgeView;

public class NotifyActivityTest extends AppTestBase {

    /** Tabs by type with unread badges, a row opens its notice, reading the last unread one clears the badge on return. */
    @Test
    public void readingTheLastUnreadNoticeClearsItsBadge() throws IOException {
        String token = loginNewUser();
        // Notice 3 (internal) read beforehand: the internal tab starts with one unread.
        Request read = new Request.Builder().url(server.baseUrl() + "api/messages/info?id=3")
                .header("Authorization", "Bearer " + token).build();
        // The response is closed at once; only the effect on the server matters.
        new OkHttpClient().newCall(read).execute().close();
        NotifyActivity notify = Robolectric.buildActivity(NotifyActivity.class).setup().get();
        TabLayout tabs = notify.findViewById(R.id.tab);
        RecyclerView list = notify.findViewById(R.id.rv_list);
        // Tab 0 lists the announcements (type 1), both unread.
        waitUntil("announcements and badges", () -> list.getAdapter().getItemCount() == 2
                && badge(tabs, 0) == 2 && badge(tabs, 1) == 1);
        assertEquals("春节结算安排", row(list, 0).getTitle());

        tabs.getTabAt(1).view.performClick();
        waitUntil("internal notices", () -> list.getAdapter().getItemCount() == 2
                && "新任务上架".equals(row(list, 0).getTitle()));
        // The list is measured and laid out by hand so that holders are bound; otherwise
        // findViewHolderForAdapterPosition can return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = nextStarted(notify);
        assertEquals(NotifyInfoActivity.class.getName(), open.getComponent().getClassName());
        // The notice id travels as a string extra.
        assertEquals("4", open.getStringExtra("notify_id"));

        // Building the detail screen from the captured intent gives it the same extra.
        Activity info = Robolectric.buildActivity(NotifyInfoActivity.class, open).setup().get();
        TextView content = info.findViewById(R.id.tv_content);
        waitUntil("notice shown", () -> "新任务上架".equals(((TextView) info.findViewById(R.id.tv_title)).getText().toString()));
        // Notification type "1" is HTML: shown as text without its tags.
        assertEquals("新任务短剧追更已上架。", content.getText().toString().trim());

        info.onBackPressed();
        // The two activities are built separately, so the result code the back press set is
        // delivered to the list screen here.
        shadowOf(notify).receiveResult(open, shadowOf(info).getResultCode(), null);
        // Reading notice 4 leaves the internal tab with no unread notices, and the row shows
        // is_read 1.
        waitUntil("badge cleared", () -> badge(tabs, 1) == 0 && row(list, 0).getIs_read() == 1);
        // The announcement badge must not change when an internal notice is read.
        assertEquals(2, badge(tabs, 0));
    }

    private static NotifyBean row(RecyclerView list, int position) {
        return ((NotifyAdapter) list.getAdapter()).getItem(position);
    }

    private static int badge(TabLayout tabs, int tab) {
        // The badge view sits beside the tab view in the same parent, so that parent's children
        // are searched.
        ViewGroup holder = (ViewGroup) tabs.getTabAt(tab).view.getParent();
        for (int i = 0; i < holder.getChildCount(); i++) {
            View child = holder.getChildAt(i);
            if (child instanceof QBadgeView) {
                return ((QBadgeView) child).getBadgeNumber();
            }
        }
        // A return of 0 means no badge was found, which the test reads as no unread notices.
        return 0;
    }
}
