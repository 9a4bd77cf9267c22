/*
 * Shows medicine entries in rows built from item_comm_medicine, each filled from the AdviceCommom
 * model that a MedItemList wraps. The mode set by setmBtnType picks which controls a row shows and
 * where its price comes from: modify and delete buttons, a plus button, or the button row over a
 * green background. Clicks on the three buttons go to separately settable listeners, each given
 * the row's current adapter position. Mode and listeners are read at bind time, so rows already on
 * screen keep their old look until they are rebound.
 */
package com.galnelor.doc.adapter;

import android.content.Context;
import android.support.annotation.IntDef;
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
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.widget.FlowLayoutManager;

import java.util.List;

public class CommonMedicineDataAdapter extends BaseRecyclerViewAdapter<MedItemList> {
    /**
     * Lists the allowed mode values for use as an annotation; the setter below still takes a plain
     * int.
     */
    @IntDef({TYPE_ADD, TYPE_MODIFY_DELETE, TYPE_BG_GREEN})
    public @interface BtnType {
    }

    //添加按钮
    public static final int TYPE_ADD = 1;
    //修改删除按钮
    public static final int TYPE_MODIFY_DELETE = 2;

    // 绿色背景
    public static final int TYPE_BG_GREEN = 3;

    //按钮类型
    private int mBtnType = TYPE_MODIFY_DELETE;

    /**
     * Each listener may stay null; the click handlers test for it, so an unset listener just
     * ignores the tap.
     */
    private OnItemClickListener onModifyItemClickListener;
    private OnItemClickListener onDeleteItemClickListener;
    private OnItemClickListener onAddItemClickListener;
    private OnItemClickListener onMyItemClickListener;

    /**
     * Any int is accepted. Values other than TYPE_ADD and TYPE_BG_GREEN fall into the
     * modify/delete layout, and rows already shown change only when rebound.
     */
    public void setmBtnType(int mBtnType) {
        this.mBtnType = mBtnType;
    }

