/*
 * Stand-in for the LRecyclerView library (com.github.jdsjlzx), which no package registry serves
 * (it is published only on JitPack). Own code written from the app's callers: wraps the app's
 * adapter and adds header views and the load-more footer around its rows.
 */
package com.github.jdsjlzx.recyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 包装适配器：头部视图 + 内部适配器的行 + 加载更多页脚
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class LuRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE + 1;

    private final RecyclerView.Adapter mInnerAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();
    private View mFooterView;
    private OnItemClickListener mOnItemClickListener;
    private RecyclerView.OnItemTouchListener mItemTouchListener;

    /** 包装内部适配器，并转发它的数据变化通知 */
    public LuRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderViewsCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderViewsCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                int headers = getHeaderViewsCount();
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + headers + i, toPosition + headers + i);
                }
            }
        });
    }

    /** 取得内部适配器 */
    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    /** 在列表顶部加一个头部视图 */
    public void addHeaderView(View view) {
        if (view == null || mHeaderViews.contains(view)) {
            return;
        }
        mHeaderViews.add(view);
        notifyDataSetChanged();
    }

    /** 头部视图个数 */
    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    /** 设置列表末尾的页脚（由 LuRecyclerView 放入加载更多页脚） */
    void setFooterView(View view) {
        if (mFooterView == view) {
            return;
        }
        mFooterView = view;
        notifyDataSetChanged();
    }

    /** 页脚个数（0 或 1） */
    public int getFooterViewsCount() {
        return mFooterView == null ? 0 : 1;
    }

    /** 去掉加载更多页脚 */
    public void removeFooterView() {
        if (mFooterView != null) {
            mFooterView = null;
            notifyDataSetChanged();
        }
    }

    /** 设置列表项点击回调，位置不含头部 */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** 位置是否是头部 */
    public boolean isHeader(int position) {
        return position >= 0 && position < mHeaderViews.size();
    }

    /** 位置是否是页脚 */
    public boolean isFooter(int position) {
        return mFooterView != null && position == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mInnerAdapter.getItemCount() + getFooterViewsCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER_BASE + position;
        }
        if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        return mInnerAdapter.getItemViewType(position - mHeaderViews.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FixedViewHolder(prepare(mFooterView));
        }
        int headerIndex = viewType - TYPE_HEADER_BASE;
        if (headerIndex >= 0 && headerIndex < mHeaderViews.size()) {
            return new FixedViewHolder(prepare(mHeaderViews.get(headerIndex)));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    /** 固定视图在重新创建持有者前先从旧父容器中取下 */
    private static View prepare(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (!(view.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FixedViewHolder) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder instanceof FixedViewHolder) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - mHeaderViews.size(), payloads);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder)) {
            mInnerAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
        // 点击用手势识别，不占用各行自己设置的点击监听
        final GestureDetector detector = new GestureDetector(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        dispatchItemClick(recyclerView, e);
                        return false;
                    }
                });
        // The touch listener feeds every event to the detector but never claims one. A tap on a
        // row therefore fires onItemClick even when it also lands on a clickable child view inside
        // that row. The library's adapter instead sets a click listener on each bound row's
        // itemView. There, a child that takes the click keeps the item callback from firing.
        mItemTouchListener = new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                detector.onTouchEvent(e);
                return false;
            }
        };
        recyclerView.addOnItemTouchListener(mItemTouchListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        if (mItemTouchListener != null) {
            recyclerView.removeOnItemTouchListener(mItemTouchListener);
            mItemTouchListener = null;
        }
        mInnerAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    private void dispatchItemClick(RecyclerView recyclerView, MotionEvent e) {
        if (mOnItemClickListener == null) {
            return;
        }
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            return;
        }
        int position = recyclerView.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION || isHeader(position) || isFooter(position)) {
            return;
        }
        mOnItemClickListener.onItemClick(child, position - mHeaderViews.size());
    }

    /** 头部与页脚的持有者 */
    static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
