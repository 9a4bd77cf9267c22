/*
 * Finds SettingActivity's views by id under a source view, stores nine of them in the activity's
 * fields, and sends clicks from ten views to the activity's single onClick. The one-argument
 * constructor uses the window's decor view as that source. Each clickable view is also kept in a
 * private field of this binder, so unbind can detach its listener later. unbind reverses the work
 * once: it clears the activity's fields and the listeners, and a second call throws.
 */
package com.galnelor.doc.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SettingActivity target;

  /**
   * Kept only so unbind can remove the listener set on it; the other private View fields serve the
   * same purpose for their own views.
   */
  private View view7f080043;

  private View view7f080044;

  private View view7f080098;

  private View view7f080099;

  private View view7f0800d6;

  private View view7f080117;

  private View view7f080170;

  private View view7f080172;

  private View view7f080174;

  private View view7f08017b;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Lookups start from the decor view, so the activity's layout must already be set, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not a TextView; the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvTextSize = Utils.findRequiredViewAsType(source, R.id.tv_text_size, "field 'tvTextSize'", TextView.class);
    // For a view that is both a field and a click target, it is looked up once, cast for the
    // field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onClick'");
    target.tvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    view7f080172 = view;
    // The debouncing listener drops a click that comes too soon after an earlier one, so a quick
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler passes the clicked view, so onClick must tell the ten sources apart by the
        // view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_agreement, "field 'tvPrivateAgreement' and method 'onClick'");
    target.tvPrivateAgreement = Utils.castView(view, R.id.tv_private_agreement, "field 'tvPrivateAgreement'", TextView.class);
    view7f080170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_app_permission, "field 'tvAppPermission' and method 'onClick'");
    target.tvAppPermission = Utils.castView(view, R.id.tv_app_permission, "field 'tvAppPermission'", TextView.class);
    view7f08017b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sdk_permission, "field 'tvSdkPermission' and method 'onClick'");
    target.tvSdkPermission = Utils.castView(view, R.id.tv_sdk_permission, "field 'tvSdkPermission'", TextView.class);
    view7f080174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onClick'");
    target.tvAbout = Utils.castView(view, R.id.tv_about, "field 'tvAbout'", TextView.class);
    view7f080043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here the views are click targets only; no activity field points to them, and unbind
    // clears only their listeners.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    view7f080099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cache, "method 'onClick'");
    view7f080117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version, "method 'onClick'");
    view7f0800d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onClick'");
    view7f080044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_text_size, "method 'onClick'");
    view7f080098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no bound views, so any later use of these fields gets null.
    target.tvTitle = null;
    target.tvCacheSize = null;
    target.tvVersion = null;
    target.tvTextSize = null;
    target.tvUserAgreement = null;
    target.tvPrivateAgreement = null;
    target.tvAppPermission = null;
    target.tvSdkPermission = null;
    target.tvAbout = null;

    // Each listener holds the activity, so it is removed before the binder drops the view.
    view7f080172.setOnClickListener(null);
    view7f080172 = null;
    view7f080170.setOnClickListener(null);
    view7f080170 = null;
    view7f08017b.setOnClickListener(null);
    view7f08017b = null;
    view7f080174.setOnClickListener(null);
    view7f080174 = null;
    view7f080043.setOnClickListener(null);
    view7f080043 = null;
    view7f080099.setOnClickListener(null);
    view7f080099 = null;
    view7f080117.setOnClickListener(null);
    view7f080117 = null;
    view7f0800d6.setOnClickListener(null);
    view7f0800d6 = null;
    view7f080044.setOnClickListener(null);
    view7f080044 = null;
    view7f080098.setOnClickListener(null);
    view7f080098 = null;
  }
}
