/*
 * Connects MyWalletActivity's title, seven text views and balance-details list to views in its
 * layout, and sends clicks on three views to onViewClicked. Lookups go through the given root,
 * which is the window's decor view when only the activity is passed. Each lookup is required and
 * cast to the field's type. unbind reverses all of it: it clears the view fields, removes the
 * click listeners, then calls super.unbind.
 */
package cn.taltario.cytimes.ui.mine.sub.my_wallet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseActivity_ViewBinding;

import com.dalbera.components.widget.TitleView;

public class MyWalletActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyWalletActivity target;

  /**
   * Keeps the recharge button so unbind can remove its click listener; the next two fields do the
   * same for the withdrawal button and the details row.
   */
  private View view7f0900bf;

  private View view7f0900d1;

  private View view7f090764;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listeners can call onViewClicked on it.
   */
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMonthIncome = Utils.findRequiredViewAsType(source, R.id.tv_month_income, "field 'tvMonthIncome'", TextView.class);
    target.tvAccumulatedIncome = Utils.findRequiredViewAsType(source, R.id.tv_accumulated_income, "field 'tvAccumulatedIncome'", TextView.class);
    target.tvProgramRevenue = Utils.findRequiredViewAsType(source, R.id.tv_program_revenue, "field 'tvProgramRevenue'", TextView.class);
    target.tvDramaIncome = Utils.findRequiredViewAsType(source, R.id.tv_drama_income, "field 'tvDramaIncome'", TextView.class);
    target.tvVideoIncome = Utils.findRequiredViewAsType(source, R.id.tv_video_income, "field 'tvVideoIncome'", TextView.class);
    target.tvOtherIncome = Utils.findRequiredViewAsType(source, R.id.tv_other_income, "field 'tvOtherIncome'", TextView.class);
    target.rlBalanceDetails = Utils.findRequiredViewAsType(source, R.id.rl_balance_details, "field 'rlBalanceDetails'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onViewClicked'");
    view7f0900bf = view;
    // DebouncingOnClickListener ignores a click that comes right after another before reaching
    // doClick, in addition to the activity's own antiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdrawal, "method 'onViewClicked'");
    view7f0900d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_details, "method 'onViewClicked'");
    view7f090764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // target is cleared before anything else, so a second unbind call throws IllegalStateException
    // rather than touching the click views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleView = null;
    target.tvMoney = null;
    target.tvMonthIncome = null;
    target.tvAccumulatedIncome = null;
    target.tvProgramRevenue = null;
    target.tvDramaIncome = null;
    target.tvVideoIncome = null;
    target.tvOtherIncome = null;
    target.rlBalanceDetails = null;

    // Removing each listener drops its reference to the activity, and nulling the field stops the
    // binding from holding the view.
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
    view7f090764.setOnClickListener(null);
    view7f090764 = null;

    super.unbind();
  }
}
