/*
 * Connects ScheduleRemindListActivity's view fields to views found by id in a source view, and
 * forwards clicks on the right title button and the back button to its onViewClicked. Construct it
 * only after the layout is set: every lookup is required, so a missing id makes the constructor
 * throw. unbind then clears all fields and listeners, and it may run only once.
 */
package com.galnelor.doc.ui.followup;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnelor.doc.R;
import com.galnelor.doc.widget.StateLinearLayout;

public class ScheduleRemindListActivity_ViewBinding implements Unbinder {
    private ScheduleRemindListActivity target;

    private View viewIbtnLeft;
    private View viewTvRight;

    public ScheduleRemindListActivity_ViewBinding(ScheduleRemindListActivity target) {
        // The one-argument form searches the activity's window decor view, so the content layout
        // must already be attached when it runs.
        this(target, target.getWindow().getDecorView());
    }

    public ScheduleRemindListActivity_ViewBinding(final ScheduleRemindListActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        viewTvRight = view;
        // The debouncing listener drops a second tap that arrives in quick succession, so a double
        // tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mRvRemind = Utils.findRequiredViewAsType(source, R.id.rv_remind, "field 'mRvRemind'", RecyclerView.class);
        target.mRvUnRemind = Utils.findRequiredViewAsType(source, R.id.rv_unremind, "field 'mRvUnRemind'", RecyclerView.class);
        target.mSwip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'mSwip'", SwipeRefreshLayout.class);
        target.mSll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'mSll'", StateLinearLayout.class);
        target.mTvUnRemind = Utils.findRequiredViewAsType(source, R.id.tv_unremind, "field 'mTvUnRemind'", TextView.class);
        target.mTvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'mTvRemind'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onViewClicked'");
        viewIbtnLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ScheduleRemindListActivity target = this.target;
        // A second unbind finds target already null and throws, so the owner must call unbind
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvRight = null;
        target.mRvRemind = null;
        target.mRvUnRemind = null;
        target.mSwip = null;
        target.mSll = null;
        target.mTvUnRemind = null;
        target.mTvRemind = null;

        // Listeners are removed from the kept view references so that these views no longer call
        // into the activity after unbinding.
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewIbtnLeft.setOnClickListener(null);
        viewIbtnLeft = null;
    }
}
