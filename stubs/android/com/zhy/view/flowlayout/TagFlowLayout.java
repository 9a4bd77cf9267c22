/*
 * Stand-in for the zhy FlowLayout library (com.zhy.view.flowlayout, hongyangAndroid), which no
 * package registry serves (it is published only on JCenter). Own code written from the app's
 * callers: a FlowLayout of tags from a TagAdapter, with tap-to-select and a max-select count.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 可选中的标签流式布局
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter mAdapter;
    /** 最多可选个数，-1 表示不限 */
    private int mMaxSelectCount = -1;
    private OnSelectListener mOnSelectListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 设置最多可选个数；为 1 时点击另一个标签会替换当前选中 */
    public void setMaxSelectCount(int count) {
        // The library clears the current selection when more tags than count are already selected;
        // this stub only stores the new limit, so selections above it stay.
        mMaxSelectCount = count;
    }

    /** 设置选中变化回调 */
    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    /** 设置适配器并构建标签 */
    public void setAdapter(TagAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.attach(null);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.attach(this);
        }
        rebuild();
    }

    /** 按适配器当前的列表和选中位置重建全部标签 */
    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        Set<Integer> selected = mAdapter.selectedPositions();
        for (Iterator<Integer> it = selected.iterator(); it.hasNext(); ) {
            int pos = it.next();
            if (pos < 0 || pos >= count) {
                it.remove();
            }
        }
        int margin = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            Object item = mAdapter.getItem(i);
            // The adapter's view is added straight to this layout, while the library wraps each
            // tag in its own checkable container view, so getChildAt here returns the adapter's
            // view itself.
            View tagView = mAdapter.getView(this, i, item);
            ViewGroup.LayoutParams lp = tagView.getLayoutParams();
            if (lp instanceof MarginLayoutParams) {
                addView(tagView, new MarginLayoutParams((MarginLayoutParams) lp));
            } else {
                MarginLayoutParams mlp = new MarginLayoutParams(
                        lp != null ? lp.width : LayoutParams.WRAP_CONTENT,
                        lp != null ? lp.height : LayoutParams.WRAP_CONTENT);
                mlp.setMargins(margin, margin, margin, margin);
                addView(tagView, mlp);
            }
            if (mAdapter.setSelected(i, item)) {
                selected.add(i);
            }
            final int position = i;
            tagView.setOnClickListener(v -> onTagClick(position));
        }
        for (int i = 0; i < count; i++) {
            if (selected.contains(i)) {
                mAdapter.onSelected(i, getChildAt(i));
            } else {
                mAdapter.unSelected(i, getChildAt(i));
            }
        }
    }

    private void onTagClick(int position) {
        if (mAdapter == null) {
            return;
        }
        Set<Integer> selected = mAdapter.selectedPositions();
        View tagView = getChildAt(position);
        if (selected.contains(position)) {
            selected.remove(position);
            mAdapter.unSelected(position, tagView);
        } else if (mMaxSelectCount == 1 && selected.size() >= 1) {
            for (Integer old : new HashSet<>(selected)) {
                selected.remove(old);
                View oldView = getChildAt(old);
                if (oldView != null) {
                    mAdapter.unSelected(old, oldView);
                }
            }
            selected.add(position);
            mAdapter.onSelected(position, tagView);
        } else if (mMaxSelectCount > 0 && selected.size() >= mMaxSelectCount) {
            return;
        } else {
            selected.add(position);
            mAdapter.onSelected(position, tagView);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(selected));
        }
    }

    /** 选中变化回调 */
    public interface OnSelectListener {
        /** 参数为当前全部选中的位置 */
        void onSelected(Set<Integer> selectPosSet);
    }
}
