/*
 * Supplies recipe rows to a RecyclerView. Each row inflates item_recipe into a ViewHolder whose
 * views ButterKnife fills through @BindView, while the context and the row list (mContext,
 * mDataList) come from BaseRecyclerViewAdapter.
 */
package com.galnelor.doc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseRecyclerViewAdapter;
import com.galnelor.doc.base.BaseViewHolder;
import com.galnelor.doc.entity.response.Recipe;
import com.galnelor.doc.interfaces.OnItemClickListener;

public class RecipeDataAdapter extends BaseRecyclerViewAdapter<Recipe> {
    private OnItemClickListener onMyItemClickListener;

    public void setOnMyItemClickListener(OnItemClickListener onItemClickListener) {
        this.onMyItemClickListener = onItemClickListener;
    }

    /**
     * mContext is the base-class field that onCreateViewHolder uses to get its LayoutInflater, so
     * it has to be set here before any row is created.
     */
    public RecipeDataAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing viewGroup
        // still lets the row's layout params resolve against the list.
        return new ViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.item_recipe, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final Recipe recipe = mDataList.get(position);
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_recipe_tp_name)
        TextView tvRecipeTpName;
        @BindView(R.id.tv_datetime)
        TextView tvDatetime;
        @BindView(R.id.tv_recipe_details)
        TextView tvRecipeDetails;
        @BindView(R.id.tv_advice_detail)
        TextView tvAdviceDetail;
        @BindView(R.id.view_divider)
        View viewDivider;
        @BindView(R.id.rv_med)
        RecyclerView rvMed;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
