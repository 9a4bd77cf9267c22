/*
 * Binds the six views of one RecipeDataAdapter row into its ViewHolder fields and clears them
 * again through ButterKnife's Unbinder contract. The constructor runs on the UI thread against the
 * inflated item view, and unbind() may then be called once.
 */
package com.galnelor.doc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class RecipeDataAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RecipeDataAdapter.ViewHolder target;

    @UiThread
    public RecipeDataAdapter$ViewHolder_ViewBinding(RecipeDataAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup finds the view by id inside source and casts it to the field's type. Per
        // ButterKnife's Utils, a missing id or a wrong type throws IllegalStateException naming
        // the quoted field, so item_recipe must hold every one of these ids.
        target.tvRecipeTpName = Utils.findRequiredViewAsType(source, R.id.tv_recipe_tp_name, "field 'tvRecipeTpName'", TextView.class);
        target.tvDatetime = Utils.findRequiredViewAsType(source, R.id.tv_datetime, "field 'tvDatetime'", TextView.class);
        target.tvRecipeDetails = Utils.findRequiredViewAsType(source, R.id.tv_recipe_details, "field 'tvRecipeDetails'", TextView.class);
        target.tvAdviceDetail = Utils.findRequiredViewAsType(source, R.id.tv_advice_detail, "field 'tvAdviceDetail'", TextView.class);
        target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
        target.rvMed = Utils.findRequiredViewAsType(source, R.id.rv_med, "field 'rvMed'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecipeDataAdapter.ViewHolder target = this.target;
        // Because target is set to null first, a second unbind() throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRecipeTpName = null;
        target.tvDatetime = null;
        target.tvRecipeDetails = null;
        target.tvAdviceDetail = null;
        target.viewDivider = null;
        target.rvMed = null;
    }
}
