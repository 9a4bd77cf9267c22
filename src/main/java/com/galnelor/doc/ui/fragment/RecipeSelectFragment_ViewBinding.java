/*
 * Looks up the list, refresh layout and state layout of RecipeSelectFragment in the inflated view
 * and stores them on its fields; each lookup throws if the id is missing or the class differs.
 * unbind nulls those fields and throws when called a second time.
 */
package com.galnelor.doc.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.galnelor.doc.R;
import com.galnelor.doc.widget.StateLinearLayout;

public class RecipeSelectFragment_ViewBinding implements Unbinder {
  private RecipeSelectFragment target;

  public RecipeSelectFragment_ViewBinding(RecipeSelectFragment target, View source) {
    this.target = target;

    target.lurv = Utils.findRequiredViewAsType(source, R.id.lurv, "field 'lurv'", LuRecyclerView.class);
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swipRefresh'", SwipeRefreshLayout.class);
    target.sll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'sll'", StateLinearLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing target before anything else is what makes a second call fail.
    RecipeSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lurv = null;
    target.swipRefresh = null;
    target.sll = null;
  }
}
