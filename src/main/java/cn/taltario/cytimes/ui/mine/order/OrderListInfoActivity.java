/*
 * Lists entries for the task named by the task_id extra under tabs, with pull-to-refresh,
 * load-more and an appeal action on each row. Selecting a tab stores its position, and
 * getOrderData maps that position to a status before reloading page 1. Refresh, load-more and the
 * reload after an appeal reuse that status and task_id. The presenter answers list requests
 * through return_OrderList and a finished appeal through return_appeal, so page, status and
 * task_id are shared by every path.
 */
package cn.taltario.cytimes.ui.mine.order;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseActivity;
import cn.taltario.cytimes.ui.mine.adapter.OrderInfoListAdapter;
import cn.taltario.cytimes.ui.mine.contract.OrderListInfoContracts;
import cn.taltario.cytimes.ui.mine.entity.OrderInfoListBean;
import cn.taltario.cytimes.ui.mine.presenter.OrderInfoListPresenter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dalbera.components.widget.TitleView;
import com.google.android.material.tabs.TabLayout;

public class OrderListInfoActivity extends BaseActivity<OrderInfoListPresenter> implements OrderListInfoContracts.View {

    @BindView(R.id.toolbar_title_view)
    TitleView toolbar_title_view;
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.rl_view)
    SmartRefreshLayout rl_view;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private int position = 0;
    /**
     * Filter derived from the tab position in getOrderData. Its initial 0 is never sent, because
     * getOrderData sets it before the first request.
     */
    private int status = 0;
    private int page = 1;

    private OrderInfoListAdapter mOrderInfoListAdapter;
    private int limit = 10;
    /**
     * getStringExtra returns null when the extra is absent, and that null then replaces this
     * default.
     */
    private String task_id = "";


    @Override
    public void initPresenter() {
        mPresenter.setVM(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbar_title_view.setTitle("订单记录");
        task_id = getIntent().getStringExtra("task_id");
        initListener();
        getOrderData();
    }

    private void getOrderData() {
        // Tab 0 maps to status 4, tab 1 to status 2 and tab 2 to status 3; any other position
        // keeps the previous status. Example: selecting the second tab gives position 1, so page 1
        // is requested with status 2.
        if (position != 0) {
            if (position == 1) {
                status = 2;
            } else if (position == 2) {
                status = 3;
            }
        } else {
            status = 4;
        }
        page = 1;
        mPresenter.getOrderList(page, limit, status, task_id);
    }

    private void initListener() {
        mOrderInfoListAdapter = new OrderInfoListAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(linearLayoutManager);
        mOrderInfoListAdapter.bindToRecyclerView(rv_list);
        rv_list.setAdapter(mOrderInfoListAdapter);
        rl_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getOrderList(page, limit, status, task_id);
            }
        });
        mOrderInfoListAdapter.setOrderListAppealListener(new OrderInfoListAdapter.OrderListAppealListener() {
            @Override
            public void onAppealClick(int position, OrderInfoListBean.DataBean orderListBean) {
                // Sends the task id together with the tapped row's id. The rows reload only when
                // the presenter calls return_appeal.
                mPresenter.appealTask(task_id,String.valueOf(orderListBean.getId()));
            }

        });
        rl_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request, so return_OrderList treats the answer as a later page
                // and appends it.
                page += 1;
                mPresenter.getOrderList(page, limit, status, task_id);
            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only a new selection reloads; tapping the current tab again does nothing because
                // onTabReselected is empty.
                position = tab.getPosition();
                getOrderData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onErrorSuccess(int status, String result, boolean success, boolean isShowDia) {
        // The refresh layout and the current page go to finishFailedPage, and its result replaces
        // the counter.
        page = finishFailedPage(rl_view, page);
    }

    @Override
    public void return_OrderList(OrderInfoListBean table) {
        // Both indicators stop before the null-data check, so a response without data still ends
        // the spinner.
        rl_view.finishLoadMore();
        rl_view.finishRefresh();
        int total = table.getTotal();
        if (table.getData() == null) {
            return;
        }
        // A tab switch also resets page to 1, so the previous tab's rows are replaced rather than
        // mixed with the new ones.
        if (page == 1) {
            mOrderInfoListAdapter.setNewData(table.getData());
        } else {
            mOrderInfoListAdapter.addData(table.getData());
        }
        if (table.getData().size() == 0 || table.getData() == null) {
            mOrderInfoListAdapter.setEmptyView(R.layout.v_layout_empty_view);
        }
        // Example: with total 15 and 10 rows per page, the second page adds 5 rows to make 15, so
        // load-more is closed with no more data.
        if (total != 0 && mOrderInfoListAdapter.getData().size() == total) {
            rl_view.finishLoadMoreWithNoMoreData();
        } else {
            rl_view.resetNoMoreData();
        }

        if (total == 0){
            rl_view.setEnableRefresh(false);//无数据时禁止下拉刷新
            rl_view.setEnableLoadMore(false);//无数据时禁止上拉加载
        }else {
            rl_view.setEnableRefresh(true);
            rl_view.setEnableLoadMore(true);
        }
    }
    @Override
    public void return_appeal() {
        // Reloads from page 1, so the rows are replaced and paging starts again.
        page = 1;
        mPresenter.getOrderList(page, limit, status, task_id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_info_list;
    }


}
