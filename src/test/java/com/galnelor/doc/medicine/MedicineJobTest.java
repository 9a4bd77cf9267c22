/*
 * Helpers shared by the medicine tests, run on the main looper through AppHost. The row helpers
 * find a view by its visible text and climb its parents until they reach a direct child of a
 * RecyclerView or ListView, so a button can be looked up by id inside that one row. If no such
 * ancestor exists, the climb casts the window root to View and throws. Each click helper calls
 * AppHost.idle afterwards so that posted work runs before the next step.
 */
package com.galnelor.doc.medicine;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.galnelor.doc.AppHost;
import com.galnelor.doc.AppTest;
import com.galnelor.doc.R;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * 常用药品与常用语测试共用的操作: 从"我的"页进入某个入口, 点列表某行里的按钮, 在最新对话框里输入
 */
public abstract class MedicineJobTest extends AppTest {

    /** 登录后切到"我的"页, 点击 id 对应的入口, 返回打开的界面 */
    protected Activity openFromMy(int id) {
        Activity main = loginToMain();
        tap(main, "我的");
        // The "My" page content appears only after the tab switch, so the test waits until the
        // entry view exists and is shown.
        AppHost.await(() -> main.findViewById(id) != null && main.findViewById(id).isShown());
        click(main, id);
        return AppHost.awaitNext();
    }

    /** 等到列表出现 text, 返回显示它的那一行 */
    protected static View row(Activity activity, String text) {
        // Waiting first keeps findText from running against a list that has not been bound yet.
        AppHost.awaitText(activity, text);
        View view = AppHost.findText(activity, text);
        // Climbs to the RecyclerView's direct child, which is the item view; an id looked up from
        // there stays inside that row.
        while (!(view.getParent() instanceof RecyclerView)) {
            ViewParent parent = view.getParent();
            view = (View) parent;
        }
        return view;
    }

    /** 点显示 text 的那一行里 id 对应的控件 */
    protected static void clickInRow(Activity activity, String text, int id) {
        row(activity, text).findViewById(id).performClick();
        AppHost.idle();
    }

    /** 显示 text 的那一行的收藏按钮是否为"已收藏"图标 */
    protected static boolean shownAsFavourite(Activity activity, String text) {
        ImageButton collect = row(activity, text).findViewById(R.id.ibtn_collect);
        // Compares the resource id the drawable was created from, using Robolectric's shadow; this
        // works only when the image was set from a resource.
        return shadowOf(collect.getDrawable()).getCreatedFromResId() == R.mipmap.ic_btn_medicine_collected;
    }

    /** 点显示 text 的控件; 它自身不响应点击时(标签页、列表行里的文字)点它最近的可点击上级 */
    protected static void tap(Activity activity, String text) {
        View tab = AppHost.findText(activity, text);
        // Tab labels and text inside rows do not take clicks themselves, so the climb stops at the
        // first clickable ancestor.
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        AppHost.idle();
    }

    /** 在对话框的选项列表里点显示 text 的一项 */
    protected static void clickListItem(Activity activity, String text) {
        View view = AppHost.findText(activity, text);
        while (!(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        ListView list = (ListView) view.getParent();
        int position = list.getPositionForView(view);
        // Passing the position and the adapter's item id matches what a real tap hands to the
        // OnItemClickListener.
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        AppHost.idle();
    }

    /** 在最新显示的对话框里 id 对应的输入框(或含输入框的控件)里输入 */
    protected static void typeInDialog(int id, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog.findViewById(id);
        // Input widgets may wrap their EditText, so the loop descends through first children; it
        // assumes the EditText lies on that first-child chain.
        while (!(view instanceof EditText)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        ((EditText) view).setText(text);
    }

    /** 等到最近一条 Toast 是 text */
    protected static void awaitToast(String text) {
        // lastToast is checked again on every poll until it equals the text.
        AppHost.await(() -> text.equals(lastToast()));
    }

    /** 等到屏幕上不再有 text */
    protected static void awaitGone(Activity activity, String text) {
        AppHost.await(() -> !AppHost.screenText(activity).contains(text));
    }
}
