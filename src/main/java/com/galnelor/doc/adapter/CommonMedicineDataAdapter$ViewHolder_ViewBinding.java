/*
 * Connects a CommonMedicineDataAdapter.ViewHolder to the views of one inflated row, and later
 * detaches them. The constructor finds each of the holder's eleven view fields inside source by
 * resource id and assigns it. unbind reverses that by nulling the same fields. The holder is
 * usable only between the two calls, and unbind may run once.
 */
package com.galnelor.doc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class CommonMedicineDataAdapter$ViewHolder_ViewBinding implements Unbinder {

  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind is detected.
   */
  private CommonMedicineDataAdapter.ViewHolder target;

  @UiThread
  public CommonMedicineDataAdapter$ViewHolder_ViewBinding(
      CommonMedicineDataAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if source has no view with the id, or the view has another type,
    // the call throws, and the quoted field text names the field in that message.
    target.tvMedName = Utils
        .findRequiredViewAsType(source, R.id.tv_med_name, "field 'tvMedName'",
            TextView.class);
    target.rvMedTag = Utils.findRequiredViewAsType(source, R.id.rv_med_tag, "field 'rvMedTag'",
        RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'",
        TextView.class);
    target.tvFrom = Utils
        .findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvAmount = Utils
        .findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvDosingroute = Utils
        .findRequiredViewAsType(source, R.id.tv_dosingroute, "field 'tvDosingroute'",
            TextView.class);
    target.ibtnModify = Utils
        .findRequiredViewAsType(source, R.id.ibtn_modify, "field 'ibtnModify'", ImageButton.class);
    target.ibtnDelete = Utils
        .findRequiredViewAsType(source, R.id.ibtn_delete, "field 'ibtnDelete'", ImageButton.class);
    target.ibtnPlus = Utils
        .findRequiredViewAsType(source, R.id.ibtn_plus, "field 'ibtnPlus'", ImageButton.class);
    target.llWrapBtn = Utils
        .findRequiredViewAsType(source, R.id.ll_wrap_btn, "field 'llWrapBtn'", LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'",
        RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonMedicineDataAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the views, so any later call fails at the check above.
    this.target = null;

    target.tvMedName = null;
    target.rvMedTag = null;
    target.tvPrice = null;
    target.tvFrom = null;
    target.tvAmount = null;
    target.tvDosingroute = null;
    target.ibtnModify = null;
    target.ibtnDelete = null;
    target.ibtnPlus = null;
    target.llWrapBtn = null;
    target.rlContent = null;
  }
}
