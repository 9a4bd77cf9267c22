/*
 * Connects a TipMsgViewHolder to its row view: the constructor finds the tip, date and history
 * TextViews by id and stores them in the holder, and unbind nulls those three fields and its own
 * target.
 */
package com.galnelor.doc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class VisitDetailDataAdapter$TipMsgViewHolder_ViewBinding implements Unbinder {
  private VisitDetailDataAdapter.TipMsgViewHolder target;

  public VisitDetailDataAdapter$TipMsgViewHolder_ViewBinding(VisitDetailDataAdapter.TipMsgViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view is not a TextView.
    target.mTvSysTip = Utils.findRequiredViewAsType(source, R.id.tv_sys_tip, "field 'mTvSysTip'", TextView.class);
    target.mTvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'mTvDateTime'", TextView.class);
    target.tvHistoryView = Utils.findRequiredViewAsType(source, R.id.tv_history_view, "field 'tvHistoryView'", TextView.class);
  }

  @Override
  public void unbind() {
    VisitDetailDataAdapter.TipMsgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSysTip = null;
    target.mTvDateTime = null;
    target.tvHistoryView = null;
  }
}
