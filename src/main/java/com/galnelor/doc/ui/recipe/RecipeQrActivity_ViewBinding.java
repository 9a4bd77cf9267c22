/*
 * Looks up the title text and QR image views for RecipeQrActivity from a source view, and wires
 * the left image button to the activity's no-argument onClick through a debouncing listener.
 * unbind nulls both fields and removes the listener, throwing IllegalStateException if it is
 * called a second time.
 */
package com.galnelor.doc.ui.recipe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class RecipeQrActivity_ViewBinding implements Unbinder {
  private RecipeQrActivity target;

  private View ibtnLeftView;

  public RecipeQrActivity_ViewBinding(RecipeQrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecipeQrActivity_ViewBinding(final RecipeQrActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the activity's onClick takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    RecipeQrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivQr = null;

    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
  }
}
