/*
 * Binds SecuritySettingActivity's Butter Knife fields and clicks. The title, exemption panel and
 * expire-time label are looked up in the given root. The modify-phone, user-delete, back,
 * modify-password, set-prescribing-password and close-exemption views each get a debouncing
 * listener that forwards to onViewClicked. unbind nulls the five fields, detaches all six
 * listeners and throws if called again.
 */
package com.galnelor.doc.ui.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class SecuritySettingActivity_ViewBinding implements Unbinder {
  private SecuritySettingActivity target;

  /**
   * One reference per clickable view, kept only so unbind can remove its listener.
   */
  private View viewTvClosePwdExempt;

  private View viewTvSetRecipePwd;

  private View viewIbtnLeft;

  private View viewRlUserDelete;

  private View viewTvModifyPwd;

  private View viewTvModifyPhone;

  public SecuritySettingActivity_ViewBinding(SecuritySettingActivity target) {
    // Searches the whole decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SecuritySettingActivity_ViewBinding(final SecuritySettingActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups: if any id is missing from the layout, binding throws rather than leaving a
    // null field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLvPwdExemptInfo = Utils.findRequiredViewAsType(source, R.id.lv_pwd_exempt_info, "field 'mLvPwdExemptInfo'", LinearLayout.class);
    target.mTvExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_expire_time, "field 'mTvExpireTime'", TextView.class);
    // This view and the user-delete row are both fields and click targets, cast after lookup so a
    // wrong widget type fails with the field name in the message.
    view = Utils.findRequiredView(source, R.id.tv_modify_phone, "field 'mTvModifyPhone' and method 'onViewClicked'");
    target.mTvModifyPhone = Utils.castView(view, R.id.tv_modify_phone, "field 'mTvModifyPhone'", TextView.class);
    viewTvModifyPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_delete, "field 'rlUserDelete' and method 'onViewClicked'");
    target.rlUserDelete = Utils.castView(view, R.id.rl_user_delete, "field 'rlUserDelete'", RelativeLayout.class);
    viewRlUserDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining four views are click targets only, yet a missing id still throws during
    // binding.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    viewIbtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_pwd, "method 'onViewClicked'");
    viewTvModifyPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_recipe_pwd, "method 'onViewClicked'");
    viewTvSetRecipePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_pwd_exempt, "method 'onViewClicked'");
    viewTvClosePwdExempt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SecuritySettingActivity target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLvPwdExemptInfo = null;
    target.mTvExpireTime = null;
    target.mTvModifyPhone = null;
    target.rlUserDelete = null;

    // Listeners are cleared because each anonymous listener holds the activity through the
    // captured target.
    viewTvModifyPhone.setOnClickListener(null);
    viewTvModifyPhone = null;
    viewRlUserDelete.setOnClickListener(null);
    viewRlUserDelete = null;
    viewIbtnLeft.setOnClickListener(null);
    viewIbtnLeft = null;
    viewTvModifyPwd.setOnClickListener(null);
    viewTvModifyPwd = null;
    viewTvSetRecipePwd.setOnClickListener(null);
    viewTvSetRecipePwd = null;
    viewTvClosePwdExempt.setOnClickListener(null);
    viewTvClosePwdExempt = null;
  }
}
