/*
 * Binds the fragment's views by id into its fields, wires three shortcut layouts to
 * WorkFragment.onClick, and undoes all of it in unbind. The constructor must run before the
 * fragment touches any view field, because initView and initListener dereference them. The click
 * listeners are debounced, so rapid repeated taps are collapsed into one. unbind may be called
 * only once: it nulls target first and throws IllegalStateException on a second call.
 */
package com.galnelor.doc.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.galnelor.doc.R;
import com.galnelor.doc.widget.StateLinearLayout;

public class WorkFragment_ViewBinding implements Unbinder {
  private WorkFragment target;

  /**
   * Kept so unbind can detach the click listeners, because the fragment has no fields for these
   * layouts.
   */
  private View llAuditFollowView;
  private View llOfflineTpView;
  private View llServiceSettingView;

  public WorkFragment_ViewBinding(final WorkFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or has another type, and
    // its message names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lurv = Utils.findRequiredViewAsType(source, R.id.lurv, "field 'lurv'", LuRecyclerView.class);
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swipRefresh'", SwipeRefreshLayout.class);
    target.sllWrap = Utils.findRequiredViewAsType(source, R.id.sll_wrap, "field 'sllWrap'", StateLinearLayout.class);
    target.sllWrapRv = Utils.findRequiredViewAsType(source, R.id.sll_wrap_rv, "field 'sllWrapRv'", StateLinearLayout.class);
    target.tvAuditFollow = Utils.findRequiredViewAsType(source, R.id.tv_audit_follow, "field 'tvAuditFollow'", TextView.class);
    target.tvOfflineTp = Utils.findRequiredViewAsType(source, R.id.tv_offline_tp, "field 'tvOfflineTp'", TextView.class);
    target.tvServiceSetting = Utils.findRequiredViewAsType(source, R.id.tv_service_setting, "field 'tvServiceSetting'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_audit_follow, "method 'onClick'");
    llAuditFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_offline_tp, "method 'onClick'");
    llOfflineTpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service_setting, "method 'onClick'");
    llServiceSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later unbind hits the check above.
    this.target = null;

    target.tvTitle = null;
    target.lurv = null;
    target.swipRefresh = null;
    target.sllWrap = null;
    target.sllWrapRv = null;
    target.tvAuditFollow = null;
    target.tvOfflineTp = null;
    target.tvServiceSetting = null;

    // Removing the listeners stops clicks from reaching a fragment whose view fields are already
    // null.
    llAuditFollowView.setOnClickListener(null);
    llAuditFollowView = null;
    llOfflineTpView.setOnClickListener(null);
    llOfflineTpView = null;
    llServiceSettingView.setOnClickListener(null);
    llServiceSettingView = null;
  }
}
