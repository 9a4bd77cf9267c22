package com.galnelor.doc.widget.airpanel;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.galnelor.doc.R;

/* package */ class AirAttribute {
    /* package */ int panelMinHeight;
    /* package */ int panelMaxHeight;

    /**
     * Factory method for creating a {@link AirAttribute} instance
     *
     * @param view           {@link View}
     * @param attrs          {@link AttributeSet}
     * @param defStyleAttr   default style attribute
     * @param defStyleRes    default style resource
     * @param attributes     styleable attributes to read
     * @param panelMinHeight index of the min height attribute
     * @param panelMaxHeight index of the max height attribute
     * @return {@link AirAttribute}
     */
    /* package */ static AirAttribute obtain(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes,
                                             int[] attributes, int panelMinHeight, int panelMaxHeight) {

        final Context context = view.getContext();
        // panelMinHeight and panelMaxHeight are positions within attributes, not attribute ids.
        final TypedArray a = context.obtainStyledAttributes(attrs, attributes, defStyleAttr, defStyleRes);

        final Resources res = view.getResources();

        // obtain values from xml attributes
        final int minHeight = a.getDimensionPixelOffset(panelMinHeight,
                res.getDimensionPixelOffset(R.dimen.airPanelMinHeight));
        final int maxHeight = a.getDimensionPixelOffset(panelMaxHeight,
                res.getDimensionPixelOffset(R.dimen.airPanelMaxHeight));

        // Recycled only after both reads. a must not be used after this point.
        a.recycle();

        // set values to AirAttribute instance
        AirAttribute airAttribute = new AirAttribute();
        // The values are stored as read. Nothing here enforces min ≤ max.
        airAttribute.panelMinHeight = minHeight;
        airAttribute.panelMaxHeight = maxHeight;

        return airAttribute;
    }

}
