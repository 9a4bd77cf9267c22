/*
 * Shows images in a grid of square cells. setGraphicDiaryList rebuilds the two url lists, reuses
 * or adds one ImageView per shown url and requests layout; onMeasure and onLayout then size and
 * place the cells. Cells are always a third of the inner width, four images use two columns and
 * any other count uses three, and taps report to the listener and row index that the adapter
 * writes into the public fields.
 */
package com.galnelor.doc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galnelor.doc.R;
import com.galnelor.doc.entity.response.GraphicDiaryDetail;
import com.galnelor.doc.util.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：每行 3 张（4 张时 2×2），点击某张图回调所在行与图片序号
 */
public class NineGridTestLayout extends ViewGroup {
    private static final int MAX_COUNT = 9;
    /** 所在列表行的序号，由适配器在绑定时写入 */
    public int mAtParentViweIndex;
    /** 图片点击回调，由适配器在绑定时写入 */
    public OnChildItemClickListener mOnItemClickListener;
    private boolean mIsShowAll;
    private float mSpacing;
    private final List<String> mShowUrls = new ArrayList<>();
    private final List<String> mClickUrls = new ArrayList<>();

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** true 显示全部图片，false 最多显示 9 张 */
    public void setIsShowAll(boolean showAll) {
        // Read only inside setGraphicDiaryList, so it must be set before that call to take effect.
        mIsShowAll = showAll;
    }

    /** 图片之间的间距（px） */
    public void setSpacing(float spacing) {
        mSpacing = spacing;
        requestLayout();
    }

    /** 设置要显示的图片（缩略图显示，点击时给出大图地址） */
    public void setGraphicDiaryList(List<GraphicDiaryDetail> list) {
        mShowUrls.clear();
        mClickUrls.clear();
        if (list != null) {
            for (GraphicDiaryDetail detail : list) {
                if (!mIsShowAll && mShowUrls.size() >= MAX_COUNT) {
                    break;
                }
                String thumb = detail.getImgUrl();
                String big = detail.getBigImgUrl();
                // A missing or empty thumbnail falls back to the big image and the reverse, which
                // keeps both lists the same length and index-aligned.
                mShowUrls.add(thumb != null && !thumb.isEmpty() ? thumb : big);
                mClickUrls.add(big != null && !big.isEmpty() ? big : thumb);
            }
        }
        // 复用已有的 ImageView，多余的移除
        while (getChildCount() > mShowUrls.size()) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < mShowUrls.size(); i++) {
            ImageView iv;
            if (i < getChildCount()) {
                // Takes every existing child to be an ImageView added by this method.
                iv = (ImageView) getChildAt(i);
            } else {
                iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                addView(iv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            final int index = i;
            // mAtParentViweIndex is read at tap time, so the row index from the latest bind is
            // used; the url list is handed over as a copy, so later rebuilds do not change it.
            iv.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mAtParentViweIndex, index, mClickUrls.get(index),
                            new ArrayList<>(mClickUrls));
                }
            });
            ImageLoadUtils.loadCoverImage(getContext(), mShowUrls.get(i), iv, R.drawable.widget_image_placeholder);
        }
        requestLayout();
    }

    private int columns() {
        return getChildCount() == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        int space = Math.round(mSpacing);
        // Always divides by 3, so a 2×2 grid fills two thirds of the width. Example: width 300, no
        // padding and spacing 6 give cells of (300 - 12) / 3 = 96.
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - 2 * space) / 3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The given width is used as is, whatever the spec mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cell = cellSize(width);
        // Rounds up: 5 images in 3 columns give 2 rows, as do 4 images in 2 columns, for a height
        // of 2 × 96 + 6 = 198 plus padding.
        int rows = (count + columns() - 1) / columns();
        int space = Math.round(mSpacing);
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * space;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        int space = Math.round(mSpacing);
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % columns) * (cell + space);
            int top = getPaddingTop() + (i / columns) * (cell + space);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    /** 九宫格图片点击回调 */
    public interface OnChildItemClickListener {
        /** itemViewIndex 所在行，childViewIndex 图片序号，url 该图地址，urlList 全部图片地址 */
        void onItemClick(int itemViewIndex, int childViewIndex, String url, List<String> urlList);
    }
}
