package cn.taltario.cytimes.ui.mine.settlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import cn.taltario.cytimes.AppTestBase;
import cn.taltario.cytimes.R;
import cn.taltario.cytimes.ui.mine.adapter.SettlementAdapter;
import cn.taltario.cytimes.ui.mine.entity.SettlementBean;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SettlementActivityTest extends AppTestBase {

    @Test
    public void tabsFilterTheRecordsByStatus() {
        String token = loginNewUser();
        review(token, enter(token, 1, true), 4);
        review(token, enter(token, 2, true), 3);
        enter(token, 3, true);
        enter(token, 4, false);
        SettlementActivity activity = Robolectric.buildActivity(SettlementActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        SettlementAdapter adapter = (SettlementAdapter) rv.getAdapter();
        waitUntil("all records", () -> statuses(adapter).equals("[1, 2, 3, 4]"));
        TabLayout tabs = activity.findViewById(R.id.tab);
        String[] shown = {"[2]", "[3]", "[4]"};
        for (int i = 1; i <= 3; i++) {
            tabs.getTabAt(i).select();
            String expected = shown[i - 1];
            waitUntil("tab " + i, () -> statuses(adapter).equals(expected));
        }
        assertEquals("已通过", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.state)).getText().toString());
    }

    @Test
    public void pagesStopAtTotalAndNoRecordsTurnsGesturesOff() {
        String token = loginNewUser();
        for (int i = 0; i < 11; i++) {
            review(token, enter(token, 1, true), 4);
        }
        SettlementActivity activity = Robolectric.buildActivity(SettlementActivity.class).setup().get();
        SettlementAdapter adapter = (SettlementAdapter) ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter();
        SmartRefreshLayout refresh = activity.findViewById(R.id.rl_view);
        waitUntil("first page", () -> adapter.getData().size() == 10);
        assertEquals(false, ReflectionHelpers.getField(refresh, "mFooterNoMoreData"));
        assertTrue(refresh.autoLoadMore());
        waitUntil("second page appended", () -> adapter.getData().size() == 11);
        assertEquals(true, ReflectionHelpers.getField(refresh, "mFooterNoMoreData"));
        ((TabLayout) activity.findViewById(R.id.tab)).getTabAt(1).select();
        waitUntil("empty view", () -> adapter.getData().isEmpty() && adapter.getItemCount() == 1);
        assertEquals(false, ReflectionHelpers.getField(refresh, "mEnableLoadMore"));
        assertEquals(false, ReflectionHelpers.getField(refresh, "mEnableRefresh"));
    }

    private static String statuses(SettlementAdapter adapter) {
        TreeSet<String> set = new TreeSet<>();
        for (SettlementBean bean : adapter.getData()) {
            set.add(bean.getStatus());
        }
        return set.size() == adapter.getData().size() ? set.toString() : "duplicates";
    }

    /** Receives the task as the user, and submits it when asked; returns the entry's id. */
    private static int enter(String token, int task, boolean submit) {
        Map<String, String> form = new HashMap<>();
        form.put("task_id", String.valueOf(task));
        String id = JsonParser.parseString(post("api/task/receive", form, token)).getAsJsonObject()
                .getAsJsonObject("data").get("task_detail_id").getAsString();
        if (submit) {
            form.put("task_detail_id", id);
            form.put("submit_images", "uploads/shot.png");
            post("api/v2/task/submit", form, token);
        }
        return Integer.parseInt(id);
    }

    private static void review(String token, int detailId, int status) {
        String json = "[{\"task_detail_id\":\"" + detailId + "\",\"review_status\":" + status + ",\"review_remark\":\"\"}]";
        Request request = new Request.Builder().url(server.baseUrl() + "api/task/batchreview")
                .header("Authorization", "Bearer " + token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String answer = response.body().string();
            assertTrue(answer, answer.contains("\"code\":1"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
