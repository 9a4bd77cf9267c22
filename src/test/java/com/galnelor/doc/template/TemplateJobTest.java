/*
 * Shared navigation for the template, diagnosis, medicine and password tests, built on AppTest's
 * login and AppHost's waiting helpers. Each opener waits for a marker on the screen it reached
 * before returning that activity, so callers can act on it at once. The dialog helpers read the
 * most recently shown dialog.
 */
package com.galnelor.doc.template;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.galnelor.doc.AppHost;
import com.galnelor.doc.AppTest;
import com.galnelor.doc.R;

import org.robolectric.shadows.ShadowDialog;

/**
 * 处方模板、诊断、药品、开方密码各用例共用的步骤
 */
public abstract class TemplateJobTest extends AppTest {

    /** 登录后从"我的"进入处方模板列表, 等到列表载入 */
    protected Activity openTemplates() {
        Activity main = loginToMain();
        clickText(main, "我的");
        click(main, R.id.tv_comm_recipe);
        Activity list = AppHost.awaitNext();
        // This seeded template marks the list as loaded.
        AppHost.awaitText(list, "高血压常规");
        return list;
    }

    /** 登录后从工作台打开王小明的在线复诊, 点"开处方", 返回开方页 */
    protected Activity openVisitRecipe() {
        Activity main = loginToMain();
        AppHost.awaitText(main, "王小明");
        AppHost.row(main, "王小明", "在线复诊").performClick();
        // Idling lets the row's click launch the visit activity before awaitNext looks for it.
        AppHost.idle();
        Activity visit = AppHost.awaitNext();
        click(visit, R.id.ibtn_plus);
        click(visit, R.id.tv_make_recipe);
        Activity editor = AppHost.awaitNext();
        AppHost.awaitText(editor, "开方给患者");
        awaitZdInput(editor);
        return editor;
    }

    /** 等开方配置返回: 诊断填写框出现(布局默认只有选择框) */
    protected static void awaitZdInput(Activity editor) {
        AppHost.await(() -> editor.findViewById(R.id.rl_zd_input).getVisibility() == View.VISIBLE);
    }

    /** 从模板列表新建一个模板, 返回打开的模板编辑页 */
    protected Activity openNewTemplate(String name) {
        Activity list = openTemplates();
        click(list, R.id.ibtn_right);
        // The plus button opens a naming dialog. The name typed here becomes the template title
        // that tests later look up in the store.
        typeInDialog(name);
        clickText(list, "确定");
        Activity editor = AppHost.awaitNext();
        awaitZdInput(editor);
        return editor;
    }

    /** 最近显示的对话框里的控件 */
    protected static View dialogView(int id) {
        // Only the newest dialog is searched, so call this after the wanted dialog has opened. An
        // id that dialog lacks yields null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.findViewById(id);
    }

    /** 在底部输入框对话框(EditTextCountView)里输入 */
    protected static void typeInDialog(String text) {
        ((EditText) dialogView(R.id.widget_et_count_content)).setText(text);
    }

    /** 列表里同时显示 texts(包含即可)的最内层一行, 再找其中的 id 控件 */
    protected static View rowChild(Activity activity, String text, int id) {
        return AppHost.row(activity, text).findViewById(id);
    }
}
