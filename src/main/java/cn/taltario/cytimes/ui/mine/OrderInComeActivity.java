/*
 * Paged list of fund details using pull-to-refresh and load-more on a SmartRefreshLayout. The
 * shared page counter is reset to 1 for a first load or a refresh, and increased for load-more,
 * before each presenter request of limit rows. return_OrderIncome replaces or appends rows
 * depending on that counter. It then compares the adapter size with the server's total count to
 * decide whether more pages exist. On failure, the base helper finishFailedPage decides the page
 * value to keep.
 */
package cn.taltario.cytimes.ui.mine;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseActivity;
import cn.taltario.cytimes.ui.mine.adapter.OrderIncomAdapter;
import cn.taltario.cytimes.ui.mine.contract.OrderIncomeContract;
import cn.taltario.cytimes.ui.mine.entity.IncomeBean;
import cn.taltario.cytimes.ui.mine.presenter.OrderIncomePresenter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dalbera.components.widget.TitleView;

/**
 * 资金明细
 */
public class OrderInComeActivity extends BaseActivity<OrderIncomePresenter> implements OrderIncomeContract.View {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.toolbar_title_view)
    TitleView toolbar_title_view;
    @BindView(R.id.rl_view)
    SmartRefreshLayout rl_view;

    private OrderIncomAdapter mOrderListAdapter;
    private int position = 0;
    private int status = 0;
    /**
     * Pages are 1-based; page 1 means the list is replaced rather than appended to.
     */
    private int page = 1;
    private int limit = 10;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbar_title_view.setTitle("资金明细");
        initListener();
        getOrderData();
    }

    /**
     * This resets to the first page so that the response replaces any rows already shown.
     */
    private void getOrderData() {
        page = 1;
        mPresenter.getOrderIncome(page, limit);
    }


    private void initListener() {
        mOrderListAdapter = new OrderIncomAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(layoutManager);
        mOrderListAdapter.bindToRecyclerView(rv_list);
        rv_list.setAdapter(mOrderListAdapter);

        rl_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getOrderIncome(page, limit);
            }
        });
        rl_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter moves forward before the request; onErrorSuccess uses
                // finishFailedPage to decide what it becomes if the call fails.
                page++;
                mPresenter.getOrderIncome(page, limit);
            }
        });
    }

    @Override
    public void return_OrderIncome(IncomeBean bean) {
        // Both indicators are stopped on every response, since either a refresh or a load-more may
        // have started it.
        rl_view.finishLoadMore();
        rl_view.finishRefresh();
        int count = bean.getCount();
        // When the data list is null, only the indicators stop, and the list and paging state stay
        // as they were.
        if (bean.getData() == null) {
            return;
        }
        if (page == 1) {
            mOrderListAdapter.setNewData(bean.getData());
        } else {
            mOrderListAdapter.addData(bean.getData());
        }
        // An empty page sets the layout's empty view. This applies to later pages as well as the
        // first.
        if (bean.getData().size() == 0 || bean.getData() == null) {
            mOrderListAdapter.setEmptyView(R.layout.v_layout_empty_view);
        }

        // The count is the server total. For example, with a total of 25 and limit 10, pages 1 and
        // 2 give 20 rows, which is not 25, so loading more stays open. Page 3 adds 5 to reach 25,
        // and the layout is marked as having no more data.
        if (count == 0 || mOrderListAdapter.getData().size() != count) {
            rl_view.resetNoMoreData();
        } else {
            rl_view.finishLoadMoreWithNoMoreData();
        }
        // A total of zero turns off both pull directions.
        if (count == 0) {
            rl_view.setEnableRefresh(false);
            rl_view.setEnableLoadMore(false);
        } else {
            rl_view.setEnableRefresh(true);
            rl_view.setEnableLoadMore(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_income;
    }

    @Override
    public void onErrorSuccess(int code, String msg, boolean isSuccess, boolean showToas) {
        // Whatever the error, the page counter becomes the value returned by the base helper,
        // which is given the refresh layout and the current page.
        page = finishFailedPage(rl_view, page);
    }

}
