/*
 * Looks up the views of the service settings screen in a given root view, stores them in the
 * fields of ServiceSettingActivity, and sends clicks on twenty-four of them to that activity's
 * single onClick(View) method. A constructor does all of the binding in one pass. For each id it
 * finds the view, checks its type, and either assigns it to an activity field, attaches a
 * debouncing click listener, or does both. Every listener calls the same onClick, so the activity
 * has to tell clicks apart by the View it is passed. unbind() undoes the binding once: it clears
 * the activity's forty-four view fields, detaches each listener and drops the stored views, and a
 * second call throws.
 */
package com.galnelor.doc.ui.my;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.galnelor.doc.R;
import com.galnelor.doc.widget.StateLinearLayout;

/**
 * ServiceSettingActivity 视图绑定类
 *
 * @see ServiceSettingActivity
 * @see Unbinder
 */
public class ServiceSettingActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set by the constructor and set back to null by unbind, so a
     * null here is what marks the binding as already cleared.
     */
    private ServiceSettingActivity target;

    /**
     * Each of these fields holds the view found for one id in the constructor; this one, for
     * example, holds the ibtn_left view. They are kept so that unbind can remove the click
     * listeners after the activity's own fields have been set to null.
     */
    private View view2131296419;
    private View view2131296928;
    private View view2131296672;
    private View view2131296670;
    private View view2131296673;
    private View view2131296671;
    private View view2131296622;
    private View view2131296654;
    private View view2131296625;
    private View view2131296624;
    private View view2131296628;
    private View view2131296627;
    private View view2131296632;
    private View view2131296631;
    private View view2131296643;
    private View view2131296642;
    private View view2131296415;
    /**
     * This field and the six below it hold views that are bound only for clicks and have no
     * matching activity field. unbind can reach their listeners only through these references.
     */
    private View view2131296645;
    private View view2131296623;
    private View view2131296621;
    private View view2131296626;
    private View view2131296653;
    private View view2131296633;
    private View view2131296416;

    /**
     * Binds against the window's decor view, so every id is searched across the whole window. The
     * activity's layout must already be set on the window, or the first required lookup throws.
     */
    public ServiceSettingActivity_ViewBinding(ServiceSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds in a fixed order. If any id is absent, or any view has the wrong type, an
     * IllegalStateException is thrown part way through. The fields and listeners bound before that
     * point stay in place, and the caller never gets a binding object to unbind.
     */
    public ServiceSettingActivity_ViewBinding(final ServiceSettingActivity target, View source) {
        // Stored before any lookup so that unbind can find the activity. The listeners below
        // capture the final parameter rather than this field, so they keep calling the activity
        // until unbind removes them.
        this.target = target;

        // Reused for each clickable view. It holds the view from lookup through the cast, the
        // storage in a field and the listener attachment.
        View view;
        // Throws IllegalStateException when the id is not found under source. The quoted
        // description names both the field and the method, so the error message says which binding
        // needed the view.
        view = Utils.findRequiredView(source, R.id.ibtn_left, "field 'ibtnLeft' and method 'onClick'");
        // Checks that the view found is an ImageButton and throws if it is not. The lookup, the
        // cast and the listener all refer to the same view instance.
        target.ibtnLeft = Utils.castView(view, R.id.ibtn_left, "field 'ibtnLeft'", ImageButton.class);
        view2131296419 = view;
        // The debouncing listener drops a repeat click that arrives before it has re-enabled
        // itself, and otherwise forwards the click through doClick. Every clickable view forwards
        // to the same target.onClick, which receives the clicked view as v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Combines the lookup and the type check for views that only need a field. These views get
        // no listener and no stored reference, so unbind only has to set the activity field to
        // null.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ibtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'ibtnRight'", ImageButton.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        view2131296928 = view;
        // Of the three header views bound here, only ibtnLeft and tvRight forward clicks.
        // ibtnRight is filled as a field but gets no listener in this class.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sc_question, "field 'scQuestion' and method 'onClick'");
        // The switches are wired with setOnClickListener, so onClick runs only when the user taps
        // one. A state change made in code, for example through setChecked, does not reach
        // onClick.
        target.scQuestion = Utils.castView(view, R.id.sc_question, "field 'scQuestion'", SwitchCompat.class);
        view2131296672 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvQuestionPrice = Utils.findRequiredViewAsType(source, R.id.tv_question_price, "field 'tvQuestionPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sc_charity, "field 'scCharity' and method 'onClick'");
        target.scCharity = Utils.castView(view, R.id.sc_charity, "field 'scCharity'", SwitchCompat.class);
        view2131296670 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCharityPrice = Utils.findRequiredViewAsType(source, R.id.tv_charity_price, "field 'tvCharityPrice'", TextView.class);
        target.tvCharityPerson = Utils.findRequiredViewAsType(source, R.id.tv_charity_person, "field 'tvCharityPerson'", TextView.class);
        target.tvCharityMsglimit = Utils.findRequiredViewAsType(source, R.id.tv_charity_msglimit, "field 'tvCharityMsglimit'", TextView.class);
        target.tvCharityDuration = Utils.findRequiredViewAsType(source, R.id.tv_charity_duration, "field 'tvCharityDuration'", TextView.class);
        target.tvCharityFreeCount = Utils.findRequiredViewAsType(source, R.id.tv_charity_free_count, "field 'tvCharityFreeCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sc_visit, "field 'scVisit' and method 'onClick'");
        target.scVisit = Utils.castView(view, R.id.sc_visit, "field 'scVisit'", SwitchCompat.class);
        view2131296673 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvVisitPrice = Utils.findRequiredViewAsType(source, R.id.tv_visit_price, "field 'tvVisitPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sc_charityvisit, "field 'scCharityvisit' and method 'onClick'");
        target.scCharityvisit = Utils.castView(view, R.id.sc_charityvisit, "field 'scCharityvisit'", SwitchCompat.class);
        view2131296671 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCharityvisitPrice = Utils.findRequiredViewAsType(source, R.id.tv_charityvisit_price, "field 'tvCharityvisitPrice'", TextView.class);
        target.tvCharityvisitMsglimit = Utils.findRequiredViewAsType(source, R.id.tv_charityvisit_msglimit, "field 'tvCharityvisitMsglimit'", TextView.class);
        target.tvVisitDuration = Utils.findRequiredViewAsType(source, R.id.tv_visit_duration, "field 'tvVisitDuration'", TextView.class);
        target.tvVisitDurationTitle = Utils.findRequiredViewAsType(source, R.id.tv_visit_duration_title, "field 'tvVisitDurationTitle'", TextView.class);
        target.tvFreevisitCount = Utils.findRequiredViewAsType(source, R.id.tv_freevisit_count, "field 'tvFreevisitCount'", TextView.class);
        target.tvCharityvisitPerson = Utils.findRequiredViewAsType(source, R.id.tv_charityvisit_person, "field 'tvCharityvisitPerson'", TextView.class);
        target.sll = Utils.findRequiredViewAsType(source, R.id.sll, "field 'sll'", StateLinearLayout.class);
        // The rows bound from here on are RelativeLayout containers that are both kept as activity
        // fields and made clickable, so a tap anywhere in the row goes to onClick.
        view = Utils.findRequiredView(source, R.id.rl_charity_free_count, "field 'rlCharityFreeCount' and method 'onClick'");
        target.rlCharityFreeCount = Utils.castView(view, R.id.rl_charity_free_count, "field 'rlCharityFreeCount'", RelativeLayout.class);
        view2131296622 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ivVisitPrice is field-only and gets no listener. Taps on it reach onClick only if they
        // fall through to the clickable rlVisitPrice row bound next.
        target.ivVisitPrice = Utils.findRequiredViewAsType(source, R.id.iv_visit_price, "field 'ivVisitPrice'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_visit_price, "field 'rlVisitPrice' and method 'onClick'");
        target.rlVisitPrice = Utils.castView(view, R.id.rl_visit_price, "field 'rlVisitPrice'", RelativeLayout.class);
        view2131296654 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_charity_price, "field 'rlCharityPrice' and method 'onClick'");
        target.rlCharityPrice = Utils.castView(view, R.id.rl_charity_price, "field 'rlCharityPrice'", RelativeLayout.class);
        view2131296625 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_charity_person, "field 'rlCharityPerson' and method 'onClick'");
        target.rlCharityPerson = Utils.castView(view, R.id.rl_charity_person, "field 'rlCharityPerson'", RelativeLayout.class);
        view2131296624 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_charityvisit_price, "field 'rlCharityVisitPrice' and method 'onClick'");
        target.rlCharityVisitPrice = Utils.castView(view, R.id.rl_charityvisit_price, "field 'rlCharityVisitPrice'", RelativeLayout.class);
        view2131296628 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_charityvisit_person, "field 'rlCharityVisitPerson' and method 'onClick'");
        target.rlCharityVisitPerson = Utils.castView(view, R.id.rl_charityvisit_person, "field 'rlCharityVisitPerson'", RelativeLayout.class);
        view2131296627 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_free_visit_msg_limit, "field 'rlFreeVisitMsgLimit' and method 'onClick'");
        target.rlFreeVisitMsgLimit = Utils.castView(view, R.id.rl_free_visit_msg_limit, "field 'rlFreeVisitMsgLimit'", RelativeLayout.class);
        view2131296632 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvFreeVisitMsgLimit = Utils.findRequiredViewAsType(source, R.id.tv_free_visit_msg_limit, "field 'tvFreeVisitMsgLimit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_free_question_msg_limit, "field 'rlFreeQuestionMsgLimit' and method 'onClick'");
        target.rlFreeQuestionMsgLimit = Utils.castView(view, R.id.rl_free_question_msg_limit, "field 'rlFreeQuestionMsgLimit'", RelativeLayout.class);
        view2131296631 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvFreeQuestionMsgLimit = Utils.findRequiredViewAsType(source, R.id.tv_free_question_msg_limit, "field 'tvFreeQuestionMsgLimit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_offline_tp_msglimit, "field 'rlOfflineTpMsgLimit' and method 'onClick'");
        target.rlOfflineTpMsgLimit = Utils.castView(view, R.id.rl_offline_tp_msglimit, "field 'rlOfflineTpMsgLimit'", RelativeLayout.class);
        view2131296643 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvOfflineTpMsgLimit = Utils.findRequiredViewAsType(source, R.id.tv_offline_tp_msglimit, "field 'tvOfflineTpMsgLimit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_offline_tp_charity_duration, "field 'rlOfflineTpCharityDuration' and method 'onClick'");
        target.rlOfflineTpCharityDuration = Utils.castView(view, R.id.rl_offline_tp_charity_duration, "field 'rlOfflineTpCharityDuration'", RelativeLayout.class);
        view2131296642 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvOfflineTpCharityDuration = Utils.findRequiredViewAsType(source, R.id.tv_offline_tp_charity_duration, "field 'tvOfflineTpCharityDuration'", TextView.class);
        // Unlike the rows around it, this row is only assigned to a field and is given no click
        // listener here.
        target.rlVisitAskTimeSetting = Utils.findRequiredViewAsType(source, R.id.rl_visit_ask_time_setting, "field 'rlVisitAskTimeSetting'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ibtn_give_add, "field 'ibtnGiveAdd' and method 'onClick'");
        // The ibtn_give_add view is cast to ImageView, not ImageButton. The check also passes if
        // the layout uses an ImageButton, because ImageButton is a subclass of ImageView.
        target.ibtnGiveAdd = Utils.castView(view, R.id.ibtn_give_add, "field 'ibtnGiveAdd'", ImageView.class);
        view2131296415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field name and the id differ here: tvVisitAskTimeTitle is bound to
        // tv_visit_give_time_title. A layout change must keep that id, or this lookup throws.
        target.tvVisitAskTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_visit_give_time_title, "field 'tvVisitAskTimeTitle'", TextView.class);
        // The two input fields are bound without listeners. Any text handling for them has to be
        // attached by the activity itself.
        target.etInputTimes = Utils.findRequiredViewAsType(source, R.id.et_input_times, "field 'etInputTimes'", EditText.class);
        target.etInputPrice = Utils.findRequiredViewAsType(source, R.id.et_input_price, "field 'etInputPrice'", EditText.class);
        target.lurv = Utils.findRequiredViewAsType(source, R.id.lurv, "field 'lurv'", LuRecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        // A description of "method 'onClick'" alone means no activity field is set. This view and
        // the five rows after it, plus ibtn_give_done, are reachable only through their stored
        // references.
        view = Utils.findRequiredView(source, R.id.rl_question_price, "method 'onClick'");
        view2131296645 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_charity_msglimit, "method 'onClick'");
        view2131296623 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_charity_duration, "method 'onClick'");
        view2131296621 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_charityvisit_msglimit, "method 'onClick'");
        view2131296626 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_visit_duration, "method 'onClick'");
        view2131296653 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_freevisit_count, "method 'onClick'");
        view2131296633 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This is the last binding. If every lookup before it succeeded, twenty-four views now
        // carry listeners, and all of them are listed in unbind.
        view = Utils.findRequiredView(source, R.id.ibtn_give_done, "method 'onClick'");
        view2131296416 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Must be called at most once, after a constructor has finished. The null check throws before
     * anything is changed, so a repeated call leaves the state as it was.
     */
    @Override
    public void unbind() {
        ServiceSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so that the binding counts as cleared before any field or listener is
        // touched.
        this.target = null;

        // Clears each view field the constructor set on the activity, forty-four in all, so the
        // activity no longer holds views from the old layout. Code in the activity that runs after
        // unbind, such as a late callback, sees null in these fields.
        target.ibtnLeft = null;
        target.tvTitle = null;
        target.ibtnRight = null;
        target.tvRight = null;
        target.scQuestion = null;
        target.tvQuestionPrice = null;
        target.scCharity = null;
        target.tvCharityPrice = null;
        target.tvCharityPerson = null;
        target.tvCharityMsglimit = null;
        target.tvCharityDuration = null;
        target.tvCharityFreeCount = null;
        target.scVisit = null;
        target.tvVisitPrice = null;
        target.scCharityvisit = null;
        target.tvCharityvisitPrice = null;
        target.tvCharityvisitMsglimit = null;
        target.tvVisitDuration = null;
        target.tvVisitDurationTitle = null;
        target.tvFreevisitCount = null;
        target.tvCharityvisitPerson = null;
        target.sll = null;
        target.rlCharityFreeCount = null;
        target.ivVisitPrice = null;
        target.rlVisitPrice = null;
        target.rlCharityPrice = null;
        target.rlCharityPerson = null;
        target.rlCharityVisitPrice = null;
        target.rlCharityVisitPerson = null;
        target.rlFreeVisitMsgLimit = null;
        target.tvFreeVisitMsgLimit = null;
        target.rlFreeQuestionMsgLimit = null;
        target.tvFreeQuestionMsgLimit = null;
        target.rlOfflineTpMsgLimit = null;
        target.tvOfflineTpMsgLimit = null;
        target.rlOfflineTpCharityDuration = null;
        target.tvOfflineTpCharityDuration = null;
        target.rlVisitAskTimeSetting = null;
        target.ibtnGiveAdd = null;
        target.tvVisitAskTimeTitle = null;
        target.etInputTimes = null;
        target.etInputPrice = null;
        target.lurv = null;
        target.scrollView = null;

        // Removing the listener breaks the link from the view back to the activity, which the
        // listener holds through its captured target. The stored reference is then dropped. All
        // twenty-four stored views are handled in pairs like this, including the seven that have
        // no activity field.
        view2131296419.setOnClickListener(null);
        view2131296419 = null;
        view2131296928.setOnClickListener(null);
        view2131296928 = null;
        view2131296672.setOnClickListener(null);
        view2131296672 = null;
        view2131296670.setOnClickListener(null);
        view2131296670 = null;
        view2131296673.setOnClickListener(null);
        view2131296673 = null;
        view2131296671.setOnClickListener(null);
        view2131296671 = null;
        view2131296622.setOnClickListener(null);
        view2131296622 = null;
        view2131296654.setOnClickListener(null);
        view2131296654 = null;
        view2131296625.setOnClickListener(null);
        view2131296625 = null;
        view2131296624.setOnClickListener(null);
        view2131296624 = null;
        view2131296628.setOnClickListener(null);
        view2131296628 = null;
        view2131296627.setOnClickListener(null);
        view2131296627 = null;
        view2131296632.setOnClickListener(null);
        view2131296632 = null;
        view2131296631.setOnClickListener(null);
        view2131296631 = null;
        view2131296643.setOnClickListener(null);
        view2131296643 = null;
        view2131296642.setOnClickListener(null);
        view2131296642 = null;
        view2131296415.setOnClickListener(null);
        view2131296415 = null;
        view2131296645.setOnClickListener(null);
        view2131296645 = null;
        view2131296623.setOnClickListener(null);
        view2131296623 = null;
        view2131296621.setOnClickListener(null);
        view2131296621 = null;
        view2131296626.setOnClickListener(null);
        view2131296626 = null;
        view2131296653.setOnClickListener(null);
        view2131296653 = null;
        view2131296633.setOnClickListener(null);
        view2131296633 = null;
        // Clears the last stored click-only view. After this, the binding holds no references to
        // the activity or to its views.
        view2131296416.setOnClickListener(null);
        view2131296416 = null;
    }
}
