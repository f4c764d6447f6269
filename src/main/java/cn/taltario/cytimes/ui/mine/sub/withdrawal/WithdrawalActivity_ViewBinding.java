/*
 * Binds WithdrawalActivity's views. It finds the receive-payment image by id, stores it in the
 * activity's field and sends its clicks to onViewClicked through a debouncing listener. unbind
 * undoes each of these steps and then calls the base class unbind.
 */
package cn.taltario.cytimes.ui.mine.sub.withdrawal;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseActivity_ViewBinding;

public class WithdrawalActivity_ViewBinding extends BaseActivity_ViewBinding{
    private WithdrawalActivity target;

    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View view7f0902aa;

    public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
        // Uses the window's decor view as the root to search for view ids.
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.ivReceivePayment = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_receive_payment, "field 'ivReceivePayment' and method 'onViewClicked'"), R.id.iv_receive_payment, "field 'ivReceivePayment'", ImageView.class);
        view7f0902aa = view;
        // The debouncing listener hands each accepted click, with the clicked view, to the
        // activity's onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawalActivity target = this.target;
        // target is cleared first, so a second unbind throws instead of clearing the bindings
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivReceivePayment = null;

        view7f0902aa.setOnClickListener(null);
        view7f0902aa = null;

        super.unbind();
    }
}
