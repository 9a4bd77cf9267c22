/*
 * Connects an UnknownViewHolder to its row view: the constructor finds the placeholder text and
 * the history label by id and stores them in the holder, and unbind nulls both and its own target.
 */
package com.galnelor.doc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class VisitDetailDataAdapter$UnknownViewHolder_ViewBinding implements Unbinder {
  private VisitDetailDataAdapter.UnknownViewHolder target;

  public VisitDetailDataAdapter$UnknownViewHolder_ViewBinding(VisitDetailDataAdapter.UnknownViewHolder target,
      View source) {
    this.target = target;

    target.mTvUnknown = Utils.findRequiredViewAsType(source, R.id.tv_unknown, "field 'mTvUnknown'", TextView.class);
    target.tvHistoryView = Utils.findRequiredViewAsType(source, R.id.tv_history_view, "field 'tvHistoryView'", TextView.class);
  }

  @Override
  public void unbind() {
    VisitDetailDataAdapter.UnknownViewHolder target = this.target;
    // Throws on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUnknown = null;
    target.tvHistoryView = null;
  }
}
