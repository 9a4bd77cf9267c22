/*
 * Connects CommonMedicineSelectActivity to its layout by finding required views by id and filling
 * the activity's view fields. Clicks on the search field and the left button are sent to the
 * activity's onClick through debouncing listeners. unbind clears those fields and listeners and
 * throws if called a second time.
 */
package com.galnelor.doc.ui.medicine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.galnelor.doc.R;
import com.galnelor.doc.widget.StateLinearLayout;

public class CommonMedicineSelectActivity_ViewBinding implements Unbinder {
  private CommonMedicineSelectActivity target;

  private View etContentView;
  private View ibtnLeftView;

  public CommonMedicineSelectActivity_ViewBinding(CommonMedicineSelectActivity target) {
    // Binds against the activity's window decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CommonMedicineSelectActivity_ViewBinding(final CommonMedicineSelectActivity target,
      View source) {
    this.target = target;

    View view;
    // The search field is both a field and a click source, so the same view is cast for the field
    // and kept for removing its listener.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'onClick'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    etContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // A missing id or a wrong view type makes these lookups throw, so each id must exist in the
    // layout.
    target.tvBtnSearch = Utils.findRequiredViewAsType(source, R.id.tv_btn_search, "field 'tvBtnSearch'", TextView.class);
    target.lurv = Utils.findRequiredViewAsType(source, R.id.lurv, "field 'lurv'", LuRecyclerView.class);
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swipRefresh'", SwipeRefreshLayout.class);
    target.sll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'sll'", StateLinearLayout.class);
    // The left button is needed only for its click and gets no field.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CommonMedicineSelectActivity target = this.target;
    // The first unbind clears target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvBtnSearch = null;
    target.lurv = null;
    target.swipRefresh = null;
    target.sll = null;

    // Removing the listeners drops the anonymous classes that keep the activity reachable.
    etContentView.setOnClickListener(null);
    etContentView = null;
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
  }
}
