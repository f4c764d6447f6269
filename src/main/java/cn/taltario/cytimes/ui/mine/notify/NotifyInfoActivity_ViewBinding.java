/*
 * Connects NotifyInfoActivity's annotated view fields to the views in its layout and clears them
 * again later. The one-argument constructor searches under the activity window's decor view. Each
 * lookup by id throws if the view is missing or has another type. unbind nulls the four fields and
 * then calls the base class unbind.
 */
package cn.taltario.cytimes.ui.mine.notify;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseActivity_ViewBinding;

import com.dalbera.components.widget.TitleView;

public class NotifyInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NotifyInfoActivity target;

  public NotifyInfoActivity_ViewBinding(NotifyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotifyInfoActivity_ViewBinding(NotifyInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar_title_view = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbar_title_view'", TitleView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    NotifyInfoActivity target = this.target;
    // Because target is cleared right after this check, a second unbind throws instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title_view = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_content = null;

    super.unbind();
  }
}
