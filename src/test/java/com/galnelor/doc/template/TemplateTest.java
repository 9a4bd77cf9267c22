/*
 * Drives the prescription template list and editor through the UI and checks each outcome against
 * the server's in-memory store. Each test opens the list with an inherited helper and acts through
 * the name dialog and editor buttons. It waits for the editor to finish as the sign that the save
 * or delete request returned. It then checks the toast, the list text and the stored template,
 * found by title through template(). The tests rely on seeded templates such as "高血压联合用药" and
 * "高血压常规". One test empties the store's template list before logging in.
 */
package com.galnelor.doc.template;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.galnelor.doc.AppHost;
import com.galnelor.doc.R;
import com.galnelor.doc.ui.recipe.RecipeTpDetailActivity;

import org.junit.Test;

import docserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 处方模板管理: 新建(含改名)、复制、修改、删除, 以及模板名称与诊断的检查
 */
public class TemplateTest extends TemplateJobTest {

    @Test
    public void addTemplateWithRenameShowsInList() {
        Activity list = openTemplates();
        // The right title-bar button opens the name dialog for a new template; confirming it opens
        // the editor.
        click(list, R.id.ibtn_right);
        typeInDialog("感冒常用");
        clickText(list, "确定");
        Activity editor = AppHost.awaitNext();
        assertEquals(RecipeTpDetailActivity.class, editor.getClass());
        awaitZdInput(editor);
        assertTrue(AppHost.screenText(editor).contains("感冒常用"));
        // Renaming happens inside the editor before the first save, so only the second name should
        // reach the server, as the final assertNull checks.
        click(editor, R.id.tv_recipe_tp_modify);
        typeInDialog("感冒常规用药");
        clickText(editor, "确定");
        type(editor, R.id.et_zd_input, "普通感冒");
        type(editor, R.id.et_yz, "多饮水");
        click(editor, R.id.tv_right);
        // The editor finishing marks the end of the save; the toast and the list are checked only
        // after it.
        AppHost.await(editor::isFinishing);
        assertEquals("添加成功", lastToast());
        AppHost.awaitText(list, "感冒常规用药");
        Store.Template t = template("感冒常规用药");
        assertNotNull(t);
        assertEquals("普通感冒", t.inputZd);
        assertEquals("多饮水", t.yz);
        assertNull(template("感冒常用"));
    }

    @Test
    public void copyTemplateKeepsDiagnosisAndMedicines() {
        Activity list = openTemplates();
        // The copy control sits inside the list row whose text contains this title.
        rowChild(list, "高血压联合用药", R.id.ll_copy).performClick();
        AppHost.idle();
        typeInDialog("联合用药副本");
        clickText(list, "确定");
        Activity editor = AppHost.awaitNext();
        // The copy editor is prefilled from the source template; seeing one of its medicines shows
        // that the load has finished.
        AppHost.awaitText(editor, "缬沙坦胶囊");
        assertEquals("原发性高血压", ((EditText) editor.findViewById(R.id.et_zd)).getText().toString());
        click(editor, R.id.tv_right);
        AppHost.await(editor::isFinishing);
        AppHost.awaitText(list, "联合用药副本");
        Store.Template copy = template("联合用药副本");
        // The copy keeps the ICD-10 id and both medicine lines in their order, with "M0002"
        // second.
        assertEquals("I10.x00", copy.zds.get(0).diagId);
        assertEquals(2, copy.lines.size());
        assertEquals("M0002", copy.lines.get(1).itemFlow);
        // Copying leaves the source template in place.
        assertNotNull(template("高血压联合用药"));
    }

