/*
 * Connects an InquiryInfoViewHolder to its row view: the constructor looks up five TextViews and
 * one RecyclerView by id and assigns them to the holder, and unbind nulls all six fields along
 * with its own target.
 */
package com.galnelor.doc.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class VisitDetailDataAdapter$InquiryInfoViewHolder_ViewBinding implements Unbinder {
  private VisitDetailDataAdapter.InquiryInfoViewHolder target;

  public VisitDetailDataAdapter$InquiryInfoViewHolder_ViewBinding(VisitDetailDataAdapter.InquiryInfoViewHolder target,
      View source) {
    this.target = target;

    // Lookups throw when an id is absent or the view found is of another class, so the row layout
    // must keep all six ids with these widget types.
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
    target.tvRecipeTp = Utils.findRequiredViewAsType(source, R.id.tv_recipe_tp, "field 'tvRecipeTp'", TextView.class);
    target.tvHos = Utils.findRequiredViewAsType(source, R.id.tv_hos, "field 'tvHos'", TextView.class);
    target.tvDiagnose = Utils.findRequiredViewAsType(source, R.id.tv_diagnose, "field 'tvDiagnose'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvHistoryView = Utils.findRequiredViewAsType(source, R.id.tv_history_view, "field 'tvHistoryView'", TextView.class);
  }

  @Override
  public void unbind() {
    VisitDetailDataAdapter.InquiryInfoViewHolder target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDateTime = null;
    target.tvRecipeTp = null;
    target.tvHos = null;
    target.tvDiagnose = null;
    target.rv = null;
    target.tvHistoryView = null;
  }
}
