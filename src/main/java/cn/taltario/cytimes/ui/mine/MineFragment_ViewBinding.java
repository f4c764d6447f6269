/*
 * ButterKnife binding for MineFragment, built with an explicit root view. It assigns the header,
 * the four profile text views and the recycler. It routes the header, wallet and exit views to
 * onViewClicked and keeps those three views so that unbind can remove their listeners.
 */
package cn.taltario.cytimes.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseFragment_ViewBinding;

public class MineFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MineFragment target;

  /**
   * These three fields hold the clickable views: header, wallet button and exit button, in that
   * order.
   */
  private View view7f0902a2;

  private View view7f0900d0;

  private View view7f0900b9;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The header is looked up once and serves both as a field and as a click target. castView then
    // checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    view7f0902a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.tvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tvInvitationCode'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.mineRecyclerView = Utils.findRequiredViewAsType(source, R.id.mine_recycler_view, "field 'mineRecyclerView'", RecyclerView.class);
    // The wallet and exit buttons are not fields of the fragment; they are bound only for their
    // clicks.
    view = Utils.findRequiredView(source, R.id.btn_wallet, "method 'onViewClicked'");
    view7f0900d0 = view;
    // Rapid repeat taps are filtered by ButterKnife's debouncing listener before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onViewClicked'");
    view7f0900b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind fails here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvNickName = null;
    target.tvPoints = null;
    target.tvInvitationCode = null;
    target.tvBalance = null;
    target.mineRecyclerView = null;

    // Listeners are detached before the references are dropped, so old views cannot call back into
    // the fragment.
    view7f0902a2.setOnClickListener(null);
    view7f0902a2 = null;
    view7f0900d0.setOnClickListener(null);
    view7f0900d0 = null;
    view7f0900b9.setOnClickListener(null);
    view7f0900b9 = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
