/*
 * Shows one notification's title, send time and content, fetched by the id in the notify_id extra,
 * and marks it read at the same time. initView reads the id, and getData starts both requests.
 * return_NotifyInfoData fills the views, while return_NotifyRead only hides the loading view.
 * Pressing back sets result code 5003 before the screen closes.
 */
package cn.taltario.cytimes.ui.mine.notify;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import butterknife.BindView;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseActivity;
import cn.taltario.cytimes.ui.mine.contract.NotifyInfoContract;
import cn.taltario.cytimes.ui.mine.entity.NotifyInfoBean;
import cn.taltario.cytimes.ui.mine.presenter.NotifyInfoPresenter;

import com.dalbera.components.widget.TitleView;

/**
 * 消息通知详情
 */
public class NotifyInfoActivity extends BaseActivity<NotifyInfoPresenter> implements NotifyInfoContract.View {

    @BindView(R.id.toolbar_title_view)
    TitleView toolbar_title_view;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;

    /**
     * Replaced in initView by the intent extra, which is null when the extra is absent.
     */
    private String notify_id = "";

    @Override
    public void initPresenter() {
        mPresenter.setVM(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbar_title_view.setTitle("通知详情");
        notify_id = getIntent().getStringExtra("notify_id");
        getData();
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
     * The detail fetch and the read mark are separate requests started together, and each callback
     * hides the loading view.
     */
    private void getData() {
        showLoading(true);
        mPresenter.getNotifyInfo(notify_id);//通知详情
        mPresenter.sendNotifyRead(notify_id);//消息已读
    }

    @Override
    public void onErrorSuccess(int code, String msg, boolean isSuccess, boolean showToast) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notify_info;
    }

    @Override
    public void return_NotifyInfoData(NotifyInfoBean result) {
        showLoading(false);

        // Content of type "1" is parsed as HTML with tappable links; any other type is set as
        // plain text, so markup in it appears literally.
        if (result.getType().equals("1")) {
            tv_content.setText(Html.fromHtml(result.getContent(), Html.FROM_HTML_MODE_LEGACY));
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tv_content.setText(result.getContent());
        }
        tv_title.setText(result.getTitle());
        tv_time.setText(result.getSend_time());
    }
    /**
     * NotifyActivity reloads on request code 5003 whatever the result code, so the value set here
     * does not decide whether it refreshes.
     */
    @Override
    public void onBackPressed() {
        // Set before finishing, which delivers the result.
        setResult(5003);

        super.onBackPressed();

    }
    @Override
    public void return_NotifyRead() {
        showLoading(false);
    }
}
