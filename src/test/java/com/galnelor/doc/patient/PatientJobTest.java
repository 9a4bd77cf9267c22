/*
 * Shared steps for the patient tests. Unlike the medicine helpers, these search from a given root
 * view, such as a fragment's root or the window decor, using findIn, a depth-first search for
 * exact text. This lets a lookup stay inside one tab even when both tabs reuse the same ids. shown
 * and shownIn skip hidden subtrees so that popups reusing ids resolve to the visible one. The date
 * helpers count offsets from today with Calendar, so the expected strings match what was picked.
 */
package com.galnelor.doc.patient;

import android.app.Activity;
import android.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.galnelor.doc.AppHost;
import com.galnelor.doc.AppTest;
import com.galnelor.doc.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 我的患者、随访审核、随访提醒各用例共用的步骤
 */
public abstract class PatientJobTest extends AppTest {

    /** 登录后从"我的"进入我的患者 */
    protected Activity openMyPatients() {
        Activity main = loginToMain();
        // 标签的文字在指示器里, 点击由指示器本身接收
        tap((View) AppHost.findText(main, "我的").getParent());
        // The patient-manager entry appears only after the tab switch, so the test waits until it
        // is shown.
        AppHost.await(() -> main.findViewById(R.id.tv_patient_manager) != null
                && main.findViewById(R.id.tv_patient_manager).isShown());
        click(main, R.id.tv_patient_manager);
        return AppHost.awaitNext();
    }

    /** 界面里某类 Fragment 的根视图 */
    protected static View fragmentView(Activity activity, Class<? extends Fragment> type) {
        // The first attached fragment of the requested type wins; if there is none, the test fails
        // with the type's name.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no fragment " + type.getSimpleName());
    }

    /** 某视图之下文字等于 text 的控件 */
    protected static View findIn(View view, String text) {
        // contentEquals needs the whole text to match, not just contain it; children are searched
        // depth-first in order and the first match is returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findIn(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 行里显示 text 的控件所在的列表项, 再找其中的 id 控件 */
    protected static View rowChild(View root, String text, int id) {
        View v = findIn(root, text);
        if (v == null) {
            throw new AssertionError("no row shows " + text);
        }
        // At each level the code searches down from the current ancestor, so it returns the id
        // nearest the text, meaning the one in the same row; it stops when the parent is no longer
        // a View.
        while (v.getParent() instanceof View) {
            View found = v.findViewById(id);
            if (found != null) {
                return found;
            }
            v = (View) v.getParent();
        }
        throw new AssertionError("no view " + id + " near " + text);
    }

    /** 屏幕上(含 DialogPlus 弹层)正显示的某 id 控件 */
    protected static View shown(Activity activity, int id) {
        View found = shownIn(activity.getWindow().getDecorView(), id);
        if (found == null) {
            throw new AssertionError("no shown view " + id);
        }
        return found;
    }

    private static View shownIn(View view, int id) {
        // isShown is false when this view or any ancestor is hidden, so the whole subtree is
        // skipped.
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shownIn(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 列表里显示 text 的那一行(RecyclerView 的直接子视图) */
    protected static View row(View root, String text) {
        View v = findIn(root, text);
        if (v == null) {
            throw new AssertionError("no row shows " + text);
        }
        // Same climb as the medicine row helper, but the root can be any view, such as a single
        // fragment.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** 在 EditTextCountView 里输入 */
    protected static void typeCount(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id).findViewById(R.id.widget_et_count_content)).setText(text);
    }

    /** 在日期选择框里点选离今天 days 天的日期并确定 */
    protected static void pickDay(Activity activity, String tag, int days) {
        DatePickerDialog picker = picker(activity, tag, DatePickerDialog.class);
        Calendar day = Calendar.getInstance();
        // Calendar.add carries over into the month and year, so negative offsets work across month
        // ends.
        day.add(Calendar.DAY_OF_MONTH, days);
        // Calendar's MONTH is zero-based, and it is passed on unchanged.
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        pickerOk(picker);
    }

    /** 离今天 days 天的日期, 按 pattern 格式 */
    protected static String day(int days, String pattern) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        // Uses the default locale so the digits match what the app displays.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(day.getTime());
    }

    /** 点击视图并处理主线程消息 */
    protected static void tap(View view) {
        view.performClick();
        AppHost.idle();
    }

    /** 按标签取出正在显示的日期/时间选择框(android.app.DialogFragment) */
    protected static <T extends DialogFragment> T picker(Activity activity, String tag, Class<T> type) {
        // The picker is added by a fragment transaction, so the test waits until its tag can be
        // found.
        AppHost.await(() -> activity.getFragmentManager().findFragmentByTag(tag) != null);
        return type.cast(activity.getFragmentManager().findFragmentByTag(tag));
    }

    /** 选择框里的确定按钮 */
    protected static void pickerOk(DialogFragment picker) {
        // mdtp_ok is the date-time picker library's own OK button.
        tap(picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
    }
}
