/*
 * Connects FollowUpPatListFragment to its layout. It looks up five required views and stores them
 * in the fragment's fields. Clicks on the filter and search views go through debouncing listeners
 * to the fragment's onClick. unbind removes both listeners, sets the fields and the held views to
 * null and drops the target, so a second call throws IllegalStateException.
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

public class FollowUpPatListFragment_ViewBinding implements Unbinder {
  private FollowUpPatListFragment target;

  /**
   * The click views are kept so that unbind can remove their listeners.
   */
  private View view2131296830;

  private View view2131296475;

  public FollowUpPatListFragment_ViewBinding(final FollowUpPatListFragment target, View source) {
    this.target = target;

    target.lurv = Utils.findRequiredViewAsType(source, R.id.lurv, "field 'lurv'", LuRecyclerView.class);
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swipRefresh'", SwipeRefreshLayout.class);
    target.sll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'sll'", StateLinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llWrapSearch = Utils.findRequiredViewAsType(source, R.id.ll_wrap_search, "field 'llWrapSearch'", LinearLayoutCompat.class);
    view2131296830 = Utils.findRequiredView(source, R.id.tv_filter, "method 'onClick'");
    // A debouncing listener drops rapid repeat clicks, so a double tap calls onClick only once.
    view2131296830.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view2131296475 = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view2131296475.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FollowUpPatListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing means unbind can run only once.
    this.target = null;

    target.lurv = null;
    target.swipRefresh = null;
    target.sll = null;
    target.etSearch = null;
    target.llWrapSearch = null;

    view2131296830.setOnClickListener(null);
    view2131296830 = null;
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
  }
}
