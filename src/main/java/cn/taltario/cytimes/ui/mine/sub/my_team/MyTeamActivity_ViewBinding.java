/*
 * Binds MyTeamActivity's title view from its layout and clears it again. When only the activity is
 * given, its decor view is the search root. unbind nulls target first so a repeated call throws
 * IllegalStateException, then clears the field and calls super.unbind.
 */
package cn.taltario.cytimes.ui.mine.sub.my_team;

import android.view.View;

import butterknife.internal.Utils;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseActivity_ViewBinding;

import com.dalbera.components.widget.TitleView;

public class MyTeamActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyTeamActivity target;

  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTeamActivity_ViewBinding(MyTeamActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar_title_view = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbar_title_view'", TitleView.class);
  }

  @Override
  public void unbind() {
    MyTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title_view = null;

    super.unbind();
  }
}
