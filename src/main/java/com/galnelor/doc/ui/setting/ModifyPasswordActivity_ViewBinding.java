/*
 * Connects ModifyPasswordActivity's view fields to its inflated layout and forwards taps from
 * three views to its onClick method; unbind undoes both. Each lookup is required, so a layout
 * missing any of these ids fails while the binding is built instead of leaving a null field.
 */
package com.galnelor.doc.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private ModifyPasswordActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener after the activity's fields
   * are nulled.
   */
  private View view2131296313;

  private View view2131296419;

  private View view2131296308;

  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_verify, "field 'btnSendVerify' and method 'onClick'");
    target.btnSendVerify = Utils.castView(view, R.id.btn_send_verify, "field 'btnSendVerify'", Button.class);
    view2131296313 = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double tap
    // does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_modify_password, "method 'onClick'");
    view2131296308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // A second call throws, because the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPhone = null;
    target.etVerify = null;
    target.etNewPwd = null;
    target.btnSendVerify = null;

    // Removing the listeners stops these views from holding references back to the activity.
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
