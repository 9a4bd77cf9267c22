/*
 * Binds CommChatTpActivity's views. The constructor looks up the title, recycler view, swipe
 * layout, state layout and import button by id in source, the window's decor view by default, and
 * assigns them to the activity's package-private fields. Clicks on the import and left buttons go
 * to the activity's onClick through debouncing listeners. unbind nulls those fields and detaches
 * both listeners, after which the activity's swipRefresh is null.
 */
package com.galnelor.doc.ui.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.galnelor.doc.R;
import com.galnelor.doc.widget.StateLinearLayout;

public class CommChatTpActivity_ViewBinding implements Unbinder {
  private CommChatTpActivity target;

  private View viewBtnImport;

  private View viewIbtnLeft;

  public CommChatTpActivity_ViewBinding(CommChatTpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommChatTpActivity_ViewBinding(final CommChatTpActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lurv = Utils.findRequiredViewAsType(source, R.id.lurv, "field 'lurv'", LuRecyclerView.class);
    // The swipe layout's id is swip while the field is swipRefresh; both names must be kept in
    // step if either is renamed.
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swipRefresh'", SwipeRefreshLayout.class);
    target.sll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'sll'", StateLinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_import, "field 'btnImport' and method 'onClick'");
    target.btnImport = Utils.castView(view, R.id.btn_import, "field 'btnImport'", Button.class);
    viewBtnImport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The left button is bound only for clicks, so it has no activity field and is held just in
    // viewIbtnLeft.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    viewIbtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommChatTpActivity target = this.target;
    // Only one unbind is allowed; a second finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lurv = null;
    target.swipRefresh = null;
    target.sll = null;
    target.btnImport = null;

    viewBtnImport.setOnClickListener(null);
    viewBtnImport = null;
    viewIbtnLeft.setOnClickListener(null);
    viewIbtnLeft = null;
  }
}
