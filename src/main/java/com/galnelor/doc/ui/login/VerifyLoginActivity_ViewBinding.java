/*
 * Finds VerifyLoginActivity's twelve view fields by id and sends clicks on the two mode tabs, the
 * send-code button and the login button to its onClick through debouncing listeners. The
 * one-argument constructor binds against the activity window's decor view. unbind nulls every
 * field, removes every listener, and throws if run a second time.
 */
package com.galnelor.doc.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

/**
 * 绑定登录页的控件，并把两个登录方式标签、发送验证码和登录按钮的点击交给 onClick
 */
public class VerifyLoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind clears it and checks it to reject a repeat call.
   */
  private VerifyLoginActivity target;

  /**
   * These four views are held only so unbind can remove their listeners.
   */
  private View tvVerifyLoginView;

  private View tvPwdLoginView;

  private View btnSendVerifyView;

  private View btnLoginView;

  public VerifyLoginActivity_ViewBinding(VerifyLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyLoginActivity_ViewBinding(final VerifyLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // login layout must contain every bound view.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Each clickable view is found once as a plain View, cast separately into its field, and kept
    // for the listener.
    view = Utils.findRequiredView(source, R.id.tv_verify_login, "field 'tvVerifyLogin' and method 'onClick'");
    target.tvVerifyLogin = Utils.castView(view, R.id.tv_verify_login, "field 'tvVerifyLogin'", TextView.class);
    tvVerifyLoginView = view;
    // The tab labels are clickable text views; onClick tells the tabs apart by the id of the view
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwd_login, "field 'tvPwdLogin' and method 'onClick'");
    target.tvPwdLogin = Utils.castView(view, R.id.tv_pwd_login, "field 'tvPwdLogin'", TextView.class);
    tvPwdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This one field holds the mobile number in code mode and the username in password mode.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.llVerify = Utils.findRequiredViewAsType(source, R.id.ll_verify, "field 'llVerify'", LinearLayout.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    // The countdown only toggles this button's enabled state and text; the listener stays attached
    // throughout.
    view = Utils.findRequiredView(source, R.id.btn_send_verify, "field 'btnSendVerify' and method 'onClick'");
    target.btnSendVerify = Utils.castView(view, R.id.btn_send_verify, "field 'btnSendVerify'", Button.class);
    btnSendVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // The checkbox has no click handler; its state is only read through getIsCheckAgreement.
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    // All login clicks come through here; the mode check happens in onClick.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyLoginActivity target = this.target;
    // A second unbind finds target null and throws instead of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no views after unbind; any later use of them would
    // see null.
    target.tvTitle = null;
    target.tvVerifyLogin = null;
    target.tvPwdLogin = null;
    target.etMobile = null;
    target.llVerify = null;
    target.etVerify = null;
    target.btnSendVerify = null;
    target.llPwd = null;
    target.etPwd = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.btnLogin = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the activity.
    tvVerifyLoginView.setOnClickListener(null);
    tvVerifyLoginView = null;
    tvPwdLoginView.setOnClickListener(null);
    tvPwdLoginView = null;
    btnSendVerifyView.setOnClickListener(null);
    btnSendVerifyView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
