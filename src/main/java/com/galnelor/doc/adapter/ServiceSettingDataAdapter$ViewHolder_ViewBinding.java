/*
 * Connects the two text fields and the delete button of a ServiceSettingDataAdapter row holder to
 * views in the row, and clears them again in unbind. A second unbind throws IllegalStateException,
 * because the stored target is already null.
 */
package com.galnelor.doc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class ServiceSettingDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServiceSettingDataAdapter.ViewHolder target;

  @UiThread
  public ServiceSettingDataAdapter$ViewHolder_ViewBinding(ServiceSettingDataAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Butterknife finds each view by id in source and casts it to the class given. etInputTimes
    // and etInputPrice are read as TextView, and ibtnDelete as Button.
    target.etInputTimes = Utils.findRequiredViewAsType(source, R.id.et_input_times, "field 'etInputTimes'", TextView.class);
    target.etInputPrice = Utils.findRequiredViewAsType(source, R.id.et_input_price, "field 'etInputPrice'", TextView.class);
    target.ibtnDelete = Utils.findRequiredViewAsType(source, R.id.ibtn_delete, "field 'ibtnDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceSettingDataAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputTimes = null;
    target.etInputPrice = null;
    target.ibtnDelete = null;
  }
}
