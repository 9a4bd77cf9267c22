/*
 * Connects the four TextView fields of a ScheduleRemindListAdapter row holder to views in the row,
 * and later clears them. The constructor fills the fields, and unbind releases them. unbind may
 * run only once, because a second call finds the target already null and throws
 * IllegalStateException.
 */
package com.galnelor.doc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class ScheduleRemindListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScheduleRemindListAdapter.ViewHolder target;

  @UiThread
  public ScheduleRemindListAdapter$ViewHolder_ViewBinding(ScheduleRemindListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Butterknife finds each view by id inside source and casts it to TextView. The quoted field
    // name labels the error raised when a required view is absent.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    target.mTvRemindTime = Utils.findRequiredViewAsType(source, R.id.tv_remind_time, "field 'mTvRemindTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleRemindListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call is refused.
    this.target = null;

    target.mTvTitle = null;
    target.mTvDelete = null;
    target.mTvEdit = null;
    target.mTvRemindTime = null;
  }
}
