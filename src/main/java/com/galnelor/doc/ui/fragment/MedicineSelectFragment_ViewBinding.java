/*
 * Binds the fragment's list, swipe layout and state layout from the inflated view into its fields,
 * and clears them again on unbind.
 */
package com.galnelor.doc.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.galnelor.doc.R;
import com.galnelor.doc.widget.StateLinearLayout;

public class MedicineSelectFragment_ViewBinding implements Unbinder {
  private MedicineSelectFragment target;

  @UiThread
  public MedicineSelectFragment_ViewBinding(MedicineSelectFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view id is absent or has another type; note that
    // R.id.swip feeds swipRefresh.
    target.lurv = Utils.findRequiredViewAsType(source, R.id.lurv, "field 'lurv'", LuRecyclerView.class);
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swipRefresh'", SwipeRefreshLayout.class);
    target.sll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'sll'", StateLinearLayout.class);
  }

  @Override
  public void unbind() {
    MedicineSelectFragment target = this.target;
    // A second unbind throws because target is nulled on the first; the fragment's null checks
    // rely on the fields being cleared here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lurv = null;
    target.swipRefresh = null;
    target.sll = null;
  }
}
