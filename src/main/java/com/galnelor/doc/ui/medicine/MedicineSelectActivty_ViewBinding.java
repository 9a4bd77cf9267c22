/*
 * Binds MedicineSelectActivty's views with Butter Knife. The constructor looks up each view by id,
 * stores it in the activity's field, and gives the back button, content field and search button
 * debounced click listeners that all forward to the activity's onClick. The one-argument
 * constructor uses the window's decor view as the source. unbind reverses this by nulling the
 * fields and removing the three listeners, and it may be called only once.
 */
package com.galnelor.doc.ui.medicine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class MedicineSelectActivty_ViewBinding implements Unbinder {
  private MedicineSelectActivty target;

  /**
   * Kept so unbind can still detach the click listeners after the activity's fields have been
   * cleared.
   */
  private View ibtnLeftView;
  private View etContentView;
  private View tvBtnSearchView;

  @UiThread
  public MedicineSelectActivty_ViewBinding(MedicineSelectActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicineSelectActivty_ViewBinding(final MedicineSelectActivty target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing from the source view, so the layout must
    // contain every id bound here.
    target.viewTab = Utils.findRequiredViewAsType(source, R.id.view_tab, "field 'viewTab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
    // castView throws if the view found under this id is not an ImageButton.
    target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
    ibtnLeftView = view;
    // Debounced, so a quick second click is dropped before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'onClick'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    etContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_search, "field 'tvBtnSearch' and method 'onClick'");
    target.tvBtnSearch = Utils.castView(view, R.id.tv_btn_search, "field 'tvBtnSearch'", TextView.class);
    tvBtnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicineSelectActivty target = this.target;
    // target is null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTab = null;
    target.vp = null;
    target.ibtnLeft = null;
    target.etContent = null;
    target.tvTitle = null;
    target.tvBtnSearch = null;

    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
    etContentView.setOnClickListener(null);
    etContentView = null;
    tvBtnSearchView.setOnClickListener(null);
    tvBtnSearchView = null;
  }
}
