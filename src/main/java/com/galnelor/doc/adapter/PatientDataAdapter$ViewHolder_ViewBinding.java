/*
 * Wires the seven views of one patient row into a PatientDataAdapter.ViewHolder and clears them
 * again: avatar, name, info, the inquiry and recipe counts, and the two tappable count areas. Each
 * lookup is by id under the source view with a cast to the declared type. It fails with the quoted
 * field name if the view is missing or has another type.
 */
package com.galnelor.doc.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class PatientDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PatientDataAdapter.ViewHolder target;

  @UiThread
  public PatientDataAdapter$ViewHolder_ViewBinding(PatientDataAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivAvatar =
        Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'",
        TextView.class);
    target.tvPatientInfo = Utils.findRequiredViewAsType(source, R.id.tv_patient_info, "field 'tvPatientInfo'",
        TextView.class);
    target.tvInquiryCount = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_count, "field 'tvInquiryCount'",
        TextView.class);
    target.tvRecipeCount = Utils.findRequiredViewAsType(source, R.id.tv_recipe_count, "field 'tvRecipeCount'",
        TextView.class);
    target.llRecipe =
        Utils.findRequiredViewAsType(source, R.id.ll_recipe, "field 'llRecipe'", LinearLayout.class);
    target.llInquiry =
        Utils.findRequiredViewAsType(source, R.id.ll_inquiry, "field 'llInquiry'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PatientDataAdapter.ViewHolder target = this.target;
    // Clearing target first makes any later unbind throw, so the binding supports one unbind only.
    // The field nulling then drops the holder's references to the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvPatientName = null;
    target.tvPatientInfo = null;
    target.tvInquiryCount = null;
    target.tvRecipeCount = null;
    target.llRecipe = null;
    target.llInquiry = null;
  }
}
