/*
 * Binds the medicine text and the tag list of one RecipeMedAdapter row into its ViewHolder, and
 * nulls both references on unbind().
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

public class RecipeMedAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RecipeMedAdapter.ViewHolder target;

    @UiThread
    public RecipeMedAdapter$ViewHolder_ViewBinding(RecipeMedAdapter.ViewHolder target, View source) {
        this.target = target;

        // Both ids are required, so a missing or mistyped view throws while the row is being
        // created.
        target.tvRecipeMed = Utils.findRequiredViewAsType(source, R.id.tv_recipe_med, "field 'tvRecipeMed'", TextView.class);
        target.rvMedTag = Utils.findRequiredViewAsType(source, R.id.rv_med_tag, "field 'rvMedTag'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecipeMedAdapter.ViewHolder target = this.target;
        // Clearing target first makes any second unbind() throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRecipeMed = null;
        target.rvMedTag = null;
    }
}
