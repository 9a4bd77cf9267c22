/*
 * Finds TextSizeActivity's title, sample text and seek bar by id under a source view and wires the
 * back button to onViewClicked. The one-argument constructor searches from the window's decor
 * view. unbind clears those three fields and the back button listener, and calling it a second
 * time throws.
 */
package com.galnelor.doc.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnelor.doc.R;
import com.galnelor.doc.widget.TextSizeSeekBar;

public class TextSizeActivity_ViewBinding implements Unbinder {
  private TextSizeActivity target;

  private View view7f080099;

  public TextSizeActivity_ViewBinding(TextSizeActivity target) {
    // The layout must already be set on the activity, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public TextSizeActivity_ViewBinding(final TextSizeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    // The type check means the view at this id must be a TextSizeSeekBar, not a plain SeekBar.
    target.mTextSizeSeekBar = Utils.findRequiredViewAsType(source, R.id.text_size_seekbar, "field 'mTextSizeSeekBar'", TextSizeSeekBar.class);
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    view7f080099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored because onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TextSizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvText = null;
    target.mTextSizeSeekBar = null;

    view7f080099.setOnClickListener(null);
    view7f080099 = null;
  }
}
