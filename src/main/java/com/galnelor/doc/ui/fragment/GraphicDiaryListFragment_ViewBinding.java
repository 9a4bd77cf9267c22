/*
 * Butter Knife view binding for GraphicDiaryListFragment. The constructor finds three required
 * views by id and assigns them to the fragment's fields. unbind sets them to null again and may
 * only be called once.
 */
package com.galnelor.doc.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.galnelor.doc.R;
import com.galnelor.doc.widget.StateLinearLayout;

public class GraphicDiaryListFragment_ViewBinding implements Unbinder {
  private GraphicDiaryListFragment target;

  public GraphicDiaryListFragment_ViewBinding(GraphicDiaryListFragment target, View source) {
    this.target = target;

    target.lurv = Utils.findRequiredViewAsType(source, R.id.lurv, "field 'lurv'", LuRecyclerView.class);
    // The SwipeRefreshLayout is bound from the id swip.
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swipRefresh'", SwipeRefreshLayout.class);
    target.sll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'sll'", StateLinearLayout.class);
  }

  @Override
  public void unbind() {
    GraphicDiaryListFragment target = this.target;
    // A second unbind throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lurv = null;
    target.swipRefresh = null;
    target.sll = null;
  }
}
