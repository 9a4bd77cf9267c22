/*
 * Drives the diagnosis picker, opened from a new template's editor, and checks what reaches the
 * editor and the server. Each test starts from openNewTemplate and opens the picker with the
 * import button. It then waits on AppHost while pages load. search types into the query field and
 * taps search, and rows reads the list's data count. layoutDialogList prepares the selection
 * sheet's list so its rows can be inspected.
 */
package com.galnelor.doc.template;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galnelor.doc.AppHost;
import com.galnelor.doc.R;
import com.galnelor.doc.ui.recipe.DiagSelectActivity;

import org.junit.Test;

import docserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 选择 ICD-10 诊断: 分页搜索、选中与取消、已选列表、确定后回填编辑页
 */
public class DiagTest extends TemplateJobTest {

    @Test
    public void pickDiagnosesFillsTemplate() {
        Activity editor = openNewTemplate("慢病随访");
        click(editor, R.id.ibtn_import_zd);
        Activity diag = AppHost.awaitNext();
        assertEquals(DiagSelectActivity.class, diag.getClass());
        // The first unfiltered page has loaded once this common entry appears.
        AppHost.awaitText(diag, "急性上呼吸道感染");
        assertEquals("ICD-10", ((TextView) diag.findViewById(R.id.tv_type_id)).getText().toString());

        search(diag, "高血压");
        // Waiting for the default entry to vanish confirms that the filtered results replaced the
        // first page rather than being appended to it.
        AppHost.await(() -> !AppHost.screenText(diag).contains("急性上呼吸道感染"));
        rowChild(diag, "原发性高血压", R.id.ll_content).performClick();
        assertEquals("已选1个诊断", text(diag, R.id.tv_select_count));
        search(diag, "糖尿病");
        AppHost.awaitText(diag, "1型糖尿病");
        rowChild(diag, "2型糖尿病", R.id.ll_content).performClick();
        rowChild(diag, "1型糖尿病", R.id.ll_content).performClick();
        // A second tap on the same row deselects it. After three taps only two diagnoses remain:
        // hypertension and type 2 diabetes.
        rowChild(diag, "1型糖尿病", R.id.ll_content).performClick();
        assertEquals("已选2个诊断", text(diag, R.id.tv_select_count));

        click(diag, R.id.tv_btn_detail);
        RecyclerView chosen = layoutDialogList();
        // Rows keep the order of selection. The hypertension entry chosen first sits at index 0,
        // and the type 2 diabetes code E11.900 sits at index 1.
        assertEquals(2, chosen.getChildCount());
        assertEquals("原发性高血压", ((TextView) chosen.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("E11.900", ((TextView) chosen.getChildAt(1).findViewById(R.id.tv_id)).getText().toString());
        ((TextView) dialogView(R.id.tv_btn_commit)).performClick();
        AppHost.idle();
        assertTrue(diag.isFinishing());
        // Committing joins the chosen names with a full-width semicolon, in the same selection
        // order.
        assertEquals("原发性高血压；2型糖尿病", ((EditText) editor.findViewById(R.id.et_zd)).getText().toString());

        click(editor, R.id.tv_right);
        AppHost.await(editor::isFinishing);
        Store.Template t = null;
        for (Store.Template x : server().store().templates) if ("慢病随访".equals(x.templateTitle)) t = x;
        // Saving the template stores the same two codes in that order.
        assertEquals(2, t.zds.size());
        assertEquals("I10.x00", t.zds.get(0).diagId);
        assertEquals("E11.900", t.zds.get(1).diagId);
    }

    @Test
    public void pagingStopsAtShortPage() {
        Activity editor = openNewTemplate("分页");
        click(editor, R.id.ibtn_import_zd);
        Activity diag = AppHost.awaitNext();
        RecyclerView lurv = diag.findViewById(R.id.lurv);
        // Pages hold 20 rows, so each scroll to the bottom loads one more page. The 51-row list
        // ends with a short page of 11, bringing the count to 51.
        AppHost.await(() -> rows(lurv) == 20);
        assertFalse(AppHost.screenText(diag).contains("没有更多了"));
        lurv.scrollBy(0, 100000);
        AppHost.await(() -> rows(lurv) == 40);
        assertFalse(AppHost.screenText(diag).contains("没有更多了"));
        lurv.scrollBy(0, 100000);
        AppHost.await(() -> rows(lurv) == 51);
        lurv.scrollBy(0, 100000);
        // The short page marks the end, so a further scroll only brings up the no-more footer.
        AppHost.awaitText(diag, "没有更多了");
        // Repeated idling gives any extra page request time to land, so the count check below
        // would catch a load past the end.
        for (int i = 0; i < 10; i++) {
            AppHost.idle();
        }
        assertEquals(51, rows(lurv));

        search(diag, "高血压");
        // A two-row result is itself a short first page, so the end footer shows at once.
        AppHost.await(() -> rows(lurv) == 2);
        AppHost.awaitText(diag, "没有更多了");
        search(diag, "不存在的诊断");
        // A search with no match shows the empty view and clears the list.
        AppHost.await(() -> diag.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(lurv));
    }

    @Test
    public void selectionDialogRemoveAndEmptyCommit() {
        Activity editor = openNewTemplate("已选");
        click(editor, R.id.ibtn_import_zd);
        Activity diag = AppHost.awaitNext();
        AppHost.awaitText(diag, "急性上呼吸道感染");
        click(diag, R.id.tv_btn_detail);
        // With nothing chosen, the detail button only shows a toast and opens no sheet.
        assertEquals("您还没有选择诊断", lastToast());
        rowChild(diag, "急性咽炎", R.id.ll_content).performClick();
        click(diag, R.id.tv_btn_detail);
        layoutDialogList().getChildAt(0).findViewById(R.id.iv_del).performClick();
        AppHost.idle();
        // Deleting the only row inside the sheet updates the sheet's own count to zero.
        assertEquals("已选0个诊断", ((TextView) dialogView(R.id.tv_select_count)).getText().toString());
        ((TextView) dialogView(R.id.tv_btn_commit)).performClick();
        AppHost.idle();
        // Committing an empty selection leaves the diagnosis field empty.
        assertEquals("", ((EditText) editor.findViewById(R.id.et_zd)).getText().toString());
    }

    /** 底部对话框里的列表在测试窗口中不会自行布局, 手动量一次 */
    private static RecyclerView layoutDialogList() {
        // Width is fixed at 1000 pixels and height is capped at 1000. The layout call then
        // attaches the rows, so getChildCount and getChildAt can see them.
        RecyclerView rv = (RecyclerView) dialogView(R.id.rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, 1000);
        return rv;
    }

    private static void search(Activity diag, String text) {
        type(diag, R.id.et, text);
        click(diag, R.id.tv_btn_search);
    }

    private static int rows(RecyclerView lurv) {
        // Counts the wrapped inner adapter's items, so views added by the LuRecyclerView wrapper
        // itself are not counted.
        return ((com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter) lurv.getAdapter()).getInnerAdapter().getItemCount();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
