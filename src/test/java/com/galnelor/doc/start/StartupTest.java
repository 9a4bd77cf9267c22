/*
 * Covers app start and login from the splash screen onward: the privacy agreement on first launch,
 * token refresh and routing on later launches, device checks that hold the app on the splash
 * screen, SMS and password login with their input checks, error handling for server codes, the
 * home tabs and badge, and refreshing the dictionary cache. Tests drive AppHost to launch
 * activities and wait for them. They change server seed data or device properties beforehand, then
 * assert on the screen, on AccountManager's saved state and on the server store.
 */
package com.galnelor.doc.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.galnelor.doc.AppHost;
import com.galnelor.doc.R;
import com.galnelor.doc.entity.response.Dict;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.ui.home.MainActivity;
import com.galnelor.doc.ui.login.VerifyLoginActivity;
import com.galnelor.doc.util.DictUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Field;
import java.time.Duration;

import docserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 启动(隐私协议、刷新 token、设备检查)、验证码与密码登录、首页标签与角标、字典缓存
 */
public class StartupTest extends StartJobTest {

    /** 首次启动弹出带两个协议标题(取自服务端)的协议框; 不同意则关闭, 同意则记下、启动推送 SDK、去登录页 */
    @Test
    public void privacyAgreementOnFirstLaunch() throws Exception {
        // The agreement titles come from the server's content entries, so changing them here
        // proves the dialog shows server text and not built-in strings.
        server().store().greenType.getAsJsonObject("appYhxy").addProperty("greenTypeTitle", "《医生端用户协议》");
        server().store().greenType.getAsJsonObject("appYsZhc").addProperty("greenTypeTitle", "《医生端隐私政策》");
        Field sdk = PushServiceFactory.class.getDeclaredField("sService");
        sdk.setAccessible(true);
        // The push SDK keeps its service in a static field that lives across tests; clearing it
        // lets the test tell whether agreeing actually started the SDK.
        sdk.set(null, null);

        Activity splash = AppHost.launchApp();
        String text = AppHost.awaitText(splash, "同意并继续");
        assertTrue(text, text.contains("《医生端用户协议》") && text.contains("《医生端隐私政策》"));
        clickText(splash, "不同意");
        assertTrue(splash.isFinishing());
        assertFalse(AccountManager.getInstance().isPrivateAgreement());
        // Refusing the agreement must leave the push SDK unstarted.
        assertNull(PushServiceFactory.getCloudPushService());

        splash = AppHost.launchApp();
        AppHost.awaitText(splash, "同意并继续");
        clickText(splash, "同意并继续");
        assertTrue(AccountManager.getInstance().isPrivateAgreement());
        // Once agreed, the push service exists and reports a device id.
        assertNotNull(PushServiceFactory.getCloudPushService().getDeviceId());
        assertEquals(VerifyLoginActivity.class, AppHost.awaitNext().getClass());
        assertTrue(splash.isFinishing());
    }

    /** 以后的启动不再问协议; 未登录去登录页; 已登录先换新 token(旧的作废)再进首页 */
    @Test
    public void laterStartsRefreshTokenAndRoute() {
        startToLogin();
        Activity splash = AppHost.launchApp();
        Activity login = AppHost.awaitNext();
        assertEquals(VerifyLoginActivity.class, login.getClass());
        // The splash screen of this later launch never showed the agreement prompt.
        assertFalse(AppHost.screenText(splash).contains("同意并继续"));

        passwordLogin(login, PASSWORD);
        assertEquals(MainActivity.class, AppHost.awaitNext().getClass());
        String old = savedToken();
        assertNotNull(server().store().liveToken(old));

        // 首页的请求先落地: 以后的那次启动不与它们同时换 token
        AppHost.quiet();
        // On this later launch the app is logged in, so it must swap the token before opening the
        // main screen.
        AppHost.launchApp();
        assertEquals(MainActivity.class, AppHost.awaitNext().getClass());
        String fresh = savedToken();
        assertNotEquals(old, fresh);
        // The swap makes the old token invalid on the server, not just replaced locally.
        assertNull(server().store().liveToken(old));
        assertEquals("D0001", server().store().liveToken(fresh).doctorFlow);
    }

