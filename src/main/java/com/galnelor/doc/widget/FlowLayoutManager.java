/*
 * Lays out every item in order, left to right, starting a new line when the next item would pass
 * the right padding, and scrolls vertically by shifting the children. mContentHeight from the last
 * layout pass and mScrollOffset together bound each scroll.
 */
package com.galnelor.doc.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局管理器：各项从左到右排列，放不下时换行；内容高于控件时可纵向滚动
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    private int mScrollOffset;
    private int mContentHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass scraps and re-adds all items; none are skipped for being off screen.
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        if (count == 0) {
            mScrollOffset = 0;
            mContentHeight = 0;
            return;
        }
        int maxRight = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // The left > padding test keeps an item wider than the row on its own line instead of
            // wrapping before it. Example: a row width of 300 and items 120 wide put two on the
            // first line and wrap the third, since 240 + 120 > 300.
            if (left > getPaddingLeft() && left + w > maxRight) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(child, left, top, left + w, top + h);
            left += w;
            lineHeight = Math.max(lineHeight, h);
        }
        mContentHeight = top + lineHeight + getPaddingBottom();
        // 数据变化后保持原有滚动位置（不超出范围）
        int offset = Math.max(0, Math.min(mScrollOffset, maxScroll()));
        // The children were just placed as if unscrolled, so the offset is reset and applied again
        // after clamping; an old offset of 200 becomes 50 if the content now overflows by only
        // 50px.
        mScrollOffset = 0;
        if (offset > 0) {
            offsetChildrenVertical(-offset);
            mScrollOffset = offset;
        }
    }

    private int maxScroll() {
        return Math.max(0, mContentHeight - getHeight());
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Example: offset 50, dy 100 and a maximum of 120 give a target of 120 and a return of 70;
        // returning less than dy tells RecyclerView the edge was reached.
        int target = Math.max(0, Math.min(mScrollOffset + dy, maxScroll()));
        int consumed = target - mScrollOffset;
        if (consumed != 0) {
            offsetChildrenVertical(-consumed);
            mScrollOffset = target;
        }
        return consumed;
    }
}
