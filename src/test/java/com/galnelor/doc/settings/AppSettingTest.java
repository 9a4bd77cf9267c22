/*
 * Settings scenarios driven through the UI, with results checked in preferences, in the push
 * service's private fields, in files and in the test server's Store. The tests use SettingsJobTest
 * helpers such as openMy and open to walk from the My tab into settings. The update tests set the
 * server's version record, then run the download service by hand through Robolectric and collect
 * its progress events from EventBus. The web page test checks each page's URL and title through
 * assertWeb.
 */
package com.galnelor.doc.settings;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.galnelor.doc.AppHost;
import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.entity.event.DownStatusEvent;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.manager.UpdateAppManager;
import com.galnelor.doc.ui.login.VerifyLoginActivity;
import com.galnelor.doc.ui.setting.TextSizeActivity;
import com.galnelor.doc.util.AppUtils;
import com.galnelor.doc.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 设置页的任务: 退出登录、版本更新、字体大小、清除缓存, 以及各处打开的网页
 */
public class AppSettingTest extends SettingsJobTest {

    /** 记录下载进度事件(65283 DownStatusEvent 的状态) */
    public static class DownRecorder {
        /**
         * Status values in arrival order; the update test checks the first one, the last one, and
         * that a middle value appeared.
         */
        public final List<Integer> statuses = new ArrayList<>();

        @Subscribe
        public void onEvent(BaseEvent event) {
            // Only events with code 65283 carry a DownStatusEvent, so other events are skipped
            // before the cast.
            if (event.getCode() == 65283) {
                statuses.add(((DownStatusEvent) event.getData()).getStatus());
            }
        }
    }

    /**
     * Reads a private field of the push service by reflection so its account and alias state can
     * be checked; a renamed field fails with NoSuchFieldException.
     */
    private static Object pushField(String name) throws Exception {
        Object service = PushServiceFactory.getCloudPushService();
        Field field = service.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(service);
    }

    /** 退出登录清掉用户数据(含身份证号)、解绑推送账号并回到登录页; 之后再启动直接进登录页 */
    @Test
    public void logout() throws Exception {
        Activity main = openMy();
        // Before logout the user record, push account and device alias are all present, so the
        // later asserts show that logout cleared them.
        assertEquals("110101197501010011", AccountManager.getInstance().getUserInfo(main).getIdNo());
        assertEquals("D0001", pushField("mAccount"));
        String alias = AppUtils.getUniqueId();
        assertTrue(((Collection<?>) pushField("mAliases")).contains(alias));
        Activity setting = open(main, R.id.tv_setting);
        click(setting, R.id.btn_exit);
        clickText(setting, "确定");
        Activity login = AppHost.awaitNext();
        assertEquals(VerifyLoginActivity.class, login.getClass());
        assertTrue(main.isFinishing());
        // After logout the doc flow, token and ID number read back as empty strings.
        assertEquals("", AccountManager.getInstance().getDocFlow(login));
        assertEquals("", AccountManager.getInstance().getToken(login));
        assertEquals("", PreferencesUtils.get(login, "ID_NO", ""));
        assertNull(pushField("mAccount"));
        assertFalse(((Collection<?>) pushField("mAliases")).contains(alias));
        // A fresh launch after logout goes straight to the login page.
        AppHost.launchApp();
        assertEquals(VerifyLoginActivity.class, AppHost.awaitNext().getClass());
    }

