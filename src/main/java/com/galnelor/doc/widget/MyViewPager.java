/*
 * ViewPager that measures each gesture from ACTION_DOWN to ACTION_UP and, after normal paging has
 * run, calls onLeftSide or onRightSide when the swipe started on the first or last page and pushed
 * past it. Its own touch handlers return false instead of throwing IllegalArgumentException.
 */
package com.galnelor.doc.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 在第一页继续右滑、最后一页继续左滑时回调 onSideListener 的 ViewPager；
 * 同时吞掉图片缩放控件在多指操作时引起的 IllegalArgumentException
 */
public class MyViewPager extends ViewPager {
    /** 越界滑动超过这个距离（dp）才算一次翻到上一组/下一组 */
    private static final int SIDE_SWIPE_DP = 60;
    private onSideListener mOnSideListener;
    private float mDownX;
    private float mDownY;
    /** 手势开始时所在的页 */
    private int mDownItem;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 设置越界滑动回调 */
    public void setOnSideListener(onSideListener listener) {
        mOnSideListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            // The page is taken at touch-down because by ACTION_UP a swipe from page 1 may already
            // show page 0, and that swipe must not count as pushing past page 0.
            mDownItem = getCurrentItem();
        }
        // 先让 ViewPager 处理完这次手势, 再判断越界, 免得回调换了数据后松手又多翻一页
        boolean handled = super.dispatchTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            checkSideSwipe(ev.getX() - mDownX, ev.getY() - mDownY);
        }
        return handled;
    }

    private void checkSideSwipe(float dx, float dy) {
        PagerAdapter adapter = getAdapter();
        if (mOnSideListener == null || adapter == null || adapter.getCount() == 0) {
            return;
        }
        // At density 3 the threshold is 180px.
        float threshold = SIDE_SWIPE_DP * getResources().getDisplayMetrics().density;
        // The swipe must also be more horizontal than vertical.
        if (Math.abs(dx) < threshold || Math.abs(dx) < Math.abs(dy)) {
            return;
        }
        // A positive dx is a swipe to the right, a negative one a swipe to the left.
        if (dx > 0 && mDownItem == 0) {
            mOnSideListener.onLeftSide();
        } else if (dx < 0 && mDownItem == adapter.getCount() - 1) {
            mOnSideListener.onRightSide();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false treats the failed event as unhandled.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** 越界滑动回调 */
    public interface onSideListener {
        /** 在第一页继续向右滑 */
        void onLeftSide();

        /** 在最后一页继续向左滑 */
        void onRightSide();
    }
}
