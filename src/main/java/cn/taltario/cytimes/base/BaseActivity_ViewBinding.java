package cn.taltario.cytimes.base;

import android.view.View;

import butterknife.Unbinder;

/**
 * BaseActivity itself binds no views; subclass bindings call this constructor first and unbind()
 * last.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
