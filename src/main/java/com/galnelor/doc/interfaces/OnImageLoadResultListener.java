/*
 * Callback that reports a load outcome as one boolean status flag.
 */
package com.galnelor.doc.interfaces;

public interface OnImageLoadResultListener {
    void onLoadImageResult(boolean status);
}
