/*
 * Connects MedicineSearchResultActivity's four view fields and its back and search buttons to the
 * layout. The constructor looks up each view by id and routes both buttons to target.onClick
 * through debounced listeners. unbind nulls the fields and removes those listeners, which is why
 * refreshComplete checks swipRefresh for null.
 */
package com.galnelor.doc.ui.medicine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.galnelor.doc.R;
import com.galnelor.doc.widget.StateLinearLayout;

public class MedicineSearchResultActivity_ViewBinding implements Unbinder {
  private MedicineSearchResultActivity target;

  private View ibtnLeftView;
  private View tvBtnSearchView;

  @UiThread
  public MedicineSearchResultActivity_ViewBinding(MedicineSearchResultActivity target) {
    // Binds against the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicineSearchResultActivity_ViewBinding(final MedicineSearchResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.lurv = Utils.findRequiredViewAsType(source, R.id.lurv, "field 'lurv'", LuRecyclerView.class);
    // The field swipRefresh is bound to the view with id swip; a missing view or a wrong type
    // throws while binding.
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swipRefresh'", SwipeRefreshLayout.class);
    target.sll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'sll'", StateLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_search, "method 'onClick'");
    tvBtnSearchView = view;
    // Debouncing ignores a quick second tap, so one double tap on search starts a single
    // searchAction.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicineSearchResultActivity target = this.target;
    // Calling unbind twice throws rather than clearing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.lurv = null;
    target.swipRefresh = null;
    target.sll = null;

    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    tvBtnSearchView.setOnClickListener(null);
    tvBtnSearchView = null;
  }
}
