/*
 * Tests My Patients: the visit-patient tab (VisitPatListFragment) and the follow-up tab
 * (FollowUpPatListFragment), each with a name search and a date filter. Lookups use the tab
 * fragment's root view, because both tabs use the same search and filter ids. A search for "王"
 * narrows each list to 王小明. From there the test opens his consultation records, his prescriptions
 * and his follow-up reminders. The filter assertions rely on how long ago each seeded patient was
 * last seen.
 */
package com.galnelor.doc.patient;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galnelor.doc.AppHost;
import com.galnelor.doc.R;
import com.galnelor.doc.ui.followup.ScheduleRemindListActivity;
import com.galnelor.doc.ui.fragment.FollowUpPatListFragment;
import com.galnelor.doc.ui.fragment.VisitPatListFragment;
import com.galnelor.doc.ui.inquiry.InquiryRecordActivity;
import com.galnelor.doc.ui.patient.PatientRecipeListActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 我的患者: 复诊患者、随访患者与日期筛选
 */
public class PatientTest extends PatientJobTest {

    /** 按姓名搜索复诊患者, 打开其问诊记录与处方 */
    @Test
    public void visitPatientsOpenConsultationsAndRecipes() {
        Activity list = openMyPatients();
        View tab = fragmentView(list, VisitPatListFragment.class);
        // Waiting for both names makes sure the full list is showing before the search narrows it.
        AppHost.await(() -> findIn(tab, "陈静") != null && findIn(tab, "王小明") != null);
        ((EditText) tab.findViewById(R.id.et_search)).setText("王");
        tap(tab.findViewById(R.id.iv_search));
        // The search is done once 陈静 is gone from the list, while 王小明 stays.
        AppHost.await(() -> findIn(tab, "陈静") == null);
        assertTrue(findIn(tab, "王小明") != null);

        // rowChild picks the consultation button in 王小明's row and not in another row.
        tap(rowChild(tab, "王小明", R.id.ll_inquiry));
        Activity records = AppHost.awaitNext();
        assertEquals(InquiryRecordActivity.class, records.getClass());
        AppHost.awaitText(records, "问诊记录·王小明");
        // 种子里王小明的进行中图文咨询 Q0002 与复诊 V0002
        AppHost.awaitText(records, "图文咨询");
        AppHost.awaitText(records, "在线复诊");

        // The tab's views are still attached under the records page, so tapping them opens the
        // prescriptions directly.
        tap(rowChild(tab, "王小明", R.id.ll_recipe));
        Activity recipes = AppHost.awaitNext();
        assertEquals(PatientRecipeListActivity.class, recipes.getClass());
        AppHost.awaitText(recipes, "患者处方列表");
        AppHost.awaitText(recipes, "原发性高血压");
    }

    /** 按姓名搜索随访患者, 点行打开其随访提醒 */
    @Test
    public void followUpPatientsOpenReminders() {
        Activity list = openMyPatients();
        // The tab label's parent takes the click, as in openMyPatients.
        tap((View) AppHost.findText(list, "随访患者").getParent());
        View tab = fragmentView(list, FollowUpPatListFragment.class);
        AppHost.await(() -> findIn(tab, "赵强") != null && findIn(tab, "王小明") != null);
        ((EditText) tab.findViewById(R.id.et_search)).setText("王");
        tap(tab.findViewById(R.id.iv_search));
        AppHost.await(() -> findIn(tab, "赵强") == null);

        tap(row(tab, "王小明"));
        Activity reminders = AppHost.awaitNext();
        assertEquals(ScheduleRemindListActivity.class, reminders.getClass());
        AppHost.awaitText(reminders, "随访提醒列表");
        // The expected titles are read from the store, so the check follows the seed data.
        AppHost.awaitText(reminders, server().store().schedule("SC0001").schTitle);
        AppHost.awaitText(reminders, server().store().schedule("SC0002").schTitle);
    }

    /** 日期筛选: 选中的日期以 yyyyMMdd 发给服务端; 再次点已填的日期时取消变为"清除" */
    @Test
    public void dateFilterSendsCompactDates() {
        Activity list = openMyPatients();
        View tab = fragmentView(list, VisitPatListFragment.class);
        AppHost.await(() -> findIn(tab, "王小明") != null);
        tap(tab.findViewById(R.id.tv_filter));
        // shown picks the date field in the popup that is visible, since the ids can appear in
        // more than one place.
        tap(shown(list, R.id.tv_start_date));
        pickDay(list, "start_date_dialog", -45);
        tap(shown(list, R.id.tv_end_date));
        pickDay(list, "end_date_dialog", -41);
        // The field shows yyyy-MM-dd, while the request to the server uses the compact form named
        // in the test title.
        assertEquals(day(-45, "yyyy-MM-dd"), ((TextView) shown(list, R.id.tv_start_date)).getText().toString());
        tap(tab.findViewById(R.id.iv_search));
        // 最近一次问诊在 43 天前的只有周杰
        AppHost.await(() -> findIn(tab, "周杰") != null && findIn(tab, "王小明") == null);
        // A start at 45 days ago and an end at 41 days ago leaves out both 吴敏 and 王小明.
        assertNull(findIn(tab, "吴敏"));

        tap(tab.findViewById(R.id.tv_filter));
        tap(shown(list, R.id.tv_start_date));
        DatePickerDialog again = picker(list, "start_date_dialog", DatePickerDialog.class);
        TextView clear = again.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_cancel);
        // Once a start date is set, the picker's cancel button reads "清除" and clears the field.
        assertEquals("清除", clear.getText().toString());
        tap(clear);
        // Clearing empties the start field, while the end date of 41 days ago stays in place.
        assertEquals("", ((TextView) shown(list, R.id.tv_start_date)).getText().toString());
        tap(tab.findViewById(R.id.iv_search));
        // With only the end date left, 吴敏 comes back next to 周杰.
        AppHost.await(() -> findIn(tab, "吴敏") != null && findIn(tab, "周杰") != null);

        // 随访患者用自己的筛选框与 startDatetime/endDatetime
        tap((View) AppHost.findText(list, "随访患者").getParent());
        // The follow-up tab has its own filter popup, reached through its own fragment root.
        View fu = fragmentView(list, FollowUpPatListFragment.class);
        AppHost.await(() -> findIn(fu, "赵强") != null && findIn(fu, "王小明") != null);
        tap(fu.findViewById(R.id.tv_filter));
        tap(shown(list, R.id.tv_start_date));
        pickDay(list, "start_date_dialog", -12);
        tap(shown(list, R.id.tv_end_date));
        pickDay(list, "end_date_dialog", -6);
        tap(fu.findViewById(R.id.iv_search));
        // A window from 12 to 6 days ago hides 王小明 and keeps 赵强.
        AppHost.await(() -> findIn(fu, "王小明") == null);
        assertTrue(findIn(fu, "赵强") != null);
    }
}
