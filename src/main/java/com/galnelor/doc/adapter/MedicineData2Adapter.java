/*
 * Lists the common items of a medical advice form. Each item is a MedItemList wrapping an
 * AdviceCommom with name, spec and maker, price, amount, dosage, tags and a favourite flag. A full
 * bind fills every field and attaches a nested tag list using MedTagAdapter and FlowLayoutManager.
 * A bind with a non-empty payload only repaints the favourite icon. Clicks on the favourite button
 * go to onItemCollectionClickListener with the adapter position at the time of the click.
 */
package com.galnelor.doc.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseRecyclerViewAdapter;
import com.galnelor.doc.base.BaseViewHolder;
import com.galnelor.doc.entity.response.AdviceCommom;
import com.galnelor.doc.entity.response.MedItemList;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.util.CollectionUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.widget.FlowLayoutManager;

import java.util.List;

/**
 * 医嘱单通用项目适配器
 */
public class MedicineData2Adapter extends BaseRecyclerViewAdapter<MedItemList> {

    private OnItemClickListener onMyItemClickListener;
    /**
     * Receives clicks on the favourite button. The full bind is the only place that attaches this
     * listener.
     */
    private OnItemClickListener onItemCollectionClickListener;

    public void setOnMyItemClickListener(OnItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    public void setOnItemCollectionClickListener(OnItemClickListener onItemCollectionClickListener) {
        this.onItemCollectionClickListener = onItemCollectionClickListener;
    }

    public MedicineData2Adapter(Context context) {
        super();
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_comm_medicine, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payLoads) {
        // With no payloads, this falls back to the full bind. With any payload, whatever it holds,
        // only the favourite icon is refreshed. For example, setting the flag to "Y" and notifying
        // with a payload swaps in the collected icon without redoing the text or the tags.
        if (CollectionUtils.isEmpty(payLoads)) {
            onBindViewHolder(holder, position);
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        MedItemList data = mDataList.get(position);
        // TextUtils.equals treats null as unequal to "Y", so a null flag shows the plain icon.
        if (TextUtils.equals(data.getIsFaved(), "Y")) {
            viewHolder.ibtnCollect.setImageResource(R.mipmap.ic_btn_medicine_collected);
        } else {
            viewHolder.ibtnCollect.setImageResource(R.mipmap.ic_btn_medicine_collect);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        MedItemList data = mDataList.get(position);
        // Every item must carry a non-null AdviceCommom, since each line below dereferences it.
        AdviceCommom medItemModel = data.getMedItemModel();

        if (TextUtils.equals(StringUtils.strSafe(data.getIsFaved()), "Y")) {
            viewHolder.ibtnCollect.setImageResource(R.mipmap.ic_btn_medicine_collected);
        } else {
            viewHolder.ibtnCollect.setImageResource(R.mipmap.ic_btn_medicine_collect);
        }

        viewHolder.tvMedName.setText(medItemModel.getItemName());

        // Three spaces separate spec and factory, e.g. spec "10ml" and factory "A" render as "10ml
        // A".
        viewHolder.tvFrom.setText(StringUtils.strSafe(medItemModel.getItemSpec()) + "   " +
                StringUtils.strSafe(medItemModel.getFactoryName()));

        // For example, a pack price of "12.5" shows as "￥12.5".
        viewHolder.tvPrice.setText("￥" + StringUtils.isEmptyDefaultValue(medItemModel.getMedPackPrice(), "0"));

        // For example, a total of 2 with unit "盒" gives "数量x2盒".
        viewHolder.tvAmount.setText("数量x" + StringUtils.isEmptyDefaultValue(medItemModel.getTotalAmount(), "0") + StringUtils.strSafe(medItemModel.getTotalUnitName()));
        // For example, dose 1, unit "片", route "口服" and frequency "每日三次" give "用法用量：1片,口服 每日三次".
        viewHolder.tvDosingroute.setText("用法用量：" + StringUtils.isEmptyDefaultValue(medItemModel.getDoseAmount(), "0") +
                StringUtils.strSafe(medItemModel.getDoseUnitName()) + "," + StringUtils.strSafe(medItemModel.getDosingRouteName()) +
                " " + StringUtils.strSafe(medItemModel.getAdviceFreqName()));

        // A fresh MedTagAdapter and FlowLayoutManager are attached on each bind that has tags, so
        // a recycled row never shows the previous medicine's tags. With no tags, the nested list
        // is hidden.
        if (CollectionUtils.isNotEmpty(medItemModel.getMedTagList())) {
            MedTagAdapter adapter = new MedTagAdapter(mContext);
            viewHolder.rvMedTag.setLayoutManager(new FlowLayoutManager());
            viewHolder.rvMedTag.setAdapter(adapter);
            adapter.setDataList(medItemModel.getMedTagList());
            viewHolder.rvMedTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rvMedTag.setVisibility(View.GONE);
        }

        // These visibilities are set again on every bind: the favourite button is shown, while
        // llWrapBtn and ibtnPlus are hidden.
        viewHolder.ibtnCollect.setVisibility(View.VISIBLE);
        viewHolder.llWrapBtn.setVisibility(View.GONE);
        viewHolder.ibtnPlus.setVisibility(View.GONE);

        viewHolder.ibtnCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCollectionClickListener != null) {
                    // The position is read at click time, and the 1 is the extra int passed with
                    // it.
                    onItemCollectionClickListener.onItemClick(v, holder.getAdapterPosition(), 1);
                }
            }
        });

        // Sizes are applied again on every bind through the inherited setTextSize: 15 for the name
        // and 13 for the other three lines.
        setTextSize(viewHolder.tvMedName, 15);
        setTextSize(viewHolder.tvFrom, 13);
        setTextSize(viewHolder.tvAmount, 13);
        setTextSize(viewHolder.tvDosingroute, 13);
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_med_name)
        TextView tvMedName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_from)
        TextView tvFrom;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_dosingroute)
        TextView tvDosingroute;
        @BindView(R.id.ibtn_modify)
        ImageButton ibtnModify;
        @BindView(R.id.ibtn_delete)
        ImageButton ibtnDelete;
        @BindView(R.id.ibtn_plus)
        ImageButton ibtnPlus;
        @BindView(R.id.ll_wrap_btn)
        LinearLayout llWrapBtn;
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;
        @BindView(R.id.ibtn_collect)
        ImageButton ibtnCollect;
        @BindView(R.id.rv_med_tag)
        RecyclerView rvMedTag;

        public ViewHolder(View view) {
            super(view);
        }

    }
}