    /** 启动时换 token 得到 401: 退出登录并打开登录页, 不停在启动页 */
    @Test
    public void expiredTokenOnStartOpensLogin() {
        loginToMain();
        server().store().revokeTokens("D0001");
        Activity splash = AppHost.launchApp();
        assertEquals(VerifyLoginActivity.class, AppHost.awaitNext().getClass());
        // A 401 during the start-up refresh logs the user out and sends them to the login page
        // instead of leaving them on the splash screen.
        assertEquals("登录已过期，请重新登录", lastToast());
        assertFalse(AccountManager.getInstance().isLogin(splash));
        // Logging out stores an empty string rather than removing the token entry.
        assertEquals("", savedToken());
    }

    /** 启动页的 1.8 秒里按返回: 启动页关闭, 之后不再打开登录页 */
    @Test
    public void backOnSplashStartsNothing() {
        startToLogin();
        Activity splash = AppHost.launchApp();
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Both key down and key up are sent, because back handling can react to either event.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(splash.isFinishing());
        // Idling 2 seconds runs past the splash delay, so any pending redirect that was not
        // cancelled would have started an activity by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(AppHost.next());
    }

    /** 代理、Root、模拟器任一命中: 弹出不可取消的提示, 停在启动页不跳转 */
    @Test
    public void deviceChecksStopOnSplash() {
        startToLogin();
        // Only the build tags are changed here, so the root warning can come from the tags alone.
        ShadowBuild.setTags("test-keys");
        assertWarningAndStay("检测到设备已开Root权限");
        // The tags are set back before the next check so that only the emulator fingerprint
        // triggers the next warning.
        ShadowBuild.setTags("release-keys");
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1.201013.001/1:userdebug/dev-keys");
        assertWarningAndStay("检测到当前设备为模拟器");
        // The fingerprint is reset before the proxy properties are set, so only the proxy triggers
        // this last warning.
        ShadowBuild.setFingerprint("robolectric");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "8888");
        try {
            assertWarningAndStay("检测到设备已开启网络代理模式");
        } finally {
            // The proxy properties are JVM-wide, so they are cleared even on failure to keep them
            // out of later tests.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    private void assertWarningAndStay(String warning) {
        Activity splash = AppHost.launchApp();
        AppHost.awaitText(splash, warning);
        // settle gives a redirect that is wrongly scheduled time to run before the check that
        // nothing started.
        settle();
        assertNull(AppHost.next());
        assertFalse(splash.isFinishing());
    }

    /** 发送验证码(服务端发出, 按返回的时长倒计时), 错误验证码被拒并显示服务端的话, 正确验证码登录进首页 */
    @Test
    public void smsCodeLogin() {
        Activity login = startToLogin();
        type(login, R.id.et_mobile, PHONE);
        click(login, R.id.btn_send_verify);
        AppHost.await(() -> "验证码已发送".equals(lastToast()));
        Button send = login.findViewById(R.id.btn_send_verify);
        // The countdown may already have ticked once or twice before the check, so 60, 59 and 58
        // seconds are all accepted.
        AppHost.await(() -> !send.isEnabled() && send.getText().toString().matches("(60|59|58)秒后重新获取"));
        String code = server().lastSmsCode(PHONE);
        assertNotNull(code);

        // The code typed is always different from the real one: "1111" when the real code is
        // "0000", otherwise "0000".
        type(login, R.id.et_verify, code.equals("0000") ? "1111" : "0000");
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        click(login, R.id.btn_login);
        AppHost.await(() -> "验证码错误或已过期".equals(lastToast()));
        settle();
        assertNull(AppHost.next());
        assertFalse(AccountManager.getInstance().isLogin(login));

        // The same page is reused: the agreement is still ticked, so only the code is retyped.
        type(login, R.id.et_verify, code);
        click(login, R.id.btn_login);
        assertEquals(MainActivity.class, AppHost.awaitNext().getClass());
        assertEquals("登录成功", lastToast());
        assertEquals("D0001", AccountManager.getInstance().getDocFlow(login));
        assertEquals("D0001", server().store().liveToken(savedToken()).doctorFlow);
    }

