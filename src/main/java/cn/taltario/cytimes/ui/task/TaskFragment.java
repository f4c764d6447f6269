/*
 * Task screen fragment that shows task counts, a row of up to six step buttons and a yearly chart
 * of completed tasks. initView asks the presenter for the v2 task list, the counts and the year
 * list, and each result comes back through a return_ callback that fills the views. The fetched
 * TaskV2ListBean is kept in taskV2ListData and decides which step buttons are visible and enabled.
 * Tapping a button picks a task_id into taskId and asks the presenter to reset that task; a
 * confirm dialog then opens TaskTakeActivity with request code 1001, and coming back reloads the
 * list. A tip value of 1 chains a check call that can show a dialog for choosing a task type.
 */
package cn.taltario.cytimes.ui.task;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseFragment;
import cn.taltario.cytimes.ui.home.entity.TaskYearBean;
import cn.taltario.cytimes.ui.task.contract.TaskContract;
import cn.taltario.cytimes.ui.task.entity.TaskCountBean;
import cn.taltario.cytimes.ui.task.entity.TaskListBean;
import cn.taltario.cytimes.ui.task.entity.TaskV2CheckBean;
import cn.taltario.cytimes.ui.task.entity.TaskV2ListBean;
import cn.taltario.cytimes.ui.task.presenter.TaskPresenter;

import com.bumptech.glide.Glide;
import com.dalbera.components.util.ToastTool;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.util.ArrayList;
import java.util.List;

public class TaskFragment extends BaseFragment<TaskPresenter> implements TaskContract.View {

    /**
     * Task id chosen by the last step button tap; -1 means none is chosen, so onViewClicked skips
     * the reset request and toTaskInfo shows an error instead of opening the task screen.
     */
    private int taskId = -1;
    @BindView(R.id.tv_task_total_count)
    TextView tvTaskTotalCount;
    @BindView(R.id.tv_task_today_count)
    TextView tvTaskTodayCount;
    @BindView(R.id.tv_task_completed_count)
    TextView tvTaskCompletedCount;

    @BindView(R.id.btn_task_1)
    Button taskBtn1;
    @BindView(R.id.btn_task_2)
    Button taskBtn2;
    @BindView(R.id.btn_task_3)
    Button taskBtn3;
    @BindView(R.id.btn_task_4)
    Button taskBtn4;
    @BindView(R.id.btn_task_5)
    Button taskBtn5;
    @BindView(R.id.btn_task_6)
    Button taskBtn6;
    @BindView(R.id.chart)
    LineChart chartView;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    /**
     * Set while its dialog is open so that repeated calls do not open a second copy; it is set
     * back to null when the dialog's own button dismisses it.
     */
    private CustomDialog customDialog;
    private CustomDialog changeDialog;
    /**
     * Latest v2 task list from return_v2_taskListData; the click handlers read its details and id.
     */
    private TaskV2ListBean taskV2ListData;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    public void initPresenter() {
        this.mPresenter.setVM(this);
    }

    /**
     * Each time the fragment is shown again the list is fetched again and any earlier choice is
     * dropped by resetting taskId.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadNetData();
            taskId = -1;
        }
    }

    /**
     * Only the v2 list is fetched again here; the counts and the year chart are requested once, in
     * initView.
     */
    void loadNetData() {
        mPresenter.getV2TaskList();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        loadNetData();
        mPresenter.getTaskCount();
        mPresenter.getTaskYearList();
        setChartView();
        Glide.with(context).asGif().load(R.mipmap.ic_task_center).into(ivCenter);
    }

