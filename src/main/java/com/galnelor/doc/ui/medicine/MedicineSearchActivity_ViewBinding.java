/*
 * Connects MedicineSearchActivity's two view fields and its click handlers to views in its layout.
 * The constructor finds each view, stores the fields on the target and routes the back, search and
 * delete buttons to target.onClick. unbind later clears the same fields and listeners.
 */
package com.galnelor.doc.ui.medicine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnelor.doc.R;
import com.galnelor.doc.widget.FlowLayout;

/**
 * 药品搜索
 */
public class MedicineSearchActivity_ViewBinding implements Unbinder {
  private MedicineSearchActivity target;

  private View ibtnLeftView;
  private View tvBtnSearchView;
  private View ibtnDeleteView;

  @UiThread
  public MedicineSearchActivity_ViewBinding(MedicineSearchActivity target) {
    // With no root given, the lookup starts from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicineSearchActivity_ViewBinding(final MedicineSearchActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of another type makes Butter Knife throw at bind time, naming the
    // field in the message.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.viewFlow = Utils.findRequiredViewAsType(source, R.id.view_flow, "field 'viewFlow'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    ibtnLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one fast double tap runs onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_search, "method 'onClick'");
    tvBtnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_delete, "method 'onClick'");
    ibtnDeleteView = view;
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
    MedicineSearchActivity target = this.target;
    // A second unbind fails fast instead of touching already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.viewFlow = null;

    // The button views are kept only so their listeners can be removed here.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    tvBtnSearchView.setOnClickListener(null);
    tvBtnSearchView = null;
    ibtnDeleteView.setOnClickListener(null);
    ibtnDeleteView = null;
  }
}
