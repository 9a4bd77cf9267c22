/*
 * Connects ScheduleDetailActivity to its layout. The constructor finds the title, reminder button,
 * the five detail text views and the state layout by id and stores them in the activity's fields.
 * Clicks on the reminder button and the back button go to onViewClicked. unbind clears those
 * fields and both click listeners and throws if it is called a second time.
 */
package com.galnelor.doc.ui.followup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnelor.doc.R;
import com.galnelor.doc.widget.StateLinearLayout;

public class ScheduleDetailActivity_ViewBinding implements Unbinder {
  private ScheduleDetailActivity target;

  /**
   * Back-button view, kept only so unbind can remove its listener.
   */
  private View view2131296419;

  /**
   * Reminder-button view, kept for listener removal; the same view is also stored in mTvRight.
   */
  private View view2131296928;

  public ScheduleDetailActivity_ViewBinding(ScheduleDetailActivity target) {
    // Lookups start from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleDetailActivity_ViewBinding(final ScheduleDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // tv_right is found once, then cast to TextView for mTvRight and given the click listener, so
    // it serves as both field and click target.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view2131296928 = view;
    // Debounced so quick repeated taps send only one reminder request through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRemindTitle = Utils.findRequiredViewAsType(source, R.id.tv_remind_title, "field 'mTvRemindTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvPatInfo = Utils.findRequiredViewAsType(source, R.id.tv_pat_info, "field 'mTvPatInfo'", TextView.class);
    target.mTvRemindContent = Utils.findRequiredViewAsType(source, R.id.tv_remind_content, "field 'mTvRemindContent'", TextView.class);
    target.mTvRemindAheadTime = Utils.findRequiredViewAsType(source, R.id.tv_remind_ahead_time, "field 'mTvRemindAheadTime'", TextView.class);
    target.mSll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'mSll'", StateLinearLayout.class);
    // The back button is bound only for clicks and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleDetailActivity target = this.target;
    // Nulling target first makes a repeated unbind fail here rather than clear views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvRemindTitle = null;
    target.mTvDate = null;
    target.mTvPatInfo = null;
    target.mTvRemindContent = null;
    target.mTvRemindAheadTime = null;
    target.mSll = null;

    // Clearing both listeners stops the views from holding a reference to the activity after
    // unbind.
    view2131296928.setOnClickListener(null);
    view2131296928 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
  }
}
