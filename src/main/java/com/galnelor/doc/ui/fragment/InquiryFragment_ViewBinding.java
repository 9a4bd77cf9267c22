/*
 * Assigns the fragment's title, tab and pager views by looking up their ids in the given root
 * view. A lookup fails with a message naming the field when the id is missing or the view has
 * another type.
 */
package com.galnelor.doc.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class InquiryFragment_ViewBinding implements Unbinder {
  private InquiryFragment target;

  public InquiryFragment_ViewBinding(InquiryFragment target, View source) {
    this.target = target;

    target.viewTab = Utils.findRequiredViewAsType(source, R.id.view_tab, "field 'viewTab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    InquiryFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTab = null;
    target.vp = null;
    target.tvTitle = null;
  }
}
