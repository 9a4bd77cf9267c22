package com.galnelor.doc.widget.airpanel;

/**
 * Sub is the minimal open and close contract. Boss adds setup with a PanelListener and the state
 * listener. A sub reports back through PanelListener to ask for the soft keyboard to hide.
 * OnStateChangedListener receives panel and keyboard changes separately.
 */
public interface AirPanel {

    /**
     * Interface definition for base interactive functions
     */
    interface Sub {
        /**
         * @return panel is open
         */
        boolean isOpen();

        /**
         * make panel open
         */
        void openPanel();

        /**
         * make panel close
         */
        void closePanel();
    }

    /**
     * Interface definition to a close/open state changed  listen callback.
     */
    interface OnStateChangedListener {
        /**
         * request when panel state changed, close/open
         *
         * @param open if true panel will show as open else will close;
         */
        void onPanelStateChanged(boolean open);

        /**
         * request when soft keyboard state changed, show/hide
         *
         * @param visible if true soft keyboard is visible
         */
        void onSoftKeyboardStateChanged(boolean visible);
    }

    /**
     * Interface definition of panel boss interactive functions
     */
    interface Boss extends Sub {
        /**
         * set up with a callback on panel
         *
         * @param listener {@link PanelListener} callback on panel
         */
        void setup(PanelListener listener);

        /**
         * set the {@link OnStateChangedListener} callback on open/close state
         * changed
         *
         * @param listener listener
         */
        void setOnStateChangedListener(OnStateChangedListener listener);
    }


    /**
     * Interface definition of subs call back to it's boss
     */
    interface PanelListener {

        /**
         * request to hide the soft keyboard
         */
        void requestHideSoftKeyboard();
    }
}
