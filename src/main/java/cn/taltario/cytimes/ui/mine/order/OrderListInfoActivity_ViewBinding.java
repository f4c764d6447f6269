/*
 * Butter Knife binding that fills the four annotated view fields of OrderListInfoActivity, the tab
 * bar among them, from the layout and clears them on unbind. The super calls pass the same target
 * and root view on to BaseActivity_ViewBinding.
 */
package cn.taltario.cytimes.ui.mine.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseActivity_ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalbera.components.widget.TitleView;
import com.google.android.material.tabs.TabLayout;

public class OrderListInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderListInfoActivity target;

  public OrderListInfoActivity_ViewBinding(OrderListInfoActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderListInfoActivity_ViewBinding(OrderListInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view is not
    // of the requested type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
    target.toolbar_title_view = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbar_title_view'", TitleView.class);
    target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderListInfoActivity target = this.target;
    // A second unbind throws instead of clearing twice; nulling target on the next line is what
    // makes this check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.toolbar_title_view = null;
    target.rl_view = null;
    target.rv_list = null;

    super.unbind();
  }
}
