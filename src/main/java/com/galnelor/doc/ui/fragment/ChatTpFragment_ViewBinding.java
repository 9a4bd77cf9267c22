/*
 * Copies the chat fragment's recycler list, swipe-refresh layout and state layout from the
 * inflated view into the fragment's fields, and unbind sets those fields back to null.
 */
package com.galnelor.doc.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.galnelor.doc.R;
import com.galnelor.doc.widget.StateLinearLayout;

public class ChatTpFragment_ViewBinding implements Unbinder {
  private ChatTpFragment target;

  public ChatTpFragment_ViewBinding(ChatTpFragment target, View source) {
    this.target = target;

    // Each required lookup fails at once if the id is missing or the view is not of the given
    // class.
    target.lurv = Utils.findRequiredViewAsType(source, R.id.lurv, "field 'lurv'", LuRecyclerView.class);
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swipRefresh'", SwipeRefreshLayout.class);
    target.sll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'sll'", StateLinearLayout.class);
  }

  @Override
  public void unbind() {
    ChatTpFragment target = this.target;
    // Because the stored target is cleared first, unbind works only once, and a second call throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lurv = null;
    target.swipRefresh = null;
    target.sll = null;
  }
}
