/*
 * Fills the five view fields of a FollowUpPatAdapter.ViewHolder from an inflated row: avatar,
 * name, info line, reminder count and recent schedule. unbind empties them again. Every lookup is
 * required, so a layout without one of these ids, or with a view of another class, makes
 * construction throw, and the quoted field text names the field.
 */
package com.galnelor.doc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class FollowUpPatAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FollowUpPatAdapter.ViewHolder target;

  @UiThread
  public FollowUpPatAdapter$ViewHolder_ViewBinding(FollowUpPatAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivAvatar = Utils
        .findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvPatientName = Utils
        .findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'",
            TextView.class);
    target.tvPatientInfo = Utils
        .findRequiredViewAsType(source, R.id.tv_patient_info, "field 'tvPatientInfo'",
            TextView.class);
    target.tvRemindCount = Utils
        .findRequiredViewAsType(source, R.id.tv_remind_count, "field 'tvRemindCount'",
            TextView.class);
    target.tvRecentSchedule = Utils.
        findRequiredViewAsType(source, R.id.tv_recent_schedule, "field 'tvRecentSchedule'",
            TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowUpPatAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before the fields means a repeated unbind throws instead of running twice.
    this.target = null;

    target.ivAvatar = null;
    target.tvPatientName = null;
    target.tvPatientInfo = null;
    target.tvRemindCount = null;
    target.tvRecentSchedule = null;
  }
}
