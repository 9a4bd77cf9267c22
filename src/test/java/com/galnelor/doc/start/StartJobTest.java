/*
 * Shared helpers for the startup, login, home tab and push tests, built on AppTest. They reach the
 * Robolectric application, log in with the seeded phone number, click home tabs by their title,
 * read the launcher badge from posted notifications, and look up saved tokens and server
 * consultations.
 */
package com.galnelor.doc.start;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.galnelor.doc.AppHost;
import com.galnelor.doc.AppTest;
import com.galnelor.doc.R;
import com.galnelor.doc.manager.AccountManager;

import org.robolectric.RuntimeEnvironment;

import docserver.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * 启动、登录、首页与推送测试共用的步骤
 */
public abstract class StartJobTest extends AppTest {

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** 在登录页用账号密码登录(勾选协议) */
    protected static void passwordLogin(Activity login, String password) {
        click(login, R.id.tv_pwd_login);
        type(login, R.id.et_mobile, PHONE);
        // PHONE is always used, so callers vary only the password.
        type(login, R.id.et_pwd, password);
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        click(login, R.id.btn_login);
    }

    /** 点击首页底部的标签(点在标签栏的那一项上, 不是点在其中的文字上) */
    protected static void clickTab(Activity main, String title) {
        View view = AppHost.findText(main, title);
        // The walk starts at the text view itself and goes up to the first clickable ancestor, so
        // a clickable label is clicked directly.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppHost.idle();
    }

    /** 桌面角标上的数量(BadgeUtils 的角标通知), 没有时为 0 */
    protected static int badge() {
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            // Only the notification on the "badge" channel counts, and its number field holds the
            // count; 0 when that notification has not been posted.
            if ("badge".equals(n.getChannelId())) {
                return n.number;
            }
        }
        return 0;
    }

    /** 本机保存的登录 token */
    protected static String savedToken() {
        return AccountManager.getInstance().getToken(app());
    }

    /** 服务端上某个问诊 */
    protected Store.Consult consult(String flow) {
        for (Store.Consult c : server().store().consults) {
            if (c.questionFlow.equals(flow)) {
                return c;
            }
        }
        // Failing with AssertionError makes a missing consultation show up as a test failure
        // instead of a null pointer later on.
        throw new AssertionError("no consult " + flow);
    }
}
