/*
 * Connects a ViewHolder's widget fields to the views in its item layout, and later clears them.
 * The constructor looks up each view by id under the given root and casts it to the field's type.
 * unbind drops the stored holder before nulling the fields, so a second call throws
 * IllegalStateException.
 */
package com.galnelor.doc.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class PatientInquiryDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PatientInquiryDataAdapter.ViewHolder target;

  public PatientInquiryDataAdapter$ViewHolder_ViewBinding(
      PatientInquiryDataAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and puts the quoted
    // field name in the error message.
    target.tvInquiryType = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_type, "field 'tvInquiryType'", TextView.class);
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PatientInquiryDataAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInquiryType = null;
    target.tvCharge = null;
    target.tvTime = null;
    target.tvQuestion = null;
    target.llContent = null;
  }
}
