/*
 * Shows a list of image URL strings as grid cells, loading each into a cover view with a
 * placeholder colour while it loads. Tapping a cover opens PhotoViewActivity with the whole URL
 * list and the tapped index. Tapping the delete icon reports the cell's position to the listener
 * given to setOnDeleteClickListener.
 */
package com.galnelor.doc.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseRecyclerViewAdapter;
import com.galnelor.doc.base.BaseViewHolder;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.ui.common.PhotoViewActivity;
import com.galnelor.doc.util.ImageLoadUtils;

/**
 * 图片九宫格适配器
 */
public class PhotoNineAdapter extends BaseRecyclerViewAdapter<String> {

  private LayoutInflater mLayoutInflater;

  private int mMaxNum = 4;
  private OnItemClickListener onDeleteClickListener;

  public void setmMaxNum(int mMaxNum) {
    this.mMaxNum = mMaxNum;
  }

  public void setOnDeleteClickListener(OnItemClickListener onDeleteClickListener) {
    this.onDeleteClickListener = onDeleteClickListener;
  }

  public PhotoNineAdapter(Context mContext) {
    this.mContext = mContext;
    // The inflater is made once from the constructor's context and reused for every cell.
    mLayoutInflater = LayoutInflater.from(mContext);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View imgView = mLayoutInflater.inflate(R.layout.item_photonine, parent, false);
    ImgViewHolder holder = new ImgViewHolder(imgView);
    return holder;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    ImgViewHolder imgHolder = (ImgViewHolder) holder;
    ImageLoadUtils.loadImage(mContext, mDataList.get(position), imgHolder.ivCover, R.color.color_placeholder);

    imgHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The delete listener must be set before any delete icon is tapped, because it is called
        // without a null check; the action argument is always 0.
        onDeleteClickListener.onItemClick(v, holder.getAdapterPosition(), 0);
      }
    });
    imgHolder.ivCover.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(mContext, PhotoViewActivity.class);
        Bundle bundle = new Bundle();
        // image_index is the tapped cell's current position, so it indexes the list passed under
        // image_urls.
        bundle.putInt("image_index", holder.getAdapterPosition());
        bundle.putStringArrayList("image_urls", mDataList);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
      }
    });
  }

  /**
   * 图片ViewHolder
   */
  static class ImgViewHolder extends BaseViewHolder {

    ImageView ivCover;
    ImageView ivDelete;

    public ImgViewHolder(View view) {
      super(view);
    }
  }
}
