/*
 * Stand-in for the LRecyclerView library (com.github.jdsjlzx), which no package registry serves
 * (it is published only on JitPack). Own code written from the app's callers: a RecyclerView
 * with a load-more footer that calls OnLoadMoreListener when the last row comes into view.
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

/**
 * 带“加载更多”页脚的 RecyclerView，配合 LuRecyclerViewAdapter 使用
 */
public class LuRecyclerView extends RecyclerView {
    private OnLoadMoreListener mLoadMoreListener;
    private LScrollListener mLScrollListener;
    private LuRecyclerViewAdapter mWrapAdapter;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingData;
    private boolean mNoMore;
    /** 从顶部算起的累计滚动距离 */
    private int mScrolledY;
    private int mScrolledX;
    /** 上次报告的方向：1 向上滑，-1 向下滑，0 未报告 */
    private int mLastDirection;

    private String mLoadingHint = "正在加载中...";
    private String mNoMoreHint = "没有更多了";
    private final LinearLayout mFooterView;
    private final ProgressBar mFooterProgress;
    private final TextView mFooterText;

    private final AdapterDataObserver mFooterObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateFooter();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateFooter();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateFooter();
        }
    };

    public LuRecyclerView(Context context) {
        this(context, null);
    }

    public LuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        mFooterView = new LinearLayout(context);
        mFooterView.setOrientation(LinearLayout.HORIZONTAL);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setPadding(0, padding, 0, padding);
        mFooterView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        mFooterProgress = new ProgressBar(context);
        mFooterProgress.setIndeterminate(true);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.rightMargin = padding / 2;
        mFooterView.addView(mFooterProgress, lp);
        mFooterText = new TextView(context);
        mFooterView.addView(mFooterText);
        mFooterView.setVisibility(View.GONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            mWrapAdapter.unregisterAdapterDataObserver(mFooterObserver);
        }
        mWrapAdapter = adapter instanceof LuRecyclerViewAdapter ? (LuRecyclerViewAdapter) adapter : null;
        if (mWrapAdapter != null) {
            if (mLoadMoreEnabled) {
                mWrapAdapter.setFooterView(mFooterView);
            }
            mWrapAdapter.registerAdapterDataObserver(mFooterObserver);
        }
        super.setAdapter(adapter);
        updateFooter();
    }

    /** 加载动画样式（只有一种样式，参数忽略） */
    public void setLoadingMoreProgressStyle(int style) {
        // 只提供一种转圈样式
    }

    /** 设置页脚的指示器颜色、文字颜色和背景色（颜色资源 id） */
    public void setFooterViewColor(int indicatorColorRes, int hintColorRes, int bgColorRes) {
        Context context = getContext();
        mFooterProgress.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(context, indicatorColorRes)));
        mFooterText.setTextColor(ContextCompat.getColor(context, hintColorRes));
        mFooterView.setBackgroundColor(ContextCompat.getColor(context, bgColorRes));
    }

    /** 设置页脚提示文字：加载中、没有更多、无网络（本实现不检测网络，第三个不显示） */
    public void setFooterViewHint(String loading, String noMore, String noNetwork) {
        // The noNetwork text is dropped here. The library's footer has a network-error state that
        // shows this text.
        if (loading != null) {
            mLoadingHint = loading;
        }
        if (noMore != null) {
            mNoMoreHint = noMore;
        }
        updateFooter();
    }

    /** 设置加载更多回调 */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** 设置滚动回调 */
    public void setLScrollListener(LScrollListener listener) {
        mLScrollListener = listener;
    }

    /** 是否允许加载更多；false 时不显示页脚也不回调 */
    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        if (mWrapAdapter != null) {
            if (enabled) {
                mWrapAdapter.setFooterView(mFooterView);
            } else {
                mWrapAdapter.removeFooterView();
            }
        }
        if (!enabled) {
            mLoadingData = false;
        }
        updateFooter();
    }

    /** 标记下拉刷新进行中，此时不触发加载更多 */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        if (refreshing) {
            mLoadingData = false;
        }
        updateFooter();
    }

    /** 刷新或加载更多结束，pageSize 为本次收到的条数 */
    public void refreshComplete(int pageSize) {
        mRefreshing = false;
        mLoadingData = false;
        updateFooter();
    }

    /** 是否已无更多数据：true 显示“没有更多”并停止加载更多 */
    public void setNoMore(boolean noMore) {
        mNoMore = noMore;
        mLoadingData = false;
        updateFooter();
    }

    private int innerItemCount() {
        return mWrapAdapter == null ? 0 : mWrapAdapter.getInnerAdapter().getItemCount();
    }

    private void updateFooter() {
        if (!mLoadMoreEnabled || innerItemCount() == 0 || (!mLoadingData && !mNoMore)) {
            mFooterView.setVisibility(View.GONE);
            return;
        }
        mFooterView.setVisibility(View.VISIBLE);
        if (mLoadingData) {
            mFooterProgress.setVisibility(View.VISIBLE);
            mFooterText.setText(mLoadingHint);
        } else {
            mFooterProgress.setVisibility(View.GONE);
            mFooterText.setText(mNoMoreHint);
        }
    }

    /** 最后一行出现时触发一次加载更多 */
    private void checkLoadMore() {
        if (mLoadMoreListener == null || !mLoadMoreEnabled || mRefreshing || mLoadingData || mNoMore
                || mWrapAdapter == null || innerItemCount() == 0) {
            return;
        }
        LayoutManager lm = getLayoutManager();
        // Load-more only runs under a LinearLayoutManager or its GridLayoutManager subclass, so
        // with a StaggeredGridLayoutManager this stub never calls onLoadMore. The library also
        // finds the last visible row for staggered grids.
        if (!(lm instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        int lastInner = mWrapAdapter.getHeaderViewsCount() + innerItemCount() - 1;
        if (lastVisible != NO_POSITION && lastVisible >= lastInner) {
            mLoadingData = true;
            updateFooter();
            mLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        mScrolledX = Math.max(0, mScrolledX + dx);
        mScrolledY = Math.max(0, mScrolledY + dy);
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager && getChildCount() > 0
                && ((LinearLayoutManager) lm).findFirstVisibleItemPosition() == 0) {
            // 第一行可见时按它的位置校正，得到准确的累计距离
            View first = lm.findViewByPosition(0);
            if (first != null) {
                mScrolledY = Math.max(0, getPaddingTop() - first.getTop());
            }
        }
        if (mLScrollListener != null) {
            if (dy > 0 && mLastDirection != 1) {
                mLastDirection = 1;
                mLScrollListener.onScrollUp();
            } else if (dy < 0 && mLastDirection != -1) {
                mLastDirection = -1;
                mLScrollListener.onScrollDown();
            }
            mLScrollListener.onScrolled(mScrolledX, mScrolledY);
        }
        if (dy > 0 || dx > 0) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (mLScrollListener != null) {
            mLScrollListener.onScrollStateChanged(state);
        }
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    /** 滚动回调 */
    public interface LScrollListener {
        /** 手指上滑（内容向上移动） */
        void onScrollUp();

        /** 手指下滑（内容向下移动） */
        void onScrollDown();

        /** 滚动中，参数为从顶部算起的累计滚动距离 */
        void onScrolled(int distanceX, int distanceY);

        /** 滚动状态变化 */
        void onScrollStateChanged(int state);
    }
}
