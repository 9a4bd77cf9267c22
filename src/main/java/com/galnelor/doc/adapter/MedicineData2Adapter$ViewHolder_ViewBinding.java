/*
 * Connects the medicine row's views to the fields of MedicineData2Adapter.ViewHolder, including
 * the nested tag RecyclerView, and releases them again. The constructor looks up each view by its
 * id and stores it on the holder. unbind drops the holder reference first and then nulls each
 * field, so it can run only once per binding.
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

public class MedicineData2Adapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder receiving the views. It is null after unbind.
   */
  private MedicineData2Adapter.ViewHolder target;

  @UiThread
  public MedicineData2Adapter$ViewHolder_ViewBinding(MedicineData2Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has another class, and the quoted name
    // appears in that message. The same holds for every line through rv_med_tag.
    target.tvMedName = Utils.findRequiredViewAsType(source, R.id.tv_med_name, "field 'tvMedName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvDosingroute = Utils.findRequiredViewAsType(source, R.id.tv_dosingroute, "field 'tvDosingroute'", TextView.class);
    target.ibtnModify = Utils.findRequiredViewAsType(source, R.id.ibtn_modify, "field 'ibtnModify'", ImageButton.class);
    target.ibtnDelete = Utils.findRequiredViewAsType(source, R.id.ibtn_delete, "field 'ibtnDelete'", ImageButton.class);
    target.ibtnPlus = Utils.findRequiredViewAsType(source, R.id.ibtn_plus, "field 'ibtnPlus'", ImageButton.class);
    target.llWrapBtn = Utils.findRequiredViewAsType(source, R.id.ll_wrap_btn, "field 'llWrapBtn'", LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.ibtnCollect = Utils.findRequiredViewAsType(source, R.id.ibtn_collect, "field 'ibtnCollect'", ImageButton.class);
    // rv_med_tag must be a RecyclerView, because the adapter installs a layout manager and a
    // MedTagAdapter on it.
    target.rvMedTag = Utils.findRequiredViewAsType(source, R.id.rv_med_tag, "field 'rvMedTag'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicineData2Adapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMedName = null;
    target.tvPrice = null;
    target.tvFrom = null;
    target.tvAmount = null;
    target.tvDosingroute = null;
    target.ibtnModify = null;
    target.ibtnDelete = null;
    target.ibtnPlus = null;
    target.llWrapBtn = null;
    target.rlContent = null;
    target.ibtnCollect = null;
    target.rvMedTag = null;
  }
}
