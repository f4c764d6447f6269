/*
 * Connects SettlementActivity's four view fields to views in its layout and detaches them again.
 * The one-argument constructor uses the window's decor view as the search root, and each lookup by
 * id is required and cast to the field's type. unbind clears target before nulling the fields, so
 * a second call throws IllegalStateException instead of running twice. It calls super.unbind last.
 */
package cn.taltario.cytimes.ui.mine.settlement;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseActivity_ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalbera.components.widget.TitleView;
import com.google.android.material.tabs.TabLayout;

public class SettlementActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettlementActivity target;

  public SettlementActivity_ViewBinding(SettlementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettlementActivity_ViewBinding(SettlementActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
    target.toolbar_title_view = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbar_title_view'", TitleView.class);
    target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettlementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.toolbar_title_view = null;
    target.rl_view = null;
    target.rv_list = null;

    super.unbind();
  }
}