    /** 已是最新版本的提示; 有强制更新时弹框、下载服务端的安装包、进度事件、用 FileProvider 地址安装 */
    @Test
    public void updateCheck() throws Exception {
        Activity setting = open(openMy(), R.id.tv_setting);
        assertEquals("V1.0.0", ((TextView) setting.findViewById(R.id.tv_version)).getText().toString());
        click(setting, R.id.rl_version);
        // The server's version record reports no update at first, so only a toast appears.
        awaitToast("当前已是最新版本");
        // Changing the store record turns the next check into a forced update to 2.0.0.
        server().store().version.isUpdate = "Force";
        server().store().version.newVersion = "2.0.0";
        click(setting, R.id.rl_version);
        AppHost.awaitText(setting, "发现新版本 2.0.0");
        assertTrue(AppHost.screenText(setting).contains("当前版本已停止使用，请更新（安装包大小：15.2M）"));
        Intent service = startDownload(setting);
        // The download URL is the server base URL plus apk/doc-<version>.apk.
        assertEquals(server().baseUrl() + "apk/doc-2.0.0.apk", service.getStringExtra("url"));
        DownRecorder recorder = new DownRecorder();
        // Registered before the service runs, so every progress event is caught.
        EventBus.getDefault().register(recorder);
        // The intent service is created and handles its intent synchronously on the test thread.
        Robolectric.buildIntentService(UpdateAppManager.class, service).create().handleIntent();
        AppHost.idle();
        assertEquals(65281, (int) recorder.statuses.get(0));
        assertTrue(recorder.statuses.contains(65282));
        assertEquals(65283, (int) recorder.statuses.get(recorder.statuses.size() - 1));
        // The install intent points at a FileProvider URI for the downloaded file.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.galnelor.doc.file.path.share", install.getData().getAuthority());
        assertEquals("doc-2.0.0.apk", install.getData().getLastPathSegment());
        File apk = new File(setting.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "doc-2.0.0.apk");
        byte[] bytes = Files.readAllBytes(apk.toPath());
        // The size and leading bytes match the server's package, which shows the download was
        // written to the external downloads directory.
        assertEquals(22, bytes.length);
        assertEquals("PK", new String(bytes, 0, 2, "US-ASCII"));
    }

    /** 点"立即更新"(已授存储权限), 返回启动的下载服务 */
    private static Intent startDownload(Activity activity) {
        // Storage permissions are granted first, so the update button starts the download
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        clickText(activity, "立即更新");
        Intent[] started = new Intent[1];
        // Polls for the next started service; the one-element array lets the lambda hand the
        // intent back.
        AppHost.await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        return started[0];
    }

