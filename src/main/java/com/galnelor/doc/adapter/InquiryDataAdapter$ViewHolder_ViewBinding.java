/*
 * Connects the inquiry row's views to the fields of InquiryDataAdapter.ViewHolder and later
 * disconnects them. The constructor finds each view in the row by its id and stores it on the
 * holder. unbind drops the holder reference first and then nulls every field, so one binding can
 * be cleared only once.
 */
package com.galnelor.doc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class InquiryDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which marks the bindings as cleared.
   */
  private InquiryDataAdapter.ViewHolder target;

  @UiThread
  public InquiryDataAdapter$ViewHolder_ViewBinding(InquiryDataAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no view with this id or the view is not of the
    // given class, and the quoted field name appears in that error. Each line below follows the
    // same pattern for one field.
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.tvInquiryType = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_type, "field 'tvInquiryType'", TextView.class);
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvPatientInfo = Utils.findRequiredViewAsType(source, R.id.tv_patient_info, "field 'tvPatientInfo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvAuditStatus = Utils.findRequiredViewAsType(source, R.id.tv_recipe_audit_status, "field 'tvAuditStatus'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvItemShowStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_show_status, "field 'tvItemShowStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryDataAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any later unbind call takes the
    // throw above.
    this.target = null;

    target.tvTimer = null;
    target.tvInquiryType = null;
    target.tvCharge = null;
    target.ivAvatar = null;
    target.tvPatientInfo = null;
    target.tvTime = null;
    target.tvQuestion = null;
    target.llContent = null;
    target.tvAuditStatus = null;
    target.tvStatus = null;
    target.tvItemShowStatus = null;
  }
}
