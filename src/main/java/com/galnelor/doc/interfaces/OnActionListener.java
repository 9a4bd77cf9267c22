/*
 * Single-method callback with no arguments and no result, usable as a lambda target.
 */
package com.galnelor.doc.interfaces;

public interface OnActionListener {
    void onCall();
}