    /**
     * The chart is display-only: touch, drag and scaling are off, only the left axis shows labels,
     * and "暂无数据" is shown until data is set.
     */
    private void setChartView() {
        chartView.setDragEnabled(false);
        chartView.setTouchEnabled(false);
        chartView.setNoDataText("暂无数据");
        chartView.setDrawGridBackground(false);
        chartView.setScaleEnabled(false);
        chartView.getAxisRight().setEnabled(false);
        chartView.getAxisLeft().setDrawGridLines(false);
        chartView.getAxisRight().setDrawGridLines(false);
        chartView.getXAxis().setDrawGridLines(false);
        chartView.getAxisRight().setDrawLabels(false);

        chartView.getXAxis().setTextColor(Color.WHITE);
        chartView.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chartView.getAxisLeft().setTextColor(Color.WHITE);
        chartView.getDescription().setEnabled(false);
        chartView.getLegend().setEnabled(false);
    }

    /**
     * Hides all six buttons, then shows the first few of them. If current_step is no more than the
     * number of details and there is at least one detail, the switch falls through to show buttons
     * 1 to current_step; for example step 4 shows 1–4. Steps 0 and 1 show only button 1, and a
     * step above 6 returns with every button hidden.
     */
    private void updateBtnV2Status(TaskV2ListBean bean) {
        taskBtn1.setVisibility(View.GONE);
        taskBtn2.setVisibility(View.GONE);
        taskBtn3.setVisibility(View.GONE);
        taskBtn4.setVisibility(View.GONE);
        taskBtn5.setVisibility(View.GONE);
        taskBtn6.setVisibility(View.GONE);
        if (bean.getCurrent_step() <= bean.getDetails().size() && bean.getDetails().size() > 0) {
            switch (bean.getCurrent_step()) {
                case 0:
                case 1:
                    break;
                case 6:
                    taskBtn6.setVisibility(View.VISIBLE);
                case 5:
                    taskBtn5.setVisibility(View.VISIBLE);
                case 4:
                    taskBtn4.setVisibility(View.VISIBLE);
                case 3:
                    taskBtn3.setVisibility(View.VISIBLE);
                case 2:
                    taskBtn2.setVisibility(View.VISIBLE);
                    break;
                default:
                    return;
            }
            taskBtn1.setVisibility(View.VISIBLE);
        } else if (bean.getCurrent_step() > bean.getDetails().size()) {
            // Here current_step is past the last detail. The switch falls through to show buttons
            // 1 to the detail count; for example 3 details show 1–3, while 0 or more than 6
            // details show none. The no-new-tasks tip shows in every case. With no details and a
            // current_step of 0, neither branch runs and every button stays hidden with no tip.
            switch (bean.getDetails().size()) {
                case 6:
                    taskBtn6.setVisibility(View.VISIBLE);
                case 5:
                    taskBtn5.setVisibility(View.VISIBLE);
                case 4:
                    taskBtn4.setVisibility(View.VISIBLE);
                case 3:
                    taskBtn3.setVisibility(View.VISIBLE);
                case 2:
                    taskBtn2.setVisibility(View.VISIBLE);
                case 1:
                    taskBtn1.setVisibility(View.VISIBLE);
                    break;
            }
            this.showTipDialog("暂时没有新的任务了,请等待新的任务推送!");
        }
    }

    /**
     * Disables all six buttons, then falls through from the case for current_step down to button
     * 6. This enables that button and every later one; for example step 3 enables 3–6. Steps 0 and
     * 1 enable all six, and any other value leaves all of them disabled.
     */
    private void updateV2Enable(TaskV2ListBean bean) {
        taskBtn1.setEnabled(false);
        taskBtn2.setEnabled(false);
        taskBtn3.setEnabled(false);
        taskBtn4.setEnabled(false);
        taskBtn5.setEnabled(false);
        taskBtn6.setEnabled(false);
        switch (bean.getCurrent_step()) {
            case 0:
            case 1:
                taskBtn1.setEnabled(true);
            case 2:
                taskBtn2.setEnabled(true);
            case 3:
                taskBtn3.setEnabled(true);
            case 4:
                taskBtn4.setEnabled(true);
            case 5:
                taskBtn5.setEnabled(true);
            case 6:
                taskBtn6.setEnabled(true);
                break;
        }
    }

