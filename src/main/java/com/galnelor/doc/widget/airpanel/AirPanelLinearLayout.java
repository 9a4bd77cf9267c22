/*
 * A LinearLayout that acts as a collapsible panel by passing every Panel call to an AirPanelHelper
 * built from its own styled attributes. The helper is given the hosting Activity when the view is
 * attached, and it rewrites the height spec on each measure pass.
 */
package com.galnelor.doc.widget.airpanel;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.galnelor.doc.R;

public class AirPanelLinearLayout extends LinearLayout implements AirPanelContract.Panel {
    private AirPanelContract.Helper mDelegate;

    public AirPanelLinearLayout(Context context) {
        this(context, null);
    }

    public AirPanelLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AirPanelLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both full constructors go through init, so mDelegate is set before any override below
        // can use it.
        init(attrs, defStyleAttr, 0);
    }

    public AirPanelLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr, defStyleRes);
    }


    private void init(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Styled attributes come from the AirPanelLinearLayout styleable and are handed to the
        // helper, which then owns them.
        AirAttribute mAttribute = AirAttribute.obtain(this, attrs, defStyleAttr, defStyleRes, R.styleable.AirPanelLinearLayout, 1, 0);
        mDelegate = new AirPanelHelper(this, mAttribute);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            // Skipped in the layout editor because the cast needs the context to be an Activity,
            // and a non-Activity context would throw ClassCastException here.
            mDelegate.setup((Activity) getContext());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The helper's spec replaces the parent's before LinearLayout measures, so children are
        // laid out against the panel's adjusted height.
        heightMeasureSpec = mDelegate.calculateHeightMeasureSpec(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void openPanel() {
        mDelegate.openPanel();
    }

    @Override
    public void closePanel() {
        mDelegate.closePanel();
    }

    @Override
    public boolean isOpen() {
        return mDelegate.isOpen();
    }

    @Override
    public void setup(AirPanel.PanelListener listener) {
        mDelegate.setup(listener);
    }

    @Override
    public void adjustPanelHeight(int height) {
        mDelegate.adjustPanelHeight(height);
    }

    @Override
    public void setOnStateChangedListener(AirPanel.OnStateChangedListener listener) {
        mDelegate.setOnStateChangedListener(listener);
    }
}