    /** 密码错误被拒(服务端的话), 正确密码登录进首页并保存医生信息与 token */
    @Test
    public void passwordLogin() {
        Activity login = startToLogin();
        // This calls the static helper with a password; this test method takes no arguments, so
        // there is no clash.
        passwordLogin(login, "Wrong999");
        AppHost.await(() -> "账号或密码错误".equals(lastToast()));
        settle();
        assertNull(AppHost.next());
        assertFalse(AccountManager.getInstance().isLogin(login));

        // Password mode and the agreement tick stay set from the failed attempt, so only the
        // password is retyped.
        type(login, R.id.et_pwd, PASSWORD);
        click(login, R.id.btn_login);
        assertEquals(MainActivity.class, AppHost.awaitNext().getClass());
        assertEquals("张医生", AccountManager.getInstance().getUserInfo(login).getDoctorName());
        assertEquals("D0001", server().store().liveToken(savedToken()).doctorFlow);
    }

    /** LoginPresenter 的输入检查: 依次检查手机号/账号、格式、验证码/密码、协议勾选, 不合格不发请求 */
    @Test
    public void loginInputChecks() {
        Activity login = startToLogin();
        String agreement = "请阅读并勾选医生入驻协议";
        click(login, R.id.btn_send_verify);
        assertEquals("请输入手机号", lastToast());
        // A seven-digit number is rejected by format on both buttons.
        type(login, R.id.et_mobile, "1380000");
        click(login, R.id.btn_send_verify);
        assertEquals("请输入正确的手机号", lastToast());
        click(login, R.id.btn_login);
        assertEquals("请输入正确的手机号", lastToast());
        type(login, R.id.et_mobile, PHONE);
        click(login, R.id.btn_login);
        assertEquals("请输入验证码", lastToast());
        type(login, R.id.et_verify, "1234");
        click(login, R.id.btn_login);
        assertEquals(agreement, lastToast());

        // Password mode checks the account for emptiness only, so any non-empty text such as
        // "zhang" gets past it.
        click(login, R.id.tv_pwd_login);
        type(login, R.id.et_mobile, "");
        click(login, R.id.btn_login);
        assertEquals("请输入账号", lastToast());
        type(login, R.id.et_mobile, "zhang");
        click(login, R.id.btn_login);
        assertEquals("请输入密码", lastToast());
        type(login, R.id.et_pwd, PASSWORD);
        click(login, R.id.btn_login);
        // The agreement check comes last in both modes, after every field is valid.
        assertEquals(agreement, lastToast());

        settle();
        // After settling, an empty SMS log and no issued tokens prove that no rejected attempt
        // sent a request.
        assertTrue(server().store().smsLog.isEmpty());
        assertTrue(server().store().tokens.isEmpty());
        assertNull(AppHost.next());
    }

    /** BaseObserver: 其他 code 显示服务端的话; 请求失败按 65281 报网络错误; 页面请求遇 401 退出登录并打开登录页 */
    @Test
    public void baseObserverCodes() {
        Activity main = loginToMain();
        AppHost.awaitText(main, "李芳 女 28岁");
        // Revoking after the workbench has loaded means the consultation tab's request is the
        // first to get a 401.
        server().store().revokeTokens("D0001");
        clickTab(main, "问诊");
        Activity login = AppHost.awaitNext();
        assertEquals(VerifyLoginActivity.class, login.getClass());
        assertEquals("登录已过期，请重新登录", lastToast());
        assertFalse(AccountManager.getInstance().isLogin(main));
        // The 401 also finishes the main screen, so back does not return to a logged-out home.
        assertTrue(main.isFinishing());

        type(login, R.id.et_mobile, "13900000000");
        click(login, R.id.btn_send_verify);
        // An unregistered number gets the server's own message shown as the toast.
        AppHost.await(() -> "该手机号未注册".equals(lastToast()));
        // Resetting the server makes the next login request fail at the network level, which shows
        // the generic network error.
        AppHost.resetServer();
        passwordLogin(login, PASSWORD);
        AppHost.await(() -> "网络连接失败，请检查网络后重试".equals(lastToast()));
        settle();
        assertNull(AppHost.next());
    }

