/*
 * Connects the tag TextView to MedTagAdapter.ViewHolder by its id and clears it on unbind. A
 * second unbind throws, because the target is already null.
 */
package com.galnelor.doc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class MedTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MedTagAdapter.ViewHolder target;

  @UiThread
  public MedTagAdapter$ViewHolder_ViewBinding(MedTagAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no tv_tag_med or that view is not a TextView.
    target.tvTagMed = Utils.findRequiredViewAsType(source, R.id.tv_tag_med, "field 'tvTagMed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedTagAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTagMed = null;
  }
}
