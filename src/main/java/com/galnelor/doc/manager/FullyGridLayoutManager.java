package com.galnelor.doc.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 测量全部行的网格布局管理器（用于嵌套在列表条目中的图片网格）
 * With a wrap_content RecyclerView, auto-measure lays out every row, so the grid shows all images.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
