/*
 * Binds a photo cell's cover and delete ImageViews to the holder's fields by id, throwing if
 * either is missing or of another type. unbind clears the stored holder and then both fields, so a
 * second call throws IllegalStateException.
 */
package com.galnelor.doc.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class PhotoNineAdapter$ImgViewHolder_ViewBinding implements Unbinder {
  private PhotoNineAdapter.ImgViewHolder target;

  public PhotoNineAdapter$ImgViewHolder_ViewBinding(PhotoNineAdapter.ImgViewHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoNineAdapter.ImgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.ivDelete = null;
  }
}
