/*
 * Runs the home tab end to end against the test server. It logs in a new user, receives one task,
 * opens MainActivity and inspects its first fragment, the HomeFragment. Each section waits for its
 * server-backed view to fill before asserting, then taps entries and reads the next started
 * intent. click idles the main looper before tapping, so work already posted runs before the
 * click.
 */
package cn.taltario.cytimes.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import cn.taltario.cytimes.AppTestBase;
import cn.taltario.cytimes.R;
import cn.taltario.cytimes.fixedui.bigimage.BigImageBean;
import cn.taltario.cytimes.fixedui.bigimage.BigImagePagerActivity;
import cn.taltario.cytimes.fixedui.web.WebViewActivity;
import cn.taltario.cytimes.ui.main.MainActivity;
import cn.taltario.cytimes.ui.mine.sub.withdrawal.WithdrawalActivity;
import com.dalbera.components.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

/** Banner, notice, yearly chart, completion ranking and the four menu entries of the home tab. */
public class HomeFragmentTest extends AppTestBase {

    @Test
    public void homeShowsServerDataAndMenusNavigate() {
        String token = loginNewUser();
        // One received (not yet passed) task this month for the chart's second line.
        post("api/task/receive", Collections.singletonMap("task_id", "1"), token);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 0 relies on HomeFragment being the first fragment the activity adds.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        View root = home.getView();

        // Banner: the server's three images; a tap opens the image viewer on the tapped one.
        ViewGroup pager = (ViewGroup) ((ViewGroup) root.findViewById(R.id.banner)).getChildAt(0);
        waitUntil("the banner pages", () -> pager.getChildCount() == 3);
        pager.getChildAt(0).performClick();
        Intent viewer = nextStarted(main);
        assertEquals(BigImagePagerActivity.class.getName(), viewer.getComponent().getClassName());
        List<?> images = (List<?>) viewer.getSerializableExtra("big_images");
        // The viewer receives the image list under "big_images", and its first entry is the
        // banner1 image of the tapped first page.
        assertTrue(((BigImageBean) images.get(0)).getBigUrl().endsWith("/static/banner1.png"));

        assertEquals("畅游时代APP 1.0正式上线", ((TextView) root.findViewById(R.id.runTextView)).getText().toString());

        // Chart: completed and not completed per month, the current month last.
        LineChart chart = root.findViewById(R.id.chart);
        waitUntil("the chart", () -> chart.getData() != null);
        List<LineDataSet> lines = chart.getData().getDataSets();
        // Entry 11 is the last of the twelve monthly points, the current month. It shows 0 on the
        // completed line and 1 on the not-completed line, the task received above.
        assertEquals(0f, lines.get(0).getEntries().get(11).getY(), 0f);
        assertEquals(1f, lines.get(1).getEntries().get(11).getY(), 0f);
        // Calendar.MONTH counts from 0, so the label adds 1: in March the last label is "3月".
        assertEquals((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月",
                chart.getXAxis().getValueFormatter().getAxisLabel(11f, chart.getXAxis()));

        // Ranking: rows numbered from 1; an empty answer shows the empty view.
        RecyclerView list = root.findViewById(R.id.rv_task_list);
        // The wait also needs tv_num in the first child, so the check reads a data row and not
        // some other item view.
        waitUntil("the ranking rows", () -> list.getChildCount() > 0
                && list.getChildAt(0).findViewById(R.id.tv_num) != null);
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_num)).getText().toString());
        // Calling the callback directly with an empty list makes the adapter report its empty-view
        // type at position 0.
        home.return_taskCompletionListData(new ArrayList<>());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, list.getAdapter().getItemViewType(0));

        // Menu: 1 and 2 are not open yet, 3 is the course page with the token, 4 is withdrawal.
        for (int id : new int[]{R.id.menu_click_one, R.id.menu_click_two}) {
            // Clearing toasts first makes lastToast report this tap's toast and not the one left
            // by the previous menu.
            ShadowToast.reset();
            click(root, id);
            assertEquals("暂未开放", lastToast());
        }
        click(root, R.id.menu_click_three);
        Intent course = nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), course.getComponent().getClassName());
        // The course URL ends with the login token after a "Bearer " prefix.
        assertTrue(course.getStringExtra("web_url").endsWith("token=Bearer " + token));
        click(root, R.id.menu_click_four);
        assertEquals(WithdrawalActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    private static void click(View root, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(id).performClick();
    }
}
