/*
 * Only passes the constructor through, so all measuring and line wrapping come from the
 * com.zhy.view.flowlayout FlowLayout parent.
 */
package com.galnelor.doc.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 搜索历史标签用的流式布局：子视图从左到右排列、放不下时换行，支持 MarginLayoutParams
 */
public class FlowLayout extends com.zhy.view.flowlayout.FlowLayout {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
