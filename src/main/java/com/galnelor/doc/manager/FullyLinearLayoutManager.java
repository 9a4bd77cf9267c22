package com.galnelor.doc.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 测量全部条目的线性布局管理器（用于嵌套在滚动布局中的列表）
 * With a wrap_content RecyclerView, auto-measure lays out every item, so the list takes its full
 * height and scrolls with its parent.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
