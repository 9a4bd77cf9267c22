/*
 * Checks that push broadcasts reach the app through the receiver declared in its manifest, and
 * what they do there: an arriving push refreshes the screens already open, and a tapped push
 * starts the matching screen. broadcast builds an intent with the push SDK's extras, and deliver
 * resolves it against the manifest and calls each matching receiver directly. arrive and tap only
 * choose the action. Before sending a push, the tests edit the in-memory server store, so the
 * refreshed screen can show the change. Started activities are read back one at a time from the
 * application shadow's queue of start requests.
 */
package com.galnelor.doc.push;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.FragmentTabHost;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.galnelor.doc.AppHost;
import com.galnelor.doc.R;
import com.galnelor.doc.receiver.AliPushReceiver;
import com.galnelor.doc.start.StartJobTest;
import com.galnelor.doc.ui.followup.FollowUpRegisterListActivity;
import com.galnelor.doc.ui.followup.ScheduleDetailActivity;
import com.galnelor.doc.ui.home.MainActivity;
import com.galnelor.doc.ui.inquiry.QuestionDetailActivity;
import com.galnelor.doc.ui.inquiry.VisitDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;
import docserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 推送经清单里注册的 AliPushReceiver 进来: 到达时刷新打开的界面, 点击时打开对应界面
 */
public class PushTest extends StartJobTest {

    /** 推送 SDK 发来的广播: 收到通知(应用内或通知栏)或通知被点击 */
    private static void broadcast(String action, String type, String extraMap, boolean noAction) {
        // setPackage limits resolution to this app's own receivers.
        Intent intent = new Intent(action).setPackage(app().getPackageName())
                .putExtra(MessageReceiver.EXTRA_TYPE, type)
                .putExtra(MessageReceiver.EXTRA_TITLE, "新消息")
                .putExtra(MessageReceiver.EXTRA_NO_ACTION, noAction);
        // A null extraMap leaves the map extra out completely, not empty; the arrival test uses
        // this to check that such a push does nothing.
        if (extraMap != null) {
            intent.putExtra(MessageReceiver.EXTRA_MAP, extraMap);
        }
        deliver(intent);
    }

    /**
     * 像系统那样投递广播: 按清单里声明的 intent-filter 找到接收器(Robolectric 不向清单里的接收器投递), 交给它处理
     */
    private static void deliver(Intent intent) {
        // The package manager matches the intent against the manifest intent-filters, which stands
        // in for the system's own delivery.
        List<ResolveInfo> receivers = app().getPackageManager().queryBroadcastReceivers(intent, 0);
        // The first match must be AliPushReceiver. A manifest change that drops the filter fails
        // here rather than quietly delivering to no one, and an empty list throws.
        assertEquals(AliPushReceiver.class.getName(), receivers.get(0).activityInfo.name);
        // Each receiver is built through its public no-argument constructor and called with the
        // application context.
        try {
            for (ResolveInfo info : receivers) {
                ((BroadcastReceiver) Class.forName(info.activityInfo.name).newInstance()).onReceive(app(), intent);
            }
        } catch (ReflectiveOperationException e) {
            // A reflection failure, such as a missing class or no usable constructor, is rethrown
            // unchecked so the test fails.
            throw new IllegalStateException(e);
        }
        // Lets the work the receiver posted run before the caller makes its assertions.
        AppHost.idle();
    }

    /**
     * An arrival uses ACTION_RECEIVE with the given notification type and always sends the
     * no-action flag as false.
     */
    private static void arrive(String type, String pushType, String bizFlow) {
        broadcast(MessageReceiver.ACTION_RECEIVE, type, map(pushType, bizFlow), false);
    }

    /**
     * A tap uses the notification-opened action with a null type; noAction is passed through as
     * is.
     */
    private static void tap(String pushType, String bizFlow, boolean noAction) {
        broadcast(MessageReceiver.ACTION_NOTIFICATION_OPENED, null, map(pushType, bizFlow), noAction);
    }

    /**
     * Builds the JSON text by concatenation without escaping, so callers pass plain flow ids. For
     * example, map("Visit", "V0004") gives {"pushType":"Visit","bizFlow":"V0004"}.
     */
    private static String map(String pushType, String bizFlow) {
        return "{\"pushType\":\"" + pushType + "\",\"bizFlow\":\"" + bizFlow + "\"}";
    }

