/*
 * Tests the follow-up schedule reminders of 王小明, reached through My Patients and the follow-up
 * tab. The edit page is filled in with pickTime, which runs a date picker and then a time picker
 * left at its default, and pickAhead, which uses a single-choice AlertDialog. Saved schedules are
 * found by title in the store. HandlerFailures collects the exceptions that EventBus subscribers
 * throw while handling the refresh events, which would otherwise only be logged. The last test
 * calls AppHost.resetServer so that requests fail like a lost network.
 */
package com.galnelor.doc.patient;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galnelor.doc.AppHost;
import com.galnelor.doc.R;
import com.galnelor.doc.ui.followup.ScheduleDetailActivity;
import com.galnelor.doc.ui.followup.ScheduleEditActivity;
import com.galnelor.doc.ui.fragment.FollowUpPatListFragment;
import com.galnelor.doc.widget.LoadingDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import docserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 随访日程提醒: 列表、新增、编辑、删除、立即提醒、详情与编辑页的输入检查
 */
public class ScheduleTest extends PatientJobTest {

    /** 我的患者 → 随访患者 → 王小明的随访提醒列表 */
    private Activity openReminders() {
        Activity patients = openMyPatients();
        tap((View) AppHost.findText(patients, "随访患者").getParent());
        View tab = fragmentView(patients, FollowUpPatListFragment.class);
        AppHost.await(() -> findIn(tab, "王小明") != null);
        tap(row(tab, "王小明"));
        Activity list = AppHost.awaitNext();
        // The seeded schedule "复查血压" (SC0001) shows that the list has loaded.
        AppHost.awaitText(list, "复查血压");
        return list;
    }

    /** 日程时间: 日期选离今天 days 天, 时间按选择框默认的当前时刻确定 */
    private static void pickTime(Activity edit, int days) {
        click(edit, R.id.ll_select_date);
        // The date picker has the tag "date"; after its OK, a time picker tagged "time" appears.
        pickDay(edit, "date", days);
        // The time picker keeps its default of the current time, so days = -1 gives a moment one
        // day in the past.
        pickerOk(picker(edit, "time", TimePickerDialog.class));
    }

    /** 在"选择提醒时间"单选框里点第 which 项 */
    private static void pickAhead(Activity edit, int which) {
        click(edit, R.id.ll_ahead_time);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The position and the id are both set to which, and no view is passed; index 1 maps to
        // "提前一小时", which is stored as BeforeOneHour.
        items.performItemClick(null, which, which);
        AppHost.idle();
    }

    private Store.Schedule scheduleTitled(String title) {
        // Returns the first schedule with this title, or null; callers use this both to wait for a
        // creation and to wait for a deletion.
        return server().store().schedules.stream().filter(s -> title.equals(s.schTitle)).findFirst().orElse(null);
    }

    /** 收集 EventBus 订阅者处理事件时抛出的异常(EventBus 只记日志, 不让界面崩溃) */
    public static class HandlerFailures {
        /**
         * Filled in when EventBus posts a SubscriberExceptionEvent; the test reads it only after
         * AppHost's waits have run the posted work.
         */
        final List<Throwable> mThrown = new ArrayList<>();

        @Subscribe
        public void onFailure(SubscriberExceptionEvent event) {
            mThrown.add(event.throwable);
        }
    }

