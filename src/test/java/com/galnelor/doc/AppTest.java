/*
 * Base class for Robolectric app tests. Before each test it restarts the server and uses
 * reflection to replace process-wide static state: the account manager instance, the default event
 * bus, ButterKnife's click gate and the FileProvider path caches. This keeps earlier tests from
 * leaking into the next one. After each test it lets pending work finish and closes the windows.
 * The helpers act like a user: each waits with AppHost.quiet before typing or clicking, and the
 * flow helpers walk from launch to the login page or to the main screen.
 */
package com.galnelor.doc;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.galnelor.doc.manager.AccountManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;
import docserver.DocServer;

/**
 * 测试基类: 每个测试用新的服务端数据, 并清掉上一个测试留在单例里的旧 Application 与订阅者
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** 种子数据里的医生手机号与登录密码 */
    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "Abc12345";

    @Before
    public void resetApp() throws Exception {
        AppHost.resetServer();
        // The constructor is private, so it is opened through reflection; the new instance
        // replaces the one stored in the holder.
        Constructor<AccountManager> constructor = AccountManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        AccountManager.AccountManagerHolder.mInstance = constructor.newInstance();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the default instance set to null, the next EventBus.getDefault() builds a fresh bus
        // without earlier subscribers.
        bus.set(null, null);
        // ButterKnife 的防连点开关是静态的, 上个测试结束时排队的"重新启用"被丢弃后会一直关着
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        // 每个测试的存储是新的临时目录: 清掉两个 FileProvider 按旧目录缓存的路径表
        for (Class<?> c : new Class<?>[]{android.support.v4.content.FileProvider.class,
                com.yanzhenjie.permission.FileProvider.class}) {
            // Each class keeps a static map named sCache; clearing it makes later path lookups use
            // the new storage directory.
            Field cache = c.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        }
    }

    /** 让本用例里仍在路上的请求和布局在本用例内跑完, 不落到下一个用例的启动过程里 */
    @After
    public void finishPending() {
        // Order matters: first wait for the server to go quiet, then run a while longer, and only
        // then detach windows, so late updates still run inside this test.
        AppHost.quiet();
        settle();
        AppHost.closeAll();
    }

    /** 让主线程与后台请求走一段时间(约 1 秒), 也用来确认某件事没有发生 */
    protected static void settle() {
        // Each pass advances the simulated clock 50 ms and sleeps 30 ms of real time, so 30 passes
        // give 1.5 s simulated and about 0.9 s real.
        for (int i = 0; i < 30; i++) {
            AppHost.idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected DocServer server() {
        return AppHost.server();
    }

    /** 像用户那样在输入框里输入 */
    protected static void type(Activity activity, int id, String text) {
        // The text is set straight on the field and no idle follows, so any work it queues runs at
        // the next step.
        AppHost.quiet();
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** 像用户那样点击, 然后处理主线程消息 */
    protected static void click(Activity activity, int id) {
        AppHost.quiet();
        View view = activity.findViewById(id);
        view.performClick();
        // One idle after the click lets the handlers it posted run.
        AppHost.idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** 首次启动: 同意隐私协议, 落到登录页 */
    protected Activity startToLogin() {
        Activity splash = AppHost.launchApp();
        // Waits until the agree text is on screen before clicking it; the next activity started
        // afterwards is returned as the login page.
        AppHost.awaitText(splash, "同意并继续");
        clickText(splash, "同意并继续");
        return AppHost.awaitNext();
    }

    /** 从启动开始, 用密码登录, 返回首页 */
    protected Activity loginToMain() {
        Activity login = startToLogin();
        // Switches the login page to password mode before filling the fields; the agreement box is
        // ticked directly rather than clicked.
        click(login, R.id.tv_pwd_login);
        type(login, R.id.et_mobile, PHONE);
        type(login, R.id.et_pwd, PASSWORD);
        ((android.widget.CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        click(login, R.id.btn_login);
        return AppHost.awaitNext();
    }

    /** 点击屏幕(含对话框)上显示某段文字的控件 */
    protected static void clickText(Activity activity, String text) {
        AppHost.quiet();
        View view = AppHost.findText(activity, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in\n" + AppHost.screenText(activity));
        }
        // 文字本身不可点时, 点它所在的可点控件(标签页、列表行); 列表对话框的选项按列表项点击
        while (!view.isClickable() && view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                AppHost.idle();
                return;
            }
            view = parent;
        }
        view.performClick();
        AppHost.idle();
    }
}
