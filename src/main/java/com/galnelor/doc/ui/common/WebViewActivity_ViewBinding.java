/*
 * Looks up the title text and the web frame in the activity's view tree and assigns them to its
 * fields, then routes clicks on the left image button to WebViewActivity.onClick through a
 * debouncing listener. unbind clears those fields and that listener, and it may run only once.
 */
package com.galnelor.doc.ui.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

/**
 * 绑定网页页的标题、网页容器，返回键的点击交给 onClick
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View ibtnLeftView;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // The window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, so a
    // layout change fails here and not later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flWeb = Utils.findRequiredViewAsType(source, R.id.fl_web, "field 'flWeb'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.flWeb = null;

    // Removing the listener drops the reference from the button to the activity.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
  }
}
