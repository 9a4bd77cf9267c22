/*
 * Connects DiagSelectActivity's annotated view fields to views under a root view. Clicks on the
 * detail, search, commit and back views go to the activity's onClick(View), each through a
 * debouncing listener. The click views are kept so that unbind can null every bound field and
 * remove those four listeners, and the binding can be unbound only once.
 */
package com.galnelor.doc.ui.recipe;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.galnelor.doc.R;
import com.galnelor.doc.widget.ClearEditText;

public class DiagSelectActivity_ViewBinding implements Unbinder {
  private DiagSelectActivity target;

  /**
   * Click views are held here apart from the activity's fields because unbind still needs them
   * after those fields are cleared.
   */
  private View tvBtnDetailView;

  private View tvBtnSearchView;

  private View tvBtnCommitView;

  private View ibtnLeftView;

  @UiThread
  public DiagSelectActivity_ViewBinding(DiagSelectActivity target) {
    // Using the decor view means views anywhere in the activity window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiagSelectActivity_ViewBinding(final DiagSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails the binding at once if a view is missing or has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTypeId = Utils.findRequiredViewAsType(source, R.id.tv_type_id, "field 'tvTypeId'", TextView.class);
    target.tvTypeIdLable = Utils.findRequiredViewAsType(source, R.id.tv_type_id_lable, "field 'tvTypeIdLable'", TextView.class);
    target.tvIdLable = Utils.findRequiredViewAsType(source, R.id.tv_id_lable, "field 'tvIdLable'", TextView.class);
    target.tvTypeNameLable = Utils.findRequiredViewAsType(source, R.id.tv_type_name_lable, "field 'tvTypeNameLable'", TextView.class);
    target.lurv = Utils.findRequiredViewAsType(source, R.id.lurv, "field 'lurv'", LuRecyclerView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    // The detail view is both a field and a click target, so it is looked up once and then cast on
    // its own.
    view = Utils.findRequiredView(source, R.id.tv_btn_detail, "field 'tvBtnDetail' and method 'onClick'");
    target.tvBtnDetail = Utils.castView(view, R.id.tv_btn_detail, "field 'tvBtnDetail'", TextView.class);
    tvBtnDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_search, "field 'tvBtnSearch' and method 'onClick'");
    target.tvBtnSearch = Utils.castView(view, R.id.tv_btn_search, "field 'tvBtnSearch'", TextView.class);
    tvBtnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_commit, "field 'tvBtnCommit' and method 'onClick'");
    target.tvBtnCommit = Utils.castView(view, R.id.tv_btn_commit, "field 'tvBtnCommit'", TextView.class);
    tvBtnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", ClearEditText.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // The back button has no field in the activity, only a click handler, so it is stored only
    // here.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiagSelectActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.tvTitle = null;
    target.tvTypeId = null;
    target.tvTypeIdLable = null;
    target.tvIdLable = null;
    target.tvTypeNameLable = null;
    target.lurv = null;
    target.swip = null;
    target.tvSelectCount = null;
    target.tvBtnDetail = null;
    target.tvBtnSearch = null;
    target.tvBtnCommit = null;
    target.et = null;
    target.tvEmpty = null;

    // Each listener is removed so that the views stop calling into the activity.
    tvBtnDetailView.setOnClickListener(null);
    tvBtnDetailView = null;
    tvBtnSearchView.setOnClickListener(null);
    tvBtnSearchView = null;
    tvBtnCommitView.setOnClickListener(null);
    tvBtnCommitView = null;
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
  }
}
