/*
 * Shows chosen diagnoses as rows built from item_diag_dialog, each with an id, a name and a delete
 * icon. The adapter removes nothing itself; tapping the icon only hands the item and its position
 * to Callback, whose owner changes the list.
 */
package com.galnelor.doc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseRecyclerViewAdapter;
import com.galnelor.doc.base.BaseViewHolder;
import com.galnelor.doc.entity.response.ZD;

public class DiagDialogAdapter extends BaseRecyclerViewAdapter<ZD> {
    private Callback mCallback;

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * Gets the ZD and the position its row was bound at.
     */
    public interface Callback {
        void del(ZD zd, int position);
    }
    public DiagDialogAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_diag_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final ZD zd = mDataList.get(position);
        viewHolder.tvId.setText(zd.getDiagId());
        viewHolder.tvName.setText(zd.getDiagName());
        setTextSize(viewHolder.tvName, 14);
        setTextSize(viewHolder.tvId, 14);
        // A null callback makes the tap do nothing. The listener is replaced on each bind, so a
        // recycled row reports its current item.
        viewHolder.ivDel.setOnClickListener(view -> {
                if(mCallback != null) {
                    mCallback.del(zd, position);
                }
        });
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_id)
        TextView tvId;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_del)
        ImageView ivDel;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
