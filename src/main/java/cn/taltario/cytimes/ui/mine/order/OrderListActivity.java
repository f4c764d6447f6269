/*
 * Shows a paged list of the user's orders with pull-to-refresh and load-more, and opens
 * OrderTinderActivity for an order when its appeal action is tapped. initView wires the adapter
 * and the refresh callbacks, then loads page 1 through the presenter. The presenter answers
 * through return_OrderList or onErrorSuccess. The page counter is shared by every request path:
 * the first load and refresh set it to 1, load-more raises it before asking, and return_OrderList
 * reads it to choose between replacing and appending rows.
 */
package cn.taltario.cytimes.ui.mine.order;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseActivity;
import cn.taltario.cytimes.ui.mine.adapter.OrderListAdapter;
import cn.taltario.cytimes.ui.mine.contract.OrderListContract;
import cn.taltario.cytimes.ui.mine.entity.OrderListBean;
import cn.taltario.cytimes.ui.mine.presenter.OrderListPresenter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dalbera.components.widget.TitleView;

public class OrderListActivity extends BaseActivity<OrderListPresenter> implements OrderListContract.View {

    @BindView(R.id.toolbar_title_view)
    TitleView toolbar_title_view;
    @BindView(R.id.rl_view)
    SmartRefreshLayout rl_view;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private int position = 0;
    /**
     * Never reassigned in this class, so every request asks for status 0.
     */
    private int status = 0;
    private int page = 1;

    private OrderListAdapter mOrderListAdapter;
    /**
     * Rows requested per page, sent with every getOrderList call.
     */
    private int limit = 10;


    @Override
    public void initPresenter() {
        mPresenter.setVM(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbar_title_view.setTitle("订单记录");
        initListener();
        getOrderData();
    }

    private void getOrderData() {
        page = 1;
        mPresenter.getOrderList(page, limit, status);
    }

    private void initListener() {
        mOrderListAdapter = new OrderListAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(linearLayoutManager);
        mOrderListAdapter.bindToRecyclerView(rv_list);
        rv_list.setAdapter(mOrderListAdapter);
        mOrderListAdapter.setOrderListAppealListener(new OrderListAdapter.OrderListAppealListener() {
            @Override
            public void onAppealClick(int position, OrderListBean.DataBean orderListBean) {
                // The order id is passed as the string extra "task_id", which is the key
                // OrderTinderActivity reads.
                Intent intent = new Intent(OrderListActivity.this, OrderTinderActivity.class);
                intent.putExtra("task_id", String.valueOf(orderListBean.getId()));
                startActivity(intent);
            }

        });
        rl_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getOrderList(page, limit, status);
            }
        });
        rl_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter moves before the request goes out, so return_OrderList sees a page
                // above 1 and appends.
                page += 1;
                mPresenter.getOrderList(page, limit, status);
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
    public void return_OrderList(OrderListBean table) {
        // Both indicators stop first, so the spinner ends even when the response carries null data
        // and the method returns early.
        rl_view.finishLoadMore();
        rl_view.finishRefresh();

        int total = table.getTotal();
        if (table.getData() == null) {
            return;
        }
        // Page 1 replaces the rows, so a refresh drops old rows; later pages are appended.
        if (page == 1) {
            mOrderListAdapter.setNewData(table.getData());
        } else {
            mOrderListAdapter.addData(table.getData());
        }
        // Set whenever the returned page is empty, including a later page.
        if (table.getData().size() == 0 || table.getData() == null) {
            mOrderListAdapter.setEmptyView(R.layout.v_layout_empty_view);
        }
        // Example: with total 23 and 10 rows per page, page 3 brings 3 rows and the adapter holds
        // 23, so load-more shows no more data. A total of 0 never takes this branch.
        if (total != 0 && mOrderListAdapter.getData().size() == total) {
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
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }


}
