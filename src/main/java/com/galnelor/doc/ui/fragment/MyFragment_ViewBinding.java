/*
 * Binds MyFragment's views from an inflated layout and wires their clicks, then undoes both. The
 * constructor looks up one refresh layout and fifteen clickable views in source. It stores five of
 * them on the fragment's fields and keeps every clickable view in a private field. Each clickable
 * view gets a listener that forwards to the fragment's single onClick(View). unbind can only
 * succeed once, after construction: it clears the fragment fields, detaches every listener and
 * drops the stored views.
 */
package com.galnelor.doc.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null and uses that null to detect a second call.
   */
  private MyFragment target;

  /**
   * Each of these fields holds one clickable view found in the constructor, kept so unbind can
   * remove its listener; for the eleven views that have no fragment field, this is the only
   * reference the class holds.
   */
  private View view2131296441;

  private View view2131296816;

  private View view2131296815;

  private View view2131296873;

  private View view2131296414;

  private View view2131296424;

  private View view2131296896;

  private View view2131296799;

  private View view2131296797;

  private View view2131296798;

  private View view2131296939;

  private View view2131296992;

  private View view2131296941;

  private View view2131296846;

  private View view2131296931;

  /**
   * Every lookup here is required: if source lacks an id, or the view has the wrong class, the
   * Utils call throws and binding stops partway, with the quoted description naming the field or
   * method in the message.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so each one is copied into its own field before the next
    // lookup overwrites it.
    View view;
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swipRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view2131296441 = view;
    // The anonymous listener captures target, which is why unbind has to detach it; the debouncing
    // base class ignores further clicks until it re-enables itself after the current one, and then
    // calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_doc_info, "field 'tvDocInfo' and method 'onClick'");
    target.tvDocInfo = Utils.castView(view, R.id.tv_doc_info, "field 'tvDocInfo'", TextView.class);
    view2131296816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_doc_hos, "field 'tvDocHos' and method 'onClick'");
    target.tvDocHos = Utils.castView(view, R.id.tv_doc_hos, "field 'tvDocHos'", TextView.class);
    view2131296815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_license, "field 'mTvLicense' and method 'onClick'");
    target.mTvLicense = Utils.castView(view, R.id.tv_license, "field 'mTvLicense'", TextView.class);
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views get no fragment field, only a click listener; since they all reach
    // the same onClick, the fragment has to tell them apart by the view it is given.
    view = Utils.findRequiredView(source, R.id.ibtn_edit_person_info, "method 'onClick'");
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_qr_code, "method 'onClick'");
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_patient_manager, "method 'onClick'");
    view2131296896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comm_recipe, "method 'onClick'");
    view2131296799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comm_med, "method 'onClick'");
    view2131296797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comm_phrase, "method 'onClick'");
    view2131296798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_setting, "method 'onClick'");
    view2131296939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_manager, "method 'onClick'");
    view2131296992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
    view2131296941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_center, "method 'onClick'");
    view2131296846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_security, "method 'onClick'");
    view2131296931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before anything else, so a repeated call hits the
    // exception below rather than running on half-cleared state.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the bound views so they can be released with the layout.
    target.swipRefresh = null;
    target.ivAvatar = null;
    target.tvDocInfo = null;
    target.tvDocHos = null;
    target.mTvLicense = null;

    // Removing each listener breaks the link from the view back to the fragment that the anonymous
    // listener holds; the listener is removed before the field is nulled, because the field is how
    // this class reaches the view.
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
    view2131296815.setOnClickListener(null);
    view2131296815 = null;
    view2131296873.setOnClickListener(null);
    view2131296873 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296896.setOnClickListener(null);
    view2131296896 = null;
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
    view2131296797.setOnClickListener(null);
    view2131296797 = null;
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296939.setOnClickListener(null);
    view2131296939 = null;
    view2131296992.setOnClickListener(null);
    view2131296992 = null;
    view2131296941.setOnClickListener(null);
    view2131296941 = null;
    view2131296846.setOnClickListener(null);
    view2131296846 = null;
    view2131296931.setOnClickListener(null);
    view2131296931 = null;
  }
}
