/*
 * Wires the five views of one medical-record row into the fields of a
 * MrListDataAdapter.ViewHolder, and clears them again on unbind. Each lookup finds a view by id
 * under the source view and casts it to the declared type. It fails with the quoted field name if
 * the view is absent or of another type. A second unbind throws because target is already cleared.
 */
package com.galnelor.doc.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class MrListDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MrListDataAdapter.ViewHolder target;

  @UiThread
  public MrListDataAdapter$ViewHolder_ViewBinding(MrListDataAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvHos = Utils.findRequiredViewAsType(source, R.id.tv_hos, "field 'tvHos'", TextView.class);
    target.tvAuditStatus = Utils.findRequiredViewAsType(source, R.id.tv_audit_status, "field 'tvAuditStatus'",
        TextView.class);
    target.tvZd = Utils.findRequiredViewAsType(source, R.id.tv_zd, "field 'tvZd'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvDateTime =
        Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MrListDataAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHos = null;
    target.tvAuditStatus = null;
    target.tvZd = null;
    target.rv = null;
    target.tvDateTime = null;
  }
}
