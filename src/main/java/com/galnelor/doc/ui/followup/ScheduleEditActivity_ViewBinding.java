/*
 * Connects the views of ScheduleEditActivity to its fields and sends their clicks to its
 * onViewClicked. The constructor looks up each required view by id under the given root, casts it
 * to the field's type and stores it on the activity. Eight clickable views get a debouncing
 * listener and are also kept here, so that unbind can detach them. unbind clears every field it
 * set and removes the listeners; a second call throws because the target is already null.
 */
package com.galnelor.doc.ui.followup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnelor.doc.R;
import com.galnelor.doc.widget.EditTextCountView;
import com.galnelor.doc.widget.StateLinearLayout;

/**
 * Holds the activity only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class ScheduleEditActivity_ViewBinding implements Unbinder {
  private ScheduleEditActivity target;

  /**
   * Click sources are kept only so unbind can remove their listeners. ibtn_left, ll_select_date
   * and ll_ahead_time have no matching field on the activity.
   */
  private View tvRightView;

  private View tvShortWordView;

  private View btnSaveView;

  private View btnDeleteView;

  private View btnAddView;

  private View ibtnLeftView;

  private View llSelectDateView;

  private View llAheadTimeView;

  public ScheduleEditActivity_ViewBinding(ScheduleEditActivity target) {
    // Searches under the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleEditActivity_ViewBinding(final ScheduleEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description if the id is missing or the view has
    // a different type. A layout change that drops or retypes one of these views therefore breaks
    // at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled. This keeps a quick double tap from, for example, sending two save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All bound clicks go to the same method, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.mEtReminderTitle = Utils.findRequiredViewAsType(source, R.id.et_reminder_title, "field 'mEtReminderTitle'", EditText.class);
    target.mTvScheduleDate = Utils.findRequiredViewAsType(source, R.id.tv_schedule_date, "field 'mTvScheduleDate'", TextView.class);
    target.mTvPatInfo = Utils.findRequiredViewAsType(source, R.id.tv_pat_info, "field 'mTvPatInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_short_word, "field 'mTvShortWord' and method 'onViewClicked'");
    target.mTvShortWord = Utils.castView(view, R.id.tv_short_word, "field 'mTvShortWord'", TextView.class);
    tvShortWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtRemindInfo = Utils.findRequiredViewAsType(source, R.id.et_remind_info, "field 'mEtRemindInfo'", EditTextCountView.class);
    target.mSwRemindMe = Utils.findRequiredViewAsType(source, R.id.sw_remind_me, "field 'mSwRemindMe'", Switch.class);
    target.mSwRemindPat = Utils.findRequiredViewAsType(source, R.id.sw_remind_pat, "field 'mSwRemindPat'", Switch.class);
    target.mTvAheadTime = Utils.findRequiredViewAsType(source, R.id.tv_ahead_time, "field 'mTvAheadTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onViewClicked'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onViewClicked'");
    target.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'mSll'", StateLinearLayout.class);
    // Bound for its click only; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_date, "method 'onViewClicked'");
    llSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ahead_time, "method 'onViewClicked'");
    llAheadTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleEditActivity target = this.target;
    // A second unbind call fails here instead of touching listeners that were already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every view this binding set.
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEtReminderTitle = null;
    target.mTvScheduleDate = null;
    target.mTvPatInfo = null;
    target.mTvShortWord = null;
    target.mEtRemindInfo = null;
    target.mSwRemindMe = null;
    target.mSwRemindPat = null;
    target.mTvAheadTime = null;
    target.mBtnSave = null;
    target.mBtnDelete = null;
    target.mBtnAdd = null;
    target.mSll = null;

    // Each stored click source has its listener removed before the reference is dropped, so none
    // of these views keeps calling into the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvShortWordView.setOnClickListener(null);
    tvShortWordView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    llSelectDateView.setOnClickListener(null);
    llSelectDateView = null;
    llAheadTimeView.setOnClickListener(null);
    llAheadTimeView = null;
  }
}
