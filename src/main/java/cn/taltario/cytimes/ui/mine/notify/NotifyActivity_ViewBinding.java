/*
 * Connects NotifyActivity's annotated view fields to the views in its layout and clears them again
 * later. The one-argument constructor searches under the activity window's decor view. Each lookup
 * by id throws if the view is missing or has another type. unbind nulls the four fields and then
 * lets the base class clear its own bindings.
 */
package cn.taltario.cytimes.ui.mine.notify;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseActivity_ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalbera.components.widget.TitleView;
import com.google.android.material.tabs.TabLayout;

public class NotifyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NotifyActivity target;

  public NotifyActivity_ViewBinding(NotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotifyActivity_ViewBinding(NotifyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
    target.toolbar_title_view = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbar_title_view'", TitleView.class);
    target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotifyActivity target = this.target;
    // target is cleared before the fields, so a second call to unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.toolbar_title_view = null;
    target.rl_view = null;
    target.rv_list = null;

    super.unbind();
  }
}
