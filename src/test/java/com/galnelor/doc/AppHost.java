/*
 * Runs the app under Robolectric against a local DocServer started on the port of the base_url
 * resource. Activities are created from started Intents taken off the application shadow and
 * recorded, so closeAll can detach their windows. idle advances the main looper in 50 ms steps,
 * and quiet and await call it in loops until the server is idle or a condition holds. The read
 * helpers walk the view trees of the activity and of any showing dialogs to return visible text, a
 * view with exact text, or a list row.
 */
package com.galnelor.doc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import docserver.DocServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * 测试与启动共用的宿主: 启动服务端替身, 按 Intent 启动界面, 等待异步结果, 读出屏幕文字
 */
public final class AppHost {

    /**
     * Shared by every caller in the same JVM; resetServer clears it so the next server() call
     * starts a new one.
     */
    private static DocServer sServer;
    /** 本测试里创建过的界面, 测试结束时把它们的窗口移走 */
    private static final List<Activity> sActivities = new ArrayList<>();

    private AppHost() {
    }

    /** 服务端替身(端口取自 base_url 设置), 未启动则启动 */
    public static synchronized DocServer server() {
        // Synchronized so concurrent callers start at most one server.
        if (sServer == null) {
            // Only the port of base_url is used here.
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
        // The server is started before the activity is created, so requests made during its
        // startup find it running.
        server();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** 像系统那样创建并显示 Intent 指向的界面 */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            // The Intent must name a component, which nextOwnIntent ensures. An unknown class name
            // is rethrown as IllegalStateException.
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume and makes its window
            // visible, as a real launch would.
            Activity activity = Robolectric.buildActivity(c, intent).setup().get();
            // Recorded so that closeAll can detach this window at the end of the test.
            sActivities.add(activity);
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 取出下一个被启动的本应用界面并把它显示出来, 没有则返回 null */
    public static Activity next() {
        Intent intent = nextOwnIntent();
        return intent == null ? null : start(intent);
    }

    /** 等到某个本应用界面被启动(网络结果在后台线程返回)并显示它 */
    public static Activity awaitNext() {
        // A one-element array lets the lambda hand the found Intent out. Each poll consumes
        // started Intents, so the one found must be kept rather than fetched again.
        final Intent[] found = new Intent[1];
        await(() -> (found[0] = nextOwnIntent()) != null);
        return start(found[0]);
    }

    /** 下一个指向本应用界面的 Intent; 交给其他应用的隐式 Intent(相册、相机、网页)跳过 */
    private static Intent nextOwnIntent() {
        Intent intent;
        do {
            // Each call removes an Intent from the queue, so skipped implicit Intents are gone for
            // good.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /**
     * 测试结束: 关掉对话框并移走本测试界面的窗口, 让迟到的界面刷新不再排下一帧
     * (否则那一帧会在下一个测试的启动过程里执行)
     */
    public static void closeAll() {
        // A dialog whose activity window is already gone throws on dismiss; that case is ignored.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException alreadyGone) {
                // 所属界面的窗口已不在
            }
        }
        for (Activity activity : sActivities) {
            // peekDecorView does not create a decor view, so an activity that never built one is
            // skipped.
            View decor = activity.getWindow().peekDecorView();
            if (decor != null && decor.isAttachedToWindow()) {
                try {
                    activity.getWindowManager().removeViewImmediate(decor);
                } catch (IllegalArgumentException alreadyGone) {
                    // 窗口已被移走
                }
            }
        }
        sActivities.clear();
        // A final idle runs whatever the window removals queued.
        idle();
    }

    /** 处理主线程上已排队的消息, 并让时钟前进一小段(界面常把结果延后 300 毫秒左右) */
    public static void idle() {
        // Each call advances the simulated clock by 50 ms and runs the messages due in that time,
        // so a 300 ms delay needs about six calls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * 像用户一样停一下: 等到服务端替身连续 400 毫秒(模拟时钟)没有在处理的请求,
     * 让已发出的请求及其延后的界面更新先落地, 再做下一个操作
     */
    public static void quiet() {
        // Eight calm checks in a row, each 50 ms of simulated time, make up the 400 ms, and any
        // busy check resets the count. With no server every check counts as calm. After 15 s of
        // real time the method returns without failing.
        long end = System.currentTimeMillis() + 15000;
        int calm = 0;
        while (calm < 8 && System.currentTimeMillis() < end) {
            idle();
            calm = sServer == null || sServer.isIdle() ? calm + 1 : 0;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** 一边处理主线程消息一边等条件成立, 最多 30 秒 */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Messages are run before each check, so a condition met by a queued task is seen on
            // the same pass. After 30 s of real time an AssertionError ends the wait.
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
        // Activity text comes first, then dialog text in the order ShadowDialog returns the
        // dialogs.
        collect(activity.getWindow().getDecorView(), sb);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (onScreen(dialog)) {
                collect(dialog.getWindow().getDecorView(), sb);
            }
        }
        return sb.toString();
    }

    /** 显示着的对话框; 所属界面已关闭的不算(真机上它的窗口随界面移走) */
    private static boolean onScreen(Dialog dialog) {
        if (!dialog.isShowing() || dialog.getWindow() == null) {
            return false;
        }
        Context context = dialog.getContext();
        // Unwraps wrappers until it reaches an Activity or a context that is not a wrapper. A
        // showing dialog without an Activity behind it counts as on screen.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    /** 等到屏幕上出现某段文字 */
    public static String awaitText(Activity activity, String text) {
        // The text is read again after the wait, so the caller gets the screen that met the
        // condition.
        await(() -> screenText(activity).contains(text));
        return screenText(activity);
    }

    /** 屏幕(含对话框)上文字等于 text 的可见控件 */
    public static View findText(Activity activity, String text) {
        View found = find(activity.getWindow().getDecorView(), text);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs are searched only while nothing has been found, so a match in the activity
            // window wins over one in a dialog.
            if (found == null && onScreen(dialog)) {
                found = find(dialog.getWindow().getDecorView(), text);
            }
        }
        return found;
    }

    /** 列表中同时显示 texts 的最内层那一行 */
    public static View row(Activity activity, String... texts) {
        View row = row(activity.getWindow().getDecorView(), texts);
        if (row == null) {
            throw new AssertionError("no row shows " + String.join(",", texts) + " in\n" + screenText(activity));
        }
        return row;
    }

    private static View row(View view, String[] texts) {
        // Hidden subtrees are skipped, and a view that is not a group cannot hold rows.
        if (!(view instanceof ViewGroup) || !view.isShown()) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Recursing before the row check returns the innermost match, so a row of a nested
            // RecyclerView wins over the outer row that contains it.
            View inner = row(child, texts);
            if (inner != null) {
                return inner;
            }
            // Only direct children of a RecyclerView count as rows. The match uses rowText, which
            // includes hidden views, so a row can match on a text that is not shown.
            if (view instanceof RecyclerView && child.isShown()) {
                String shown = rowText(child);
                boolean all = true;
                for (String t : texts) {
                    all &= shown.contains(t);
                }
                if (all) {
                    return child;
                }
            }
        }
        return null;
    }

    /** 一行里所有文字(含未显示的), 每个控件一行 */
    public static String rowText(View view) {
        StringBuilder sb = new StringBuilder();
        // Unlike collect, there is no visibility check: hidden texts are included, and empty ones
        // give a blank line.
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(rowText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        // Matches the whole text exactly; a text that only contains the target is not found.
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
            // Empty texts are left out so the dump has no blank lines.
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
