/*
 * Connects each view field of a recipe row holder to its child view in the inflated layout, and
 * clears those fields again on unbind. The constructor looks up each id in the source view and
 * casts it to the field's type. unbind drops the target reference before nulling the fields, so a
 * second unbind fails instead of passing silently.
 */
package com.galnelor.doc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class VisitDetailChildRecipeDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null means the bindings have already been cleared.
   */
  private VisitDetailChildRecipeDataAdapter.ViewHolder target;

  @UiThread
  public VisitDetailChildRecipeDataAdapter$ViewHolder_ViewBinding(VisitDetailChildRecipeDataAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws with the quoted field name if the id is absent
    // from the layout or the view has a different class, so a layout mismatch fails here rather
    // than as a later NullPointerException.
    target.tvRecipeChildTitle = Utils.findRequiredViewAsType(source, R.id.tv_recipe_child_title, "field 'tvRecipeChildTitle'", TextView.class);
    target.rvMed = Utils.findRequiredViewAsType(source, R.id.rv_recipe_med, "field 'rvMed'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvZd = Utils.findRequiredViewAsType(source, R.id.tv_zd, "field 'tvZd'", TextView.class);
    target.mTvAuditStatus = Utils.findRequiredViewAsType(source, R.id.tv_audit_status, "field 'mTvAuditStatus'", TextView.class);
    target.mTvRevoke = Utils.findRequiredViewAsType(source, R.id.tv_revoke, "field 'mTvRevoke'", TextView.class);
    target.mTvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'mTvModify'", TextView.class);
    target.mTvRejectReason = Utils.findRequiredViewAsType(source, R.id.tv_reject_reason, "field 'mTvRejectReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitDetailChildRecipeDataAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that any further unbind call hits the guard above.
    this.target = null;

    target.tvRecipeChildTitle = null;
    target.rvMed = null;
    target.llContent = null;
    target.tvZd = null;
    target.mTvAuditStatus = null;
    target.mTvRevoke = null;
    target.mTvModify = null;
    target.mTvRejectReason = null;
  }
}
