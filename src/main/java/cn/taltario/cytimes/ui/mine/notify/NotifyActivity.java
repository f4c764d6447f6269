/*
 * Shows notifications in a paged list under two tabs, each tied to a notification type, with a
 * badge on each tab showing its unread count. A tab change, pull-to-refresh, load-more, or a
 * return from the detail screen each sets the page counter and calls getNetData. getNetData
 * requests both the list page and the unread counts from the presenter. return_NotifyData replaces
 * or appends list data depending on the page and sets the refresh layout's no-more-data and
 * enabled states, while return_NotifyInfoData updates the badges. Tapping an item opens
 * NotifyInfoActivity for that item's id.
 */
package cn.taltario.cytimes.ui.mine.notify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.api.ResultListEntity;
import cn.taltario.cytimes.base.BaseActivity;
import cn.taltario.cytimes.ui.mine.adapter.NotifyAdapter;
import cn.taltario.cytimes.ui.mine.contract.NotifyContract;
import cn.taltario.cytimes.ui.mine.entity.NotifyBean;
import cn.taltario.cytimes.ui.mine.entity.NotifyUnreadBean;
import cn.taltario.cytimes.ui.mine.presenter.NotifyPresenter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dalbera.components.widget.TitleView;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 消息通知
 */
public class NotifyActivity extends BaseActivity<NotifyPresenter> implements NotifyContract.View {
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.toolbar_title_view)
    TitleView toolbar_title_view;
    @BindView(R.id.rl_view)
    SmartRefreshLayout rl_view;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private Badge qBadgeView;
    // One badge per tab view, bound on its first count and updated after that.
    private final Map<View, Badge> tabBadges = new HashMap<>();
    private NotifyAdapter mNotifyAdapter;

    /**
     * Index of the selected tab; initData turns it into type, which is 1 for tab 0 and 2 for tab 1
     * and is sent to getNotify.
     */
    private int position = 0;
    private int type = 1;
    /**
     * Page numbers start at 1: each fresh load resets the page to 1 and load-more increments it;
     * limit is the page size sent with every request.
     */
    private int page = 1;
    private int limit = 10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notify;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbar_title_view.setTitle("通知公告");
        mNotifyAdapter = new NotifyAdapter(this);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        mNotifyAdapter.bindToRecyclerView(rv_list);
        rv_list.setAdapter(mNotifyAdapter);
        mNotifyAdapter.setOnItemClickListener((index, bean) -> {
            Intent intent = new Intent(NotifyActivity.this, NotifyInfoActivity.class);
            // Sent as a string because NotifyInfoActivity reads it with getStringExtra.
            intent.putExtra("notify_id", String.valueOf(bean.getId()));
            // Request code 5003 makes onActivityResult reload page 1 when the detail screen
            // closes, so both the list and the badge counts are fetched again.
            startActivityForResult(intent, 5003);
        });
        initListener();
        initData();
    }

    private void initListener() {
        rl_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again from page 1, so return_NotifyData replaces the list instead
                // of appending to it.
                page = 1;
                getNetData();
            }
        });
        rl_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the next page; because page is then above 1,
                // return_NotifyData appends the results.
                page++;
                getNetData();
            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab switch reloads page 1 for the new tab's type through initData.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so leaving the detail screen in any way, back
        // included, reloads page 1 of the current type.
        if (requestCode == 5003) {
            page = 1;
            getNetData();
        }
    }

    @Override
    public void showLoading(boolean isShow) {
        if (isShow) {
            creatDialogBuilder().setLoadingView().show();
        } else {
            creatDialogBuilder().setLoadingView().dismissDialog();
        }
    }

    /**
     * Maps the selected tab to its type and loads page 1; a position other than 0 or 1 keeps the
     * previous type.
     */
    private void initData() {
        switch (position) {
            case 0:
                type = 1;
                break;
            case 1:
                type = 2;
                break;
        }
        page = 1;
        getNetData();
    }

    /**
     * Starts two independent requests, one for the list page and one for the unread counts; each
     * callback hides the loading view.
     */
    private void getNetData() {
        showLoading(true);
        mPresenter.getNotify(type, page, limit);
        mPresenter.getNotifyUnread();
    }

    @Override
    public void return_NotifyData(ResultListEntity<NotifyBean> result) {
        showLoading(false);
        // The load-more and refresh animations are stopped before the early return, so a response
        // with no data list still ends them.
        rl_view.finishLoadMore();
        rl_view.finishRefresh();
        // total is the number of items the server reports for this type, and it is used below to
        // detect the last page.
        int total = result.getTotal();
        if (null == result.getData()) {
            return;
        }
        // Page 1 replaces the adapter's data and scrolls to the top; later pages are appended
        // after it.
        if (page == 1) {
            mNotifyAdapter.setNewData(result.getData());
            rv_list.smoothScrollToPosition(0);
        } else {
            mNotifyAdapter.addData(result.getData());
        }

        if (result.getData().size() == 0 || result.getData() == null) {
            mNotifyAdapter.setEmptyView(R.layout.v_layout_empty_view);
        }

        // Example with total 23 and limit 10: after page 2 the adapter holds 20 items, so
        // no-more-data is reset; after page 3 it holds 23, so load-more is marked finished. A
        // total of 0 never takes the first branch.
        if (total != 0 && mNotifyAdapter.getData().size() == total) {
            rl_view.finishLoadMoreWithNoMoreData();
        } else {
            rl_view.resetNoMoreData();
        }
        // With nothing to show, both pull-to-refresh and load-more are turned off. They come back
        // on only when a later load, from a tab change or a return from the detail screen, reports
        // a nonzero total.
        if (total == 0) {
            rl_view.setEnableRefresh(false);
            rl_view.setEnableLoadMore(false);
        } else {
            rl_view.setEnableRefresh(true);
            rl_view.setEnableLoadMore(true);
        }
    }

    @Override
    public void return_NotifyInfoData(NotifyUnreadBean result) {
        showLoading(false);
        // Tab 0 gets the announcement count and tab 1 the internal count, so the layout must
        // define at least two tabs. The last argument is the badge's horizontal offset.
        qBadge(this, mTabLayout.getTabAt(0).view, result.getType_announcement(), 60);//公告
        qBadge(this, mTabLayout.getTabAt(1).view, result.getType_internal(), 55);//站内
    }

    private void qBadge(Context mContext, View view, int num, int margin) {
        // The tab's badge is bound once and then takes each new count; a zero count hides it.
        // With exact mode off, large counts are shown in shortened form.
        if (!tabBadges.containsKey(view)) {
            tabBadges.put(view, new QBadgeView(mContext).bindTarget(view));
        }
        // setGravityOffset uses margin as the horizontal offset and 3 as the vertical one, both in
        // dp because the flag is true; the text size 10 is also in dp.
        qBadgeView = tabBadges.get(view)
                .setBadgeNumber(num)
                .setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.red))
                .setBadgeTextColor(ContextCompat.getColor(mContext, R.color.white))
                .setBadgeTextSize(10f, true)
                .setBadgeGravity(Gravity.TOP | Gravity.END)
                .setGravityOffset(margin, 3f, true)
                .setExactMode(false);
    }

    @Override
    public void onErrorSuccess(int code, String msg, boolean isSuccess, boolean showToast) {

    }
}
