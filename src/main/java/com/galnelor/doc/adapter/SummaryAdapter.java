/*
 * Shows a list of summary records as RecyclerView rows inflated from item_summary. Each row shows
 * the record's summary date and content exactly as they come, with no formatting and no click
 * handling.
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
import com.galnelor.doc.entity.response.SummaryList;

public class SummaryAdapter extends BaseRecyclerViewAdapter<SummaryList> {
    public SummaryAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_summary, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is read straight from mDataList at the bound position. Both texts are replaced
        // on every bind, so recycled rows never keep old values.
        SummaryList item = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvDateTime.setText(item.getSummaryDate());
        viewHolder.tvContent.setText(item.getSummaryContent());
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_date_time)
        TextView tvDateTime;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
