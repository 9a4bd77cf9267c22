/*
 * Click callback for a two-level list, passing the clicked view plus its group and child
 * positions.
 */
package com.galnelor.doc.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int groupPosition, int childPosition);
}
