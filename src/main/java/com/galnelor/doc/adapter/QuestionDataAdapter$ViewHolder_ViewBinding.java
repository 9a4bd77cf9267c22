package com.galnelor.doc.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

/**
 * Binds the question row's views to the holder fields and clears them on unbind.
 */
public class QuestionDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuestionDataAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is absent or the view has another type. The message names the
   * field, such as 'rvGrid'.
   */
  public QuestionDataAdapter$ViewHolder_ViewBinding(QuestionDataAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvSendertype = Utils.findRequiredViewAsType(source, R.id.tv_sendertype, "field 'tvSendertype'", TextView.class);
    target.tvDatetime = Utils.findRequiredViewAsType(source, R.id.tv_datetime, "field 'tvDatetime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rvGrid = Utils.findRequiredViewAsType(source, R.id.rv_grid, "field 'rvGrid'", RecyclerView.class);
    target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    target.tvPlayerTime = Utils.findRequiredViewAsType(source, R.id.tv_player_time, "field 'tvPlayerTime'", TextView.class);
    target.ivPlayerAnim = Utils.findRequiredViewAsType(source, R.id.iv_player_anim, "field 'ivPlayerAnim'", ImageView.class);
    target.llAudio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'llAudio'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuestionDataAdapter.ViewHolder target = this.target;
    // Unbinding is one-shot, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call fails on the check above.
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.tvSendertype = null;
    target.tvDatetime = null;
    target.tvContent = null;
    target.rvGrid = null;
    target.tvWithdraw = null;
    target.tvPlayerTime = null;
    target.ivPlayerAnim = null;
    target.llAudio = null;
  }
}
