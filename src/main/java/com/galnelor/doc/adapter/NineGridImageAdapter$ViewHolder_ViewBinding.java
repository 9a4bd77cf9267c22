/*
 * Binds the single cover image view of a NineGridImageAdapter.ViewHolder by id and clears it on
 * unbind. A missing or wrongly typed view fails with the quoted field name, and unbinding twice
 * throws.
 */
package com.galnelor.doc.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class NineGridImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NineGridImageAdapter.ViewHolder target;

  @UiThread
  public NineGridImageAdapter$ViewHolder_ViewBinding(NineGridImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
  }

  @Override
  public void unbind() {
    NineGridImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
  }
}
