/*
 * Scrolls to a target item in two stages: a far target is first reached by an instant jump to ten
 * items short of it, then a posted LinearSmoothScroller covers the rest with SNAP_TO_ANY, so the
 * item ends just fully visible at whichever edge it entered from.
 */
package com.galnelor.doc.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 可平滑滚动到指定项并让该项完整露出的 RecyclerView
 */
public class AutoScrollRecyclerView extends RecyclerView {
    /** 距离超过这么多项时先跳到附近再平滑滚动 */
    private static final int JUMP_THRESHOLD = 10;

    public AutoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 平滑滚动到 position，让该项完整显示（向下滚动时停在底部） */
    public void autoScrollToPosition(final int position) {
        final LayoutManager lm = getLayoutManager();
        if (lm == null || getAdapter() == null || position < 0 || position >= getAdapter().getItemCount()) {
            return;
        }
        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            int first = llm.findFirstVisibleItemPosition();
            int last = llm.findLastVisibleItemPosition();
            // Example: with items 0 to 5 visible and target 40, 40 > 5 + 10, so it jumps to item
            // 30 and smooth-scrolls only the last ten; NO_POSITION (nothing laid out yet) skips
            // the jump, as does any manager that is not linear.
            if (first != NO_POSITION && position > last + JUMP_THRESHOLD) {
                scrollToPosition(position - JUMP_THRESHOLD);
            } else if (first != NO_POSITION && position < first - JUMP_THRESHOLD) {
                scrollToPosition(position + JUMP_THRESHOLD);
            }
        }
        // 等布局完成后再平滑滚动
        post(() -> {
            LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
                @Override
                protected int getVerticalSnapPreference() {
                    return SNAP_TO_ANY;
                }
            };
            scroller.setTargetPosition(position);
            // Checks the layout manager and item count again because the adapter may have changed
            // before the posted runnable runs.
            if (getLayoutManager() != null && getAdapter() != null && position < getAdapter().getItemCount()) {
                getLayoutManager().startSmoothScroll(scroller);
            }
        });
    }
}