    /**
     * Pops the oldest queued start request, or returns null when none is left.
     */
    private static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** 到达: 问诊/复诊/门诊/审核刷新首页角标; 未知类型与没有 extraMap 什么都不做; 随访挂号刷新挂号列表 */
    @Test
    public void arrivedPushRefreshesOpenScreens() {
        Activity main = loginToMain();
        // The seeded store starts with four unhandled items on the home badge.
        AppHost.await(() -> badge() == 4);
        AppHost.quiet();

        // Reopening Q0003 first means a refresh would raise the badge to 5. Neither the unknown
        // "Other" type nor the broadcast without a map may trigger one.
        reopen("Q0003");
        arrive(MessageReceiver.TYPE_NOTIFICATION, "Other", "Q0003");
        broadcast(MessageReceiver.ACTION_RECEIVE, MessageReceiver.TYPE_NOTIFICATION, null, false);
        // After settling, the badge still reads 4, which shows that both pushes were ignored.
        settle();
        assertEquals(4, badge());

        // Each push type is paired with the flow reopened just before it, so the badge climbs 5,
        // 6, 7, 8 for Question, Visit, Clinic and Audit.
        String[][] pushes = {{"Question", "Q0003"}, {"Visit", "V0004"}, {"Clinic", "V0005"}, {"Audit", "Q0004"}};
        for (int i = 0; i < pushes.length; i++) {
            reopen(pushes[i][1]);
            // Even indexes use a status-bar notification and odd ones an in-app one, so both
            // arrival kinds count.
            arrive(i % 2 == 0 ? MessageReceiver.TYPE_NOTIFICATION : MessageReceiver.TYPE_NOTIFICATION_IN_APP,
                    pushes[i][0], pushes[i][1]);
            // Copied into an effectively final local so the lambda can capture it.
            int expected = 5 + i;
            AppHost.await(() -> badge() == expected);
        }

        click(main, R.id.ll_audit_follow);
        Activity registers = AppHost.awaitNext();
        AppHost.awaitText(registers, "刘洋");
        // Makes FR0004 pending with the store's current time. The list can show 赵强 only after the
        // FuRegister push refreshes it.
        for (Store.FuReg reg : server().store().fuRegs) {
            if (reg.followRegFlow.equals("FR0004")) {
                reg.auditStatusId = "Pending";
                reg.registerDateTime = Store.format(server().store().now(), Store.TIME);
            }
        }
        arrive(MessageReceiver.TYPE_NOTIFICATION, "FuRegister", "FR0004");
        AppHost.awaitText(registers, "赵强");
    }

    /** 服务端: 让一个已结束的问诊重新待接诊(截止时间在一天后), 未处理数加一 */
    private void reopen(String flow) {
        Store.Consult c = consult(flow);
        c.deadline = Store.format(server().store().now() + Store.DAY, Store.TIME);
        c.statusId = "Todo";
    }

    /** 点击(前台): 各类型打开各自界面; 随访提醒的到达刷新打开的日程详情; 审核回到首页并切到工作台 */
    @Test
    public void tappedPushOpensItsScreen() {
        Activity main = loginToMain();

        tap("Question", "Q0001", false);
        Activity question = AppHost.awaitNext();
        assertEquals(QuestionDetailActivity.class, question.getClass());
        AppHost.awaitText(question, "李芳 (女,28岁)");
        // Null here means the Question tap started exactly one activity.
        assertNull(nextIntent());

        // Even with the no-action flag set, a Visit tap queues VisitDetailActivity, which gets the
        // flow as questionFlow.
        tap("Visit", "V0001", true);
        Intent visit = nextIntent();
        assertEquals(VisitDetailActivity.class.getName(), visit.getComponent().getClassName());
        assertEquals("V0001", visit.getStringExtra("questionFlow"));
        // A Clinic push also carries its flow in the questionFlow extra.
        tap("Clinic", "C0001", false);
        assertEquals("C0001", nextIntent().getStringExtra("questionFlow"));
        tap("FuRegister", "FR0004", false);
        assertEquals(FollowUpRegisterListActivity.class.getName(), nextIntent().getComponent().getClassName());

        tap("FuRemind", "SC0001", false);
        Activity schedule = AppHost.awaitNext();
        assertEquals(ScheduleDetailActivity.class, schedule.getClass());
        AppHost.awaitText(schedule, "复查血压");
        // Retitles SC0001 on the server. Only the FuRemind arrival can bring the new title into
        // the open schedule screen.
        for (Store.Schedule s : server().store().schedules) {
            if (s.followSchFlow.equals("SC0001")) {
                s.schTitle = "复查血压和心率";
            }
        }
        arrive(MessageReceiver.TYPE_NOTIFICATION, "FuRemind", "SC0001");
        AppHost.awaitText(schedule, "复查血压和心率");

        // Leaves the workbench tab so the Audit tap has to switch back to it.
        clickTab(main, "我的");
        AppHost.awaitText(main, "示例健康中心互联网医院");
        tap("Audit", "Q0001", false);
        Intent audit = nextIntent();
        assertEquals(MainActivity.class.getName(), audit.getComponent().getClassName());
        // The Audit tap queues only the home screen and nothing on top of it.
        assertNull(nextIntent());
        // MainActivity 是 singleTask: 系统把新 Intent 交给已有的首页
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, audit);
        AppHost.idle();
        // Index 1 of the tab host is the tab the Audit intent must select.
        assertEquals(1, ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
        AppHost.awaitText(main, "随访审核");
    }

    /** 点击(后台): 首页放在打开的界面下面 */
    @Test
    public void tappedPushInBackgroundPutsMainUnderneath() {
        Activity splash = AppHost.launchApp();
        AppHost.awaitText(splash, "同意并继续");
        clickText(splash, "同意并继续");
        Activity login = AppHost.awaitNext();
        passwordLogin(login, PASSWORD);
        Activity main = AppHost.awaitNext();
        // Pausing and stopping all three activities puts the app in the background before the tap.
        for (Activity a : new Activity[]{splash, login, main}) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(a);
        }

        tap("FuRemind", "SC0002", false);
        // 最后启动的在最上面
        Intent schedule = nextIntent();
        assertEquals(ScheduleDetailActivity.class.getName(), schedule.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
        // Starts the schedule screen from its queued intent and waits for SC0002's content to
        // load.
        AppHost.awaitText(AppHost.start(schedule), "抽血复查血脂");
    }
}
