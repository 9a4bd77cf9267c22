/*
 * Shared steps for the prescription tests, built on AppTest: logging in and opening a workbench
 * row, reaching the prescription editor from a visit chat or the offline entry, adding a common
 * medicine, and typing the password into the verification dialog. openFromWork must run first in a
 * test, because it stores the main activity that openOffline and openOfflineRow reuse. Each step
 * waits with AppHost.idle or an await before it returns, so the caller can act on the next screen
 * at once.
 */
package com.galnelor.doc.recipe;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.galnelor.doc.AppHost;
import com.galnelor.doc.AppTest;
import com.galnelor.doc.R;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 开方类测试的共用步骤: 从首页进复诊聊天、打开开方页、输入开方密码
 */
@Config(qualifiers = "w400dp-h3000dp")
public abstract class RecipeJobTest extends AppTest {

    /** 点击 row 里的 id 控件 */
    static void clickIn(View row, int id) {
        row.findViewById(id).performClick();
        // Runs the pending UI work from the click so the caller sees its effects straight away.
        AppHost.idle();
    }

    /** 开方页点 "添加药品", 在常用药品里点 name 那一行的 "+" 回到开方页 */
    static void addCommonMedicine(Activity editor, String name) {
        click(editor, R.id.tv_add_med);
        // The medicine picker opens as a new activity, and it is captured before switching to the
        // common-medicine tab.
        Activity meds = AppHost.awaitNext();
        clickText(meds, "常用药品");
        // The list fills asynchronously, so the test waits for the named row to be drawn before
        // looking it up.
        AppHost.await(() -> AppHost.findText(meds, name) != null);
        clickIn(AppHost.row(meds, name), R.id.ibtn_plus);
        // Returns only once the editor shows the medicine, which proves the picker closed and
        // handed the item back.
        AppHost.awaitText(editor, name);
    }

    /** openFromWork 登录后的首页 */
    private Activity mMain;

    /** 登录后在工作台点开同时显示 texts 的那一行 */
    Activity openFromWork(String... texts) {
        Activity main = loginToMain();
        // Kept for openOffline and openOfflineRow, which would work on a null activity if this
        // method was not called first.
        mMain = main;
        // Waiting for the first text is enough to know the list has loaded; the row lookup then
        // needs all texts to match.
        AppHost.awaitText(main, texts[0]);
        View row = AppHost.row(main, texts);
        row.performClick();
        AppHost.idle();
        return AppHost.awaitNext();
    }

    /** 回到首页, 点工作台的 "线下开方" */
    Activity openOffline() {
        Activity main = mMain;
        click(main, R.id.ll_offline_tp);
        Activity editor = AppHost.awaitNext();
        AppHost.awaitText(editor, "开方给患者");
        return editor;
    }

    /** 回到首页, 点工作台上陈静的线下处方 */
    Activity openOfflineRow() {
        Activity main = mMain;
        AppHost.row(main, "陈静", "门诊复诊").performClick();
        AppHost.idle();
        return AppHost.awaitNext();
    }

    /** 在复诊聊天里点开 "+" 面板上的 "开处方" */
    static Activity makeRecipe(Activity visit) {
        click(visit, R.id.ibtn_plus);
        click(visit, R.id.tv_make_recipe);
        return AppHost.awaitNext();
    }

    /** 在开方验证对话框里输入 4 位开方密码 */
    public static void typeOpPwd(String code) {
        // Goes through the dialogs Robolectric recorded as shown and uses the first one that is
        // still showing and holds the code field.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.verification_view) != null) {
                ((EditText) dialog.findViewById(R.id.verification_view)).setText(code);
                AppHost.idle();
                return;
            }
        }
        // Fails the test when no open dialog has the field, for example when an exemption skipped
        // the password.
        throw new AssertionError("no password dialog");
    }
}
