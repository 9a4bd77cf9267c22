/*
 * Lists service price settings. Each row shows a purchase count and a price, and some records also
 * show a delete button. onBindViewHolder parses the item's price string as a float and reformats
 * it with at most two decimals. The delete button reports taps through mOnMyItemClickListener with
 * the holder's current position and a fixed tag of 1.
 */
package com.galnelor.doc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseRecyclerViewAdapter;
import com.galnelor.doc.base.BaseViewHolder;
import com.galnelor.doc.entity.response.VisitQuestionSettingsRespEntity;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.util.StringUtils;

import java.text.DecimalFormat;

public class ServiceSettingDataAdapter extends BaseRecyclerViewAdapter<VisitQuestionSettingsRespEntity> {
    /**
     * This listener is read when a tap happens, so it may be set after rows are bound. While it is
     * null, taps on delete do nothing.
     */
    private OnItemClickListener mOnMyItemClickListener;

    public void setOnMyItemClickListener(OnItemClickListener onMyItemClickListener) {
        this.mOnMyItemClickListener = onMyItemClickListener;
    }

    public ServiceSettingDataAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_visit_give, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        VisitQuestionSettingsRespEntity item = mDataList.get(position);
        float price = Float.parseFloat(item.getPrice());
        // Worked examples: "12.50" parses to 12.5 and prints as "12.5", "30.00" prints as "30",
        // and "3.456" rounds to "3.46". Trailing zeros drop because every # digit in the pattern
        // is optional.
        DecimalFormat df = new DecimalFormat("##.##");
        String priceStr = df.format(price);
        viewHolder.etInputPrice.setText(priceStr);
        viewHolder.etInputTimes.setText(item.getBuyNum());
        // The button is visible only when recordStatus equals "Y" and is GONE otherwise. The
        // handler below is attached in both cases.
        viewHolder.ibtnDelete.setVisibility(StringUtils.equals("Y", item.getRecordStatus()) ? View.VISIBLE : View.GONE);
        viewHolder.ibtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMyItemClickListener != null) {
                    mOnMyItemClickListener.onItemClick(v, holder.getAdapterPosition(), 1);
                }
            }
        });
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.et_input_times)
        TextView etInputTimes;
        @BindView(R.id.et_input_price)
        TextView etInputPrice;
        @BindView(R.id.ibtn_delete)
        Button ibtnDelete;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
