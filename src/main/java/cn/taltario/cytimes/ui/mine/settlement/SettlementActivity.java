/*
 * Shows a paged list of settlement records, filtered by a tab strip, inside a pull-to-refresh
 * layout. Selecting a tab turns its index into a status code and restarts at page 1. Pull-down
 * resets to page 1, and pull-up increments the page. Every path ends in getNetData, which passes
 * the shared status, page and limit fields to the presenter. The presenter answers through
 * return_SettlementData, which replaces or appends rows depending on the page and updates the
 * load-more state, or through onErrorSuccess on failure.
 */
package cn.taltario.cytimes.ui.mine.settlement;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.api.ResultListEntity;
import cn.taltario.cytimes.base.BaseActivity;
import cn.taltario.cytimes.ui.mine.adapter.SettlementAdapter;
import cn.taltario.cytimes.ui.mine.contract.SettlementContract;
import cn.taltario.cytimes.ui.mine.entity.SettlementBean;
import cn.taltario.cytimes.ui.mine.presenter.SettlementPresenter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dalbera.components.widget.TitleView;
import com.google.android.material.tabs.TabLayout;

public class SettlementActivity extends BaseActivity<SettlementPresenter> implements SettlementContract.View {

    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.toolbar_title_view)
    TitleView toolbar_title_view;
    @BindView(R.id.rl_view)
    SmartRefreshLayout rl_view;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private SettlementAdapter mSettlementAdapter;

    /**
     * Selected tab index, turned into status by initData.
     */
    private int position = 0;
    private int status = 0;
    /**
     * 1-based page number: reset to 1 by refresh and tab changes, increased by load-more, and read
     * by return_SettlementData to choose between replacing and appending.
     */
    private int page = 1;
    private int limit = 10;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbar_title_view.setTitle("结算记录");

        // The adapter is created and attached before initData runs, so the first response always
        // has a list to fill.
        mSettlementAdapter = new SettlementAdapter(this);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        mSettlementAdapter.bindToRecyclerView(rv_list);
        rv_list.setAdapter(mSettlementAdapter);

        initListener();
        initData();
    }


    private void initData() {
        // Tab index 0 maps to status 0, 1 to 2, 2 to 3 and 3 to 4; any other index leaves status
        // at its previous value.
        switch (position) {
            case 0:
                status = 0;
                break;
            case 1:
                status = 2;
                break;
            case 2:
                status = 3;
                break;
            case 3:
                status = 4;
                break;
        }

        // Resetting the page makes the response replace the list instead of appending rows of
        // another status to it.
        page = 1;
        getNetData();
    }


    private void initListener() {
        rl_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getNetData();
            }
        });
        rl_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page advances before the request: after pages 1 and 2, a pull-up asks for
                // page 3 with the same status and limit.
                page++;
                getNetData();
            }
        });

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                position = tab.getPosition();
                initData();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    private void getNetData() {
        showLoading(true);
        mPresenter.getSettlement(status, page, limit);

    }

    @Override
    public void return_SettlementData(ResultListEntity<SettlementBean> result) {
        // The refresh and load-more animations are stopped before the null check, so they also end
        // when no data comes back.
        showLoading(false);
        rl_view.finishLoadMore();
        rl_view.finishRefresh();


        int total = result.getTotal();
        if (result.getData()==null) {
            return;
        }

        // Page 1 replaces the rows and scrolls to the top; later pages append to what is already
        // shown.
        if (page == 1) {
            mSettlementAdapter.setNewData(result.getData());
            rv_list.smoothScrollToPosition(0);
        } else {
            mSettlementAdapter.addData(result.getData());
        }

        if (result.getData().size() == 0 || result.getData() == null) {
            mSettlementAdapter.setEmptyView(R.layout.v_layout_empty_view);
        }

        // Load-more is closed once the adapter holds as many rows as the server total. With total
        // 25 and limit 10, pages 1 and 2 hold 20 rows and keep it open, and page 3 brings the
        // count to 25 and shows no-more-data. A total of 0 skips this check.
        if (total != 0 && mSettlementAdapter.getData().size() == total) {
            rl_view.finishLoadMoreWithNoMoreData();
        } else {
            rl_view.resetNoMoreData();
        }

        // With a total of 0 both pull gestures are turned off; a tab change still calls initData,
        // and a later non-zero total turns them back on.
        if (total == 0) {
            rl_view.setEnableRefresh(false);
            rl_view.setEnableLoadMore(false);
        } else {
            rl_view.setEnableRefresh(true);
            rl_view.setEnableLoadMore(true);
        }
    }

    @Override
    public void showLoading(boolean isOpen) {

    }

    @Override
    public void onErrorSuccess(int code, String msg, boolean success, boolean isShowError) {
        // The page number is replaced by the value finishFailedPage returns for this refresh
        // layout.
        page = finishFailedPage(rl_view, page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.actvity_settlement;
    }
}
