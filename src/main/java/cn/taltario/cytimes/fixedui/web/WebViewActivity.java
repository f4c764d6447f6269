/*
 * Shows a page whose title and URL come from the intent extras packed by startJumpNoObtain; the
 * bound views are filled by BaseActivity before initView runs.
 */
package cn.taltario.cytimes.fixedui.web;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseActivity;

import com.dalbera.components.widget.TitleView;
import com.dalbera.components.widget.html.HTMLWebView;

/**
 * 网页页面：标题栏显示传入的标题，网页加载传入的地址。
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Shared by startJumpNoObtain and initView.
     */
    private static final String KEY_URL = "web_url";
    private static final String KEY_TITLE = "web_title";

    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;
    @BindView(R.id.htmlwebview_web)
    HTMLWebView htmlwebviewWeb;
    @BindView(R.id.webview_ll)
    LinearLayout webviewLl;

    /**
     * The URL is loaded exactly as given: callers add the token themselves, this screen obtains
     * nothing.
     */
    public static Bundle startJumpNoObtain(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putString(KEY_TITLE, title);
        return bundle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing extra yields null for the title or the URL.
        toolbarTitleView.setTitle(getIntentString(KEY_TITLE));
        htmlwebviewWeb.loadUrl(getIntentString(KEY_URL));
    }

    @Override
    public void onBackPressed() {
        // Back first walks through the web view's own history; only when it reports no earlier
        // page does the activity handle back and close.
        if (htmlwebviewWeb.canGoBack()) {
            htmlwebviewWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
