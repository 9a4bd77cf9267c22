package com.galnelor.doc;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.galnelor.doc.manager.AccountManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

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
        Constructor<AccountManager> constructor = AccountManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        AccountManager.AccountManagerHolder.mInstance = constructor.newInstance();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    protected DocServer server() {
        return AppHost.server();
    }

    /** 像用户那样在输入框里输入 */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** 像用户那样点击, 然后处理主线程消息 */
    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        AppHost.idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** 首次启动: 同意隐私协议, 落到登录页 */
    protected Activity startToLogin() {
        Activity splash = AppHost.launchApp();
        AppHost.awaitText(splash, "同意并继续");
        clickText(splash, "同意并继续");
        return AppHost.awaitNext();
    }

    /** 从启动开始, 用密码登录, 返回首页 */
    protected Activity loginToMain() {
        Activity login = startToLogin();
        click(login, R.id.tv_pwd_login);
        type(login, R.id.et_mobile, PHONE);
        type(login, R.id.et_pwd, PASSWORD);
        ((android.widget.CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        click(login, R.id.btn_login);
        return AppHost.awaitNext();
    }

    /** 点击屏幕(含对话框)上显示某段文字的控件 */
    protected static void clickText(Activity activity, String text) {
        View view = AppHost.findText(activity, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in\n" + AppHost.screenText(activity));
        }
        view.performClick();
        AppHost.idle();
    }
}
