/*
 * Connects the cover and delete icons of an UploadPicAdapter image holder to views in the row, and
 * clears both in unbind. A second unbind throws IllegalStateException.
 */
package com.galnelor.doc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class UploadPicAdapter$ImgViewHolder_ViewBinding implements Unbinder {
  private UploadPicAdapter.ImgViewHolder target;

  @UiThread
  public UploadPicAdapter$ImgViewHolder_ViewBinding(UploadPicAdapter.ImgViewHolder target,
      View source) {
    this.target = target;

    // Both views are found by id in source and cast to ImageView. The quoted names label the error
    // raised when a view is missing.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPicAdapter.ImgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.ivDelete = null;
  }
}
