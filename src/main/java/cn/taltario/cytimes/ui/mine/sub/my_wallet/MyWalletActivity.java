/*
 * Shows the current user's wallet: balance, income figures split by source, and a list of balance
 * changes. initView builds the list adapter, then asks the presenter for wallet info and money
 * details, passing the user id as a string. The presenter answers through return_walletInfoData,
 * which fills the text views, and return_moneyDetailsData, which replaces the list rows. Clicks on
 * recharge, details and withdrawal arrive through onViewClicked, and failures arrive through
 * onErrorSuccess.
 */
package cn.taltario.cytimes.ui.mine.sub.my_wallet;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.api.ResultListEntity;
import cn.taltario.cytimes.base.BaseActivity;
import cn.taltario.cytimes.ui.mine.sub.my_wallet.contract.WalletContract;
import cn.taltario.cytimes.ui.mine.sub.my_wallet.entity.MoneyDetailsBean;
import cn.taltario.cytimes.ui.mine.sub.my_wallet.entity.WalletInfoBean;
import cn.taltario.cytimes.ui.mine.sub.my_wallet.presenter.MyWalletPresenter;

import com.dalbera.components.LogUtils;
import com.dalbera.components.adapter.base.BaseQuickAdapter;
import com.dalbera.components.adapter.base.BaseViewHolder;
import com.dalbera.components.util.ToastTool;
import com.dalbera.components.widget.TitleView;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity<MyWalletPresenter> implements WalletContract.View {

    /**
     * Holds the balance-change rows; created in bindAdapter and refilled whole by each money
     * details response.
     */
    private BaseQuickAdapter<MoneyDetailsBean, BaseViewHolder> detailsAdapter;

    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_month_income)
    TextView tvMonthIncome;
    @BindView(R.id.tv_accumulated_income)
    TextView tvAccumulatedIncome;
    @BindView(R.id.tv_program_revenue)
    TextView tvProgramRevenue;
    @BindView(R.id.tv_drama_income)
    TextView tvDramaIncome;
    @BindView(R.id.tv_video_income)
    TextView tvVideoIncome;
    @BindView(R.id.tv_other_income)
    TextView tvOtherIncome;
    @BindView(R.id.rl_balance_details)
    RecyclerView rlBalanceDetails;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("我的钱包");
        toolbarTitleView.setTitleColor(Color.parseColor("#FFFFFFFF"));

        // The adapter must exist before the two requests go out, because return_moneyDetailsData
        // writes into it.
        bindAdapter();//适配器

        mPresenter.getWalletInfo(String.valueOf(userBean.getId()));
        mPresenter.getMoneyDetails(String.valueOf(userBean.getId()));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void return_walletInfoData(WalletInfoBean entity) {
        tvMoney.setText(entity.getMoney());
        // Appending an empty string turns each value into text whatever its type, so setText shows
        // it as text rather than picking another overload; the balance above is passed as is.
        tvMonthIncome.setText(entity.getMonth_income() + "");
        tvAccumulatedIncome.setText(entity.getTotal() + "");
        tvProgramRevenue.setText(entity.getApplet_income() + "");
        tvDramaIncome.setText(entity.getShort_video_income() + "");
        tvVideoIncome.setText(entity.getVideo_income() + "");
        tvOtherIncome.setText(entity.getOther_income() + "");
    }

    @Override
    public void return_moneyDetailsData(ResultListEntity<MoneyDetailsBean> result) {
        // The whole list is replaced, with no paging; an empty result shows the empty view set in
        // bindAdapter.
        detailsAdapter.replaceData(result.getData());
    }


    /**
     * 监听点击事件
     *
     * @param view
     */
    @OnClick({R.id.btn_recharge, R.id.ll_to_details, R.id.btn_withdrawal})
    public void onViewClicked(View view) {
        // antiShake.check is asked first with the view id, and when it returns true the click is
        // dropped.
        if (antiShake.check(view.getId())) return;
        switch (view.getId()) {
            // Recharge only shows a toast saying it is not yet available; the details and
            // withdrawal cases only log.
            case R.id.btn_recharge://充值
                LogUtils.d("充值-------------");
                ToastTool.showToast("暂无开通");
                break;
            case R.id.ll_to_details://余额变更明细
                LogUtils.d("全部-------------");
                break;
            case R.id.btn_withdrawal://提现
                LogUtils.d("提现-------------");
                break;
        }
    }

    @Override
    public void onErrorSuccess(int code, String msg, boolean success, boolean isShowError) {
        // A toast with the message appears only when isShowError is true and success is false;
        // otherwise the error is ignored here.
        if (isShowError) {
            if (!success) {
                ToastTool.error(msg);
            }
        }
    }

    /**
     * 适配器
     */
    private void bindAdapter() {
        detailsAdapter = new BaseQuickAdapter<MoneyDetailsBean, BaseViewHolder>(R.layout.item_my_wallet_details) {
            @Override
            protected void convert(BaseViewHolder helper, MoneyDetailsBean bean) {

                // A type of "income" is labelled as an account recharge, and any other type as an
                // account withdrawal.
                helper.setText(R.id.tv_info, bean.getType().equals("income") ? "账户充值" : "账户提现");
                // The creation time is shown as String.valueOf of its raw value, with no
                // formatting.
                helper.setText(R.id.tv_time, String.valueOf(bean.getCreatetime()));
                helper.setText(R.id.tv_amount, bean.getMoney());
            }
        };
        //找到布局
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        detailsAdapter.setEmptyView(emptyView);

        rlBalanceDetails.setLayoutManager(new LinearLayoutManager(context));
        rlBalanceDetails.setAdapter(detailsAdapter);
    }
}
