/*
 * Shows the review rows of one order task in a paged, pull-to-refresh list and sends review
 * results for single rows or for a batch. initView sets up the list, listeners and toolbar, then
 * getData reads task_id from the launching Intent and asks the presenter for page 1. The presenter
 * answers through return_TinderList, return_listCheck and onErrorSuccess. The activity switches
 * between a normal browsing mode and a batch-select mode through refreshView. The fields page,
 * limit and task_id are shared by every list request, and task_id is also shared by every review
 * item sent.
 */
package cn.taltario.cytimes.ui.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseActivity;
import cn.taltario.cytimes.ui.mine.adapter.OrderTinderAdapter;
import cn.taltario.cytimes.ui.mine.contract.OrderListTinderContract;
import cn.taltario.cytimes.ui.mine.entity.TinderDataBean;
import cn.taltario.cytimes.ui.mine.entity.TinderUploadData;
import cn.taltario.cytimes.ui.mine.presenter.OrderTinderPresenter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dalbera.components.util.ToastTool;
import com.dalbera.components.widget.TitleView;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, the adapter's per-row button listener and the refresh layout's
 * listener, so all list and review callbacks arrive here.
 */
public class OrderTinderActivity extends BaseActivity<OrderTinderPresenter> implements OrderListTinderContract.View, OrderTinderAdapter.IonSlidingViewClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.rl_view)
    SmartRefreshLayout rl_view;

    @BindView(R.id.toolbar_title_view)
    TitleView toolbar_title_view;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.rl_container)
    RelativeLayout rl_container;

    @BindView(R.id.agree_xy)
    AppCompatCheckBox agree_xy;

    private OrderTinderAdapter adapter;
    /**
     * Replaced in getData by the "task_id" Intent extra, which is null if the extra is absent; it
     * is then sent with every page request and copied into every review item.
     */
    private String task_id = "";
    /**
     * One-based page index; together with limit it asks for rows in blocks of 20.
     */
    private int page = 1;
    private int limit = 20;
    private boolean isShowSelect = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_tinder;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this);
    }

    private void initListener() {
        // The adapter is created before the checkbox listener below runs, but that listener still
        // null-checks it.
        adapter = new OrderTinderAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(layoutManager);
        adapter.bindToRecyclerView(rv_list);
        rv_list.setAdapter(adapter);
        adapter.setIDeleteBtnClickListener(this);
        // The same listeners are detached and re-attached by refreshView when batch mode is
        // entered and left.
        rl_view.setOnRefreshListener(this);
        rl_view.setOnLoadMoreListener(this);

        // 全选框联动列表的选中状态
        agree_xy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    if (adapter !=null){
                        // Calling setChecked on agree_xy from code also fires this listener, so
                        // refreshView and onCheckCallBack reach selectAll or deselectAll through
                        // here as well.
                        adapter.selectAll();
                    }
                }else {
                    if (adapter !=null){
                        adapter.deselectAll();
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_dismiss, R.id.tv_dispass, R.id.tv_pass})
    public void onViewClicked(View view) {
        // tv_dismiss leaves batch mode; the other two buttons ask for confirmation and then send
        // every selected row with status code 3 or 4, the same codes that onDisAcceptClick and
        // onAcceptClick send for a single row.
        switch (view.getId()) {
            case R.id.tv_dismiss:
                refreshView(false);
                break;
            case R.id.tv_dispass:
                showListPassDialog(3);
                break;
            case R.id.tv_pass:
                showListPassDialog(4);
                break;
        }
    }

    private void showListPassDialog(final int QStatus) {
        MessageDialog.show("通知", "是否批量审批任务?", "确认", "取消")
                .setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog baseDialog, View v) {
                        // Each selected row becomes one upload item carrying the shared task_id,
                        // the chosen status and an empty remark.
                        List<TinderUploadData> data=new ArrayList<>();
                        if (adapter!=null){
                            for (int i=0;i<adapter.getData().size();i++){
                                // 只提交被选中的条目
                                if (adapter.getData().get(i).isSelected()){
                                    TinderUploadData bean=new TinderUploadData();
                                    bean.setReview_remark("");
                                    bean.setTask_id(task_id);
                                    bean.setReview_status(QStatus);
                                    bean.setTask_detail_id(String.valueOf(adapter.getData().get(i).getTask_detail_id()));
                                    data.add(bean);
                                }
                            }
                        }
                        // The list is sent even when no row is selected, in which case it is
                        // empty.
                        mPresenter.selectTinderView(data);
                        return false;
                    }
                }).setCancelButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
            @Override
            public boolean onClick(MessageDialog baseDialog, View v) {
                baseDialog.dismiss();
                return false;
            }
        }).setCancelable(true);
    }

    @Override
    public void return_listCheck() {
        // Resets to page 1 and shows the loading dialog, so the reply replaces the list instead of
        // appending to it.
        page = 1;
        showLoading(true);
        mPresenter.getTinderView(task_id, page, limit);
        rv_list.smoothScrollToPosition(0);
        // Leaves batch mode, which re-enables refresh and load-more and hides the action
        // container.
        refreshView(false);
    }

    // 单个条目取消选中后，若已无选中条目则取消全选
    @Override
    public void onCheckCallBack() {
        // The loop does not stop early; any selected row sets the flag to false.
        boolean noNeedCheck=true;
        List<TinderDataBean.DataBean> data=adapter.getData();
        for (int i=0;i<data.size();i++){
            if (data.get(i).isSelected()){
               noNeedCheck=false;
            }
        }
        if (noNeedCheck){
            // Only clears the header box; the box is never checked again from here when every row
            // becomes selected.
            agree_xy.setChecked(false);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbar_title_view.setTitle("订单审核");
        toolbar_title_view.setRightTextColor(R.color.black);
        toolbar_title_view.setRightTextVisibility(true);
        toolbar_title_view.setRightText("订单明细");
        // Must run before getData so the adapter exists when the first page arrives.
        initListener();
        toolbar_title_view.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // return_TinderList sets this text only when the list has rows; with an empty
                // list, tapping the title opens the detail screen directly.
                if (toolbar_title_view.getRightText().equals("更多功能")){
                    PopMenu.show(v, new String[]{"批量审核","订单明细"})
                            .setWidth(toolbar_title_view.getWidth()/3)
                            .setOverlayBaseView(false)
                            .setAlignGravity(Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL)
                            .setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                                @Override
                                public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                                    switch (index){
                                        case 0:
                                            // Menu index 0 enters batch-select mode, and index 1
                                            // opens the same detail screen as the else branch
                                            // below.
                                            refreshView(true);
                                            break;
                                        case 1:
                                            Intent intent = new Intent(OrderTinderActivity.this, OrderListInfoActivity.class);
                                            intent.putExtra("task_id", task_id);
                                            startActivity(intent);
                                            break;
                                    }
                                    dialog.dismiss();
                                    return false;
                                }
                            });
                }else {
                    Intent intent = new Intent(OrderTinderActivity.this, OrderListInfoActivity.class);
                    intent.putExtra("task_id", task_id);
                    startActivity(intent);
                }
            }
        });
        getData();
    }

    //页面渲染
    private void refreshView(boolean isShowSelect) {
        // Setting the box first triggers the checkbox listener, which selects or deselects all
        // rows before the adapter calls below repeat it.
        agree_xy.setChecked(isShowSelect);
        // In batch mode the refresh and load-more listeners are removed as well as disabled, so no
        // pull gesture can reload and replace the rows being chosen.
        rl_view.setEnableRefresh(!isShowSelect);
        rl_view.setEnableLoadMore(!isShowSelect);
        if (!isShowSelect) {
            rl_container.setVisibility(View.GONE);
            rl_view.setOnRefreshListener(this);
            rl_view.setOnLoadMoreListener(this);
            if (adapter != null) {
                adapter.hideSelectAll();
                adapter.deselectAll();
                adapter.hideAllSingleBtn();
                adapter.listCanSmooth();
            }
            rl_view.setPadding(0,0,0,0);
        } else {
            rl_container.setVisibility(View.VISIBLE);
            rl_view.setOnRefreshListener(null);
            rl_view.setOnLoadMoreListener(null);
            if (adapter != null) {
                adapter.showSelectAll();
                adapter.selectAll();
                adapter.hideAllSingleBtn();
                adapter.listCanNotSmooth();
            }
            // Bottom padding of 200 pixels keeps the last rows from sitting under the now-visible
            // action container.
            rl_view.setPadding(0,0,0,200);
        }
    }

    private void getData() {
        task_id = getIntent().getStringExtra("task_id");
        showLoading(true);
        mPresenter.getTinderView(task_id, page, limit);
    }

    @Override
    public void showLoading(boolean flag) {
        if (flag) {
            creatDialogBuilder().setLoadingView().show();
        } else {
            creatDialogBuilder().setLoadingView().dismissDialog();
        }
    }

    @Override
    public void return_TinderList(TinderDataBean bean) {
        // The dialog and both the refresh and load-more animations are stopped before the null
        // check, so a reply without data still ends them.
        showLoading(false);
        rl_view.finishLoadMore();
        rl_view.finishRefresh();
        int total = bean.getTotal();
        if (bean.getData() == null) {
            return;
        }
        // Page 1 replaces the rows and any later page appends to them.
        if (page == 1) {
            adapter.setNewData(bean.getData());
        } else {
            adapter.addData(bean.getData());
        }
        // Only an empty list sets the empty view and drops the menu; an empty later page keeps the
        // rows that earlier pages filled.
        if (adapter.getData().size()==0){
            toolbar_title_view.setRightText("订单明细");
            adapter.setEmptyView(R.layout.v_layout_empty_view);
        }else {
            toolbar_title_view.setRightText("更多功能");
        }
        // With total 45 and limit 20, pages 1 and 2 give 40 rows, which is not 45, so load-more
        // stays open; page 3 brings the count to 45 and marks no more data.
        if (total == 0 || adapter.getData().size() != total) {
            rl_view.resetNoMoreData();
        } else {
            rl_view.finishLoadMoreWithNoMoreData();
        }
        // A total of 0 disables both gestures, and any other total re-enables them.
        if(total==0){
            rl_view.setEnableRefresh(false);
            rl_view.setEnableLoadMore(false);
        }else {
            rl_view.setEnableRefresh(true);
            rl_view.setEnableLoadMore(true);
        }
    }

    @Override
    public void onErrorSuccess(int mStatus, String mMessage, boolean mIsSuccess, boolean isShowToast) {
        showLoading(false);
        // The page value returned by finishFailedPage replaces the field.
        page = finishFailedPage(rl_view, page);
        // A toast appears only when the caller asks for one and the request did not succeed.
        if (isShowToast && !mIsSuccess) {
            ToastTool.error(mMessage);
        }
    }

    @Override
    public void onItemClick(View v, int position) {

    }

    @Override
    public void onDisAcceptClick(View v, TinderDataBean.DataBean bean) {
        // Builds the same one-item upload that the batch path builds for each selected row, with
        // status code 3.
        List<TinderUploadData> data=new ArrayList<>();
        TinderUploadData uploadData=new TinderUploadData();
        uploadData.setTask_id(task_id);
        uploadData.setTask_detail_id(String.valueOf(bean.getTask_detail_id()));
        uploadData.setReview_status(3);
        uploadData.setReview_remark("");
        data.add(uploadData);
        mPresenter.selectTinderView(data);
    }

    @Override
    public void onAcceptClick(View v, TinderDataBean.DataBean bean) {
        // Same as onDisAcceptClick except that the status code is 4.
        List<TinderUploadData> data=new ArrayList<>();
        TinderUploadData uploadData=new TinderUploadData();
        uploadData.setTask_id(task_id);
        uploadData.setTask_detail_id(String.valueOf(bean.getTask_detail_id()));
        uploadData.setReview_status(4);
        uploadData.setReview_remark("");
        data.add(uploadData);
        mPresenter.selectTinderView(data);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is advanced before the request is sent; onErrorSuccess steps it back if the request
        // fails.
        page++;
        mPresenter.getTinderView(task_id, page, limit);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Unlike getData and return_listCheck, this path does not open the loading dialog.
        page = 1;
        mPresenter.getTinderView(task_id, page, limit);
    }
}
