/*
 * Binds MainActivity's bottom navigation bar into its mainBottomNavigation field after the base
 * binding has run, and sets it back to null in unbind before the base unbinds. The one-argument
 * constructor searches the window's decor view. A missing or mistyped view throws during binding,
 * and unbinding twice throws IllegalStateException.
 */
package cn.taltario.cytimes.ui.main;

import android.view.View;

import butterknife.internal.Utils;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseActivity_ViewBinding;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mainBottomNavigation = Utils.findRequiredViewAsType(source, R.id.main_bottom_navigation, "field 'mainBottomNavigation'", AHBottomNavigation.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainBottomNavigation = null;

    super.unbind();
  }
}
