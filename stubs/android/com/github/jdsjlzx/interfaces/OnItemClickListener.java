/*
 * Stand-in for the LRecyclerView library (com.github.jdsjlzx), which no package registry serves
 * (it is published only on JitPack). Own code written from the app's callers.
 */
package com.github.jdsjlzx.interfaces;

import android.view.View;

/**
 * 列表项点击回调，position 为内部适配器中的位置（不含头部）
 */
public interface OnItemClickListener {
    /** 列表项被点击 */
    void onItemClick(View view, int position);
}
