/*
 * Connects a ReceiveViewHolder to its row view: the constructor finds the time wrapper, the avatar
 * and image views and four TextViews by id and assigns them to the holder, and unbind nulls the
 * same seven fields and its own target.
 */
package com.galnelor.doc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class VisitDetailDataAdapter$ReceiveViewHolder_ViewBinding implements Unbinder {
  private VisitDetailDataAdapter.ReceiveViewHolder target;

  public VisitDetailDataAdapter$ReceiveViewHolder_ViewBinding(VisitDetailDataAdapter.ReceiveViewHolder target,
      View source) {
    this.target = target;

    // Lookups throw when an id is absent or the view is of another class, so the receive layout
    // must provide every one of these ids, the detail number label included.
    target.llWrapTime = Utils.findRequiredViewAsType(source, R.id.ll_wrap_time, "field 'llWrapTime'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
    target.tvDetailNum = Utils.findRequiredViewAsType(source, R.id.tv_detail_num, "field 'tvDetailNum'", TextView.class);
    target.tvHistoryView = Utils.findRequiredViewAsType(source, R.id.tv_history_view, "field 'tvHistoryView'", TextView.class);
  }

  @Override
  public void unbind() {
    VisitDetailDataAdapter.ReceiveViewHolder target = this.target;
    // Clearing target first makes any later unbind call throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWrapTime = null;
    target.ivAvatar = null;
    target.ivImg = null;
    target.tvMsg = null;
    target.tvDateTime = null;
    target.tvDetailNum = null;
    target.tvHistoryView = null;
  }
}
