/*
 * Shared steps for the visit chat tests. openVisit logs in, scrolls the workbench list to the
 * patient's "在线复诊" row and opens VisitDetailActivity. It returns only after the chat adapter holds
 * messages. Other helpers read the chat's adapter, collect every line the chat shows, return the
 * latest dialog, and look up consults and their last message in the server store. Tests edit those
 * store objects before opening a screen and poll them afterwards.
 */
package com.galnelor.doc.visit;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galnelor.doc.AppHost;
import com.galnelor.doc.AppTest;
import com.galnelor.doc.R;
import com.galnelor.doc.adapter.VisitDetailDataAdapter;
import com.galnelor.doc.ui.inquiry.VisitDetailActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashSet;
import java.util.Set;

import docserver.Store;

import static org.junit.Assert.assertEquals;

/**
 * 复诊聊天测试的公用步骤: 从工作台打开某位患者的复诊, 读列表, 取对话框
 */
public abstract class VisitJobTest extends AppTest {

    /** 登录后在工作台列表里找到这位患者的"在线复诊"行(必要时向下滑)并点开复诊聊天 */
    protected Activity openVisit(String patient) {
        Activity main = loginToMain();
        AppHost.awaitText(main, "在线复诊");
        // Takes the first shown RecyclerView under the window's decor view, searching depth-first.
        RecyclerView list = firstList(main.getWindow().getDecorView());
        View row = null;
        // At most 60 passes, each followed by a 120 px scroll if nothing matched. If no row
        // matches, row stays null and the click below throws, failing the test.
        for (int i = 0; i < 60 && row == null; i++) {
            for (int c = 0; c < list.getChildCount() && row == null; c++) {
                String shown = AppHost.rowText(list.getChildAt(c));
                // The patient's name and "在线复诊" must both be in the same row, so other rows for
                // that patient are passed over.
                if (shown.contains(patient) && shown.contains("在线复诊")) {
                    row = list.getChildAt(c);
                }
            }
            if (row == null) {
                list.scrollBy(0, 120);
                AppHost.idle();
            }
        }
        row.performClick();
        Activity visit = AppHost.awaitNext();
        assertEquals(VisitDetailActivity.class, visit.getClass());
        // The chat is returned only once its first page has loaded.
        AppHost.await(() -> adapter(visit).getItemCount() > 0);
        return visit;
    }


    /**
     * Depth-first search for a shown RecyclerView. A hidden RecyclerView is still searched as a
     * ViewGroup for a shown one inside it. Returns null when none is found.
     */
    protected static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Assumes the view with id rv holds a VisitDetailDataAdapter.
     */
    protected static VisitDetailDataAdapter adapter(Activity visit) {
        return (VisitDetailDataAdapter) ((RecyclerView) visit.findViewById(R.id.rv)).getAdapter();
    }

    /** 从头到尾滑过聊天列表, 收集显示过的全部文字 */
    protected static String chatText(Activity visit) {
        // Starts from the top and scrolls down 100 px per step for at most 200 steps, stopping
        // once the list can scroll no further.
        RecyclerView rv = visit.findViewById(R.id.rv);
        rv.scrollToPosition(0);
        AppHost.idle();
        // The LinkedHashSet keeps lines in the order first seen and drops repeats, so rows seen
        // over several scroll steps appear once. Identical lines from different messages also
        // collapse into one.
        Set<String> lines = new LinkedHashSet<>();
        for (int i = 0; i < 200; i++) {
            for (String line : AppHost.screenText(visit).split("\n")) {
                lines.add(line);
            }
            if (!rv.canScrollVertically(1)) {
                break;
            }
            rv.scrollBy(0, 100);
            AppHost.idle();
        }
        return String.join("\n", lines);
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected Store.Consult consult(String questionFlow) {
        return server().store().consult(questionFlow);
    }

    protected Store.Msg lastMsg(String questionFlow) {
        Store.Consult c = consult(questionFlow);
        // The last message of the consult; an empty message list makes get throw.
        return c.messages.get(c.messages.size() - 1);
    }
}
