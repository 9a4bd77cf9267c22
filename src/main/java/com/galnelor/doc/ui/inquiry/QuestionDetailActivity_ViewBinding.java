/*
 * Connects QuestionDetailActivity's view fields to its layout and routes eight clickable views to
 * its single onClick handler. Sixteen fields are filled by id under source. Four of the clickable
 * views are also stored as fields, looked up once and then cast, while the other four are kept
 * only in this binding. Every listener passes on the tapped view itself, so onClick has to tell
 * the views apart by id. unbind reverses all of this exactly once: it empties the sixteen fields,
 * detaches the eight listeners and rejects any second call.
 */
package com.galnelor.doc.ui.inquiry;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.galnelor.doc.R;
import com.galnelor.doc.widget.StateLinearLayout;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind so that a repeated unbind can be detected.
     */
    private QuestionDetailActivity target;

    /**
     * One reference per view that gets a click listener, eight in all, kept so unbind can detach
     * them.
     */
    private View view7f0900fb;
    private View view7f0900ee;
    private View view7f090600;
    private View view7f0905ed;
    private View view7f0905cd;
    private View view7f0905f2;
    private View view7f0905f3;
    private View view7f0905eb;

    public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
        // Looks views up from the activity window's decor view, so the activity's layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // A view that is both a field and a click target is found once. The description names both
        // uses for the error text, and castView then checks the view against the field's class.
        view = Utils.findRequiredView(source, R.id.ibtn_right, "field 'ibtnRight' and method 'onClick'");
        target.ibtnRight = Utils.castView(view, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
        view7f0900fb = view;
        // Each click listener debounces taps and passes the tapped view straight to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lurv = Utils.findRequiredViewAsType(source, R.id.lurv, "field 'lurv'", LuRecyclerView.class);
        target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swipRefresh'", SwipeRefreshLayout.class);
        target.sll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'sll'", StateLinearLayout.class);
        target.ivDocAvatar = Utils.findRequiredViewAsType(source, R.id.iv_doc_avatar, "field 'ivDocAvatar'", ImageView.class);
        // The class given must match the view declared in the layout: llAnswer is looked up as
        // LinearLayoutCompat while mLlTopOperation uses LinearLayout.
        target.llAnswer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'llAnswer'", LinearLayoutCompat.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.mTvHistoryNum = Utils.findRequiredViewAsType(source, R.id.tv_history_num, "field 'mTvHistoryNum'", TextView.class);
        target.mLlTopOperation = Utils.findRequiredViewAsType(source, R.id.ll_top_operation, "field 'mLlTopOperation'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_send_msg, "field 'tvSendMsg' and method 'onClick'");
        target.tvSendMsg = Utils.castView(view, R.id.tv_send_msg, "field 'tvSendMsg'", TextView.class);
        // The view is also stored under its own reference, separate from the field, so unbind can
        // still reach it after clearing tvSendMsg.
        view7f0905f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvAudioText = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tvAudioText'", TextView.class);
        target.ivBtnAudioKeyboard = Utils.findRequiredViewAsType(source, R.id.iv_btn_audio_keyboard, "field 'ivBtnAudioKeyboard'", ImageView.class);
        target.mLlSummaryAndGraphicDiary = Utils.findRequiredViewAsType(source, R.id.ll_summary_and_graphic_diary, "field 'mLlSummaryAndGraphicDiary'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_summary, "field 'tvSummary' and method 'onClick'");
        target.tvSummary = Utils.castView(view, R.id.tv_summary, "field 'tvSummary'", TextView.class);
        view7f0905f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_graphic_diary, "field 'tvGraphicDiary' and method 'onClick'");
        target.tvGraphicDiary = Utils.castView(view, R.id.tv_graphic_diary, "field 'tvGraphicDiary'", TextView.class);
        view7f0905eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last four click targets have no field, so this binding holds the only reference used
        // to detach their listeners.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "method 'onClick'");
        view7f0900ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_inquiry_history, "method 'onClick'");
        view7f0905ed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_inquiry_data, "method 'onClick'");
        view7f0905cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finish_treatment, "method 'onClick'");
        view7f090600 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QuestionDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a later unbind finds null and throws rather than touching the views
        // again.
        this.target = null;

        // All sixteen fields are emptied before the listeners are removed; this works because the
        // click views are reached through their own references, not through these fields.
        target.tvTitle = null;
        target.ibtnRight = null;
        target.lurv = null;
        target.swipRefresh = null;
        target.sll = null;
        target.ivDocAvatar = null;
        target.llAnswer = null;
        target.tvTip = null;
        target.mTvHistoryNum = null;
        target.mLlTopOperation = null;
        target.tvSendMsg = null;
        target.tvAudioText = null;
        target.ivBtnAudioKeyboard = null;
        target.mLlSummaryAndGraphicDiary = null;
        target.tvSummary = null;
        target.tvGraphicDiary = null;

        // Each of the eight click views loses its listener and its reference, so the activity's
        // onClick can no longer be reached from them.
        view7f0900fb.setOnClickListener(null);
        view7f0900fb = null;
        view7f0905f3.setOnClickListener(null);
        view7f0905f3 = null;
        view7f0905f2.setOnClickListener(null);
        view7f0905f2 = null;
        view7f0905eb.setOnClickListener(null);
        view7f0905eb = null;
        view7f0900ee.setOnClickListener(null);
        view7f0900ee = null;
        view7f0905ed.setOnClickListener(null);
        view7f0905ed = null;
        view7f0905cd.setOnClickListener(null);
        view7f0905cd = null;
        view7f090600.setOnClickListener(null);
        view7f090600 = null;
    }
}
