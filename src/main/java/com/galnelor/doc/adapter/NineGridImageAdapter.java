/*
 * Feeds a list of image URL strings to a RecyclerView, one image cell per URL, each loaded through
 * ImageLoadUtils.loadCoverImage. It adds no click handling of its own; MrListDataAdapter attaches
 * a listener through the inherited setter to open the photo viewer.
 */
package com.galnelor.doc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseRecyclerViewAdapter;
import com.galnelor.doc.base.BaseViewHolder;
import com.galnelor.doc.util.ImageLoadUtils;

public class NineGridImageAdapter extends BaseRecyclerViewAdapter<String> {
  public NineGridImageAdapter(Context mContext) {
    this.mContext = mContext;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(
        LayoutInflater.from(mContext).inflate(R.layout.item_nine_grid_image, parent, false));
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder,
      final int position) {
    ViewHolder viewHolder = (ViewHolder) holder;
    // Cells are bound straight from mDataList by position, so the URL order is the display order.
    ImageLoadUtils.loadCoverImage(mContext, mDataList.get(position), viewHolder.ivCover, R.mipmap.img_loading);
  }

  static class ViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_cover) ImageView ivCover;

    public ViewHolder(View view) {
      super(view);
    }
  }
}
