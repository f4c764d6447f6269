package cn.taltario.cytimes.ui.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.taltario.cytimes.AppTestBase;
import cn.taltario.cytimes.R;
import cn.taltario.cytimes.ui.mine.adapter.OrderInfoListAdapter;
import cn.taltario.cytimes.ui.mine.entity.OrderInfoListBean;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OrderListInfoActivityTest extends AppTestBase {

    @Test
    public void appealsARejectedEntryAndReloads() {
        String token = loginNewUser();
        review(token, enter(token, 3), 4);
        review(token, enter(token, 3), 3);
        OrderListInfoActivity activity = open("3");
        OrderInfoListAdapter adapter = (OrderInfoListAdapter) ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter();
        waitUntil("passed entries", () -> statuses(adapter).equals(Arrays.asList("4")));
        ((TabLayout) activity.findViewById(R.id.tab)).getTabAt(2).select();
        waitUntil("rejected entries", () -> statuses(adapter).equals(Arrays.asList("3")));
        row(activity, 0).findViewById(R.id.state).performClick();
        waitUntil("appealed entry reloaded", () -> "1".equals(adapter.getData().get(0).getAppeal()));
        assertEquals("审核中...", ((TextView) row(activity, 0).findViewById(R.id.state)).getText().toString());
    }

    @Test
    public void tabsFilterByStatusAndPagesStopAtTotal() {
        String token = loginNewUser();
        for (int i = 0; i < 11; i++) {
            review(token, enter(token, 2), 4);
        }
        enter(token, 2);
        OrderListInfoActivity activity = open("2");
        OrderInfoListAdapter adapter = (OrderInfoListAdapter) ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter();
        SmartRefreshLayout refresh = activity.findViewById(R.id.rl_view);
        waitUntil("first page of passed entries", () -> adapter.getData().size() == 10);
        assertEquals(false, ReflectionHelpers.getField(refresh, "mFooterNoMoreData"));
        assertTrue(refresh.autoLoadMore());
        waitUntil("second page appended", () -> adapter.getData().size() == 11);
        assertEquals(Collections.nCopies(11, "4"), statuses(adapter));
        assertEquals(true, ReflectionHelpers.getField(refresh, "mFooterNoMoreData"));
        TabLayout tabs = activity.findViewById(R.id.tab);
        tabs.getTabAt(1).select();
        waitUntil("entries in review", () -> statuses(adapter).equals(Arrays.asList("2")));
        tabs.getTabAt(2).select();
        waitUntil("no rejected entries", () -> adapter.getData().isEmpty() && adapter.getItemCount() == 1);
        assertEquals(false, ReflectionHelpers.getField(refresh, "mEnableLoadMore"));
        assertEquals(false, ReflectionHelpers.getField(refresh, "mEnableRefresh"));
    }

    private static OrderListInfoActivity open(String taskId) {
        return Robolectric.buildActivity(OrderListInfoActivity.class, new Intent().putExtra("task_id", taskId)).setup().get();
    }

    private static View row(OrderListInfoActivity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> statuses(OrderInfoListAdapter adapter) {
        List<String> list = new ArrayList<>();
        for (OrderInfoListBean.DataBean bean : adapter.getData()) {
            list.add(bean.getStatus());
        }
        return list;
    }

    /** Receives and submits the task as the user; returns the entry's id. */
    private static int enter(String token, int task) {
        Map<String, String> form = new HashMap<>();
        form.put("task_id", String.valueOf(task));
        String id = JsonParser.parseString(post("api/task/receive", form, token)).getAsJsonObject()
                .getAsJsonObject("data").get("task_detail_id").getAsString();
        form.put("task_detail_id", id);
        form.put("submit_images", "uploads/shot.png");
        post("api/v2/task/submit", form, token);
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
