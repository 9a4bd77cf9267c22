package com.galnelor.doc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import docserver.DocServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * 测试与启动共用的宿主: 启动服务端替身, 按 Intent 启动界面, 等待异步结果, 读出屏幕文字
 */
public final class AppHost {

    private static DocServer sServer;

    private AppHost() {
    }

    /** 服务端替身(端口取自 base_url 设置), 未启动则启动 */
    public static synchronized DocServer server() {
        if (sServer == null) {
            int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
            sServer = DocServer.start(port);
        }
        return sServer;
    }

    /** 停掉服务端替身, 下次使用时按种子数据重新启动 */
    public static synchronized void resetServer() {
        if (sServer != null) {
            sServer.stop();
            sServer = null;
        }
    }

    /** 按桌面启动器的方式启动应用 */
    public static Activity launchApp() {
        server();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** 像系统那样创建并显示 Intent 指向的界面 */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(c, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 取出下一个被启动的界面并把它显示出来, 没有则返回 null */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** 等到某个界面被启动(网络结果在后台线程返回)并显示它 */
    public static Activity awaitNext() {
        final Intent[] found = new Intent[1];
        await(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return start(found[0]);
    }

    /** 处理主线程上已排队的消息, 并让时钟前进一小段(界面常把结果延后 300 毫秒左右) */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** 一边处理主线程消息一边等条件成立, 最多 15 秒 */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** 屏幕上可见的文字, 每个控件一行 */
    public static String screenText(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                collect(dialog.getWindow().getDecorView(), sb);
            }
        }
        return sb.toString();
    }

    /** 等到屏幕上出现某段文字 */
    public static String awaitText(Activity activity, String text) {
        await(() -> screenText(activity).contains(text));
        return screenText(activity);
    }

    /** 屏幕(含对话框)上文字等于 text 的可见控件 */
    public static View findText(Activity activity, String text) {
        View found = find(activity.getWindow().getDecorView(), text);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (found == null && dialog.isShowing() && dialog.getWindow() != null) {
                found = find(dialog.getWindow().getDecorView(), text);
            }
        }
        return found;
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, StringBuilder sb) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                sb.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }
}