    /** 新增、编辑并保存、在编辑页删除, 再从详情页立即提醒; 保存与删除发出的刷新事件不让任何界面出错 */
    @Test
    public void addEditDeleteAndRemindNow() {
        Activity list = openReminders();
        HandlerFailures failures = new HandlerFailures();
        // Registered before any save, so failures from every later step are collected.
        EventBus.getDefault().register(failures);

        click(list, R.id.tv_right);
        Activity add = AppHost.awaitNext();
        assertEquals(ScheduleEditActivity.class, add.getClass());
        AppHost.awaitText(add, "王小明");
        type(add, R.id.et_reminder_title, "复查心电图");
        typeCount(add, R.id.et_remind_info, "请带上既往心电图");
        pickTime(add, 2);
        pickAhead(add, 1);
        assertEquals("提前一小时", ((TextView) add.findViewById(R.id.tv_ahead_time)).getText().toString());
        // Turning this switch on stores remindPatFlag "Y"; the remind-me option is left alone and
        // is stored as "N".
        click(add, R.id.sw_remind_pat);
        click(add, R.id.btn_add);
        AppHost.await(() -> scheduleTitled("复查心电图") != null && add.isFinishing());
        Store.Schedule created = scheduleTitled("复查心电图");
        // schDatetime starts with a yyyy-MM-dd date, so its first 10 characters are compared with
        // the date two days from now.
        assertEquals(day(2, "yyyy-MM-dd"), created.schDatetime.substring(0, 10));
        assertEquals("BeforeOneHour", created.remindMomentId);
        assertEquals("请带上既往心电图", created.schContent);
        assertEquals("Y", created.remindPatFlag);
        assertEquals("N", created.remindMeFlag);
        AppHost.awaitText(list, "复查心电图");

        tap(rowChild(list.getWindow().getDecorView(), "复查血压", R.id.tv_edit));
        Activity edit = AppHost.awaitNext();
        // Waiting for the loaded title keeps the data arriving later from overwriting the text
        // typed next.
        AppHost.await(() -> "复查血压".equals(((EditText) edit.findViewById(R.id.et_reminder_title)).getText().toString()));
        type(edit, R.id.et_reminder_title, "复查血压(晨起)");
        click(edit, R.id.btn_save);
        AppHost.await(() -> "复查血压(晨起)".equals(server().store().schedule("SC0001").schTitle) && edit.isFinishing());
        AppHost.awaitText(list, "复查血压(晨起)");

        tap(rowChild(list.getWindow().getDecorView(), "复查心电图", R.id.tv_edit));
        Activity delete = AppHost.awaitNext();
        // The delete button is shown only in edit mode, after the schedule has loaded.
        AppHost.await(() -> delete.findViewById(R.id.btn_delete).isShown());
        click(delete, R.id.btn_delete);
        AppHost.await(() -> scheduleTitled("复查心电图") == null && delete.isFinishing());
        AppHost.await(() -> AppHost.findText(list, "复查心电图") == null);
        // Comparing with an empty list prints any collected exception in the failure message.
        assertEquals(new ArrayList<Throwable>(), failures.mThrown);

        tap(row(list.getWindow().getDecorView(), "复查血压(晨起)"));
        Activity detail = AppHost.awaitNext();
        assertEquals(ScheduleDetailActivity.class, detail.getClass());
        AppHost.awaitText(detail, "请携带近一周的血压记录到门诊复查。");
        // The remind-now button appears after the details load and hides itself once the reminder
        // has been sent.
        AppHost.await(() -> detail.findViewById(R.id.tv_right).isShown());
        click(detail, R.id.tv_right);
        // The store marks SC0001 as reminded when the remind-now request arrives.
        AppHost.await(() -> server().store().schedule("SC0001").reminded);
        AppHost.await(() -> "提醒已发送".equals(lastToast()));
        AppHost.await(() -> !detail.findViewById(R.id.tv_right).isShown());
    }

    /** 编辑页依次检查标题、内容、时间(不能早于现在)与提前提醒, 不合格则提示且不提交 */
    @Test
    public void editRefusesMissingOrPastInput() {
        Activity list = openReminders();
        click(list, R.id.tv_right);
        Activity add = AppHost.awaitNext();
        int before = server().store().schedules.size();
        // The checks run in order (title, content, time, advance reminder), and each click reports
        // only the first problem.
        click(add, R.id.btn_add);
        assertEquals("请输入提醒标题", lastToast());
        type(add, R.id.et_reminder_title, "复查心电图");
        click(add, R.id.btn_add);
        assertEquals("请输入提醒内容", lastToast());
        typeCount(add, R.id.et_remind_info, "请带上既往心电图");
        click(add, R.id.btn_add);
        assertEquals("请选择日程时间", lastToast());
        pickTime(add, -1);
        // A time in the past is refused when it is picked, and the date field is cleared, so the
        // next save asks for a time again.
        assertEquals("日程时间不能早于当前时间", lastToast());
        assertEquals("", ((TextView) add.findViewById(R.id.tv_schedule_date)).getText().toString());
        click(add, R.id.btn_add);
        assertEquals("请选择日程时间", lastToast());
        pickTime(add, 1);
        // The field also shows the time, so only the date prefix is compared.
        assertTrue(((TextView) add.findViewById(R.id.tv_schedule_date)).getText().toString().startsWith(day(1, "yyyy-MM-dd")));
        click(add, R.id.btn_add);
        assertEquals("请选择提醒时间", lastToast());
        // Lets any posted request run before checking that the schedule count has not changed.
        AppHost.idle();
        assertEquals(before, server().store().schedules.size());
        assertNull(scheduleTitled("复查心电图"));
    }

    /** 断网时: 立即提醒的加载框关闭; 详情页与下拉刷新的列表显示网络错误页, 列表的刷新转圈停下 */
    @Test
    public void networkFailureEndsLoading() {
        Activity list = openReminders();
        tap(row(list.getWindow().getDecorView(), "复查血压"));
        Activity detail = AppHost.awaitNext();
        AppHost.await(() -> detail.findViewById(R.id.tv_right).isShown());
        // From here on, every request fails with the network-error toast.
        AppHost.resetServer();
        click(detail, R.id.tv_right);
        AppHost.await(() -> "网络连接失败，请检查网络后重试".equals(lastToast()));
        // The last dialog is still the loading dialog, but it has been dismissed after the
        // failure.
        assertEquals(LoadingDialog.class, ShadowDialog.getLatestDialog().getClass());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        tap(row(list.getWindow().getDecorView(), "复查血压"));
        Activity again = AppHost.awaitNext();
        // Reopening the detail page shows its network-error page in place of the schedule.
        AppHost.awaitText(again, "网络连接失败，请检查网络");

        ((SwipeRefreshLayout.OnRefreshListener) list).onRefresh();
        // The list activity is its own refresh listener, so calling onRefresh directly acts as a
        // pull-down; the error page must appear and the spinner must stop.
        AppHost.awaitText(list, "网络连接失败，请检查网络");
        assertFalse(((SwipeRefreshLayout) list.findViewById(R.id.swip)).isRefreshing());
    }
}
