/*
 * Binds FollowUpAuditActivity's six view fields by id from a root view. It sends clicks on the
 * back, accept and reject buttons to onViewClicked, which tells them apart by id. The button views
 * are held here only so unbind can detach their listeners after nulling the activity's fields. A
 * second unbind throws.
 */
package com.galnelor.doc.ui.followup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnelor.doc.R;
import com.galnelor.doc.widget.EditTextCountView;

public class FollowUpAuditActivity_ViewBinding implements Unbinder {
  private FollowUpAuditActivity target;

  private View ibtnLeftView;

  private View btnAcceptView;

  private View btnRejectView;

  /**
   * Searches the window's decor view, so the activity's layout must already be set or the required
   * lookups throw.
   */
  public FollowUpAuditActivity_ViewBinding(FollowUpAuditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FollowUpAuditActivity_ViewBinding(final FollowUpAuditActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'mTvDoctorName'", TextView.class);
    target.mTvPatName = Utils.findRequiredViewAsType(source, R.id.tv_pat_name, "field 'mTvPatName'", TextView.class);
    target.mEtDiagnose = Utils.findRequiredViewAsType(source, R.id.et_diagnose, "field 'mEtDiagnose'", EditTextCountView.class);
    target.mEtDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'mEtDescription'", EditTextCountView.class);
    target.mRvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", RecyclerView.class);
    // The three buttons have no activity fields; only their listeners are bound, each debounced
    // against rapid repeated taps.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_accept, "method 'onViewClicked'");
    btnAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject, "method 'onViewClicked'");
    btnRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FollowUpAuditActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDoctorName = null;
    target.mTvPatName = null;
    target.mEtDiagnose = null;
    target.mEtDescription = null;
    target.mRvImg = null;

    // Detaching the listeners stops clicks from reaching onViewClicked after the view fields are
    // null.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    btnAcceptView.setOnClickListener(null);
    btnAcceptView = null;
    btnRejectView.setOnClickListener(null);
    btnRejectView = null;
  }
}
