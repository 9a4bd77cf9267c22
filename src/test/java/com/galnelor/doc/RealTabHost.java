package com.galnelor.doc;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * 让 TabHost 与 TabSpec 走 Android 自己的实现: Robolectric 自带的影子把标签加到 TabHost 而不是 TabWidget 上
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** 同上, TabSpec 的标签视图交给真实实现 */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
