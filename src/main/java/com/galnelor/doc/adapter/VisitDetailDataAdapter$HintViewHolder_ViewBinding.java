/*
 * Connects a HintViewHolder to its row view: the constructor finds three TextViews by id and
 * stores them in the holder's fields, and unbind nulls those fields and its own target so the
 * holder stops referencing the views.
 */
package com.galnelor.doc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class VisitDetailDataAdapter$HintViewHolder_ViewBinding implements Unbinder {
  private VisitDetailDataAdapter.HintViewHolder target;

  public VisitDetailDataAdapter$HintViewHolder_ViewBinding(VisitDetailDataAdapter.HintViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view found has another
    // type.
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mTvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'mTvDateTime'", TextView.class);
    target.tvHistoryView = Utils.findRequiredViewAsType(source, R.id.tv_history_view, "field 'tvHistoryView'", TextView.class);
  }

  @Override
  public void unbind() {
    VisitDetailDataAdapter.HintViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHint = null;
    target.mTvDateTime = null;
    target.tvHistoryView = null;
  }
}
