/*
 * Binds RecipeDetailActivity's wrapper layout and button from a source view, and routes clicks on
 * both the button and the return button to the activity's onClick(View). Each lookup is required,
 * so the activity's layout must already be set when the constructor runs. unbind clears the target
 * first, nulls both fields and removes both listeners; a second call throws IllegalStateException.
 */
package com.galnelor.doc.ui.recipe;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class RecipeDetailActivity_ViewBinding implements Unbinder {
  private RecipeDetailActivity target;

  private View btnView;

  private View ibtnReturnView;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched in the whole activity
   * layout.
   */
  public RecipeDetailActivity_ViewBinding(RecipeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecipeDetailActivity_ViewBinding(final RecipeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rlWrap = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rlWrap'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No activity field holds the return button; it is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.ibtn_return, "method 'onClick'");
    ibtnReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecipeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlWrap = null;
    target.btn = null;

    btnView.setOnClickListener(null);
    btnView = null;
    ibtnReturnView.setOnClickListener(null);
    ibtnReturnView = null;
  }
}