    public void setOnMyItemClickListener(OnItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    public void setOnModifyItemClickListener(OnItemClickListener onModifyItemClickListener) {
        this.onModifyItemClickListener = onModifyItemClickListener;
    }

    public void setOnDeleteItemClickListener(OnItemClickListener onDeleteItemClickListener) {
        this.onDeleteItemClickListener = onDeleteItemClickListener;
    }

    public void setOnAddItemClickListener(OnItemClickListener onAddItemClickListener) {
        this.onAddItemClickListener = onAddItemClickListener;
    }

    public CommonMedicineDataAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView, not inflate, adds the row, while parent still
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_comm_medicine, parent, false));
    }

    /**
     * A non-empty payload only refreshes the collect icon when the holder has one. An empty or null
     * payload, or a holder without that icon, falls back to the full bind below.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (CollectionUtils.isEmpty(payloads) || !(holder instanceof MedicineDataAdapter.ViewHolder)) {
            onBindViewHolder(holder, position);
            return;
        }
        MedicineDataAdapter.ViewHolder viewHolder = (MedicineDataAdapter.ViewHolder) holder;
        if (TextUtils.equals(mDataList.get(position).getIsFaved(), "Y")) {
            viewHolder.ibtnCollect.setImageResource(R.mipmap.ic_btn_medicine_collected);
        } else {
            viewHolder.ibtnCollect.setImageResource(R.mipmap.ic_btn_medicine_collect);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Every field of the row comes from the wrapped AdviceCommom, so getMedItemModel must
        // return a model for each item.
        final AdviceCommom advice = mDataList.get(position).getMedItemModel();
        viewHolder.tvMedName.setText(advice.getItemName());
        viewHolder.tvFrom.setText(StringUtils.strSafe(advice.getItemSpec()) + "   " + StringUtils.strSafe(advice.getFactoryName()));
        viewHolder.tvAmount.setText("数量x" + StringUtils.isEmptyDefaultValue(advice.getTotalAmount(), "0") + StringUtils.strSafe(advice.getTotalUnitName()));
        // With dose 1, unit 片, route 口服 and frequency 每日三次 this reads "用法用量：1片,口服 每日三次"; the comma
        // and the space are added even when a part is blank.
        viewHolder.tvDosingroute.setText("用法用量：" + StringUtils.isEmptyDefaultValue(advice.getDoseAmount(),"0")
                + StringUtils.strSafe(advice.getDoseUnitName()) + ","
                + StringUtils.strSafe(advice.getDosingRouteName()) + " "
                + StringUtils.strSafe(advice.getAdviceFreqName()));

        // Every branch sets the visibility of both llWrapBtn and ibtnPlus and the price text,
        // since a recycled holder keeps what its previous row set.
        switch (mBtnType) {
            // 绿色背景
            case TYPE_BG_GREEN:
                viewHolder.llWrapBtn.setVisibility(View.VISIBLE);
                viewHolder.ibtnPlus.setVisibility(View.GONE);
                viewHolder.rlContent.setBackground(ResUtils.getDrawable(R.color.color_bg_green));
                // Only this mode shows usePrice. It uses medPackPrice when usePrice is empty.
                String price = StringUtils.isEmpty(advice.getUsePrice()) ? advice.getMedPackPrice() : advice.getUsePrice();
                viewHolder.tvPrice.setText("￥" + StringUtils.isEmptyDefaultValue(price,"0"));
                break;
            //添加
            case TYPE_ADD:
                viewHolder.llWrapBtn.setVisibility(View.GONE);
                // The plus button is hidden only when showBtn equals "N"; any other value shows
                // it.
                viewHolder.ibtnPlus.setVisibility(StringUtils.equals("N", advice.getShowBtn()) ? View.GONE : View.VISIBLE);
                viewHolder.tvPrice.setText("￥" + StringUtils.isEmptyDefaultValue(advice.getMedPackPrice(),"0"));
                break;
            //修改  删除
            case TYPE_MODIFY_DELETE:
            // default shares this branch, so an unknown mode value renders like
            // TYPE_MODIFY_DELETE.
            default:
                viewHolder.llWrapBtn.setVisibility(View.VISIBLE);
                viewHolder.ibtnPlus.setVisibility(View.GONE);
                viewHolder.tvPrice.setText("￥" + StringUtils.isEmptyDefaultValue(advice.getMedPackPrice(),"0"));
                break;
        }

        // Listeners are replaced on every bind so a recycled holder never keeps the previous row's
        // handler. The position is read at click time, so it stays current after items move, and
        // it can be RecyclerView.NO_POSITION while a layout change is pending.
        viewHolder.ibtnModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onModifyItemClickListener != null) {
                    onModifyItemClickListener.onItemClick(v, holder.getAdapterPosition(), TYPE_ADD);
                }
            }
        });

        viewHolder.ibtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteItemClickListener != null) {
                    onDeleteItemClickListener.onItemClick(v, holder.getAdapterPosition(), TYPE_MODIFY_DELETE);
                }
            }
        });

        viewHolder.ibtnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddItemClickListener != null) {
                    onAddItemClickListener.onItemClick(v, holder.getAdapterPosition(), TYPE_BG_GREEN);
                }
            }
        });

        // A new MedTagAdapter and FlowLayoutManager are created on each bind that has tags. With
        // no tags the list is only hidden.
        if (CollectionUtils.isNotEmpty(advice.getMedTagList())) {
            MedTagAdapter adapter = new MedTagAdapter(mContext);
            viewHolder.rvMedTag.setLayoutManager(new FlowLayoutManager());
            viewHolder.rvMedTag.setAdapter(adapter);
            adapter.setDataList(advice.getMedTagList());
            viewHolder.rvMedTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rvMedTag.setVisibility(View.GONE);
        }

        setTextSize(viewHolder.tvMedName, 15);
        setTextSize(viewHolder.tvFrom, 13);
        setTextSize(viewHolder.tvAmount, 13);
        setTextSize(viewHolder.tvDosingroute, 13);
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_med_name)
        TextView tvMedName;
        @BindView(R.id.rv_med_tag)
        RecyclerView rvMedTag;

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

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
