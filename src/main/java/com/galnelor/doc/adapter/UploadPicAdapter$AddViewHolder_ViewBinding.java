/*
 * Connects the add icon of an UploadPicAdapter add-tile holder to its view, and clears it in
 * unbind. A second unbind throws IllegalStateException, because the target is already null.
 */
package com.galnelor.doc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class UploadPicAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private UploadPicAdapter.AddViewHolder target;

  @UiThread
  public UploadPicAdapter$AddViewHolder_ViewBinding(UploadPicAdapter.AddViewHolder target,
      View source) {
    this.target = target;

    // The icon is found by the id iv_upload_add and cast to ImageView.
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_upload_add, "field 'ivAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPicAdapter.AddViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdd = null;
  }
}
