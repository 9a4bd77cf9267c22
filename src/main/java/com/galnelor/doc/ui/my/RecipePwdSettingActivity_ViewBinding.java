/*
 * Binds RecipePwdSettingActivity's Butter Knife fields and clicks. The constructor looks up the
 * title, code view and confirm button in the given root and gives the confirm and back buttons
 * debouncing listeners that call onViewClicked. unbind reverses this, nulling the fields and
 * removing the listeners, and may run only once.
 */
package com.galnelor.doc.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnelor.doc.R;
import com.galnelor.doc.widget.VerificationCodeView;

public class RecipePwdSettingActivity_ViewBinding implements Unbinder {
  private RecipePwdSettingActivity target;

  private View viewBtnConfirm;

  private View viewIbtnLeft;

  public RecipePwdSettingActivity_ViewBinding(RecipePwdSettingActivity target) {
    // Uses the activity's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public RecipePwdSettingActivity_ViewBinding(final RecipePwdSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mVerificationView = Utils.findRequiredViewAsType(source, R.id.verification_view, "field 'mVerificationView'", VerificationCodeView.class);
    // findRequiredView throws, naming this description, if the id is absent, so a layout without
    // the confirm button fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    // Kept so unbind can detach the listener after the field is nulled.
    viewBtnConfirm = view;
    // The debouncing listener ignores further clicks until a re-enable posted after the first
    // click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
    viewIbtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RecipePwdSettingActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mVerificationView = null;
    target.mBtnConfirm = null;

    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewIbtnLeft.setOnClickListener(null);
    viewIbtnLeft = null;
  }
}
