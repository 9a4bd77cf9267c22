/*
 * Wires the five views of one medicine list row into the fields of a
 * MedicineDataAdapter.ViewHolder, and clears them again on unbind. The constructor finds each view
 * by id under the source view and casts it to the declared type. If a view is missing or has
 * another type, the lookup fails with the quoted field name. Unbind nulls the same fields and can
 * succeed only once.
 */
package com.galnelor.doc.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class MedicineDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MedicineDataAdapter.ViewHolder target;

  @UiThread
  public MedicineDataAdapter$ViewHolder_ViewBinding(MedicineDataAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvMedName = Utils.findRequiredViewAsType(source, R.id.tv_med_name, "field 'tvMedName'",
        TextView.class);
    target.tvFrom =
        Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.ibtnCollect = Utils.findRequiredViewAsType(source, R.id.ibtn_collect, "field 'ibtnCollect'",
        ImageButton.class);
    target.ibtnAdd =
        Utils.findRequiredViewAsType(source, R.id.ibtn_add, "field 'ibtnAdd'", ImageButton.class);
    target.rvMedTag =
        Utils.findRequiredViewAsType(source, R.id.rv_med_tag, "field 'rvMedTag'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MedicineDataAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding object supports exactly
    // one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMedName = null;
    target.tvFrom = null;
    target.ibtnCollect = null;
    target.ibtnAdd = null;
    target.rvMedTag = null;
  }
}
