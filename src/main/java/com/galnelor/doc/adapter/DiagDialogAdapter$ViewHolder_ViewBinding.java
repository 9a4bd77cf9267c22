/*
 * Assigns the id text, the name text and the delete icon of a DiagDialogAdapter.ViewHolder from an
 * inflated row, throwing if any required view is missing or mistyped. unbind nulls them again and
 * may be called only once.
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

public class DiagDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiagDialogAdapter.ViewHolder target;

  @UiThread
  public DiagDialogAdapter$ViewHolder_ViewBinding(DiagDialogAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagDialogAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind fail at the check above.
    this.target = null;

    target.tvId = null;
    target.tvName = null;
    target.ivDel = null;
  }
}
