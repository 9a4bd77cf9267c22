/*
 * Connects a SendViewHolder to its row view: the constructor finds the time wrapper, avatar,
 * image, message, date and history views plus the audio group of container, animation image and
 * duration label, and assigns them to the holder; unbind nulls the same nine fields and its own
 * target.
 */
package com.galnelor.doc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class VisitDetailDataAdapter$SendViewHolder_ViewBinding implements Unbinder {
  private VisitDetailDataAdapter.SendViewHolder target;

  public VisitDetailDataAdapter$SendViewHolder_ViewBinding(VisitDetailDataAdapter.SendViewHolder target,
      View source) {
    this.target = target;

    // Lookups throw when an id is absent or has another widget type, so the send layout must
    // include the audio views even though text and image rows only hide them.
    target.llWrapTime = Utils.findRequiredViewAsType(source, R.id.ll_wrap_time, "field 'llWrapTime'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
    target.llAudio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'llAudio'", LinearLayout.class);
    target.ivPlayerAnim = Utils.findRequiredViewAsType(source, R.id.iv_player_anim, "field 'ivPlayerAnim'", ImageView.class);
    target.tvPlayerTime = Utils.findRequiredViewAsType(source, R.id.tv_player_time, "field 'tvPlayerTime'", TextView.class);
    target.tvHistoryView = Utils.findRequiredViewAsType(source, R.id.tv_history_view, "field 'tvHistoryView'", TextView.class);
  }

  @Override
  public void unbind() {
    VisitDetailDataAdapter.SendViewHolder target = this.target;
    // Nulling target first turns a second unbind into an exception rather than a silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWrapTime = null;
    target.ivAvatar = null;
    target.ivImg = null;
    target.tvMsg = null;
    target.tvDateTime = null;
    target.llAudio = null;
    target.ivPlayerAnim = null;
    target.tvPlayerTime = null;
    target.tvHistoryView = null;
  }
}
