/*
 * Binds the toolbar TitleView of a DramaListActivity to its field. When no source is given, the
 * window's decor view is used. findRequiredViewAsType throws if no view with that id is present,
 * and unbind sets the field back to null.
 */
package cn.taltario.cytimes.ui.home.drama;

import android.view.View;

import butterknife.internal.Utils;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseActivity_ViewBinding;

import com.dalbera.components.widget.TitleView;

public class DramaListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DramaListActivity target;

  public DramaListActivity_ViewBinding(DramaListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DramaListActivity_ViewBinding(DramaListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
  }

  @Override
  public void unbind() {
    DramaListActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleView = null;

    super.unbind();
  }
}
