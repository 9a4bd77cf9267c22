/*
 * Connects FollowUpRegisterListActivity to its layout. The constructor finds the title, list,
 * refresh layout, state layout and patient-name field by id and stores them in the activity's
 * fields. It then sends clicks on the back button and the search icon to onClicked. unbind undoes
 * all of this and can run only once per binding.
 */
package com.galnelor.doc.ui.followup;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.galnelor.doc.R;
import com.galnelor.doc.widget.StateLinearLayout;

public class FollowUpRegisterListActivity_ViewBinding implements Unbinder {
  private FollowUpRegisterListActivity target;

  /**
   * Kept so unbind can detach the listener from the back button.
   */
  private View view2131296419;

  /**
   * Kept so unbind can detach the listener from the search icon.
   */
  private View view2131296475;

  public FollowUpRegisterListActivity_ViewBinding(FollowUpRegisterListActivity target) {
    // Uses the activity's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public FollowUpRegisterListActivity_ViewBinding(final FollowUpRegisterListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, so the layout
    // must contain all of these ids.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLurv = Utils.findRequiredViewAsType(source, R.id.lurv, "field 'mLurv'", LuRecyclerView.class);
    target.mSwip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'mSwip'", SwipeRefreshLayout.class);
    target.mSll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'mSll'", StateLinearLayout.class);
    target.mEtPatientName = Utils.findRequiredViewAsType(source, R.id.et_patient_name, "field 'mEtPatientName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClicked'");
    view2131296419 = view;
    // The debouncing listener lets rapid repeated taps reach onClicked only once, which is also
    // why the search icon does not fire several refreshes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClicked'");
    view2131296475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FollowUpRegisterListActivity target = this.target;
    // target is cleared before the fields, so a second unbind call fails with this exception
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLurv = null;
    target.mSwip = null;
    target.mSll = null;
    target.mEtPatientName = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
  }
}
