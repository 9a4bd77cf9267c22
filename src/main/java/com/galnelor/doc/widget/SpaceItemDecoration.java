/*
 * Gives every item the same four insets in dp, turned into px with the screen density on each
 * call.
 */
package com.galnelor.doc.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 给每一项四周留出固定间距（单位 dp）
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mLeft;
    private final int mTop;
    private final int mRight;
    private final int mBottom;

    public SpaceItemDecoration(int left, int top, int right, int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float density = parent.getResources().getDisplayMetrics().density;
        // Insets add up between neighbours: left and right insets of 8dp at density 2 put 32px
        // between two items.
        outRect.set(Math.round(mLeft * density), Math.round(mTop * density),
                Math.round(mRight * density), Math.round(mBottom * density));
    }
}
