/*
 * Wires the inquiry detail screen: each view is found by id in the given root and stored in the
 * matching VisitDetailActivity field, and sixteen of them send their clicks to the activity's
 * single onClick method. Every click listener debounces, so a rapid double tap reaches onClick
 * once. unbind reverses this by clearing all the fields and listeners, and it can run only once
 * per binding.
 */
package com.galnelor.doc.ui.inquiry;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnelor.doc.R;
import com.galnelor.doc.widget.AutoScrollRecyclerView;

/**
 * 绑定复诊详情页的控件（布局 activity_visit_detail），可点击的控件都交给 onClick 按 id 区分
 */
public class VisitDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private VisitDetailActivity target;

  /**
   * Each clickable view is kept here as well, so unbind can detach its listener even where the
   * activity holds no field for it.
   */
  private View ibtnLeftView;

  private View ibtnRightView;

  private View tvSendMsgView;

  private View ibtnPlusView;

  private View tvMakeRecipeView;

  private View tvChatTpView;

  private View tvSendImgView;

  private View tvFinishTreatmentView;

  private View tvGiveAskTimeView;

  private View tvTotalNumView;

  private View tvInquiryDataView;

  private View tvInquiryHistoryView;

  private View tvMoreFunctionView;

  private View tvPlatformEndView;

  private View tvSummaryView;

  private View tvGraphicDiaryView;

  /**
   * The window's decor view serves as the root for every lookup.
   */
  public VisitDetailActivity_ViewBinding(VisitDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitDetailActivity_ViewBinding(final VisitDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and castView throws when the view is not an
    // ImageButton, so layout changes fail at bind time.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so
    // clicks on any of these views cannot run onClick twice in one frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is stored for display only and gets no click listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_right, "field 'ibtnRight' and method 'onClick'");
    target.ibtnRight = Utils.castView(view, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
    ibtnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView checks that the view really is an AutoScrollRecyclerView and fails otherwise.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", AutoScrollRecyclerView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
    target.llSendMsg = Utils.findRequiredViewAsType(source, R.id.ll_send_msg, "field 'llSendMsg'", LinearLayoutCompat.class);
    target.ivBtnAudioKeyboard = Utils.findRequiredViewAsType(source, R.id.iv_btn_audio_keyboard, "field 'ivBtnAudioKeyboard'", ImageView.class);
    // The field tvAudioText is bound to the id tv_audio, whose name differs from the field's.
    target.tvAudioText = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tvAudioText'", TextView.class);
    // The send text view is both stored in a field and made clickable.
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "field 'tvSendMsg' and method 'onClick'");
    target.tvSendMsg = Utils.castView(view, R.id.tv_send_msg, "field 'tvSendMsg'", TextView.class);
    tvSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The plus button sends its clicks to the same onClick as the other views.
    view = Utils.findRequiredView(source, R.id.ibtn_plus, "field 'ibtnPlus' and method 'onClick'");
    target.ibtnPlus = Utils.castView(view, R.id.ibtn_plus, "field 'ibtnPlus'", ImageButton.class);
    ibtnPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivDocAvatar = Utils.findRequiredViewAsType(source, R.id.iv_doc_avatar, "field 'ivDocAvatar'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_make_recipe, "field 'tvMakeRecipe' and method 'onClick'");
    target.tvMakeRecipe = Utils.castView(view, R.id.tv_make_recipe, "field 'tvMakeRecipe'", TextView.class);
    tvMakeRecipeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat_tp, "field 'tvChatTp' and method 'onClick'");
    target.tvChatTp = Utils.castView(view, R.id.tv_chat_tp, "field 'tvChatTp'", TextView.class);
    tvChatTpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_send_img gets only a click listener and no field, so the activity can reach that view
    // only through the View passed to onClick.
    view = Utils.findRequiredView(source, R.id.tv_send_img, "method 'onClick'");
    tvSendImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field mTvFinishTreatment is bound to the id tv_finish_treatment.
    view = Utils.findRequiredView(source, R.id.tv_finish_treatment, "field 'mTvFinishTreatment' and method 'onClick'");
    target.mTvFinishTreatment = Utils.castView(view, R.id.tv_finish_treatment, "field 'mTvFinishTreatment'", TextView.class);
    tvFinishTreatmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_give_ask_time, "field 'tvGiveAskTime' and method 'onClick'");
    target.tvGiveAskTime = Utils.castView(view, R.id.tv_give_ask_time, "field 'tvGiveAskTime'", TextView.class);
    tvGiveAskTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The total-number text is clickable as well as displayed.
    view = Utils.findRequiredView(source, R.id.tv_total_num, "field 'mTvTotalNum' and method 'onClick'");
    target.mTvTotalNum = Utils.castView(view, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
    tvTotalNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inquiry_data, "field 'tvInquiryData' and method 'onClick'");
    target.tvInquiryData = Utils.castView(view, R.id.tv_inquiry_data, "field 'tvInquiryData'", TextView.class);
    tvInquiryDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The history entry is clickable; the count next to it, tv_history_num below, is display only.
    view = Utils.findRequiredView(source, R.id.tv_inquiry_history, "field 'tvInquiryHistory' and method 'onClick'");
    target.tvInquiryHistory = Utils.castView(view, R.id.tv_inquiry_history, "field 'tvInquiryHistory'", TextView.class);
    tvInquiryHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_function, "field 'mTvMoreFunction' and method 'onClick'");
    target.mTvMoreFunction = Utils.castView(view, R.id.tv_more_function, "field 'mTvMoreFunction'", TextView.class);
    tvMoreFunctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This field has no listener; it is only written to by the activity.
    target.mTvHistoryNum = Utils.findRequiredViewAsType(source, R.id.tv_history_num, "field 'mTvHistoryNum'", TextView.class);
    // The platform-end text view gets both a field and a click listener.
    view = Utils.findRequiredView(source, R.id.tv_platform_end, "field 'mTvPlatformEnd' and method 'onClick'");
    target.mTvPlatformEnd = Utils.castView(view, R.id.tv_platform_end, "field 'mTvPlatformEnd'", TextView.class);
    tvPlatformEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_summary, "field 'tvSummary' and method 'onClick'");
    target.tvSummary = Utils.castView(view, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    tvSummaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last clickable view bound.
    view = Utils.findRequiredView(source, R.id.tv_graphic_diary, "field 'tvGraphicDiary' and method 'onClick'");
    target.tvGraphicDiary = Utils.castView(view, R.id.tv_graphic_diary, "field 'tvGraphicDiary'", TextView.class);
    tvGraphicDiaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two containers are plain fields with no listeners.
    target.mLlSummaryAndGraphicDiary = Utils.findRequiredViewAsType(source, R.id.ll_summary_and_graphic_diary, "field 'mLlSummaryAndGraphicDiary'", LinearLayout.class);
    target.mLlTopOperation = Utils.findRequiredViewAsType(source, R.id.ll_top_operation, "field 'mLlTopOperation'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VisitDetailActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated call fails at the check above before touching any
    // view.
    this.target = null;

    // After this point the activity's view fields are null, and activity code must not use them.
    target.ibtnLeft = null;
    target.tvTitle = null;
    target.ibtnRight = null;
    target.rv = null;
    target.swip = null;
    target.llSendMsg = null;
    target.ivBtnAudioKeyboard = null;
    target.tvAudioText = null;
    target.tvSendMsg = null;
    target.ibtnPlus = null;
    target.ivDocAvatar = null;
    target.tvTip = null;
    target.tvMakeRecipe = null;
    target.tvChatTp = null;
    target.mTvFinishTreatment = null;
    target.tvGiveAskTime = null;
    target.mTvTotalNum = null;
    target.tvInquiryData = null;
    target.tvInquiryHistory = null;
    target.mTvMoreFunction = null;
    target.mTvHistoryNum = null;
    target.mTvPlatformEnd = null;
    target.tvSummary = null;
    target.tvGraphicDiary = null;
    target.mLlSummaryAndGraphicDiary = null;
    target.mLlTopOperation = null;

    // Detaching each listener drops the reference from the view to the activity; the views are
    // then forgotten by the binding.
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    ibtnRightView.setOnClickListener(null);
    ibtnRightView = null;
    tvSendMsgView.setOnClickListener(null);
    tvSendMsgView = null;
    ibtnPlusView.setOnClickListener(null);
    ibtnPlusView = null;
    tvMakeRecipeView.setOnClickListener(null);
    tvMakeRecipeView = null;
    tvChatTpView.setOnClickListener(null);
    tvChatTpView = null;
    // tv_send_img has no activity field to clear, but its listener is still removed here.
    tvSendImgView.setOnClickListener(null);
    tvSendImgView = null;
    tvFinishTreatmentView.setOnClickListener(null);
    tvFinishTreatmentView = null;
    tvGiveAskTimeView.setOnClickListener(null);
    tvGiveAskTimeView = null;
    tvTotalNumView.setOnClickListener(null);
    tvTotalNumView = null;
    tvInquiryDataView.setOnClickListener(null);
    tvInquiryDataView = null;
    tvInquiryHistoryView.setOnClickListener(null);
    tvInquiryHistoryView = null;
    tvMoreFunctionView.setOnClickListener(null);
    tvMoreFunctionView = null;
    tvPlatformEndView.setOnClickListener(null);
    tvPlatformEndView = null;
    tvSummaryView.setOnClickListener(null);
    tvSummaryView = null;
    // This is the last of the sixteen listeners set in the constructor.
    tvGraphicDiaryView.setOnClickListener(null);
    tvGraphicDiaryView = null;
  }
}