    /**
     * Shows a toast only when one is asked for and the call failed; error code 222 reloads the
     * task list whether or not a toast was shown.
     */
    @Override
    public void onErrorSuccess(int er, String error, boolean isSuccess, boolean showToast) {
        if (showToast && !isSuccess) {
            ToastTool.error(error);
        }
        if (er == 222) {
            loadNetData();
        }
    }

    @Override
    public void return_taskListData(TaskListBean data) {
    }

    /**
     * Each count is joined to an empty string, so setText gets text; a bare int would be taken by
     * TextView as a resource id.
     */
    @Override
    public void return_taskCountData(TaskCountBean data) {
        tvTaskTotalCount.setText("" + data.getTotal());
        tvTaskTodayCount.setText("" + data.getToday());
        tvTaskCompletedCount.setText("" + data.getCompleted());
    }

    /**
     * Button n reads details index n−1 and does nothing if the list is shorter. In that case
     * taskId keeps any earlier value, so the reset below can still be sent for a task chosen
     * before.
     */
    @OnClick({R.id.btn_task_1, R.id.btn_task_2, R.id.btn_task_3, R.id.btn_task_4, R.id.btn_task_5, R.id.btn_task_6})
    public void onViewClicked(View view) {
        if (antiShake.check(view.getId())) return;//**防止快速点击
        ;
        switch (view.getId()) {
            case R.id.btn_task_1:
                if (taskV2ListData.getDetails().size() >= 1) {
                    taskId = taskV2ListData.getDetails().get(0).getTask_id();
                }
                break;
            case R.id.btn_task_2:
                if (taskV2ListData.getDetails().size() >= 2) {
                    taskId = taskV2ListData.getDetails().get(1).getTask_id();
                }
                break;
            case R.id.btn_task_3:
                if (taskV2ListData.getDetails().size() >= 3) {
                    taskId = taskV2ListData.getDetails().get(2).getTask_id();
                }
                break;
            case R.id.btn_task_4:
                if (taskV2ListData.getDetails().size() >= 4) {
                    taskId = taskV2ListData.getDetails().get(3).getTask_id();
                }
                break;
            case R.id.btn_task_5:
                if (taskV2ListData.getDetails().size() >= 5) {
                    taskId = taskV2ListData.getDetails().get(4).getTask_id();
                }
                break;
            case R.id.btn_task_6:
                if (taskV2ListData.getDetails().size() >= 6) {
                    taskId = taskV2ListData.getDetails().get(5).getTask_id();
                }
                break;
        }
        // The presenter's reset response arrives in return_taskResetData, which opens the confirm
        // dialog.
        if (taskId != -1) {
            mPresenter.getTaskResetData("" + taskId);
        }
    }

