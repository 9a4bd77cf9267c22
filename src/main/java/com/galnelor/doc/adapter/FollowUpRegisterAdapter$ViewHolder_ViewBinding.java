/*
 * Wires the row views of a follow-up register list item into the fields of
 * FollowUpRegisterAdapter.ViewHolder and later releases them. The constructor looks up each view
 * by id in the given source view and assigns it to the holder. unbind sets the same fields to null
 * so the holder no longer keeps the views. The constructor must run first, and a second unbind
 * throws.
 */
package com.galnelor.doc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class FollowUpRegisterAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private FollowUpRegisterAdapter.ViewHolder target;

  public FollowUpRegisterAdapter$ViewHolder_ViewBinding(FollowUpRegisterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws an exception naming the quoted field when the
    // id is absent from source or the view is not of the requested class.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'mTvPatientName'", TextView.class);
    target.mTvAuditStatus = Utils.findRequiredViewAsType(source, R.id.tv_audit_status, "field 'mTvAuditStatus'", TextView.class);
    target.mTvSexAge = Utils.findRequiredViewAsType(source, R.id.tv_sex_age, "field 'mTvSexAge'", TextView.class);
    target.mTvDiagnose = Utils.findRequiredViewAsType(source, R.id.tv_diagnose, "field 'mTvDiagnose'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
    target.mTvApplyDate = Utils.findRequiredViewAsType(source, R.id.tv_apply_date, "field 'mTvApplyDate'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowUpRegisterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvPatientName = null;
    target.mTvAuditStatus = null;
    target.mTvSexAge = null;
    target.mTvDiagnose = null;
    target.mTvDescription = null;
    target.mTvApplyDate = null;
  }
}
