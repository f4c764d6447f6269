package cn.taltario.cytimes.base;

import android.view.View;

import butterknife.Unbinder;

/**
 * BaseFragment itself binds no views; subclass bindings call this constructor first and unbind()
 * last.
 */
public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
