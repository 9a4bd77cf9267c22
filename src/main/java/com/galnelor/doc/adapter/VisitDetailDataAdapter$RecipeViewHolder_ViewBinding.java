/*
 * Connects a RecipeViewHolder to its row view: the constructor looks up nine TextViews and the
 * medicine RecyclerView by id and stores them in the holder, and unbind nulls all ten fields and
 * its own target so the holder stops referencing the views.
 */
package com.galnelor.doc.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class VisitDetailDataAdapter$RecipeViewHolder_ViewBinding implements Unbinder {
  private VisitDetailDataAdapter.RecipeViewHolder target;

  public VisitDetailDataAdapter$RecipeViewHolder_ViewBinding(VisitDetailDataAdapter.RecipeViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the source view or the view found is not of
    // the requested class, so the recipe layout must keep all ten ids, the hint label and the QR
    // button included.
    target.tvRecipeTitle = Utils.findRequiredViewAsType(source, R.id.tv_recipe_title, "field 'tvRecipeTitle'", TextView.class);
    target.tvZs = Utils.findRequiredViewAsType(source, R.id.tv_zs, "field 'tvZs'", TextView.class);
    target.tvIllHistory = Utils.findRequiredViewAsType(source, R.id.tv_illHistory, "field 'tvIllHistory'", TextView.class);
    target.tvZd = Utils.findRequiredViewAsType(source, R.id.tv_zd, "field 'tvZd'", TextView.class);
    target.tvYz = Utils.findRequiredViewAsType(source, R.id.tv_yz, "field 'tvYz'", TextView.class);
    target.rvMed = Utils.findRequiredViewAsType(source, R.id.rv_med, "field 'rvMed'", RecyclerView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
    target.mTvRecipeVisibleHint = Utils.findRequiredViewAsType(source, R.id.tv_recipe_visible_hint, "field 'mTvRecipeVisibleHint'", TextView.class);
    target.mTvBtnQr = Utils.findRequiredViewAsType(source, R.id.tv_btn_qr, "field 'mTvBtnQr'", TextView.class);
    target.tvHistoryView = Utils.findRequiredViewAsType(source, R.id.tv_history_view, "field 'tvHistoryView'", TextView.class);
  }

  @Override
  public void unbind() {
    VisitDetailDataAdapter.RecipeViewHolder target = this.target;
    // A repeated unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecipeTitle = null;
    target.tvZs = null;
    target.tvIllHistory = null;
    target.tvZd = null;
    target.tvYz = null;
    target.rvMed = null;
    target.tvDateTime = null;
    target.mTvRecipeVisibleHint = null;
    target.mTvBtnQr = null;
    target.tvHistoryView = null;
  }
}
