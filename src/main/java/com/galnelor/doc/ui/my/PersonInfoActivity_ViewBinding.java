/*
 * Binds PersonInfoActivity to its layout. The constructor looks up each required view by id and
 * stores the displayed ones in the activity's fields. It attaches a debouncing click listener that
 * forwards to target.onClick on every clickable id. The binding keeps its own reference to each
 * clickable view so unbind can detach the listeners and null the activity's fields. unbind may run
 * only once.
 */
package com.galnelor.doc.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnelor.doc.R;
import com.galnelor.doc.widget.StateLinearLayout;

/**
 * Each viewNNN field holds one clickable view so unbind can remove its listener. The fields cover,
 * in order, iv_avatar, ibtn_left, rl_avatar, rl_nick, rl_sex, rl_department, rl_hospital,
 * rl_job_title, rl_info, rl_good, btn_save and rl_id_no.
 */
public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  private View view2131296441;

  private View view2131296419;

  private View view2131296619;

  private View view2131296641;

  private View view2131296646;

  private View view2131296630;

  private View view2131296636;

  private View view2131296640;

  private View view2131296639;

  private View view2131296634;

  private View view2131296311;

  private View view2131296637;

  /**
   * Searches from the window's decor view, so every view in the activity's content layout can be
   * found.
   */
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with an exception naming the field or method when the layout lacks
   * that id.
   */
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_avatar is both a field and a click target, so it is fetched once as a plain View, then
    // cast for the field and stored for unbind.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view2131296441 = view;
    // Every click listener here uses ButterKnife's debouncing base, which drops a quick second
    // click so one tap is not handled twice. Each one hands the clicked view to onClick, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.sll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'sll'", StateLinearLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvGood = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'tvGood'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvDocTitle = Utils.findRequiredViewAsType(source, R.id.tv_job_title, "field 'tvDocTitle'", TextView.class);
    target.tvIdNo = Utils.findRequiredViewAsType(source, R.id.tv_id_no, "field 'tvIdNo'", TextView.class);
    // From here on the views are click targets only. They are not stored on the activity, only in
    // this binding's fields.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_avatar, "method 'onClick'");
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nick, "method 'onClick'");
    view2131296641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onClick'");
    view2131296646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_department, "method 'onClick'");
    view2131296630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hospital, "method 'onClick'");
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_job_title, "method 'onClick'");
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info, "method 'onClick'");
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_good, "method 'onClick'");
    view2131296634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    view2131296311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_id_no, "method 'onClick'");
    view2131296637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing things again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views are released, which is what makes the guard above
    // trip on a repeat call.
    this.target = null;

    // Nulls every view field the constructor set, so the activity no longer holds on to its
    // layout.
    target.tvTitle = null;
    target.ivAvatar = null;
    target.tvNick = null;
    target.tvSex = null;
    target.sll = null;
    target.tvInfo = null;
    target.tvGood = null;
    target.tvDepartment = null;
    target.tvHospital = null;
    target.tvDocTitle = null;
    target.tvIdNo = null;

    // Removing each listener breaks the link from the view back to the activity through
    // target.onClick.
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296641.setOnClickListener(null);
    view2131296641 = null;
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296634.setOnClickListener(null);
    view2131296634 = null;
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
    view2131296637.setOnClickListener(null);
    view2131296637 = null;
  }
}
