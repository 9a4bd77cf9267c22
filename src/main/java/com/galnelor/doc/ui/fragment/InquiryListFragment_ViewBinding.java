/*
 * Assigns the list fragment's recycler, swipe-refresh and state views from the given root view by
 * id. A lookup fails with a message naming the field when a view is missing, and unbind sets all
 * three fields back to null.
 */
package com.galnelor.doc.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.galnelor.doc.R;
import com.galnelor.doc.widget.StateLinearLayout;

public class InquiryListFragment_ViewBinding implements Unbinder {
  private InquiryListFragment target;

  public InquiryListFragment_ViewBinding(InquiryListFragment target, View source) {
    this.target = target;

    target.lurv = Utils.findRequiredViewAsType(source, R.id.lurv, "field 'lurv'", LuRecyclerView.class);
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swipRefresh'", SwipeRefreshLayout.class);
    target.sll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'sll'", StateLinearLayout.class);
  }

  @Override
  public void unbind() {
    InquiryListFragment target = this.target;
    // Throws on a second unbind, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, InquiryListFragment.refreshComplete skips its swipe-refresh call.
    target.lurv = null;
    target.swipRefresh = null;
    target.sll = null;
  }
}
