/*
 * Connects CommonMedicineActivity to its layout. The constructor looks up each required view by id
 * in the source view and stores it in the activity's fields. It also routes clicks on the right
 * button, left button and add layout to the activity's onClick through debouncing listeners.
 * unbind clears the fields and listeners and may run only once.
 */
package com.galnelor.doc.ui.medicine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.galnelor.doc.R;
import com.galnelor.doc.widget.StateLinearLayout;

public class CommonMedicineActivity_ViewBinding implements Unbinder {
  private CommonMedicineActivity target;

  private View ibtnRightView;
  private View ibtnLeftView;
  private View llAddView;

  public CommonMedicineActivity_ViewBinding(CommonMedicineActivity target) {
    // This form binds against the activity's window decor view, so the content layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public CommonMedicineActivity_ViewBinding(final CommonMedicineActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong type, makes these lookups throw with the description
    // string in the message, so every id here must exist in the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_right, "field 'ibtnRight' and method 'onClick'");
    target.ibtnRight = Utils.castView(view, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    // The raw view is kept so that unbind can remove its listener later.
    ibtnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.lurv = Utils.findRequiredViewAsType(source, R.id.lurv, "field 'lurv'", LuRecyclerView.class);
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swipRefresh'", SwipeRefreshLayout.class);
    target.sll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'sll'", StateLinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // The left button and the add layout are looked up only for their clicks and get no field on
    // the activity.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'onClick'");
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CommonMedicineActivity target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibtnRight = null;
    target.lurv = null;
    target.swipRefresh = null;
    target.sll = null;
    target.llEmpty = null;

    // Removing the listeners drops the anonymous classes that keep a reference to the activity.
    ibtnRightView.setOnClickListener(null);
    ibtnRightView = null;
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
  }
}
