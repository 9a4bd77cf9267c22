/*
 * Stand-in for the LRecyclerView library (com.github.jdsjlzx), which no package registry serves
 * (it is published only on JitPack). Own code written from the app's callers.
 */
package com.github.jdsjlzx.interfaces;

/**
 * 上拉加载更多的回调
 */
public interface OnLoadMoreListener {
    /** 滑到列表末尾且允许加载时调用 */
    void onLoadMore();
}
