/*
 * Binds PatientInquiryRecordActivity's title, right button, list, refresh layout and state layout
 * from the given root into its fields. It also routes left-button clicks to onClick. unbind sets
 * those fields to null and detaches the listener.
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

public class PatientInquiryRecordActivity_ViewBinding implements Unbinder {
    private PatientInquiryRecordActivity target;

    private View ibtnLeftView;

    public PatientInquiryRecordActivity_ViewBinding(PatientInquiryRecordActivity target) {
        // The root is the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PatientInquiryRecordActivity_ViewBinding(final PatientInquiryRecordActivity target,
            View source) {
        this.target = target;

        View view;
        // Each lookup requires the id to be present and the view to be of the stated type. A
        // mismatch fails binding with the quoted field description.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
        target.lurv = Utils.findRequiredViewAsType(source, R.id.lurv, "field 'lurv'", LuRecyclerView.class);
        // The refresh layout's id is swip, while the field is swipRefresh.
        target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swipRefresh'", SwipeRefreshLayout.class);
        target.sll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'sll'", StateLinearLayout.class);
        // The left button has no field; only its click is bound. The view is kept so that unbind
        // can remove the listener.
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
    @CallSuper
    public void unbind() {
        PatientInquiryRecordActivity target = this.target;
        // Calling unbind twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ibtnRight = null;
        target.lurv = null;
        target.swipRefresh = null;
        target.sll = null;

        ibtnLeftView.setOnClickListener(null);
        ibtnLeftView = null;
    }
}
