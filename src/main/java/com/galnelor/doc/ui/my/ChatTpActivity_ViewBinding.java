/*
 * Binds ChatTpActivity's view fields and click handling. The constructor finds each required view
 * by id in source, the window's decor view by default, and assigns it to the activity's
 * package-private fields. Clicks on the right and left buttons reach the activity's onClick
 * through debouncing listeners. unbind reverses this, nulling the fields and clearing both
 * listeners, and may run only once.
 */
package com.galnelor.doc.ui.my;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class ChatTpActivity_ViewBinding implements Unbinder {
  private ChatTpActivity target;

  /**
   * The clicked views are kept separately so unbind can detach their listeners; the left button
   * has no field on the activity.
   */
  private View viewIbtnRight;

  private View viewIbtnLeft;

  public ChatTpActivity_ViewBinding(ChatTpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatTpActivity_ViewBinding(final ChatTpActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_right, "field 'ibtnRight' and method 'onClick'");
    target.ibtnRight = Utils.castView(view, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    viewIbtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'mTbLayout'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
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
    ChatTpActivity target = this.target;
    // A second call finds target already null and throws, since the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibtnRight = null;
    target.mTbLayout = null;
    target.mVp = null;

    viewIbtnRight.setOnClickListener(null);
    viewIbtnRight = null;
    viewIbtnLeft.setOnClickListener(null);
    viewIbtnLeft = null;
  }
}
