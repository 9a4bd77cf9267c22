/*
 * Reserves divider space around items in getItemOffsets and fills those gaps with one color in
 * onDraw. GRID splits the divider across columns and adds it under every row but the last;
 * LinearLayoutManager.HORIZONTAL adds it to the right of every item but the last; any other type
 * adds it under every item but the last.
 */
package com.galnelor.doc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 分割线：类型为 0（横向列表，项之间竖线）、1（纵向列表，项之间横线）或 2（网格，列间与行间都有），
 * 粗细单位 dp，颜色为颜色资源
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /** 网格：列之间与行之间都画分割线 */
    public static final int GRID = 2;
    private final int mType;
    private final int mSize;
    private final Paint mPaint = new Paint();

    public DividerItemDecoration(Context context, int type, int sizeDp, int colorRes) {
        mType = type;
        // Thickness is turned from dp into px once; at density 3 a 1dp divider is 3px.
        mSize = Math.round(sizeDp * context.getResources().getDisplayMetrics().density);
        mPaint.setColor(ContextCompat.getColor(context, colorRes));
        mPaint.setStyle(Paint.Style.FILL);
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Managers that are not grids count as one span.
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (mType == GRID) {
            int span = spanCount(parent);
            // The column is the position modulo the span count, so every item is taken to fill
            // exactly one span.
            int column = position % span;
            // 每列分到相同的宽度：左边 column*size/span，右边 size - (column+1)*size/span
            int left = column * mSize / span;
            // Example with size 6 and 3 spans: the columns get (left, right) of (0, 4), (2, 2) and
            // (4, 0), so each loses 4px of width and every gap between neighbours totals 6.
            int right = mSize - (column + 1) * mSize / span;
            // First index of the last row: 7 items in 3 spans give 6, so only item 6 has no bottom
            // divider; 6 items give 3, sparing items 3 to 5.
            int lastRowStart = (count - 1) / span * span;
            int bottom = position >= lastRowStart ? 0 : mSize;
            outRect.set(left, 0, right, bottom);
        } else if (mType == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, position == count - 1 ? 0 : mSize, 0);
        } else {
            outRect.set(0, 0, 0, position == count - 1 ? 0 : mSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect offsets = new Rect();
            // The decorated bounds include both the offsets set above and the child's margins, so
            // margins get painted too.
            parent.getDecoratedBoundsWithMargins(child, offsets);
            int l = child.getLeft();
            int t = child.getTop();
            int r = child.getRight();
            int b = child.getBottom();
            // 项四周的间隙涂上颜色
            if (offsets.right > r) {
                c.drawRect(r, offsets.top, offsets.right, offsets.bottom, mPaint);
            }
            if (offsets.bottom > b) {
                c.drawRect(offsets.left, b, offsets.right, offsets.bottom, mPaint);
            }
            if (offsets.left < l) {
                c.drawRect(offsets.left, offsets.top, l, offsets.bottom, mPaint);
            }
            if (offsets.top < t) {
                c.drawRect(offsets.left, offsets.top, offsets.right, t, mPaint);
            }
        }
    }
}
