/*
 * "Mine" tab of the app. It shows profile figures read from the stored UserBean and a grouped menu
 * list fetched by the presenter. initView requests the menu, fills the profile fields, and creates
 * the adapter with an empty list; return_menuData later swaps in the server data. Each time the
 * fragment is shown again, the menu is requested again. Menu items either open a WebView, adding
 * the bearer token only for the app's own HTTPS host, or map a fixed key in their url to a native
 * screen.
 */
package cn.taltario.cytimes.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.api.HttpManager;
import cn.taltario.cytimes.base.BaseFragment;
import cn.taltario.cytimes.fixedui.web.WebViewActivity;
import cn.taltario.cytimes.tools.AppTools;
import cn.taltario.cytimes.ui.main.LoginActivity;
import cn.taltario.cytimes.ui.main.entity.UserBean;
import cn.taltario.cytimes.ui.mine.adapter.MineMenuGroupAdapter;
import cn.taltario.cytimes.ui.mine.contract.MineContract;
import cn.taltario.cytimes.ui.mine.entity.MenuBean;
import cn.taltario.cytimes.ui.mine.order.OrderListActivity;
import cn.taltario.cytimes.ui.mine.presenter.MinePresenter;
import cn.taltario.cytimes.ui.mine.settlement.SettlementActivity;
import cn.taltario.cytimes.ui.mine.sub.my_team.MyTeamActivity;

import com.dalbera.components.util.ToastTool;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment<MinePresenter> implements MineContract.View {

    /**
     * This is the only host whose menu URLs get the login token appended; see isAppH5Url.
     */
    private static final String H5_HOST = "h5.app.example";

    @BindView(R.id.mine_recycler_view)
    RecyclerView mineRecyclerView;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.tv_invitation_code)
    TextView tvInvitationCode;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    /**
     * The adapter starts empty in initView, and its whole list is replaced each time
     * return_menuData delivers the menu.
     */
    private MineMenuGroupAdapter adapterMenuGroup;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this);
    }

    /**
     * The order is: request the menu, fill the profile text from local data, then create and
     * attach the adapter and its click listener.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        loadNetData();
        upUserData();
        adapterMenuGroup = new MineMenuGroupAdapter(context, new ArrayList<>());
        mineRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mineRecyclerView.setAdapter(adapterMenuGroup);
        adapterMenuGroup.setOnItemClickListener(new MineMenuGroupAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, MenuBean.Subdirectory item) {
                jumpToMenu(item);
            }
        });
    }

    void loadNetData() {
        mPresenter.getMenu();
    }

    private static boolean isAppH5Url(String url) {
        if (url == null || url.contains("\\")) return false;
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme())
                && uri.getUserInfo() == null
                && H5_HOST.equalsIgnoreCase(uri.getHost());
    }

    private void jumpToMenu(MenuBean.Subdirectory item) {
        // Repeat taps are filtered by item name rather than by view id.
        if (antiShake.check(item.getName())) return;
        if (item.isIs_h5()) {
            String url = item.getUrl();
            if (isAppH5Url(url)) {
                String token = AppTools.getToken();
                // The token is added with "&" and a "Bearer " prefix. For example, ".../#/a?x=1"
                // with token abc becomes ".../#/a?x=1&token=Bearer abc". URLs on other hosts open
                // without any token.
                startActivity(WebViewActivity.class, WebViewActivity.startJumpNoObtain(url + "&token=Bearer " + token, item.getName()));
            } else {
                startActivity(WebViewActivity.class, WebViewActivity.startJumpNoObtain(url, item.getName()));
            }
        } else {
            // For non-H5 items the url field is a screen key rather than an address. Any key not
            // listed here only shows a toast.
            switch (item.getUrl()) {
                case "invite_friends":
                    startActivity(InviteActivity.class);
                    break;
                case "my_team":
                    startActivity(MyTeamActivity.class);
                    break;
                case "fund_details":
                    startActivity(new Intent(getActivity(), OrderInComeActivity.class));
                    break;
                case "order_records":
                    startActivity(new Intent(getActivity(), OrderListActivity.class));
                    break;
                case "settlement_records":
                    startActivity(new Intent(getActivity(), SettlementActivity.class));
                    break;
                case "account_cancellation":
                    startActivity(new Intent(getActivity(), LoginOffActivity.class));
                    break;
                default:
                    ToastTool.showToast("暂未开放");
                    break;
            }
        }

    }

    @OnClick({R.id.btn_wallet, R.id.iv_header, R.id.btn_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_wallet:
                HttpManager.getInstance();
                String wallethead = AppTools.getToken();
                // The wallet page takes the bearer token in its own query string, in the same
                // "Bearer <token>" form used for menu items.
                startActivity(WebViewActivity.class, WebViewActivity.startJumpNoObtain("https://h5.app.example/#/pages/wallet/wallet?token=Bearer " + wallethead, "我的钱包"));
                break;
            case R.id.btn_exit:
                // Only the left "exit" button has an action: it opens LoginActivity. The right
                // button just closes the dialog.
                creatDialogBuilder().setDialog_title("温馨提示").setDialog_message("是否退出应用?").setDialog_Left("退出").setLeftlistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivityFinish(LoginActivity.class);
                    }
                }).setDialog_Right("取消").show();
                break;
        }
    }

    @Override
    public void return_menuData(List<MenuBean> bean) {
        adapterMenuGroup.replaceData(bean);
    }

    @Override
    public void onErrorSuccess(int code, String msg, boolean isSuccess, boolean showToas) {
        // Only failures are shown, and only when showToas is set; success messages stay silent
        // here.
        if (showToas && !isSuccess) {
            ToastTool.error(msg);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadNetData();
        }
    }

    private void upUserData() {
        UserBean userBean = AppTools.getUserBean();
        // With no stored user, the profile fields keep whatever the layout already shows.
        if (userBean == null) return;
        // Each view is null-checked separately, so a missing view skips only its own line.
        if (tvNickName != null) {
            tvNickName.setText(userBean.getNickname());
        }
        if (tvBalance != null) {
            tvBalance.setText("￥" + userBean.getMoney());
        }
        if (tvPoints != null) {
            tvPoints.setText("积分:" + userBean.getIntegral());
        }
        if (tvInvitationCode != null) {
            tvInvitationCode.setText("邀请码:" + userBean.getId());
        }
    }
}
