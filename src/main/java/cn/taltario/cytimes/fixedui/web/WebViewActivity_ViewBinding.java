/*
 * Binds a WebViewActivity's title view, HTML web view and layout to its fields by looking them up
 * by id in a source view, and clears those fields again on unbind. The one-argument constructor
 * uses the window's decor view as the source. The base class binds its own part before these
 * fields and unbinds after them.
 */
package cn.taltario.cytimes.fixedui.web;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseActivity_ViewBinding;

import com.dalbera.components.widget.TitleView;
import com.dalbera.components.widget.html.HTMLWebView;

public class WebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
    target.htmlwebviewWeb = Utils.findRequiredViewAsType(source, R.id.htmlwebview_web, "field 'htmlwebviewWeb'", HTMLWebView.class);
    target.webviewLl = Utils.findRequiredViewAsType(source, R.id.webview_ll, "field 'webviewLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleView = null;
    target.htmlwebviewWeb = null;
    target.webviewLl = null;

    super.unbind();
  }
}
