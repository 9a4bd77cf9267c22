/*
 * Binds PatientMrListActivity's left button, title, list, refresh layout and state layout into its
 * fields. Left-button clicks call onClick, which finishes the screen. unbind clears the fields and
 * the listener.
 */
package com.galnelor.doc.ui.patient;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.galnelor.doc.R;
import com.galnelor.doc.widget.StateLinearLayout;

public class PatientMrListActivity_ViewBinding implements Unbinder {
    private PatientMrListActivity target;

    private View ibtnLeftView;

    public PatientMrListActivity_ViewBinding(PatientMrListActivity target) {
        // The decor view is the lookup root, so the activity's layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public PatientMrListActivity_ViewBinding(final PatientMrListActivity target, View source) {
        this.target = target;

        View view;
        // The same view is stored in ibtnLeft and also kept in ibtnLeftView, so unbind can detach
        // its listener.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        ibtnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on, since onClick takes no arguments.
                target.onClick();
            }
        });
        // Each required lookup fails with the quoted description if the id is missing or the view
        // has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.lurv = Utils.findRequiredViewAsType(source, R.id.lurv, "field 'lurv'", LuRecyclerView.class);
        target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
        target.sll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'sll'", StateLinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PatientMrListActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibtnLeft = null;
        target.tvTitle = null;
        target.lurv = null;
        target.swip = null;
        target.sll = null;

        ibtnLeftView.setOnClickListener(null);
        ibtnLeftView = null;
    }
}