    /** 默认工作台, 三个标签各自加载首页数据; 角标为未处理数; 连按两次返回退出 */
    @Test
    public void mainTabsBadgeAndExit() {
        Activity main = loginToMain();
        AppHost.awaitText(main, "李芳 女 28岁");
        // 种子数据: 待接诊 Q0001、V0001, 患者最后发言的进行中 V0003、O0002
        AppHost.await(() -> badge() == 4);

        clickTab(main, "问诊");
        AppHost.awaitText(main, "待提取");
        AppHost.awaitText(main, "陈静");
        // The consultation tab must not show workbench content.
        assertFalse(AppHost.screenText(main).contains("随访审核"));
        clickTab(main, "我的");
        AppHost.awaitText(main, "示例健康中心互联网医院");
        // Switching to the profile tab hides the consultation list text.
        assertFalse(AppHost.screenText(main).contains("待提取"));
        clickTab(main, "问诊");
        AppHost.awaitText(main, "陈静");
        clickTab(main, "工作台");
        AppHost.awaitText(main, "李芳 女 28岁");

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        // The first back only shows a hint and keeps the main screen open.
        assertEquals("再按一次退出应用", lastToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    /** 字典版本不同才取字典, 存到 DictUtils 与用药对话框读取的缓存里 */
    @Test
    public void dictionaryFetchedWhenVersionDiffers() {
        Activity main = loginToMain();
        // The first login fetches the dictionaries and saves version "1", and the cache should
        // then hold every server entry.
        AppHost.await(() -> "1".equals(AccountManager.getInstance().getDictVersion(main)));
        assertEquals(server().store().dicts.size(), DictUtils.getAllSavedDict(main).size());

        Store.Dict qd = null;
        for (Store.Dict d : server().store().dicts) {
            if ("AdviceFreq".equals(d.dictTypeId) && "QD".equals(d.dictId)) {
                qd = d;
            }
        }
        // Changing the name on the server without bumping the version must not refresh the cache.
        qd.dictName = "每天一次";
        AppHost.start(new Intent(main, MainActivity.class));
        settle();
        // The cache still holds the seeded name, so an unchanged version skips the fetch.
        assertEquals("每日一次", cachedName("QD"));

        // Bumping the version is what makes the next main screen start fetch again.
        server().store().version.dictVersion = "2";
        Activity again = AppHost.start(new Intent(main, MainActivity.class));
        AppHost.await(() -> "每天一次".equals(cachedName("QD")));
        assertEquals("2", AccountManager.getInstance().getDictVersion(main));

        clickTab(again, "我的");
        click(again, R.id.tv_comm_med);
        Activity list = AppHost.awaitNext();
        AppHost.awaitText(list, "苯磺酸氨氯地平片");
        View row = AppHost.findText(list, "苯磺酸氨氯地平片");
        // Walks up from the text to the row that is a direct RecyclerView child, so the modify
        // button is looked up in that row only.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.ibtn_modify).performClick();
        // The edit dialog shows the new frequency name, so it reads the refreshed dictionary
        // cache.
        AppHost.awaitText(list, "每天一次");
    }

    /** DictUtils 读到的缓存里某项字典的名称 */
    private static String cachedName(String dictId) {
        // Returns the first cached entry with this id, or null when the cache lacks it.
        for (Dict d : DictUtils.getAllSavedDict(app())) {
            if (dictId.equals(d.getDictId())) {
                return d.getDictName();
            }
        }
        return null;
    }
}
