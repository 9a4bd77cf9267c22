/*
 * Wires the four views of a DiagAdapter.ViewHolder from an inflated row and clears them in unbind.
 * Each lookup is required and throws if the id is absent or has another type.
 */
package com.galnelor.doc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class DiagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiagAdapter.ViewHolder target;

  @UiThread
  public DiagAdapter$ViewHolder_ViewBinding(DiagAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cb = Utils.findRequiredViewAsType(source, R.id.iv_cb, "field 'cb'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagAdapter.ViewHolder target = this.target;
    // A repeated call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb = null;
    target.llContent = null;
    target.tvId = null;
    target.tvName = null;
  }
}