    @Test
    public void modifyThenDeleteTemplate() {
        Activity list = openTemplates();
        rowChild(list, "高血压常规", R.id.ibtn_modify).performClick();
        Activity editor = AppHost.awaitNext();
        AppHost.awaitText(editor, "编辑处方模板");
        // Waits until the saved advice has loaded into the field, so the new text is typed over
        // loaded content rather than before it arrives.
        AppHost.await(() -> "低盐饮食，监测血压".equals(((EditText) editor.findViewById(R.id.et_yz)).getText().toString()));
        type(editor, R.id.et_yz, "低盐低脂饮食");
        click(editor, R.id.tv_right);
        AppHost.await(editor::isFinishing);
        assertEquals("修改成功", lastToast());
        AppHost.awaitText(list, "低盐低脂饮食");
        // "高血压常规" is stored under id T0001, so the store is checked by id here and after the
        // delete.
        assertEquals("低盐低脂饮食", server().store().template("T0001").yz);

        rowChild(list, "高血压常规", R.id.ibtn_modify).performClick();
        Activity again = AppHost.awaitNext();
        AppHost.awaitText(again, "低盐低脂饮食");
        // When an existing template is reopened, tv_btn reads "删除", and clicking it deletes the
        // template.
        assertEquals("删除", ((TextView) again.findViewById(R.id.tv_btn)).getText().toString());
        click(again, R.id.tv_btn);
        AppHost.await(again::isFinishing);
        assertEquals("删除成功", lastToast());
        AppHost.await(() -> !AppHost.screenText(list).contains("高血压常规"));
        assertNull(server().store().template("T0001"));
    }

    @Test
    public void templateNameAndDiagnosisChecks() {
        Activity list = openTemplates();
        click(list, R.id.ibtn_right);
        // Confirming an empty name only shows a toast; the dialog stays open for the next input.
        clickText(list, "确定");
        assertEquals("输入内容不能为空", lastToast());
        typeInDialog("一二三四五六七八九十一二三四五六");
        // Sixteen characters are typed but the field keeps 15, so the longest accepted name is
        // "一二三四五六七八九十一二三四五".
        assertEquals(15, ((EditText) dialogView(R.id.widget_et_count_content)).length());
        clickText(list, "确定");
        Activity editor = AppHost.awaitNext();
        click(editor, R.id.tv_recipe_tp_modify);
        // Clearing the name in the editor's rename dialog is refused with the same toast.
        typeInDialog("");
        clickText(editor, "确定");
        assertEquals("输入内容不能为空", lastToast());
        // Cancelling the rename keeps the 15-character name.
        dialogView(R.id.ibtn_dialog_cancel).performClick();
        click(editor, R.id.tv_right);
        // Saving with no diagnosis chosen is blocked: the editor stays open and nothing is stored
        // under the name.
        assertEquals("请至少选择一个ICD-10编码的诊断", lastToast());
        assertFalse(editor.isFinishing());
        assertNull(template("一二三四五六七八九十一二三四五"));
    }

    @Test
    public void emptyListOffersNewTemplate() {
        // The store is cleared before login so the template list loads empty.
        server().store().templates.clear();
        Activity main = loginToMain();
        clickText(main, "我的");
        click(main, R.id.tv_comm_recipe);
        Activity list = AppHost.awaitNext();
        AppHost.awaitText(list, "还没有处方模板");
        // The empty placeholder itself starts a new template.
        click(list, R.id.ll_empty);
        typeInDialog("第一个模板");
        clickText(list, "确定");
        Activity editor = AppHost.awaitNext();
        awaitZdInput(editor);
        type(editor, R.id.et_zd_input, "失眠");
        click(editor, R.id.tv_right);
        AppHost.awaitText(list, "第一个模板");
        assertFalse(AppHost.screenText(list).contains("还没有处方模板"));
        assertEquals("失眠", template("第一个模板").inputZd);
    }

    /**
     * Linear scan that returns the first template whose title equals the argument, or null if none
     * does; title must not be null because equals is called on it.
     */
    private Store.Template template(String title) {
        for (Store.Template t : server().store().templates) {
            if (title.equals(t.templateTitle)) {
                return t;
            }
        }
        return null;
    }
}
