/*
 * Connects the activity's annotated fields and click handler to views in its layout. The
 * constructor looks up five required views by id, stores them in the activity's fields, and gives
 * three buttons debounced listeners that all call onViewClicked. unbind reverses all of this, and
 * it may run only once per binding.
 */
package cn.taltario.cytimes.ui.mine.order;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseActivity_ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalbera.components.widget.TitleView;

public class OrderTinderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderTinderActivity target;

  private View tvPassView;
  private View tvDispassView;
  private View tvDismissView;

  public OrderTinderActivity_ViewBinding(OrderTinderActivity target) {
    // Uses the window's decor view as the root, so any view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public OrderTinderActivity_ViewBinding(final OrderTinderActivity target, View source) {
    super(target, source);

    this.target = target;

    // Butter Knife's required lookups throw if a view is missing from the layout or has the wrong
    // type.
    target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", SmartRefreshLayout.class);
    target.toolbar_title_view = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbar_title_view'", TitleView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.rl_container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", RelativeLayout.class);
    target.agree_xy = Utils.findRequiredViewAsType(source, R.id.agree_xy, "field 'agree_xy'", AppCompatCheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_pass, "method 'onViewClicked'");
    tvPassView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dispass, "method 'onViewClicked'");
    tvDispassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "method 'onViewClicked'");
    tvDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderTinderActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_view = null;
    target.toolbar_title_view = null;
    target.rv_list = null;
    target.rl_container = null;
    target.agree_xy = null;

    // Listeners are removed before the references are dropped, so the buttons no longer reach the
    // activity.
    tvPassView.setOnClickListener(null);
    tvPassView = null;
    tvDispassView.setOnClickListener(null);
    tvDispassView = null;
    tvDismissView.setOnClickListener(null);
    tvDismissView = null;

    super.unbind();
  }
}
