/*
 * Tracks the soft keyboard by watching global layout changes of the activity's decor view, and
 * remembers the keyboard height so a panel view shown in its place can match it. setup(Activity)
 * must be called to start tracking, and detaching the panel stops it. The host's measure pass asks
 * calculateHeightMeasureSpec for the panel height, which depends on the open flag set by openPanel
 * and closePanel and on the last recorded keyboard height. Keyboard and panel changes are reported
 * through the state listener. Hiding the keyboard goes to the panel listener when one is set.
 */
package com.galnelor.doc.widget.airpanel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * 面板代理：记录软键盘高度、计算面板高度并负责面板的打开与关闭
 */
/* package */ class AirPanelHelper implements AirPanelContract.Helper {
    private final View mPanel;
    private final AirAttribute mAttribute;
    private boolean mIsOpen;
    private int mSoftKeyboardHeight;
    private boolean mSoftKeyboardVisible;
    /** 键盘隐藏时可见区域与窗口底部之差（导航栏等），作为计算键盘高度的基线 */
    private int mBaseBottomInset = -1;
    private AirPanel.PanelListener mPanelListener;
    private AirPanel.OnStateChangedListener mOnStateChangedListener;
    private View mDecorView;
    /**
     * Kept as one instance so the exact reference registered can be removed later; a fresh method
     * reference would not match the registered one.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = this::checkSoftKeyboard;

    /* package */ AirPanelHelper(View panel, AirAttribute attribute) {
        mPanel = panel;
        mAttribute = attribute;
        mPanel.setMinimumHeight(attribute.panelMinHeight);
        // 面板初始为关闭状态
        mPanel.setVisibility(View.GONE);
        // Detaching the panel unregisters from the decor view, which also clears the decor
        // reference held in mDecorView.
        mPanel.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                removeLayoutListener();
            }
        });
    }

    /** 监听当前 Activity 的布局变化以判断软键盘显示与高度 */
    @Override
    public void setup(Activity activity) {
        // Removing first keeps at most one registration when setup is called again, for example
        // with a new activity.
        removeLayoutListener();
        mDecorView = activity.getWindow().getDecorView();
        mDecorView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    private void removeLayoutListener() {
        if (mDecorView != null) {
            mDecorView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
            mDecorView = null;
        }
    }

    private void checkSoftKeyboard() {
        if (mDecorView == null) {
            return;
        }
        Rect visible = new Rect();
        mDecorView.getWindowVisibleDisplayFrame(visible);
        int rootHeight = mDecorView.getRootView().getHeight();
        if (rootHeight <= 0) {
            return;
        }
        // Example: a window 2400 px tall with a 120 px bar has a visible bottom of 2280 while the
        // keyboard is hidden, so the inset is 120 and becomes the baseline. With an 880 px
        // keyboard the bottom is 1400, the inset is 1000 and keyboardHeight is 880.
        int bottomInset = Math.max(0, rootHeight - visible.bottom);
        // The baseline is the smallest inset seen so far, with -1 meaning none yet, so the
        // keyboard height leaves out bars that are always there.
        if (mBaseBottomInset < 0 || bottomInset < mBaseBottomInset) {
            mBaseBottomInset = bottomInset;
        }
        int keyboardHeight = bottomInset - mBaseBottomInset;
        // 被遮挡超过窗口的六分之一才算软键盘弹出
        boolean visibleNow = keyboardHeight > rootHeight / 6;
        // Only a visible keyboard updates the stored height, so the panel keeps the last keyboard
        // size after the keyboard hides.
        if (visibleNow) {
            adjustPanelHeight(keyboardHeight);
        }
        // Listeners hear only changes in keyboard visibility, not every layout pass.
        if (visibleNow != mSoftKeyboardVisible) {
            mSoftKeyboardVisible = visibleNow;
            if (mOnStateChangedListener != null) {
                mOnStateChangedListener.onSoftKeyboardStateChanged(visibleNow);
            }
        }
    }

    /** 面板打开时按软键盘高度（限制在最小、最大高度之间）给出高度，关闭时高度为 0 */
    @Override
    public int calculateHeightMeasureSpec(int heightMeasureSpec) {
        // When closed the height is exactly 0, so the panel takes no space even if it is still
        // measured.
        if (!mIsOpen) {
            return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
        }
        int min = mAttribute.panelMinHeight;
        int max = mAttribute.panelMaxHeight;
        // Example with min 300 and max 900: an 880 px keyboard gives exactly 880, a 1000 px one is
        // capped at 900, and a 200 px one is raised to 300.
        if (mSoftKeyboardHeight > 0) {
            int height = Math.min(max, Math.max(min, mSoftKeyboardHeight));
            return View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        // If no keyboard height is known yet, an exact parent size is clamped into the range.
        // Otherwise the panel may grow up to max, or up to the smaller of max and the parent's
        // limit.
        int mode = View.MeasureSpec.getMode(heightMeasureSpec);
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        if (mode == View.MeasureSpec.EXACTLY) {
            return View.MeasureSpec.makeMeasureSpec(Math.min(max, Math.max(min, size)), View.MeasureSpec.EXACTLY);
        }
        int limit = mode == View.MeasureSpec.UNSPECIFIED ? max : Math.min(max, size);
        return View.MeasureSpec.makeMeasureSpec(limit, View.MeasureSpec.AT_MOST);
    }

    /** 记录软键盘高度，面板打开时按新高度重新布局 */
    @Override
    public void adjustPanelHeight(int softKeyboardHeight) {
        // Zero, negative or unchanged heights are ignored, so no layout is requested for them.
        if (softKeyboardHeight <= 0 || softKeyboardHeight == mSoftKeyboardHeight) {
            return;
        }
        mSoftKeyboardHeight = softKeyboardHeight;
        // A closed panel measures 0 anyway, so a relayout is needed only when the panel is open.
        if (mIsOpen) {
            mPanel.requestLayout();
        }
    }

    @Override
    public void setup(AirPanel.PanelListener listener) {
        mPanelListener = listener;
    }

    @Override
    public void setOnStateChangedListener(AirPanel.OnStateChangedListener listener) {
        mOnStateChangedListener = listener;
    }

    @Override
    public boolean isOpen() {
        return mIsOpen;
    }

    /** 打开面板：先收起软键盘再显示面板 */
    @Override
    public void openPanel() {
        if (mIsOpen) {
            return;
        }
        // The keyboard hide is requested before the panel is marked open and made visible.
        requestHideSoftKeyboard();
        // mIsOpen must be true before requestLayout so that the next measure returns the open
        // height instead of 0.
        mIsOpen = true;
        mPanel.setVisibility(View.VISIBLE);
        mPanel.requestLayout();
        if (mOnStateChangedListener != null) {
            mOnStateChangedListener.onPanelStateChanged(true);
        }
    }

    /** 关闭面板 */
    @Override
    public void closePanel() {
        if (!mIsOpen) {
            return;
        }
        // Closing does not request the keyboard back.
        mIsOpen = false;
        mPanel.setVisibility(View.GONE);
        if (mOnStateChangedListener != null) {
            mOnStateChangedListener.onPanelStateChanged(false);
        }
    }

    /** 收起软键盘：交给宿主处理，未设置时直接通过输入法服务收起 */
    @Override
    public void requestHideSoftKeyboard() {
        // A host listener takes over completely; the input method fallback runs only when no
        // listener is set.
        if (mPanelListener != null) {
            mPanelListener.requestHideSoftKeyboard();
            return;
        }
        InputMethodManager imm = (InputMethodManager) mPanel.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mPanel.getWindowToken(), 0);
        }
    }
}
