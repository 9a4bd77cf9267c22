/*
 * Shared steps for the profile and settings tests, built on AppTest's login and UI helpers. openMy
 * and toMyTab bring the main screen to the profile tab and wait for the profile data. open clicks
 * a control and returns the next activity it starts. returnPhoto stands in for the camera and crop
 * apps: it finds the pending request that asks for an output file, writes an image there, and
 * sends the result back. assertWeb checks a web page activity, including that its JS bridge hands
 * out a token the server still accepts.
 */
package com.galnelor.doc.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galnelor.doc.AppHost;
import com.galnelor.doc.AppTest;
import com.galnelor.doc.R;
import com.galnelor.doc.interfaces.WebJsInterface;
import com.galnelor.doc.ui.common.WebViewActivity;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import docserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的/设置类任务的共用步骤: 登录后进入"我的"页, 从"我的"页打开各个设置页, 拍照结果, 网页检查
 */
public abstract class SettingsJobTest extends AppTest {

    /** 登录并切到"我的"页, 等个人信息加载完 */
    protected Activity openMy() {
        Activity main = loginToMain();
        // 等工作台列表先加载完再切换(否则工作台的迟到结果落在已解绑的视图上)
        AppHost.awaitText(main, "待接诊");
        // The same main activity is returned, now showing the profile tab.
        return toMyTab(main);
    }

    /** 在首页切到"我的"页, 等个人信息加载完 */
    protected static Activity toMyTab(Activity main) {
        // 标签的文字本身不接收点击, 点它所在的标签项
        ((View) AppHost.findText(main, "我的").getParent()).performClick();
        // The hospital name only appears once the profile request has returned, so callers can
        // read profile data straight away.
        AppHost.awaitText(main, "示例健康中心互联网医院");
        return main;
    }

    /** 点击某个控件并打开它启动的界面 */
    protected static Activity open(Activity activity, int id) {
        click(activity, id);
        // awaitNext returns the activity started by the click, so a control that starts nothing
        // makes the wait fail here.
        return AppHost.awaitNext();
    }

    /** 种子里的医生 D0001 */
    protected Store.Doctor doctor() {
        // Looked up fresh from the server store on each call, so assertions see the latest saved
        // values rather than a copy.
        return server().store().doctor("D0001");
    }

    /** 在登录页用账号密码登录 */
    protected static void passwordLogin(Activity login, String phone, String password) {
        click(login, R.id.tv_pwd_login);
        type(login, R.id.et_mobile, phone);
        type(login, R.id.et_pwd, password);
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        click(login, R.id.btn_login);
    }

    /** 等到出现某条提示 */
    protected static void awaitToast(String text) {
        // Only the most recent toast is compared, so a later toast that replaces the expected one
        // keeps the wait going.
        AppHost.await(() -> text.equals(lastToast()));
    }

    /** 在最近显示的对话框里的输入框(或其所在容器)中输入 */
    protected static void typeInDialog(int id, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The id may point at the EditText itself or at a custom container that wraps one.
        editText(dialog.findViewById(id)).setText(text);
        // Idling lets text watchers, such as counters or button enabling, react before the next
        // step.
        AppHost.idle();
    }

    /** view 自身或其中第一个输入框 */
    protected static EditText editText(View view) {
        // Search is depth-first in child order, so the first EditText found in layout order wins;
        // null means the view holds none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 相机/裁剪应用的替身: 把一张纯色图写进 Intent 要求的输出地址, 并把结果交回界面 */
    protected static void returnPhoto(Activity activity, int color) throws Exception {
        // 权限在后台线程复核后才拍照; 跳过更早记录的界面跳转, 取要求输出照片的那个请求
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        AppHost.await(() -> {
            ShadowActivity.IntentForResult r = shadowOf(activity).getNextStartedActivityForResult();
            // Each call removes one recorded request, so skipped entries such as permission or
            // chooser starts are gone for good. The first request carrying EXTRA_OUTPUT is kept.
            while (r != null && !r.intent.hasExtra(MediaStore.EXTRA_OUTPUT)) {
                r = shadowOf(activity).getNextStartedActivityForResult();
            }
            found[0] = r;
            return r != null;
        });
        ShadowActivity.IntentForResult request = found[0];
        Uri out = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 200 by 200 solid image is enough for tests that check only its colour.
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(color));
        g.fillRect(0, 0, 200, 200);
        g.dispose();
        // 输出地址是 PhotoManager 经 FileProvider("external" = 外部存储根目录)共享出来的文件
        String path = out.getPath().substring(out.getPath().indexOf('/', 1) + 1);
        try (OutputStream os = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), path))) {
            // The file is written before the result is delivered, because the activity reads it as
            // soon as it gets RESULT_OK.
            ImageIO.write(image, "jpg", os);
        }
        // The result is matched to the original request intent, and an empty data Intent is enough
        // because the image is already at the output address.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        AppHost.idle();
    }

    /** 网页页: 加载的网址、标题, 以及页面可用的 JS 桥(取到的是当前登录的 token) */
    protected void assertWeb(Activity web, String url, String title) {
        assertEquals(WebViewActivity.class, web.getClass());
        WebView webView = findWebView(web.getWindow().getDecorView());
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // A null title skips the title check for pages whose text the test does not control.
        if (title != null) {
            assertTrue(AppHost.screenText(web).contains(title));
        }
        WebJsInterface bridge = (WebJsInterface) shadowOf(webView).getJavascriptInterface(WebViewActivity.JS_INTERFACE_NAME);
        // The bridge must return a token the server still treats as live, not just any stored
        // string.
        assertTrue(server().store().liveToken(bridge.getAuthorization()) != null);
        // Calling the bridge's finish method must close the hosting activity, which is checked
        // right after.
        bridge.finishWebView();
        assertTrue(web.isFinishing());
    }

    private static WebView findWebView(View view) {
        // Same depth-first search as editText; the first WebView in child order is returned.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
