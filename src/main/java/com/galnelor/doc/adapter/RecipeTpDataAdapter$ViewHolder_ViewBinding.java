/*
 * Binds the seventeen views of one RecipeTpDataAdapter row into its ViewHolder: the title, the zs
 * and illHistory blocks, the diagnosis, advice and medicine texts with their labels, and the copy,
 * use and modify controls. unbind() nulls them all again. The constructor runs on the UI thread
 * with the inflated row as source.
 */
package com.galnelor.doc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class RecipeTpDataAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RecipeTpDataAdapter.ViewHolder target;

    @UiThread
    public RecipeTpDataAdapter$ViewHolder_ViewBinding(RecipeTpDataAdapter.ViewHolder target, View source) {
        this.target = target;

        // Every lookup is required. If item_recipetp lacks one of these ids, or the view found
        // there is not the declared type, construction throws with the field named in the message.
        target.tvRecipeTpName = Utils.findRequiredViewAsType(source, R.id.tv_recipe_tp_name, "field 'tvRecipeTpName'", TextView.class);
        target.rlZsContent = Utils.findRequiredViewAsType(source, R.id.rl_zs_content, "field 'rlZsContent'", RelativeLayout.class);
        target.rlIllHistoryContent = Utils.findRequiredViewAsType(source, R.id.rl_illHistory_content, "field 'rlIllHistoryContent'", RelativeLayout.class);
        // tvZsLable maps to tv_zs and tvIllHistoryLable maps to tv_illHistory, not to a *_lable
        // id. The adapter writes the zs and illHistory text itself into these two views.
        target.tvZsLable = Utils.findRequiredViewAsType(source, R.id.tv_zs, "field 'tvZsLable'", TextView.class);
        target.tvIllHistoryLable = Utils.findRequiredViewAsType(source, R.id.tv_illHistory, "field 'tvIllHistoryLable'", TextView.class);
        target.tvZdLable = Utils.findRequiredViewAsType(source, R.id.tv_zd_lable, "field 'tvZdLable'", TextView.class);
        target.tvZd = Utils.findRequiredViewAsType(source, R.id.tv_zd, "field 'tvZd'", TextView.class);
        target.tvYzLable = Utils.findRequiredViewAsType(source, R.id.tv_yz_lable, "field 'tvYzLable'", TextView.class);
        target.tvYz = Utils.findRequiredViewAsType(source, R.id.tv_yz, "field 'tvYz'", TextView.class);
        target.tvMedLable = Utils.findRequiredViewAsType(source, R.id.tv_med_lable, "field 'tvMedLable'", TextView.class);
        target.tvMed = Utils.findRequiredViewAsType(source, R.id.tv_med, "field 'tvMed'", TextView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.llCopy = Utils.findRequiredViewAsType(source, R.id.ll_copy, "field 'llCopy'", LinearLayout.class);
        target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
        // ibtnModify must be an ImageButton in the layout. The other controls are bound as
        // TextView or LinearLayout.
        target.ibtnModify = Utils.findRequiredViewAsType(source, R.id.ibtn_modify, "field 'ibtnModify'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Keeping a local copy lets target be nulled before the fields are cleared. A later call
        // then sees null and throws IllegalStateException.
        RecipeTpDataAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field means the holder no longer refers to the row's views after unbind.
        target.tvRecipeTpName = null;
        target.rlZsContent = null;
        target.rlIllHistoryContent = null;
        target.tvZsLable = null;
        target.tvIllHistoryLable = null;
        target.tvZdLable = null;
        target.tvZd = null;
        target.tvYzLable = null;
        target.tvYz = null;
        target.tvMedLable = null;
        target.tvMed = null;
        target.tvAll = null;
        target.tvCopy = null;
        target.llContent = null;
        target.llCopy = null;
        target.tvUse = null;
        target.ibtnModify = null;
    }
}
