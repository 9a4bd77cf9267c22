/*
 * Looks up the activity's title TextView and left button in the given view tree, stores them or
 * wires them to the activity, and forwards button clicks to target.onClick. The one-argument
 * constructor uses the window's decor view as the root. unbind() clears both references.
 */
package com.galnelor.doc.ui.graphicdiary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class GraphicDiaryListActivity_ViewBinding implements Unbinder {
  private GraphicDiaryListActivity target;

  private View ibtnLeftView;

  @UiThread
  public GraphicDiaryListActivity_ViewBinding(GraphicDiaryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GraphicDiaryListActivity_ViewBinding(final GraphicDiaryListActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or of the wrong type; the description string
    // names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    ibtnLeftView = view;
    // The debouncing listener ignores a repeat click that arrives before the first one is handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GraphicDiaryListActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removing the listener drops the anonymous class that holds a reference to the activity.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
  }
}
