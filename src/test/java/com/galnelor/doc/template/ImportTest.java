/*
 * Covers three import cases in the prescription editor: a patient's past prescription into a visit
 * recipe, whole templates into a new template, and a template being edited, which cannot import
 * itself. Each test opens the editor through a TemplateJobTest helper and taps the import button.
 * It then taps a row's use button in the picker. Finally it checks the editor fields and, after
 * saving or prescribing, the server store.
 */
package com.galnelor.doc.template;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.galnelor.doc.AppHost;
import com.galnelor.doc.R;
import com.galnelor.doc.recipe.RecipeJobTest;
import com.galnelor.doc.ui.recipe.RecipeSelectActivity;
import com.galnelor.doc.ui.recipe.RecipeTpActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import docserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 导入处方模板或患者历史处方
 */
@Config(qualifiers = "w400dp-h3000dp")
public class ImportTest extends TemplateJobTest {

    @Test
    public void importPastPrescriptionIntoVisitRecipe() {
        Activity editor = openVisitRecipe();

        click(editor, R.id.tv_import);
        Activity select = AppHost.awaitNext();
        assertEquals(RecipeSelectActivity.class, select.getClass());
        clickText(select, "患者历史处方");
        AppHost.awaitText(select, "复方降压片");
        // This history entry shows no use button, while the entry used next does.
        assertEquals(View.GONE, rowChild(select, "复方降压片", R.id.tv_use).getVisibility());
        rowChild(select, "硝苯地平控释片", R.id.tv_use).performClick();
        AppHost.idle();
        assertTrue(select.isFinishing());
        // Using a past prescription closes the picker. It copies that prescription's medicines,
        // complaint and diagnosis into the editor.
        AppHost.awaitText(editor, "硝苯地平控释片");
        assertEquals("血压控制不佳一周，晨起血压150/95mmHg", text(editor, R.id.et_zs));
        assertEquals("原发性高血压", text(editor, R.id.et_zd));

        click(editor, R.id.tv_btn);
        // Submitting asks for the prescribing password. The value 1234 is the password the store
        // holds for the doctor at start, as RecipePwdTest also checks.
        AppHost.awaitText(editor, "开方验证");
        RecipeJobTest.typeOpPwd("1234");
        AppHost.await(editor::isFinishing);
        Store.Consult c = server().store().consult("V0002");
        // The new recipe is the first recipe flow on the consult's last message.
        Store.Recipe r = server().store().recipe(c.messages.get(c.messages.size() - 1).recipeFlows.get(0));
        assertEquals("M0004", r.lines.get(0).itemFlow);
        assertEquals("I10.x00", r.zds.get(0).diagId);
    }

    @Test
    public void templateImportKeepsDiagnosisAndAppendsMedicines() {
        Activity editor = openNewTemplate("合并用药");
        click(editor, R.id.tv_import);
        Activity tps = AppHost.awaitNext();
        assertEquals(RecipeTpActivity.class, tps.getClass());
        AppHost.awaitText(tps, "2型糖尿病");
        rowChild(tps, "控制饮食，监测血糖", R.id.tv_use).performClick();
        AppHost.idle();
        AppHost.awaitText(editor, "格列美脲片");
        assertEquals("2型糖尿病", text(editor, R.id.et_zd));

        click(editor, R.id.tv_import);
        Activity again = AppHost.awaitNext();
        AppHost.awaitText(again, "高脂血症");
        rowChild(again, "低脂饮食，适量运动", R.id.tv_use).performClick();
        AppHost.idle();
        AppHost.awaitText(editor, "阿托伐他汀钙片");
        // A second import keeps the diagnosis from the first one but replaces the advice with the
        // second template's.
        assertEquals("2型糖尿病", text(editor, R.id.et_zd));
        assertEquals("低脂饮食，适量运动", text(editor, R.id.et_yz));

        click(editor, R.id.tv_right);
        AppHost.await(editor::isFinishing);
        Store.Template t = null;
        for (Store.Template x : server().store().templates) if ("合并用药".equals(x.templateTitle)) t = x;
        // Medicines are appended rather than replaced. The list grows to three lines, with the
        // second template's drug last.
        assertEquals(3, t.lines.size());
        assertEquals("M0005", t.lines.get(2).itemFlow);
        assertEquals("E11.900", t.zds.get(0).diagId);
    }

    @Test
    public void editedTemplateCannotImportItself() {
        Activity list = openTemplates();
        rowChild(list, "高血压常规", R.id.ibtn_modify).performClick();
        Activity editor = AppHost.awaitNext();
        AppHost.awaitText(editor, "编辑处方模板");
        AppHost.awaitText(editor, "苯磺酸氨氯地平片");
        click(editor, R.id.tv_import);
        Activity tps = AppHost.awaitNext();
        AppHost.awaitText(tps, "高血压联合用药");
        // The picker hides the use button for the template being edited and shows it for the other
        // templates.
        assertEquals(View.GONE, rowChild(tps, "高血压常规", R.id.tv_use).getVisibility());
        assertEquals(View.VISIBLE, rowChild(tps, "高血压联合用药", R.id.tv_use).getVisibility());
    }

    private static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }
}
