/*
 * Shows medicine tags as coloured labels. Each row gets the tag's name, and its background fill is
 * set from the tag's colour string. MedicineData2Adapter uses this adapter inside each medicine
 * row.
 */
package com.galnelor.doc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseRecyclerViewAdapter;
import com.galnelor.doc.base.BaseViewHolder;
import com.galnelor.doc.entity.response.MedTag;

public class MedTagAdapter extends BaseRecyclerViewAdapter<MedTag> {
    public MedTagAdapter(Context context) {
        super();
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_med_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        MedTag medTag = mDataList.get(position);
        viewHolder.tvTagMed.setText(medTag.getMedTagName());
        // Any failure here is printed and skipped: a null background, a background that is not a
        // GradientDrawable, or a colour string that Color.parseColor rejects. The name still shows
        // on the existing background.
        try {
            Drawable background = viewHolder.tvTagMed.getBackground();
            // mutate gives this view its own drawable state, so changing the colour does not tint
            // other labels built from the same resource.
            GradientDrawable drawable = (GradientDrawable) background.mutate();
            // parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB", e.g. "#FF0000".
            drawable.setColor(Color.parseColor(medTag.getMedTagColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_tag_med)
        TextView tvTagMed;

        public ViewHolder(View view) {
            super(view);
        }

    }
}
