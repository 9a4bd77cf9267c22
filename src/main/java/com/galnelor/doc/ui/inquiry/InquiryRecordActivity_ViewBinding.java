/*
 * Connects InquiryRecordActivity's view fields to the views in its layout and sends back-button
 * clicks to its onClick. The constructor looks up each id under source and stores the view in the
 * matching field, then keeps the back button so unbind can detach its listener. unbind clears
 * every field and that listener, and may run only once per binding.
 */
package com.galnelor.doc.ui.inquiry;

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

public class InquiryRecordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private InquiryRecordActivity target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View view7f0900ee;

    public InquiryRecordActivity_ViewBinding(InquiryRecordActivity target) {
        // With only the activity given, lookups start from its window's decor view, so its layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public InquiryRecordActivity_ViewBinding(final InquiryRecordActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the given field if the id is missing or the view
        // has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
        target.lurv = Utils.findRequiredViewAsType(source, R.id.lurv, "field 'lurv'", LuRecyclerView.class);
        target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swipRefresh'", SwipeRefreshLayout.class);
        target.sll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'sll'", StateLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
        view7f0900ee = view;
        // Taps are forwarded to onClick through a debouncing listener, so a quick burst of taps is
        // not handled as several clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InquiryRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind throws instead of clearing twice.
        this.target = null;

        target.tvTitle = null;
        target.ibtnRight = null;
        target.lurv = null;
        target.swipRefresh = null;
        target.sll = null;

        view7f0900ee.setOnClickListener(null);
        view7f0900ee = null;
    }
}
