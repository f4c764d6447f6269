/*
 * Binds the login screen's views to LoginActivity fields and routes taps on its buttons to the
 * activity. The constructor looks up each required view under source and assigns the typed ones to
 * target's fields. Each clickable view gets a DebouncingOnClickListener that calls
 * target.onViewClicked, and the view is also kept in a private field of this class. unbind then
 * works in reverse: it nulls target's fields, detaches every listener and calls super.unbind last,
 * so it must follow a completed constructor.
 */
package cn.taltario.cytimes.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseActivity_ViewBinding;

import com.dalbera.components.widget.ClearableEditText;
import com.dalbera.components.widget.KeyboardLayout;
import com.dalbera.components.widget.PasswordEditText;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound; set to null by unbind, and that null is how a second unbind is
   * detected.
   */
  private LoginActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners, including views that
   * target itself never stores.
   */
  private View tvSendCodeView;
  private View tvForgetSendCodeView;
  private View tvGoRegisterView;
  private View tvGoLogin1View;
  private View tvGoLoginView;
  private View tvForgetView;
  private View tvLoginView;
  private View tvRegisterView;
  private View tvForgetSubmitView;
  private View agreementTvView;
  private View privacyTvView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set on
   * the activity or every required lookup below fails.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The base binding runs first, so the fields it binds are set before this class binds its own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent under source or the
    // view is not of the given class; the quoted description only names the field in that message.
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    target.ll_register = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'll_register'", LinearLayout.class);
    target.ll_forget = Utils.findRequiredViewAsType(source, R.id.ll_forget, "field 'll_forget'", LinearLayout.class);
    target.loginRootRv = Utils.findRequiredViewAsType(source, R.id.login_root_iv, "field 'loginRootRv'", KeyboardLayout.class);
    target.login_mobile_et = Utils.findRequiredViewAsType(source, R.id.login_mobile_et, "field 'login_mobile_et'", ClearableEditText.class);
    target.login_password_et = Utils.findRequiredViewAsType(source, R.id.login_password_et, "field 'login_password_et'", PasswordEditText.class);
    target.regist_mobile_et = Utils.findRequiredViewAsType(source, R.id.regist_mobile_et, "field 'regist_mobile_et'", ClearableEditText.class);
    target.regist_password_et = Utils.findRequiredViewAsType(source, R.id.regist_password_et, "field 'regist_password_et'", PasswordEditText.class);
    target.confirm_regist_password_et = Utils.findRequiredViewAsType(source, R.id.confirm_regist_password_et, "field 'confirm_regist_password_et'", PasswordEditText.class);
    target.regist_invite_et = Utils.findRequiredViewAsType(source, R.id.regist_invite_et, "field 'regist_invite_et'", ClearableEditText.class);
    target.regist_verify_et = Utils.findRequiredViewAsType(source, R.id.regist_verify_et, "field 'regist_verify_et'", ClearableEditText.class);
    target.forget_mobile_et = Utils.findRequiredViewAsType(source, R.id.forget_mobile_et, "field 'forget_mobile_et'", ClearableEditText.class);
    target.forget_password_et = Utils.findRequiredViewAsType(source, R.id.forget_password_et, "field 'forget_password_et'", PasswordEditText.class);
    target.confirm_forget_password_et = Utils.findRequiredViewAsType(source, R.id.confirm_forget_password_et, "field 'confirm_forget_password_et'", PasswordEditText.class);
    target.forget_verify_et = Utils.findRequiredViewAsType(source, R.id.forget_verify_et, "field 'forget_verify_et'", ClearableEditText.class);
    // Reused holder for each clickable view while it is cast, stored and given its listener.
    View view;
    // tv_send_code is both a field and a click target, so it is found once, cast for the field and
    // kept for unbind; the description names both uses so a lookup error mentions each.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onViewClicked'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    tvSendCodeView = view;
    // ButterKnife's DebouncingOnClickListener shares one static gate across every instance. A
    // second tap on any of these buttons before the main thread re-opens the gate is dropped, so
    // one quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every button funnels into the same onViewClicked, which has to tell the views apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    // Same pattern as tv_send_code, for the send-code button in the forget section.
    view = Utils.findRequiredView(source, R.id.tv_forget_send_code, "field 'tv_forget_send_code' and method 'onViewClicked'");
    target.tv_forget_send_code = Utils.castView(view, R.id.tv_forget_send_code, "field 'tv_forget_send_code'", TextView.class);
    tvForgetSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The agreement checkbox is bound as a field only; it gets no click listener here.
    target.agreeXy = Utils.findRequiredViewAsType(source, R.id.agree_xy, "field 'agreeXy'", AppCompatCheckBox.class);
    // From here on the views are click-only: the description names just the method, and no field
    // on target receives them.
    view = Utils.findRequiredView(source, R.id.tv_go_register, "method 'onViewClicked'");
    tvGoRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_login1, "method 'onViewClicked'");
    tvGoLogin1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_login, "method 'onViewClicked'");
    tvGoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_submit, "method 'onViewClicked'");
    tvForgetSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_tv, "method 'onViewClicked'");
    agreementTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_tv, "method 'onViewClicked'");
    privacyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind a second time fails here instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so an exception part-way through still leaves this binding
    // marked as unbound.
    this.target = null;

    // Drops target's references to the bound views, in the same order they were bound.
    target.ll_login = null;
    target.ll_register = null;
    target.ll_forget = null;
    target.loginRootRv = null;
    target.login_mobile_et = null;
    target.login_password_et = null;
    target.regist_mobile_et = null;
    target.regist_password_et = null;
    target.confirm_regist_password_et = null;
    target.regist_invite_et = null;
    target.regist_verify_et = null;
    target.forget_mobile_et = null;
    target.forget_password_et = null;
    target.confirm_forget_password_et = null;
    target.forget_verify_et = null;
    target.tv_send_code = null;
    target.tv_forget_send_code = null;
    target.agreeXy = null;

    // Each listener is an anonymous class that holds target, so it is removed from its view before
    // the view reference is dropped.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvForgetSendCodeView.setOnClickListener(null);
    tvForgetSendCodeView = null;
    tvGoRegisterView.setOnClickListener(null);
    tvGoRegisterView = null;
    tvGoLogin1View.setOnClickListener(null);
    tvGoLogin1View = null;
    tvGoLoginView.setOnClickListener(null);
    tvGoLoginView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvForgetSubmitView.setOnClickListener(null);
    tvForgetSubmitView = null;
    agreementTvView.setOnClickListener(null);
    agreementTvView = null;
    privacyTvView.setOnClickListener(null);
    privacyTvView = null;

    // The base class is unbound after this class's own bindings are cleared, the reverse of the
    // constructor's order.
    super.unbind();
  }
}
