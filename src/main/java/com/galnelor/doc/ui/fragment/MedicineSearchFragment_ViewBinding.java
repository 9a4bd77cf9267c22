/*
 * Connects MedicineSearchFragment to its inflated layout: the constructor looks up each required
 * view by id, stores it in the fragment's fields and routes clicks on the delete button to the
 * fragment's onClick. unbind reverses this, clearing the fields and the listener, and may run only
 * once.
 */
package com.galnelor.doc.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.galnelor.doc.R;
import com.galnelor.doc.widget.FlowLayout;
import com.galnelor.doc.widget.StateLinearLayout;

public class MedicineSearchFragment_ViewBinding implements Unbinder {
  private MedicineSearchFragment target;

  /**
   * Kept so unbind can detach the click listener from the delete button.
   */
  private View view2131296412;

  @UiThread
  public MedicineSearchFragment_ViewBinding(final MedicineSearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a missing view fails at bind
    // time rather than later.
    target.viewFlow = Utils.findRequiredViewAsType(source, R.id.view_flow, "field 'viewFlow'", FlowLayout.class);
    target.searchHistoryFragment = Utils.findRequiredView(source, R.id.fragment_search_history, "field 'searchHistoryFragment'");
    target.searchResultFragment = Utils.findRequiredView(source, R.id.fragment_search_result, "field 'searchResultFragment'");
    target.lurv = Utils.findRequiredViewAsType(source, R.id.lurv, "field 'lurv'", LuRecyclerView.class);
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swipRefresh'", SwipeRefreshLayout.class);
    target.sll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'sll'", StateLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtn_delete, "method 'onClick'");
    view2131296412 = view;
    // The debouncing listener drops repeated taps in quick succession before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicineSearchFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewFlow = null;
    target.searchHistoryFragment = null;
    target.searchResultFragment = null;
    target.lurv = null;
    target.swipRefresh = null;
    target.sll = null;

    view2131296412.setOnClickListener(null);
    view2131296412 = null;
  }
}