    /** 更新规则: 非强制更新可"以后再说", 点更新后关闭弹框且不显示进度; 强制更新无取消, 弹框保留并显示进度 */
    @Test
    public void forcedVersusOptionalUpdate() {
        Activity setting = open(openMy(), R.id.tv_setting);
        server().store().version.isUpdate = "UnForce";
        click(setting, R.id.rl_version);
        AppHost.awaitText(setting, "发现新版本，安装包大小：15.2M，是否更新？");
        assertTrue(AppHost.screenText(setting).contains("以后再说"));
        Intent optional = startDownload(setting);
        // For an optional update the extra defaults to true here, so only an explicit false
        // passes, and the dialog must already be closed.
        assertFalse(optional.getBooleanExtra("showprogressdialog", true));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        server().store().version.isUpdate = "Force";
        click(setting, R.id.rl_version);
        AppHost.awaitText(setting, "当前版本已停止使用");
        assertFalse(AppHost.screenText(setting).contains("以后再说"));
        Intent forced = startDownload(setting);
        // For a forced update the extra defaults to false, so only an explicit true passes, and
        // the dialog stays open.
        assertTrue(forced.getBooleanExtra("showprogressdialog", false));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** 选"超大"后立即预览并保存, 设置页显示新名称, 之后打开的列表文字按比例放大 */
    @Test
    public void textSize() {
        Activity main = openMy();
        Activity setting = open(main, R.id.tv_setting);
        Activity textSize = open(setting, R.id.rl_text_size);
        assertEquals(TextSizeActivity.class, textSize.getClass());
        ((SeekBar) textSize.findViewById(R.id.text_size_seekbar)).setProgress(3);
        AppHost.idle();
        // The 16sp sample text scaled by 1.3 is about 20.8sp, converted to pixels; the 0.5px
        // tolerance covers rounding.
        assertEquals(sp(16 * 1.3f), ((TextView) textSize.findViewById(R.id.tv_text)).getTextSize(), 0.5f);
        // Both screens are finished so that settings is reopened fresh and shows the saved size
        // name.
        textSize.finish();
        setting.finish();
        assertEquals("超大", ((TextView) open(main, R.id.tv_setting).findViewById(R.id.tv_text_size)).getText().toString());
        Activity phrases = open(main, R.id.tv_comm_phrase);
        AppHost.awaitText(phrases, "注意多饮水，避免熬夜。");
        // A phrase list opened later scales its 15sp text by the same factor, to 19.5sp.
        assertEquals(sp(15 * 1.3f), ((TextView) AppHost.findText(phrases, "注意多饮水，避免熬夜。")).getTextSize(), 0.5f);
    }

    /**
     * Converts sp to pixels with the application's display metrics, the same unit that
     * TextView.getTextSize reports.
     */
    private static float sp(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
    }

    /** 缓存大小在清除前显示(含应用缓存目录里的文件), 确认后清空并重新显示 */
    @Test
    public void clearCache() throws Exception {
        Activity main = openMy();
        Application app = RuntimeEnvironment.getApplication();
        // A 3000-byte file in the cache directory makes sure there is something to clear and
        // count.
        File leftover = new File(app.getCacheDir(), "leftover.tmp");
        try (FileOutputStream out = new FileOutputStream(leftover)) {
            out.write(new byte[3000]);
        }
        Activity setting = open(main, R.id.tv_setting);
        String before = ((TextView) setting.findViewById(R.id.tv_cache_size)).getText().toString();
        // The assert message is the shown text itself, so a failure reports what was displayed.
        assertTrue(before, before.endsWith("KB") || before.endsWith("MB"));
        click(setting, R.id.rl_cache);
        AppHost.awaitText(setting, "确定清除" + before + "缓存？");
        clickText(setting, "确定");
        awaitToast("缓存已清除");
        assertFalse(leftover.exists());
        String after = ((TextView) setting.findViewById(R.id.tv_cache_size)).getText().toString();
        assertNotEquals(before, after);
        // After clearing, the size must differ and be shown in bytes or KB, never MB.
        assertTrue(after, after.endsWith("B") && !after.endsWith("MB"));
    }

    /** 协议、权限说明、帮助中心、工作管理、投诉、复诊"更多功能"各自打开对应网址和标题, 页面有 JS 桥 */
    @Test
    public void webPages() {
        Activity main = loginToMain();
        String base = server().baseUrl();
        // Main-list rows are found by their message text; this one opens a page whose right button
        // leads to a questionnaire.
        clickRow(main, "另外有点低烧，37.5度左右。");
        Activity question = AppHost.awaitNext();
        assertWeb(open(question, R.id.ibtn_right), "https://www.wenjuan.com/s/mAJNvqf/#", null);
        question.finish();
        clickRow(main, "有任何不适随时联系我。");
        Activity visit = AppHost.awaitNext();
        // The more-functions entry shows only after the visit has loaded.
        AppHost.await(() -> visit.findViewById(R.id.tv_more_function).isShown());
        // The URL carries the doctor flow and the consult's question flow.
        assertWeb(open(visit, R.id.tv_more_function), base + "moreFunction.htm?doctorFlow=D0001&questionFlow=V0002", null);
        visit.finish();
        toMyTab(main);
        assertWeb(open(main, R.id.tv_help_center), base + "helpCenter.htm", null);
        assertWeb(open(main, R.id.tv_work_manager), base + "workManagement.htm?doctorFlow=D0001", null);
        Activity setting = open(main, R.id.tv_setting);
        AppHost.awaitText(setting, "用户协议");
        // The agreement pages share one URL with a typeId for each page, and each shows a fixed
        // title.
        assertWeb(open(setting, R.id.tv_user_agreement), base + "greenTypeContent.htm?typeId=2", "用户协议");
        assertWeb(open(setting, R.id.tv_private_agreement), base + "greenTypeContent.htm?typeId=3", "隐私政策");
        assertWeb(open(setting, R.id.tv_about), base + "greenTypeContent.htm?typeId=4", "关于我们");
        assertWeb(open(setting, R.id.tv_sdk_permission), base + "personInfo.htm", null);
        assertWeb(open(setting, R.id.tv_app_permission), base + "authorityExplain.htm", null);
    }

    /** 点列表里显示 text 的那一行 */
    private static void clickRow(Activity activity, String text) {
        // Waits for the main list to be drawn, using a status text on that page.
        AppHost.awaitText(activity, "待接诊");
        // 列表只画出屏幕内的行, 像用户一样往下滑到这一行
        RecyclerView list = activity.findViewById(R.id.lurv);
        // Scrolls one position at a time until the text is drawn or the list runs out of items.
        for (int i = 0; i < list.getAdapter().getItemCount() && AppHost.findText(activity, text) == null; i++) {
            list.scrollToPosition(i);
            AppHost.idle();
        }
        View view = AppHost.findText(activity, text);
        // Climbs from the matched text up to the row view directly under the RecyclerView, so the
        // whole row is clicked as a user tap would be.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppHost.idle();
    }
}
