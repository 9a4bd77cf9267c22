/*
 * Stand-in for the zhy FlowLayout library (com.zhy.view.flowlayout, hongyangAndroid), which no
 * package registry serves (it is published only on JCenter). Own code written from the app's
 * callers: the data side of TagFlowLayout, holding the caller's list by reference and the selection.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 标签适配器：提供标签视图并保存选中的位置
 */
public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    private final Set<Integer> mSelectedPositions = new LinkedHashSet<>();
    private TagFlowLayout mAttachedLayout;

    /** 传入的列表按引用保存，调用方可原地修改后再通知 */
    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    /** 标签个数 */
    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    /** 取得某个标签的数据 */
    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /** 创建某个标签的视图 */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** 构建时返回 true 表示该标签预先选中 */
    public boolean setSelected(int position, T t) {
        return false;
    }

    /** 标签被选中时回调，可在此改变样式 */
    public void onSelected(int position, View view) {
        view.setSelected(true);
    }

    /** 标签取消选中时回调，可在此恢复样式 */
    public void unSelected(int position, View view) {
        view.setSelected(false);
    }

    /** 替换选中的位置（不传参数即清空），并按当前列表重建标签 */
    public void setSelectedList(int... poses) {
        mSelectedPositions.clear();
        if (poses != null) {
            for (int pos : poses) {
                mSelectedPositions.add(pos);
            }
        }
        notifyDataChanged();
    }

    /** 数据变化后按当前列表重建标签 */
    public void notifyDataChanged() {
        if (mAttachedLayout != null) {
            mAttachedLayout.rebuild();
        }
    }

    /** 当前选中的位置（可修改的内部集合，供 TagFlowLayout 使用） */
    Set<Integer> selectedPositions() {
        return mSelectedPositions;
    }

    void attach(TagFlowLayout layout) {
        mAttachedLayout = layout;
    }
}
