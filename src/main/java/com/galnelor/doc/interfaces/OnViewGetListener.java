/*
 * Supplies a View for a given integer position whenever a caller asks for one.
 */
package com.galnelor.doc.interfaces;

import android.view.View;

public interface OnViewGetListener {
    View getView(int position);
}
