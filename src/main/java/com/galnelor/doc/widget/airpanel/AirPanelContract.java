package com.galnelor.doc.widget.airpanel;

import android.app.Activity;

/* package */ interface AirPanelContract extends AirPanel.Boss {
    // Panel Attach to boss
    interface Panel extends AirPanel.Boss {
        /**
         * callback when soft keyboard showing and hiding
         * will adjust panel's height if need
         *
         * @param softKeyboardHeight height of soft keyboard
         */
        void adjustPanelHeight(int softKeyboardHeight);
    }

    // Panel helper for attach Panel to panel
    interface Helper extends Panel, AirPanel.PanelListener {
        /**
         * set up with the current activity
         *
         * @param activity curr activity
         */
        void setup(Activity activity);

        /**
         * calculate panel height measure spec
         *
         * @param targetScreenHeight final target height
         * @return height measure spec
         */
        int calculateHeightMeasureSpec(int targetScreenHeight);
    }
}
