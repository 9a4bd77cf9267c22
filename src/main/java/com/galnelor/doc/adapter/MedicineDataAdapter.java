/*
 * Shows medicine items in a RecyclerView, one row per MedListRespEntity.MedItemList taken from the
 * inherited mDataList. A row shows the name, the spec plus factory name, a favourite icon chosen
 * from the item's isFaved flag, and an optional flow of tags from a nested MedTagAdapter. A full
 * bind rebuilds the whole row, while a bind with payloads only refreshes the favourite icon.
 * Callers that change only the favourite state can therefore notify with a payload. Clicks on the
 * collect and add buttons go to their listeners with the row's current adapter position.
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
import android.widget.TextView;

import butterknife.BindView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseRecyclerViewAdapter;
import com.galnelor.doc.base.BaseViewHolder;
import com.galnelor.doc.entity.response.MedListRespEntity;
import com.galnelor.doc.entity.response.MedicineCommon;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.util.CollectionUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.widget.FlowLayoutManager;

import java.util.List;

public class MedicineDataAdapter extends BaseRecyclerViewAdapter<MedListRespEntity.MedItemList> {

  public static final int BTN_TYPE_ADD     = 1;
  public static final int BTN_TYPE_COLLECT = 2;

  @IntDef({BTN_TYPE_ADD, BTN_TYPE_COLLECT}) public @interface BtnType {
  }

  /**
   * Defaults to collect mode; only BTN_TYPE_ADD changes what a row shows, by making the add button
   * visible.
   */
  private int mBtnType = BTN_TYPE_COLLECT;

  public void setmBtnType(@BtnType int mBtnType) {
    this.mBtnType = mBtnType;
  }

  private OnItemClickListener onItemAddClickListener;//只针对右边添加按钮
  private OnItemClickListener onMyItemClickListener;
  private OnItemClickListener onItemCollectionClickListener;

  public void setOnItemAddClickListener(OnItemClickListener onItemAddClickListener) {
    this.onItemAddClickListener = onItemAddClickListener;
  }

  public void setOnMyItemClickListener(OnItemClickListener onMyItemClickListener) {
    this.onMyItemClickListener = onMyItemClickListener;
  }

  public void setOnItemCollectionClickListener(OnItemClickListener onItemCollectionClickListener) {
    this.onItemCollectionClickListener = onItemCollectionClickListener;
  }

  public MedicineDataAdapter(Context mContext) {
    this.mContext = mContext;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(
        LayoutInflater.from(mContext).inflate(R.layout.item_medicine, parent, false));
  }


  /**
   * A non-empty payload list takes the light path. The row's other views keep what the last full
   * bind set, and only the favourite icon is chosen again from the current item.
   */
  @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position,
      List<Object> payloads) {
    if (CollectionUtils.isEmpty(payloads)) {
      onBindViewHolder(holder, position);
    } else {
      ViewHolder viewHolder = (ViewHolder) holder;
      MedListRespEntity.MedItemList goodItem = mDataList.get(position);
      // Only the exact value "Y" means favourited; any other value, null included, selects the
      // plain collect icon.
      if (TextUtils.equals(goodItem.getIsFaved(), "Y")) {//是否被收藏到
        viewHolder.ibtnCollect.setImageResource(R.mipmap.ic_btn_medicine_collected);
      } else {
        viewHolder.ibtnCollect.setImageResource(R.mipmap.ic_btn_medicine_collect);
      }
    }
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder,
      final int position) {
    ViewHolder viewHolder = (ViewHolder) holder;
    MedListRespEntity.MedItemList goodItem = mDataList.get(position);
    String isFaved = StringUtils.strSafe(goodItem.getIsFaved());
    final MedicineCommon medItemModel = goodItem.getMedItemModel();

    if (TextUtils.equals(isFaved, "Y")) {//是否被收藏到
      viewHolder.ibtnCollect.setImageResource(R.mipmap.ic_btn_medicine_collected);
    } else {
      viewHolder.ibtnCollect.setImageResource(R.mipmap.ic_btn_medicine_collect);
    }

    // A fresh MedTagAdapter and FlowLayoutManager are set on every bind that has tags, so a
    // recycled row shows this item's tags. With no tags the list is set to GONE and takes no
    // space.
    if (CollectionUtils.isNotEmpty(medItemModel.getMedTagList())) {
      MedTagAdapter medTagAdapter = new MedTagAdapter(mContext);
      viewHolder.rvMedTag.setLayoutManager(new FlowLayoutManager());
      viewHolder.rvMedTag.setAdapter(medTagAdapter);
      medTagAdapter.setDataList(medItemModel.getMedTagList());
      viewHolder.rvMedTag.setVisibility(View.VISIBLE);
    } else {
      viewHolder.rvMedTag.setVisibility(View.GONE);
    }

    viewHolder.tvMedName.setText(medItemModel.getItemName());
    // Spec and factory name are joined with three spaces, e.g. spec "0.25g*24" and factory "F"
    // give "0.25g*24   F".
    viewHolder.tvFrom.setText(
        StringUtils.strSafe(medItemModel.getItemSpec()) + "   " + StringUtils.strSafe(
            medItemModel.getFactoryName()));

    // Text sizes are applied in code on each bind, 15 for the name and 13 for the source line.
    setTextSize(viewHolder.tvMedName, 15);
    setTextSize(viewHolder.tvFrom, 13);
    if (mBtnType == BTN_TYPE_ADD) {
      viewHolder.ibtnAdd.setVisibility(View.VISIBLE);
    }
    viewHolder.ibtnCollect.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (onItemCollectionClickListener != null) {
          // getAdapterPosition is read at click time rather than using the captured position, so
          // the index stays right after rows above are inserted or removed.
          onItemCollectionClickListener.onItemClick(view, holder.getAdapterPosition(), BTN_TYPE_ADD);
        }
      }
    });
    viewHolder.ibtnAdd.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (onItemAddClickListener != null) {
          onItemAddClickListener.onItemClick(view, holder.getAdapterPosition(), BTN_TYPE_COLLECT);
        }
      }
    });
  }

  static class ViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_med_name) TextView tvMedName;
    @BindView(R.id.tv_from) TextView tvFrom;
    @BindView(R.id.ibtn_collect) ImageButton ibtnCollect;
    @BindView(R.id.ibtn_add) ImageButton ibtnAdd;
    @BindView(R.id.rv_med_tag) RecyclerView rvMedTag;

    public ViewHolder(View view) {
      super(view);
    }
  }
}
