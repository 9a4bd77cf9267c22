/*
 * Lists diagnoses as rows with a check icon. The selection is kept inside each ZD through its
 * select flag, not in the adapter. Tapping a row flips that flag, redraws the icon and reports the
 * whole current selection to SelectCallback. setData marks incoming items whose diagnosis id
 * matches an earlier selection, and notifyItemUnSelect clears flags by id from outside.
 */
package com.galnelor.doc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseRecyclerViewAdapter;
import com.galnelor.doc.base.BaseViewHolder;
import com.galnelor.doc.entity.response.ZD;
import com.galnelor.doc.util.CollectionUtils;
import com.galnelor.doc.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DiagAdapter extends BaseRecyclerViewAdapter<ZD> {
    private SelectCallback mSelectCallback;

    public void setSelectCallback(SelectCallback selectCallback) {
        this.mSelectCallback = selectCallback;
    }

    /**
     * Receives the selected list, rebuilt by getSelect after every tap, plus the item just
     * toggled.
     */
    public interface SelectCallback {
        void select(List<ZD> zds, ZD zd);
    }

    public DiagAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_diag_select, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final ZD zd = mDataList.get(position);
        viewHolder.tvId.setText(zd.getDiagId());
        viewHolder.tvName.setText(zd.getDiagName());
        if (zd.isSelect()) {
            viewHolder.cb.setImageResource(R.drawable.ic_cb_s);
        } else {
            viewHolder.cb.setImageResource(R.drawable.ic_cb_n);
        }
        // The icon is changed directly, so the tap needs no rebind. setSelectCallback must have
        // been called before any tap, because the callback is invoked directly.
        viewHolder.llContent.setOnClickListener(view -> {
            if (zd.isSelect()) {
                viewHolder.cb.setImageResource(R.drawable.ic_cb_n);
                zd.setSelect(false);
            } else {
                viewHolder.cb.setImageResource(R.drawable.ic_cb_s);
                zd.setSelect(true);
            }
            mSelectCallback.select(getSelect(), zd);
        });
        setTextSize(viewHolder.tvName, 14);
        setTextSize(viewHolder.tvId, 14);
    }

    /**
     * Scans every item on each call; the result keeps mDataList order.
     */
    public List<ZD> getSelect() {
        List<ZD> zds = new ArrayList<>();
        for (ZD zd : mDataList) {
            if (zd.isSelect()) {
                zds.add(zd);
            }
        }
        return zds;
    }

    /**
     * Flags are only set true here, never cleared, so an item already selected in zds stays
     * selected. Matching is by diagnosis id, so all items in zds sharing an id are marked.
     */
    public void setData(List<ZD> zds, List<ZD> selectZds) {
        if(CollectionUtils.isNotEmpty(selectZds)) {
            for(ZD zd : selectZds) {
                for(ZD tZd : zds) {
                    if(StringUtils.equals(zd.getDiagId(), tZd.getDiagId())) {
                        tZd.setSelect(true);
                    }
                }
            }
        }
        setDataList(zds);
    }

    /**
     * With an empty list nothing changes and no refresh is issued. Otherwise every item with that
     * id is unselected and all rows rebind.
     */
    public void notifyItemUnSelect(ZD zd) {
        if(CollectionUtils.isNotEmpty(mDataList)) {
            for(ZD tZd : mDataList) {
                if(StringUtils.equals(tZd.getDiagId(), zd.getDiagId())) {
                    tZd.setSelect(false);
                }
            }
            notifyDataSetChanged();
        }
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_cb)
        ImageView cb;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.tv_id)
        TextView tvId;
        @BindView(R.id.tv_name)
        TextView tvName;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
