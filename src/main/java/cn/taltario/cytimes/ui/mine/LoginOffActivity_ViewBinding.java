/*
 * ButterKnife binding for LoginOffActivity. It assigns the title view and agreement checkbox and
 * wires the log-off and agreement views to onViewClicked. It keeps those two clickable views so
 * that unbind can detach their listeners.
 */
package cn.taltario.cytimes.ui.mine;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseActivity_ViewBinding;

import com.dalbera.components.widget.TitleView;

public class LoginOffActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginOffActivity target;

  /**
   * This holds the tv_log_off view found in the constructor, so that unbind can remove its click
   * listener.
   */
  private View view7f09091e;

  /**
   * This holds the agreement_tv view, kept for the same listener cleanup in unbind.
   */
  private View view7f09006d;

  @UiThread
  public LoginOffActivity_ViewBinding(LoginOffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginOffActivity_ViewBinding(final LoginOffActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar_title_view = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbar_title_view'", TitleView.class);
    target.agreeXy = Utils.findRequiredViewAsType(source, R.id.agree_xy, "field 'agreeXy'", AppCompatCheckBox.class);
    // The text passed in names the handler in the error raised when the view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_log_off, "method 'onViewClicked'");
    view7f09091e = view;
    // ButterKnife's debouncing listener filters rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both clickable views share one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.agreement_tv, "method 'onViewClicked'");
    view7f09006d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginOffActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title_view = null;
    target.agreeXy = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view7f09091e.setOnClickListener(null);
    view7f09091e = null;
    view7f09006d.setOnClickListener(null);
    view7f09006d = null;

    super.unbind();
  }
}
