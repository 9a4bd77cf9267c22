/*
 * Looks up the recipe list screen's views by id inside a given root view and stores them in the
 * activity's fields. It also routes clicks from the right button, the left button and the
 * empty-state layout to the activity's single onClick method. unbind later reverses both steps.
 * Every lookup is required, so the layout must already be in place when the constructor runs.
 */
package com.galnelor.doc.ui.recipe;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.galnelor.doc.R;
import com.galnelor.doc.widget.StateLinearLayout;

public class RecipeTpActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared to null on the first unbind; a null value means the
   * bindings are already gone.
   */
  private RecipeTpActivity target;

  /**
   * These fields keep the clickable views of their own, because unbind clears the activity's
   * fields before it removes the listeners.
   */
  private View ibtnRightView;
  private View ibtnLeftView;
  private View llEmptyView;

  public RecipeTpActivity_ViewBinding(RecipeTpActivity target) {
    // Searches the window's decor view, so the activity must have set its content view before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public RecipeTpActivity_ViewBinding(final RecipeTpActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws and puts this description in the message;
    // castView throws when the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.ibtn_right, "field 'ibtnRight' and method 'onClick'");
    target.ibtnRight = Utils.castView(view, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    ibtnRightView = view;
    // A DebouncingOnClickListener drops repeat clicks that arrive in quick succession. All three
    // listeners call the same onClick, so the activity must tell the sources apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lurv = Utils.findRequiredViewAsType(source, R.id.lurv, "field 'lurv'", LuRecyclerView.class);
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swipRefresh'", SwipeRefreshLayout.class);
    target.sll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'sll'", StateLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_empty, "field 'llEmpty' and method 'onClick'");
    target.llEmpty = Utils.castView(view, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    llEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecipeTpActivity target = this.target;
    // A second call to unbind fails at once, because this field was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnRight = null;
    target.lurv = null;
    target.swipRefresh = null;
    target.sll = null;
    target.ibtnLeft = null;
    target.tvTitle = null;
    target.llEmpty = null;

    // Removing the listeners stops these views from holding a reference to the activity after
    // unbinding.
    ibtnRightView.setOnClickListener(null);
    ibtnRightView = null;
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    llEmptyView.setOnClickListener(null);
    llEmptyView = null;
  }
}
