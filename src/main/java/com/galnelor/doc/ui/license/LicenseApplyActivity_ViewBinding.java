/*
 * Finds LicenseApplyActivity's views by id, assigns them to its fields, and sends clicks on the
 * start, view-license and back buttons to its onClick through debouncing listeners. unbind undoes
 * every assignment and may run only once.
 */
package com.galnelor.doc.ui.license;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

/**
 * 绑定电子证照申请页的控件，返回键、开始识别和查看证照的点击交给 onClick
 */
public class LicenseApplyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a second unbind uses that to throw.
   */
  private LicenseApplyActivity target;

  /**
   * The back button has no field in the activity; this reference exists only so unbind can remove
   * its listener.
   */
  private View ibtnLeftView;

  private View btnStartView;

  private View btnViewLicenseView;

  public LicenseApplyActivity_ViewBinding(LicenseApplyActivity target) {
    // Binds against the window's decor view, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public LicenseApplyActivity_ViewBinding(final LicenseApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, so the
    // layout must contain every bound view.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDocInfo = Utils.findRequiredViewAsType(source, R.id.tv_doc_info, "field 'tvDocInfo'", TextView.class);
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    // The view is looked up once, then both cast into the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClick'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    btnStartView = view;
    // The debouncing listener filters quick repeated taps before passing the view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_view_license, "field 'btnViewLicense' and method 'onClick'");
    target.btnViewLicense = Utils.castView(view, R.id.btn_view_license, "field 'btnViewLicense'", Button.class);
    btnViewLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LicenseApplyActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDocInfo = null;
    target.ivFace = null;
    target.tvResult = null;
    target.btnStart = null;
    target.btnViewLicense = null;

    // Clearing the listeners drops the views' references back to the activity.
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    btnViewLicenseView.setOnClickListener(null);
    btnViewLicenseView = null;
    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
  }
}
