/*
 * ButterKnife binding for InviteActivity. It looks up the three annotated views in the given root,
 * assigns them to the activity's fields, and clears them again in unbind.
 */
package cn.taltario.cytimes.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseActivity_ViewBinding;

import com.dalbera.components.widget.TitleView;

public class InviteActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InviteActivity target;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // With only the activity given, the window's decor view is used as the root to search for the
    // views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails when the id is absent or the view has another type; the quoted text
    // names the field in that error.
    target.toolbar_title_view = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbar_title_view'", TitleView.class);
    target.tv_invite_code = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tv_invite_code'", TextView.class);
    target.tv_invite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tv_invite'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title_view = null;
    target.tv_invite_code = null;
    target.tv_invite = null;

    super.unbind();
  }
}
