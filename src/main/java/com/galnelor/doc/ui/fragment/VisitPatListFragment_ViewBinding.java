/*
 * Links VisitPatListFragment to its layout views. The constructor looks up each required view,
 * casts it, stores it in the fragment's package-visible fields, and routes taps on the filter and
 * search views to the fragment's onClick. unbind reverses all of this and may run only once.
 */
package com.galnelor.doc.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.galnelor.doc.R;
import com.galnelor.doc.widget.StateLinearLayout;

public class VisitPatListFragment_ViewBinding implements Unbinder {
  private VisitPatListFragment target;

  private View viewTvFilter;

  private View viewIvSearch;

  /**
   * A missing view ID or a wrong view type fails here, naming the field or method that needed it.
   */
  public VisitPatListFragment_ViewBinding(final VisitPatListFragment target, View source) {
    this.target = target;

    View view;
    target.lurv = Utils.findRequiredViewAsType(source, R.id.lurv, "field 'lurv'", LuRecyclerView.class);
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swipRefresh'", SwipeRefreshLayout.class);
    target.sll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'sll'", StateLinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llWrapSearch = Utils.findRequiredViewAsType(source, R.id.ll_wrap_search, "field 'llWrapSearch'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.tv_filter, "method 'onClick'");
    viewTvFilter = view;
    // The debouncing listener drops a second tap that comes right after the first, so one tap
    // cannot start two refreshes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * It clears the fragment's view fields, which is why refreshComplete checks swipRefresh for
   * null.
   */
  @Override
  public void unbind() {
    VisitPatListFragment target = this.target;
    // A second call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lurv = null;
    target.swipRefresh = null;
    target.sll = null;
    target.etSearch = null;
    target.llWrapSearch = null;

    // Removing the listeners stops the stored views from holding the fragment.
    viewTvFilter.setOnClickListener(null);
    viewTvFilter = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
