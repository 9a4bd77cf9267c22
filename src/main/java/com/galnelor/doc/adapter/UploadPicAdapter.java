/*
 * Shows a grid of image strings followed by one add tile while fewer than mMaxNum images are
 * present. getItemCount adds that extra slot, and getItemViewType marks the slot just after the
 * last image as TYPE_ADD. onCreateViewHolder and onBindViewHolder then build and fill the matching
 * holder. Taps on the add tile and on each image's delete icon go to their own listeners. Tapping
 * an image opens PhotoViewActivity with the whole list and the tapped index.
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

import butterknife.BindView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseRecyclerViewAdapter;
import com.galnelor.doc.base.BaseViewHolder;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.ui.common.PhotoViewActivity;
import com.galnelor.doc.util.ImageLoadUtils;

public class UploadPicAdapter extends BaseRecyclerViewAdapter<String> {
    private OnItemClickListener onAddClickListener;
    private OnItemClickListener onDeleteClickListener;

    private LayoutInflater mLayoutInflater;
    /**
     * These are view-type keys. They are only returned by getItemViewType and compared in
     * onCreateViewHolder, so they just need to differ.
     */
    private static final int TYPE_ADD = 0xFF01;
    private static final int TYPE_IMG = 0xFF02;
    /**
     * A value of 0 keeps the add image set in the layout; any other value replaces it when the
     * tile is bound.
     */
    private int mAddDrawableRes;
    private boolean mIsShowAddHint;
    /**
     * Side length in pixels, applied to both the width and the height of the add icon and of each
     * cover. A value of -1 keeps the sizes from the layouts.
     */
    private int mImageViewSize;
    /**
     * The upper limit on images. The add tile disappears once the list holds this many.
     */
    private int mMaxNum = 4;

    public UploadPicAdapter(Context context) {
        // Defaults are no resizing (-1), the layout's own add image (0) and the hint flag set.
        this(context, -1, 0, true);
    }

    public UploadPicAdapter(Context context, int widthAndHeight, int addDrawableRes, boolean isShowAddHint) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mAddDrawableRes = addDrawableRes;
        mIsShowAddHint = isShowAddHint;
        mImageViewSize = widthAndHeight;
    }

    public void setmMaxNum(int mMaxNum) {
        this.mMaxNum = mMaxNum;
    }

    public void setOnAddClickListener(OnItemClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    public void setOnDeleteClickListener(OnItemClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            return new AddViewHolder(mLayoutInflater.inflate(R.layout.item_upload_add, parent, false));
        } else {
            return new ImgViewHolder(mLayoutInflater.inflate(R.layout.item_upload_img, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        int itemCount = mDataList.size();
        // Examples with mMaxNum 4: three images give four rows, the last being the add tile. Four
        // images give four rows and no add tile. An empty list gives one row, the add tile alone.
        return mMaxNum > itemCount ? itemCount + 1 : itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position equal to the list size can be the add tile. getItemCount includes that
        // position only while the list is shorter than mMaxNum.
        if (position == mDataList.size()) {
            return TYPE_ADD;
        } else {
            return TYPE_IMG;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddViewHolder) {
            AddViewHolder viewHolder = (AddViewHolder) holder;
            // Visibility is set in both branches because a recycled holder may still carry the
            // state of an earlier bind.
            if (position >= mMaxNum) {
                viewHolder.itemView.setVisibility(View.GONE);
            } else {
                viewHolder.itemView.setVisibility(View.VISIBLE);
            }
            if (0 != mAddDrawableRes) {
                viewHolder.ivAdd.setImageResource(mAddDrawableRes);
            }
            if (mImageViewSize != -1) {
                ViewGroup.LayoutParams layoutParams = viewHolder.ivAdd.getLayoutParams();
                // The current LayoutParams are changed and set back, which makes the icon lay out
                // again at the new square size.
                layoutParams.height = layoutParams.width = mImageViewSize;
                viewHolder.ivAdd.setLayoutParams(layoutParams);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap is forwarded with tag 0 and the holder's current position, which for
                    // this tile equals the number of images.
                    UploadPicAdapter.this.onAddClickListener.onItemClick(view, holder.getAdapterPosition(), 0);
                }
            });
        } else if (holder instanceof ImgViewHolder) {
            ImgViewHolder imgViewHolder = (ImgViewHolder) holder;
            if (mImageViewSize != -1) {
                ViewGroup.LayoutParams layoutParams = imgViewHolder.ivCover.getLayoutParams();
                layoutParams.height = layoutParams.width = mImageViewSize;
                imgViewHolder.ivCover.setLayoutParams(layoutParams);
            }
            // R.color.color_placeholder is passed along with the image string and the cover view.
            ImageLoadUtils.loadImage(mContext, mDataList.get(position), imgViewHolder.ivCover, R.color.color_placeholder);
            imgViewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delete is reported with the image's current position. This adapter does not
                    // change its own list, so the listener must remove the item and refresh the
                    // adapter.
                    UploadPicAdapter.this.onDeleteClickListener.onItemClick(view, holder.getAdapterPosition(), 0);
                }
            });
            imgViewHolder.ivCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                    Bundle bundle = new Bundle();
                    // PhotoViewActivity receives the tapped position as image_index and the full
                    // list of image strings as image_urls.
                    bundle.putInt("image_index", holder.getAdapterPosition());
                    bundle.putStringArrayList("image_urls", mDataList);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    static class AddViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_upload_add)
        ImageView ivAdd;

        public AddViewHolder(View v) {
            super(v);
        }
    }

    static class ImgViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        public ImgViewHolder(View v) {
            super(v);
        }
    }
}
