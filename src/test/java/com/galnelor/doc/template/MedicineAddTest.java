/*
 * Exercises the medicine picker opened from the prescription editor. It covers library search with
 * its history tags, the common and patient-history tabs, and the usage dialog that follows a
 * library add. openMedicineSelect opens the picker, and searchLibrary runs a query and waits for a
 * given row. tag, clickDialog and typeInDialog act on the usage dialog, reached as the latest
 * dialog shown. Results are checked in the editor's text and in the template stored on save.
 */
package com.galnelor.doc.template;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.galnelor.doc.AppHost;
import com.galnelor.doc.R;
import com.galnelor.doc.ui.medicine.MedicineSelectActivty;

import org.junit.Test;
import org.robolectric.annotation.Config;

import docserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 添加药品: 药品库搜索(含搜索历史)、常用药品, 用法用量对话框的剂量/用法/频次
 */
public class MedicineAddTest extends TemplateJobTest {

    @Test
    public void addFromLibraryAndCommonMedicines() {
        Activity editor = openNewTemplate("降压降糖");
        Activity select = openMedicineSelect(editor);
        searchLibrary(select, "阿司匹林", "阿司匹林肠溶片");
        rowChild(select, "阿司匹林肠溶片", R.id.ibtn_add).performClick();
        AppHost.awaitText(select, "用法用量");
        // Oral route and once-daily frequency come preselected.
        assertTrue(tag(select, "口服").isSelected());
        assertTrue(tag(select, "每日一次").isSelected());
        typeInDialog(R.id.et_dose_amount, "2");
        // Less common frequencies appear only after this expand link is tapped, as the as-needed
        // check in the next test also shows.
        clickDialog(select, R.id.tv_freq_more);
        tag(select, "每日三次").performClick();
        // Frequency is single-choice, so picking three times daily deselects once daily.
        assertFalse(tag(select, "每日一次").isSelected());
        clickDialog(select, R.id.btn_dialog_confirm);
        // Confirming closes the picker and returns the medicine to the editor.
        assertTrue(select.isFinishing());
        AppHost.awaitText(editor, "阿司匹林肠溶片");

        Activity again = openMedicineSelect(editor);
        clickText(again, "常用药品");
        AppHost.awaitText(again, "盐酸二甲双胍片");
        // A common medicine's plus button adds it directly, with no usage dialog, and the picker
        // closes right away.
        rowChild(again, "盐酸二甲双胍片", R.id.ibtn_plus).performClick();
        AppHost.idle();
        assertTrue(again.isFinishing());
        AppHost.awaitText(editor, "盐酸二甲双胍片");

        type(editor, R.id.et_zd_input, "高血压合并糖尿病");
        click(editor, R.id.tv_right);
        AppHost.await(editor::isFinishing);
        Store.Template t = null;
        for (Store.Template x : server().store().templates) if ("降压降糖".equals(x.templateTitle)) t = x;
        // Lines keep the order in which they were added. Aspirin comes first with dose 2, TID and
        // Oral from the dialog, then the common medicine.
        assertEquals(2, t.lines.size());
        Store.Line aspirin = t.lines.get(0);
        assertEquals("M0003", aspirin.itemFlow);
        assertEquals("2", aspirin.doseAmount);
        assertEquals("TID", aspirin.adviceFreqId);
        assertEquals("Oral", aspirin.dosingRouteId);
        assertEquals("M0006", t.lines.get(1).itemFlow);
    }

    @Test
    public void doseRequiredFrequencyStaysRouteOptional() {
        Activity editor = openNewTemplate("用法检查");
        Activity select = openMedicineSelect(editor);
        searchLibrary(select, "硝酸甘油", "硝酸甘油片");
        rowChild(select, "硝酸甘油片", R.id.ibtn_add).performClick();
        AppHost.awaitText(select, "用法用量");
        // The topical route stays hidden until the route list is expanded.
        assertFalse(AppHost.screenText(select).contains("外用"));
        clickDialog(select, R.id.tv_dose_route_more);
        // For this drug, sublingual is the preselected route. Tapping it clears the choice,
        // leaving no route at all.
        assertTrue(tag(select, "舌下含服").isSelected());
        tag(select, "舌下含服").performClick();
        assertFalse(tag(select, "舌下含服").isSelected());
        // The as-needed frequency likewise appears only after the frequency list is expanded.
        assertNull(AppHost.findText(select, "必要时"));
        clickDialog(select, R.id.tv_freq_more);
        tag(select, "必要时").performClick();
        assertTrue(tag(select, "必要时").isSelected());
        // An empty dose is refused with a toast, and the picker activity stays open.
        typeInDialog(R.id.et_dose_amount, "");
        clickDialog(select, R.id.btn_dialog_confirm);
        assertEquals("药品单次使用数量不能为空", lastToast());
        assertFalse(select.isFinishing());
        typeInDialog(R.id.et_dose_amount, "1");
        clickDialog(select, R.id.btn_dialog_confirm);
        // With no route chosen, the summary shows only the dose and the frequency.
        AppHost.awaitText(editor, "用法用量：1片, 必要时");
    }

    @Test
    public void searchHistoryTagSearchesAgain() {
        Activity editor = openNewTemplate("历史");
        Activity select = openMedicineSelect(editor);
        searchLibrary(select, "布洛芬", "布洛芬缓释胶囊");
        // Closing the picker keeps the search word, which the next picker shows as a history tag.
        select.finish();
        Activity again = openMedicineSelect(editor);
        AppHost.awaitText(again, "布洛芬");
        clickText(again, "布洛芬");
        AppHost.awaitText(again, "布洛芬缓释胶囊");
        // Tapping the tag fills the search box with the word and runs the search again.
        assertEquals("布洛芬", ((EditText) again.findViewById(R.id.et_content)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void patientHistoryTabWhenPrescribing() {
        Activity editor = openVisitRecipe();
        Activity select = openMedicineSelect(editor);
        clickText(select, "患者历史");
        AppHost.awaitText(select, "缬沙坦胶囊");
        // Rows in the patient-history tab can hide the plus button. This entry hides it, while the
        // next one can be added directly.
        assertEquals(View.GONE, rowChild(select, "复方降压片", R.id.ibtn_plus).getVisibility());
        rowChild(select, "缬沙坦胶囊", R.id.ibtn_plus).performClick();
        AppHost.idle();
        assertTrue(select.isFinishing());
        AppHost.awaitText(editor, "缬沙坦胶囊");
    }

    private Activity openMedicineSelect(Activity editor) {
        click(editor, R.id.tv_add_med);
        Activity select = AppHost.awaitNext();
        assertEquals(MedicineSelectActivty.class, select.getClass());
        return select;
    }

    private static void searchLibrary(Activity select, String word, String row) {
        type(select, R.id.et_content, word);
        click(select, R.id.tv_btn_search);
        AppHost.awaitText(select, row);
    }

    /** 用法用量对话框里显示 name 的标签 */
    private static View tag(Activity activity, String name) {
        // findText gives null when no view shows the text. That case becomes a failure that prints
        // the whole screen text.
        View v = AppHost.findText(activity, name);
        if (v == null) {
            throw new AssertionError("no tag " + name + " in\n" + AppHost.screenText(activity));
        }
        return v;
    }

    private static void clickDialog(Activity activity, int id) {
        dialogView(id).performClick();
        // Idling lets the click's posted work, such as closing the dialog, run before the next
        // check.
        AppHost.idle();
    }

    /**
     * Sets the text directly without idling, because the confirm click that follows reads the
     * value.
     */
    private static void typeInDialog(int id, String text) {
        ((EditText) dialogView(id)).setText(text);
    }
}
