/*
 * Shared base for the workbench, inquiry-list and consultation tests. The qualifier gives a very
 * tall screen so that more list rows are laid out. Before each test, the test instance registers
 * on the default EventBus so that exceptions thrown by subscribers are collected and can be
 * checked. The static helpers find a view by its text and click it or its nearest clickable
 * ancestor, walk view trees for images and visible text, drive a long upward drag on a list, and
 * count adapter rows without the header and footer.
 */
package com.galnelor.doc.question;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnelor.doc.AppHost;
import com.galnelor.doc.AppTest;
import com.galnelor.doc.R;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Before;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import docserver.Store;

/**
 * 工作台、问诊列表与图文咨询测试的共用操作: 高屏(列表多显示几行), 按文字点行, 收集事件订阅者抛出的异常
 */
@Config(qualifiers = "w360dp-h2600dp")
public abstract class QuestionJobTest extends AppTest {

    /** 事件订阅者里抛出的异常(EventBus 只记日志, 这里收集起来) */
    protected final List<Throwable> mBusErrors = new ArrayList<>();

    /**
     * JUnit creates a new instance for each test, so each test registers its own collector.
     */
    @Before
    public void watchBus() {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onSubscriberException(SubscriberExceptionEvent event) {
        // EventBus posts this event when a subscriber method throws; tests assert the list stays
        // empty.
        mBusErrors.add(event.throwable);
    }

    /** 点击显示 text 的控件, 若它自身不响应点击则点它最近的可点击上级(列表行、标签页) */
    protected static void tap(Activity activity, String text) {
        View view = AppHost.findText(activity, text);
        if (view == null) {
            // The failure message includes the whole screen text, to show what was there instead.
            throw new AssertionError("no view shows " + text + " in\n" + AppHost.screenText(activity));
        }
        tapView(view);
    }

    protected static void tapView(View view) {
        // Climbs until it finds a view with a listener or a clickable flag; a TextView inside a
        // list row, for example, resolves to the row. The climb stops at the topmost View, which
        // is then clicked even if it does nothing.
        while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppHost.idle();
    }

    /** 视图下第一个带点击监听的图片 */
    protected static ImageView firstImage(View root) {
        // Depth-first pre-order search, so the first shown image with a click listener in layout
        // order wins.
        if (root instanceof ImageView && root.hasOnClickListeners() && root.isShown()) {
            return (ImageView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ImageView found = firstImage(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 视图下可见的全部文字 */
    protected static String text(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // A view that is invisible or gone hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Every TextView with non-empty text adds its text plus a newline, subclasses such as
        // buttons and edit boxes included.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** 手指在列表上一路上滑到底再松开, 触发加载更多 */
    protected static void scrollToEnd(View list) {
        // All events share the down time t; each move comes 100 ms after the one before it.
        long t = SystemClock.uptimeMillis();
        // Starts 10 px above the list's bottom edge.
        float x = list.getWidth() / 2f, y = list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            // Twenty moves of 5000 px each make a 100000 px drag, far beyond any list height. UP
            // comes at t+2100, 100 ms after the last move.
            y -= 5000;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2100, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.idle();
    }

    /** 列表适配器里的行数(不含头尾) */
    protected static int rows(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.lurv);
        // Unwraps LuRecyclerViewAdapter so that headers and the load-more footer are not counted.
        return ((LuRecyclerViewAdapter) rv.getAdapter()).getInnerAdapter().getItemCount();
    }

    /** 登录后从工作台点开一条图文咨询 */
    protected Activity openQuestion(String rowText) {
        Activity main = loginToMain();
        AppHost.awaitText(main, rowText);
        tap(main, rowText);
        Activity question = AppHost.awaitNext();
        // Waiting for "患者提问" hands back the screen with its details already loaded.
        AppHost.awaitText(question, "患者提问");
        return question;
    }

    protected Store.Consult consult(String questionFlow) {
        // Returns the store's live record, so tests can both read it and change it before a server
        // call.
        return server().store().consult(questionFlow);
    }
}
