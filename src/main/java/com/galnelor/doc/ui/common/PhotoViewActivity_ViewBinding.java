/*
 * Butter Knife binding for PhotoViewActivity. It looks up the pager, the indicator and three image
 * buttons by id, assigns them to the activity's fields, and routes clicks on the three buttons to
 * onClick through debouncing listeners. unbind() reverses all of this and can run only once.
 */
package com.galnelor.doc.ui.common;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnelor.doc.R;
import com.galnelor.doc.widget.MyViewPager;

public class PhotoViewActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind(), which nulls it to mark the bindings as cleared.
     */
    private PhotoViewActivity target;

    /**
     * Button views kept so unbind() can detach their click listeners.
     */
    private View ibtnReturnView;
    private View ibtnPreImgView;
    private View ibtnNextImgView;

    public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
        // Binds against the window's decor view, so it must run after the activity's content view
        // is set.
        this(target, target.getWindow().getDecorView());
    }

    public PhotoViewActivity_ViewBinding(final PhotoViewActivity target, View source) {
        this.target = target;

        // Required lookups throw, with the quoted field description in the message, if the id is
        // missing from the layout.
        target.mMvp = Utils.findRequiredViewAsType(source, R.id.mvp, "field 'mMvp'", MyViewPager.class);
        View view = Utils.findRequiredView(source, R.id.ibtn_return, "field 'ibtnReturn' and method 'onClick'");
        target.ibtnReturn = Utils.castView(view, R.id.ibtn_return, "field 'ibtnReturn'", ImageButton.class);
        ibtnReturnView = view;
        // The debouncing listener suppresses rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
        // The view variable is reused for each button so it can be stored and given a listener.
        view = Utils.findRequiredView(source, R.id.ibtn_pre_img, "field 'ibtnPreImg' and method 'onClick'");
        target.ibtnPreImg = Utils.castView(view, R.id.ibtn_pre_img, "field 'ibtnPreImg'", ImageButton.class);
        ibtnPreImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtn_next_img, "field 'ibtnNextImag' and method 'onClick'");
        target.ibtnNextImag = Utils.castView(view, R.id.ibtn_next_img, "field 'ibtnNextImag'", ImageButton.class);
        ibtnNextImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PhotoViewActivity target = this.target;
        // A second call to unbind() throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views held by the activity.
        target.mMvp = null;
        target.ibtnReturn = null;
        target.tvIndicator = null;
        target.ibtnPreImg = null;
        target.ibtnNextImag = null;

        // Listeners are detached so the buttons no longer call back into the activity.
        ibtnReturnView.setOnClickListener(null);
        ibtnReturnView = null;
        ibtnPreImgView.setOnClickListener(null);
        ibtnPreImgView = null;
        ibtnNextImgView.setOnClickListener(null);
        ibtnNextImgView = null;
    }
}
