/*
 * Connects ModifyPhoneActivity's view fields to its inflated layout and sends taps on three views
 * to its onViewClicked method; unbind undoes both. Each lookup is required, so a layout missing
 * one of these ids fails while the binding is built instead of leaving a null field.
 */
package com.galnelor.doc.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnelor.doc.R;
import com.galnelor.doc.widget.ClearEditText;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind nulls it to mark the binding as cleared.
   */
  private ModifyPhoneActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * fields are nulled.
   */
  private View view2131296312;

  private View view2131296302;

  private View view2131296419;

  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
    target.mEtVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'mEtVerify'", ClearEditText.class);
    // This view is both stored in a field and given a click listener, so it is found once and cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.btn_send_message_verify_code, "field 'mBtnSendMessageVerifyCode' and method 'onViewClicked'");
    target.mBtnSendMessageVerifyCode = Utils.castView(view, R.id.btn_send_message_verify_code, "field 'mBtnSendMessageVerifyCode'", Button.class);
    view2131296312 = view;
    // DebouncingOnClickListener drops repeat clicks in quick succession, so a double tap does not
    // send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'mEtNewPhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    view2131296302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button is bound only for clicks; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    // A second call throws, since the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvPhoneNumber = null;
    target.mEtVerify = null;
    target.mBtnSendMessageVerifyCode = null;
    target.mEtNewPhone = null;
    target.mBtnConfirm = null;

    // Detaching the listeners stops the views from holding references back to the activity.
    view2131296312.setOnClickListener(null);
    view2131296312 = null;
    view2131296302.setOnClickListener(null);
    view2131296302 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
  }
}
