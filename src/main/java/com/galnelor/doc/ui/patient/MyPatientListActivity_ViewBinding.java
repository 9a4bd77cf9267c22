/*
 * Connects MyPatientListActivity to its layout. The constructor looks up each required view in the
 * given root and stores it in the activity's package-visible fields. It also routes clicks on the
 * left button and the title bar to onViewClicked through debounced listeners. unbind reverses all
 * of it.
 */
package com.galnelor.doc.ui.patient;

import android.support.annotation.CallSuper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnelor.doc.R;

public class MyPatientListActivity_ViewBinding implements Unbinder {
    private MyPatientListActivity target;

    private View ibtnLeftView;
    private View rlTitleView;

    public MyPatientListActivity_ViewBinding(MyPatientListActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MyPatientListActivity_ViewBinding(final MyPatientListActivity target,
            View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description when the id is absent, so a layout
        // without this view stops binding here.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'mIbtnLeft' and method 'onViewClicked'");
        target.mIbtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'mIbtnLeft'", ImageButton.class);
        ibtnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mVpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContainer'", ViewPager.class);
        // Bound for its click only; no activity field holds this view.
        view = Utils.findRequiredView(source, R.id.rl_title, "method 'onViewClicked'");
        rlTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPatientListActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIbtnLeft = null;
        target.mTabLayout = null;
        target.mVpContainer = null;

        // Listeners are removed so the views no longer call back into the released activity.
        ibtnLeftView.setOnClickListener(null);
        ibtnLeftView = null;
        rlTitleView.setOnClickListener(null);
        rlTitleView = null;
    }
}
