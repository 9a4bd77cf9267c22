/*
 * Binds the six views RecipeSelectActivity uses (search field, title, search button, toolbar, tab
 * layout and pager) from a source view, and puts a debouncing click listener on the left image
 * button that calls the activity's onClick. Every lookup is required, so each id must exist in the
 * source hierarchy. unbind clears the target first, so a second call throws IllegalStateException,
 * and then nulls every bound field and removes the listener.
 */
package com.galnelor.doc.ui.recipe;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class RecipeSelectActivity_ViewBinding implements Unbinder {
  private RecipeSelectActivity target;

  private View ibtnLeftView;

  public RecipeSelectActivity_ViewBinding(RecipeSelectActivity target) {
    // Defaults the lookup root to the activity window's decor view, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RecipeSelectActivity_ViewBinding(final RecipeSelectActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBtnSearch = Utils.findRequiredViewAsType(source, R.id.tv_btn_search, "field 'tvBtnSearch'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewTab = Utils.findRequiredViewAsType(source, R.id.view_tab, "field 'viewTab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // Only the listener needs this view; it is kept so unbind can detach it later.
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
    ibtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    RecipeSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvTitle = null;
    target.tvBtnSearch = null;
    target.toolbar = null;
    target.viewTab = null;
    target.vp = null;

    ibtnLeftView.setOnClickListener(null);
    ibtnLeftView = null;
  }
}
