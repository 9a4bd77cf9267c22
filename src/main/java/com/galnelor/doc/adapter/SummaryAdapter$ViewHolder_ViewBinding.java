/*
 * Connects the date and content TextViews of a SummaryAdapter row holder to views in the row, and
 * clears both in unbind. A second unbind throws IllegalStateException.
 */
package com.galnelor.doc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class SummaryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SummaryAdapter.ViewHolder target;

  @UiThread
  public SummaryAdapter$ViewHolder_ViewBinding(SummaryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each view is found by id in source and cast to TextView. The quoted name labels the error
    // raised when the view is absent.
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDateTime = null;
    target.tvContent = null;
  }
}
