/*
 * Drives the home screen: it asks the presenter for banner items, a task completion list and
 * yearly task counts, and results come back through the return_ callbacks, which fill the banner,
 * the task list adapter and a two-line chart. initView sets up each widget next to its request.
 * The banner is also refetched whenever the fragment is shown again after being hidden. Four menu
 * entries are routed through onViewClicked after a repeat-click check.
 */
package cn.taltario.cytimes.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.taltario.cytimes.R;
import cn.taltario.cytimes.api.HttpManager;
import cn.taltario.cytimes.base.BaseFragment;
import cn.taltario.cytimes.fixedui.bigimage.BigImageBean;
import cn.taltario.cytimes.fixedui.bigimage.BigImagePagerActivity;
import cn.taltario.cytimes.fixedui.web.WebViewActivity;
import cn.taltario.cytimes.tools.AppTools;
import cn.taltario.cytimes.ui.home.contract.HomeContract;
import cn.taltario.cytimes.ui.home.entity.BannerBean;
import cn.taltario.cytimes.ui.home.entity.TaskCompletionListBean;
import cn.taltario.cytimes.ui.home.entity.TaskYearBean;
import cn.taltario.cytimes.ui.home.presenter.HomePresenter;
import cn.taltario.cytimes.ui.mine.sub.withdrawal.WithdrawalActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalbera.components.adapter.base.BaseQuickAdapter;
import com.dalbera.components.adapter.base.BaseViewHolder;
import com.dalbera.components.util.ToastTool;
import com.dalbera.components.widget.RunTextView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View {

    @BindView(R.id.banner)
    BGABanner bannerView;
    @BindView(R.id.runTextView)
    RunTextView runTextView;
    @BindView(R.id.chart)
    LineChart chartView;
    @BindView(R.id.rv_task_list)
    RecyclerView rvTaskListView;
    /**
     * Created once in bindAdapter; return_taskCompletionListData replaces its whole list rather
     * than appending, so each response fully defines the rows shown.
     */
    private BaseQuickAdapter<TaskCompletionListBean, BaseViewHolder> homeTaskAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the banner is requested again here; the task list and the chart are not refetched
        // on this path.
        if (!hidden) {
            loadNetData();
        }
    }

    void loadNetData() {
        //获取banner数据
        mPresenter.getBannerData();
    }

    @Override
    public void initPresenter() {
        // Passes this fragment to the presenter through setVM; the HomeContract.View callbacks
        // below are the methods the presenter can then reach.
        mPresenter.setVM(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // bindAdapter runs before getTaskCompletionList further down, so homeTaskAdapter already
        // exists when the task list result is handed back.
        loadNetData();
        // Installs the banner's item renderer and tap handler; return_bannerData later supplies
        // only the list of models.
        setBannerView();
        //设置滚动公告文字
        runTextView.setText("畅游时代APP 1.0正式上线");
        //设置折线图
        initLineChat();
        //绑定列表适配器
        bindAdapter();
        //获取任务完成列表数据
        mPresenter.getTaskCompletionList();
        //获取年度完成任务、未完成任务数据
        mPresenter.getTaskYearList();
    }

    /**
     * 绑定列表适配器
     */
    private void bindAdapter() {
        // Each row shows a rank taken from the position that return_taskCompletionListData stored
        // in the item, plus task title, user nickname and status text.
        homeTaskAdapter = new BaseQuickAdapter<TaskCompletionListBean, BaseViewHolder>(R.layout.fragment_home_task_item) {
            @Override
            protected void convert(BaseViewHolder helper, TaskCompletionListBean item) {
                // getPosition is 0-based, so the first row reads 1 and the third reads 3.
                helper.setText(R.id.tv_num, String.valueOf(item.getPosition() + 1));
                // String.valueOf turns a null title into the text "null" instead of throwing.
                helper.setText(R.id.tv_name, String.valueOf(item.getTask().getTitle()));
                helper.setText(R.id.tv_staff, item.getUser().getNickname());
                helper.setText(R.id.tv_state, item.getStatus_text());
            }
        };
        // Inflated without a parent and handed to the adapter, which shows it whenever the list
        // holds no items, including before the first response.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        homeTaskAdapter.setEmptyView(emptyView);

        rvTaskListView.setLayoutManager(new LinearLayoutManager(context));
        rvTaskListView.setAdapter(homeTaskAdapter);
    }


    /**
     * Sets the chart up once as a static display: with touch, drag and scaling off it cannot be
     * panned or zoomed, and only the left axis, the bottom X axis and the lines stay visible.
     */
    private void initLineChat() {
        // Shown while the chart has no data, that is until return_taskYearListData calls setData.
        chartView.setNoDataText("暂无数据");
        //基本设置
        // 禁止拖动
        chartView.setDragEnabled(false);
        chartView.setTouchEnabled(false);

        chartView.setDrawGridBackground(false);

        // 取消X/Y轴缩放
        chartView.setScaleEnabled(false);
        // 禁止显示右侧Y轴
        chartView.getAxisRight().setEnabled(false);


        //左侧Y轴不显示网格线
        chartView.getAxisLeft().setDrawGridLines(false);
        //此方法为设置右侧Y轴是否显示平行与X轴的网格线
        chartView.getAxisRight().setDrawGridLines(false);
        //此方法为设置X轴是否显示网格线
        chartView.getXAxis().setDrawGridLines(false);
        //此方法为设置右侧Y轴是否有文字描述，参数是一个boolean True 为显示，False为不显示
        chartView.getAxisRight().setDrawLabels(false);

        chartView.getXAxis().setTextColor(Color.WHITE);
        chartView.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

        //左边Y轴
        chartView.getAxisLeft().setTextColor(Color.WHITE);
        // With description and legend off, the empty labels given to the two data sets never
        // appear.
        chartView.getDescription().setEnabled(false);
        //不显示图例
        chartView.getLegend().setEnabled(false);
    }

    private void setBannerView() {
        // Each page is an ImageView filled from a BannerBean; Glide uses the same error image both
        // as placeholder and on load failure, and a null model leaves the page untouched.
        bannerView.setAdapter(new BGABanner.Adapter<ImageView, BannerBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, BannerBean model, int position) {
                if (model != null) {
                    Glide.with(context).load(model.getImage_url()).apply(new RequestOptions().error(R.mipmap.ic_error_imageload).placeholder(R.mipmap.ic_error_imageload).fitCenter()).into(itemView);
                }
            }
        });
        bannerView.setDelegate(new BGABanner.Delegate<ImageView, BannerBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, BannerBean model, int position) {
                // A tap opens the full-screen image viewer with a one-element list built from the
                // tapped banner's image URL, which is passed as both BigImageBean arguments.
                if (model != null) {
                    List<BigImageBean> imagebeans = new ArrayList<>();
                    imagebeans.add(new BigImageBean(model.getImage_url(), model.getImage_url()));

                    startActivity(BigImagePagerActivity.class, BigImagePagerActivity.startJump(imagebeans));
                }
            }
        });
    }

    @Override
    public void onErrorSuccess(int code, String message, boolean success, boolean showErr) {
        // Toasts only when the call failed and the caller asked for the error to be shown;
        // successes and silent failures do nothing here.
        if (showErr && !success) {
            ToastTool.error(message);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void return_taskCompletionListData(List<TaskCompletionListBean> data) {
        List<TaskCompletionListBean> mData = new ArrayList<>();
        // Stamps each item with its index in the response so convert can number the rows; the
        // incoming beans are changed in place and then copied into a new list, so a three-item
        // response gets positions 0, 1, 2.
        for (int i = 0; i < data.size(); i++) {
            TaskCompletionListBean item = data.get(i);
            item.setPosition(i);
            mData.add(item);
        }

        // replaceData swaps the adapter's whole list, so an empty response brings up the empty
        // view.
        homeTaskAdapter.replaceData(mData);
    }

    @Override
    public void return_taskYearListData(List<TaskYearBean> data) {
        // Each TaskYearBean becomes one X position equal to its list index, with completed counts
        // in the first series and incomplete counts in the second; for three months x is 0, 1, 2
        // in both.
        final ArrayList<Entry> entries1 = new ArrayList<>();
        final ArrayList<Entry> entries2 = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            entries1.add(new Entry(i, data.get(i).getComplete_num()));
            entries2.add(new Entry(i, data.get(i).getIncomplete_num()));
        }

        LineDataSet dataSet1 = new LineDataSet(entries1, "");
        LineDataSet dataSet2 = new LineDataSet(entries2, "");

        dataSet1.setValueTextColor(Color.WHITE);  //数字文字颜色
        dataSet1.setCircleColor(Color.parseColor("#2C66DF")); //坐标点颜色
        dataSet1.setColor(Color.parseColor("#2C66DF")); //线颜色

        dataSet1.setLineWidth(3.2f); //线宽度


        // 设置第二条折线
        dataSet2.setValueTextColor(Color.WHITE);
        dataSet2.setCircleColor(Color.parseColor("#29DBB2"));
        dataSet2.setColor(Color.parseColor("#29DBB2"));
        dataSet2.setLineWidth(3.2f);

        // Both series share the same X positions, so each month's two points line up vertically.
        final LineData lineData = new LineData(dataSet1, dataSet2);
        XAxis xAxis = chartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps label spacing at whole steps, so labels fall on list indexes
        // and a month is not printed twice between two points.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {

                // The float axis value is cast back to a list index into the data of this call; a
                // position outside the list, such as -1 or data.size(), gets an empty label.
                int position = (int) value;
                if (position >= 0 && position < data.size()) {
                    return data.get(position).getMonth();
                }
                return "";
            }
        });
        // setData replaces any earlier lines, and invalidate makes the chart redraw with the new
        // ones.
        chartView.setData(lineData);
        chartView.invalidate();
    }

    @Override
    public void return_bannerData(List<BannerBean> datas) {
        // The null second argument gives the banner no tip texts; pages are drawn by the adapter
        // from setBannerView.
        bannerView.setData(datas, null);
    }

    @OnClick({R.id.menu_click_one, R.id.menu_click_two, R.id.menu_click_three, R.id.menu_click_four})
    public void onViewClicked(View view) {
        // A repeat click on the same view id, as judged by antiShake, is ignored.
        if (antiShake.check(view.getId())) {
            return;//防抖动
        }
        switch (view.getId()) {
            // The first two entries only show a not-yet-open toast.
            case R.id.menu_click_one:
                ToastTool.showToast("暂未开放");
                break;
            case R.id.menu_click_two:
                ToastTool.showToast("暂未开放");
                break;
            case R.id.menu_click_three:
                HttpManager.getInstance();
                // Opens WebViewActivity on a page whose URL query carries the current token from
                // AppTools as a Bearer value.
                startActivity(WebViewActivity.class, WebViewActivity.startJumpNoObtain("https://h5.app.example/#/pages/school/school?token=Bearer " + AppTools.getToken(), "畅游课堂"));
                break;
            case R.id.menu_click_four:
                // Opens WithdrawalActivity with no extras.
                startActivity(WithdrawalActivity.class);
                break;
        }
    }
}
