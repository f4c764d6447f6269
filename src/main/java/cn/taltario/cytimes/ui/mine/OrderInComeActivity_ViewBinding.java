/*
 * Looks up the activity's title bar, pull-to-refresh container and list by layout id and writes
 * them into the activity's fields, after the base binding has done its own lookups. unbind
 * reverses this in the opposite order.
 */
package cn.taltario.cytimes.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseActivity_ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalbera.components.widget.TitleView;

public class OrderInComeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private OrderInComeActivity target;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set.
     */
    public OrderInComeActivity_ViewBinding(OrderInComeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderInComeActivity_ViewBinding(OrderInComeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.toolbar_title_view = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbar_title_view'", TitleView.class);
        target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", SmartRefreshLayout.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OrderInComeActivity target = this.target;
        // A second unbind fails here because target is nulled just below. The base unbind runs
        // last.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar_title_view = null;
        target.rl_view = null;
        target.rv_list = null;

        super.unbind();
    }
}
