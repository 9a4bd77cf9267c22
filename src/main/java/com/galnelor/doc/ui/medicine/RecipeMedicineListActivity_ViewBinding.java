/*
 * Binds RecipeMedicineListActivity's views with Butter Knife. Each field is looked up by id in the
 * source view and cast to its type, and only the back button gets a debounced click listener,
 * which forwards to the activity's onClick. The one-argument constructor uses the window's decor
 * view as the source. unbind nulls every field and detaches that one listener, and calling it
 * twice throws.
 */
package com.galnelor.doc.ui.medicine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnelor.doc.R;
import com.galnelor.doc.widget.StateLinearLayout;

public class RecipeMedicineListActivity_ViewBinding implements Unbinder {
  private RecipeMedicineListActivity target;

  /**
   * Only the back button view is kept, because it is the only one with a listener to detach.
   */
  private View ibtnLeftView;

  @UiThread
  public RecipeMedicineListActivity_ViewBinding(RecipeMedicineListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecipeMedicineListActivity_ViewBinding(final RecipeMedicineListActivity target,
      View source) {
    this.target = target;

    View view;
    // Every id must exist in the layout with the matching view type, or these lookups throw.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.sll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'sll'", StateLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The right-hand button and text are stored without listeners, so tapping them never reaches
    // onClick.
    target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeMedicineListActivity target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.sll = null;
    target.ibtnLeft = null;
    target.tvTitle = null;
    target.ibtnRight = null;
    target.tvRight = null;

    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
  }
}