    /**
     * Opens at most one confirm dialog. Its confirm button opens the task screen through
     * toTaskInfo and dismisses the dialog, and clearing customDialog lets the next reset show it
     * again.
     */
    public void showDialog() {
        if (customDialog == null) {
            customDialog = CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_tool_tip) {

                @Override
                public void onBind(CustomDialog dialog, View v) {
                    TextView tv_confirm = v.findViewById(R.id.tv_confirm);//说明按钮

                    tv_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toTaskInfo();
                            customDialog.dismiss();
                            customDialog = null;
                        }
                    });
                }
            }).setCancelable(false)
                    .show();
        }
    }

    /**
     * Opened when the task check asks for it. The three buttons share listener, and changeDialog
     * stays set until one of them is tapped, so further checks do not add a second dialog.
     */
    public void showChangeDialog() {
        if (changeDialog == null) {
            changeDialog = CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_change_task_type) {

                @Override
                public void onBind(CustomDialog dialog, View v) {
                    Button btnIntermediate = v.findViewById(R.id.btn_intermediate);
                    Button btnSenior = v.findViewById(R.id.btn_senior);
                    Button btnDrama = v.findViewById(R.id.btn_drama);

                    btnIntermediate.setOnClickListener(listener);
                    btnSenior.setOnClickListener(listener);
                    btnDrama.setOnClickListener(listener);
                }
            }).setCancelable(false);
        }
    }

    /**
     * The dialog is dismissed before the anti-shake check, so even a throttled tap closes it
     * without sending a request. Taps after that are dropped by the null check. The buttons send
     * types "1", "2" and "3" for the current list id, and the response reloads the list.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (changeDialog == null) return;
            changeDialog.dismiss();
            changeDialog = null;
            if (antiShake.check(view.getId())) return;//**防止快速点击
            ;
            switch (view.getId()) {
                case R.id.btn_intermediate:
                    mPresenter.getV2TaskGo(String.valueOf(taskV2ListData.getId()), "1");
                    break;
                case R.id.btn_senior:
                    mPresenter.getV2TaskGo(String.valueOf(taskV2ListData.getId()), "2");
                    break;
                case R.id.btn_drama:
                    mPresenter.getV2TaskGo(String.valueOf(taskV2ListData.getId()), "3");
                    break;

            }
        }
    };

    /**
     * Sends the chosen id as the string extra "task_id"; request code 1001 is the one
     * onActivityResult checks before reloading.
     */
    private void toTaskInfo() {
        if (taskId == -1) {
            ToastTool.error("请选择任务");
            return;
        }
        Intent intent = new Intent(getActivity(), TaskTakeActivity.class);
        intent.putExtra("task_id", "" + taskId);
        startActivityForResult(intent, 1001);
    }

    @Override
    public void return_taskResetData(Object o) {
        showDialog();
    }

    /**
     * Any result code for request 1001 reloads the list, a cancelled task screen included.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            loadNetData();
        }
    }

    /**
     * The list is stored before the buttons are updated, so later clicks read these details. Only
     * tip 1 does more, by asking for a check on this list id; tips 2 and 3 and any other value do
     * nothing further.
     */
    @Override
    public void return_v2_taskListData(TaskV2ListBean data) {
        taskV2ListData = data;
        updateBtnV2Status(data);
        updateV2Enable(data);
        switch (data.getTip()) {
            case 1:
                mPresenter.getV2TaskCheck("" + data.getId());
                break;
            case 2:
                break;
            case 3:
                break;

        }

    }

    /**
     * Either shows the type dialog or fetches the list again; if the new list still has tip 1,
     * return_v2_taskListData asks for the check again.
     */
    @Override
    public void return_v2_taskCheck(TaskV2CheckBean check) {
        if (check.getIs_tip()) {
            showChangeDialog();
        } else {
            loadNetData();
        }
    }

    @Override
    public void return_v2_taskGo(Object o) {
        loadNetData();
    }

    /**
     * Each year item becomes a point with x equal to its position and y equal to complete_num.
     * Axis labels therefore come from looking up that position, not from the x value itself; with
     * 12 items, x values 0 to 11 map to their months.
     */
    @Override
    public void return_taskYearListData(List<TaskYearBean> data) {
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            entries.add(new Entry(i, data.get(i).getComplete_num()));
        }
        // The empty label does not show, since setChartView turns the legend off.
        final LineDataSet dataSet = new LineDataSet(entries, "");

        dataSet.setValueTextColor(Color.WHITE);
        dataSet.setCircleColor(Color.parseColor("#2C66DF"));
        dataSet.setColor(Color.parseColor("#2C66DF"));
        dataSet.setLineWidth(3.2f);

        // 设置LineData对象并添加数据集
        LineData lineData = new LineData(dataSet);

        XAxis xAxis = chartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 设置X轴标签的间隔为1
        xAxis.setGranularity(1f);
        // X轴标签显示对应月份，超出数据范围的位置返回空字符串
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Casting drops the fraction, so an axis value of 2.7 reads item 2; any position
                // outside the list gets an empty label.
                int index = (int) value;
                if (index >= 0 && index < data.size()) {
                    return data.get(index).getMonth();
                } else {
                    return "";
                }
            }
        });
        chartView.setData(lineData);
        chartView.invalidate(); // 刷新图表

    }
}
