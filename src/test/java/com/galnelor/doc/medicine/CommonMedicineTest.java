/*
 * Robolectric tests that drive the common-medicine screens through the real UI, then check the
 * result in the fake server's store or in the local search-history table. Each test starts with
 * openFromMy, which logs in and opens an entry on the "My" page. Rows are found by their visible
 * text through the helpers inherited from MedicineJobTest. A refusal that happens synchronously on
 * click is read at once with lastToast, while a reply from the server is waited for with
 * awaitToast. The assertions depend on seeded records such as CM0001, whose dose starts at "1",
 * CM0002, M0002 and M0003.
 */
package com.galnelor.doc.medicine;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnelor.doc.AppHost;
import com.galnelor.doc.R;
import com.galnelor.doc.db.SearchHistoryDao;
import com.galnelor.doc.manager.DbManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 常用药品: 修改, 删除, 从药品库搜索收藏(含搜索历史), 从模板药品列表收藏
 */
public class CommonMedicineTest extends MedicineJobTest {

    /** 修改单次剂量后列表显示新用量, 删除后该药品从列表和服务端消失 */
    @Test
    public void modifyAndDeleteCommonMedicine() {
        Activity list = openFromMy(R.id.tv_comm_med);
        clickInRow(list, "苯磺酸氨氯地平片", R.id.ibtn_modify);
        // The dose dialog must be on screen before typeInDialog runs, because that helper takes
        // whichever dialog Robolectric saw last.
        AppHost.awaitText(list, "单次剂量");
        typeInDialog(R.id.et_dose_amount, "2");
        clickText(list, "确定");
        awaitToast("修改成功");
        // The row text changes only after the refreshed list comes back, so the test waits for it
        // instead of asserting at once.
        AppHost.awaitText(list, "用法用量：2片");
        // Reading the store by its common-medicine id shows that the change reached the server and
        // not just the screen.
        assertEquals("2", server().store().commonMed("CM0001").doseAmount);

        clickInRow(list, "盐酸二甲双胍片", R.id.ibtn_delete);
        clickText(list, "确定");
        awaitToast("删除成功");
        awaitGone(list, "盐酸二甲双胍片");
        // commonMed returns null once the record has been removed from the store.
        assertNull(server().store().commonMed("CM0002"));
    }

    /** 搜索药品库并收藏: 结果行标为已收藏, 常用药列表出现它; 再次进入搜索页点历史标签重新搜索 */
    @Test
    public void searchLibraryCollectAndSearchAgainFromHistory() {
        Activity common = openFromMy(R.id.tv_comm_med);
        AppHost.awaitText(common, "苯磺酸氨氯地平片");
        click(common, R.id.ibtn_right);
        Activity search = AppHost.awaitNext();
        type(search, R.id.et_content, "阿司匹林");
        click(search, R.id.tv_btn_search);
        Activity result = AppHost.awaitNext();
        // The search page finishes itself when it opens the result page, so only the common list
        // and the result page stay alive.
        assertTrue(search.isFinishing());
        assertFalse(shownAsFavourite(result, "阿司匹林肠溶片"));
        clickInRow(result, "阿司匹林肠溶片", R.id.ibtn_collect);
        AppHost.awaitText(result, "单次剂量");
        clickText(result, "确定");
        awaitToast("收藏成功");
        // The collected icon is set asynchronously after the server replies, so the test polls for
        // it.
        AppHost.await(() -> shownAsFavourite(result, "阿司匹林肠溶片"));
        // Favourites are keyed by doctor id and medicine id; D0001 is the doctor logged in here.
        assertTrue(server().store().isFaved("D0001", "M0003"));
        // The common list was never reopened, so this shows that it refreshes itself after a
        // collect made on another page.
        AppHost.awaitText(common, "阿司匹林肠溶片");

        click(common, R.id.ibtn_right);
        Activity again = AppHost.awaitNext();
        // The earlier term now appears as a history tag, and tapping it opens a result page with
        // the term already filled in.
        clickText(again, "阿司匹林");
        Activity result2 = AppHost.awaitNext();
        assertEquals("阿司匹林", ((TextView) result2.findViewById(R.id.et_content)).getText().toString());
        AppHost.awaitText(result2, "阿司匹林肠溶片");
    }

    /** 模板"查看详情"里的药品收藏为常用药: 行标为已收藏, 服务端常用药里有它 */
    @Test
    public void collectMedicineFromTemplateList() {
        Activity templates = openFromMy(R.id.tv_comm_recipe);
        TextView all = row(templates, "高血压联合用药").findViewById(R.id.tv_all);
        Spanned text = (Spanned) all.getText();
        // The detail link is a ClickableSpan inside tv_all's text, so the test calls the first
        // span's onClick directly; performClick on the TextView would not reach the span.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(all);
        Activity meds = AppHost.awaitNext();
        assertFalse(shownAsFavourite(meds, "缬沙坦胶囊"));
        clickInRow(meds, "缬沙坦胶囊", R.id.ibtn_collect);
        // Collecting from a template shows no dose dialog, so the toast follows the click
        // directly.
        awaitToast("收藏成功");
        AppHost.await(() -> shownAsFavourite(meds, "缬沙坦胶囊"));
        assertTrue(server().store().isFaved("D0001", "M0002"));
    }

    /** 空剂量与空搜索词被拒绝, 不发请求也不打开结果页 */
    @Test
    public void emptyDoseAndEmptySearchAreRefused() {
        Activity list = openFromMy(R.id.tv_comm_med);
        clickInRow(list, "苯磺酸氨氯地平片", R.id.ibtn_modify);
        AppHost.awaitText(list, "单次剂量");
        typeInDialog(R.id.et_dose_amount, "");
        clickText(list, "确定");
        // No request is sent here, so the toast is already set when the click returns.
        assertEquals("药品单次使用数量不能为空", lastToast());
        // The seeded dose "1" is unchanged, which shows nothing was submitted.
        assertEquals("1", server().store().commonMed("CM0001").doseAmount);

        click(list, R.id.ibtn_right);
        Activity search = AppHost.awaitNext();
        // Whitespace only counts as empty, so the search term is trimmed before it is checked.
        type(search, R.id.et_content, "  ");
        click(search, R.id.tv_btn_search);
        assertEquals("输入内容不能为空", lastToast());
        // No activity start is queued, which means the result page was not opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(search.isFinishing());
    }

    /** 搜索历史: 本医生最新的 15 条、最新在前、同词只留一条; 删除只清本医生的, 别的医生的同名词不受影响 */
    @Test
    public void searchHistoryOrderLimitAndPerDoctorDeletion() {
        Activity common = openFromMy(R.id.tv_comm_med);
        // The DAO writes rows for the logged-in doctor, D0001, so the row for another doctor has
        // to be written with raw SQL.
        SearchHistoryDao dao = new SearchHistoryDao(common);
        DbManager other = new DbManager(common);
        // The row for D0002 uses the same search type (1) and the term "q1", so deleting D0001's
        // history must not match on the term alone.
        other.getWritableDatabase().execSQL("INSERT INTO " + SearchHistoryDao.TABLE_NAME
                + " (SEARCH_NAME, SEARCH_TYPE, DOC_FLOW) VALUES (?, 1, ?)", new Object[] {"q1", "D0002"});
        other.close();
        for (int i = 1; i <= 16; i++) {
            dao.insert("q" + i, 1);
        }
        // Inserting q1 again moves it to the front; its older copy is dropped instead of being
        // kept as a second tag.
        dao.insert("q1", 1);

        click(common, R.id.ibtn_right);
        Activity search = AppHost.awaitNext();
        // Worked example: after q1..q16 and then q1 again, the newest-first list is q1, q16, q15 …
        // q2, which is 16 entries; the limit of 15 cuts off q2, leaving q1 followed by q16 down to
        // q3.
        List<String> expected = new ArrayList<>(Collections.singletonList("q1"));
        for (int i = 16; i >= 3; i--) {
            expected.add("q" + i);
        }
        assertEquals(expected, tags(search));

        click(search, R.id.ibtn_delete);
        clickText(search, "确定");
        assertEquals(Collections.emptyList(), tags(search));
        // Only D0001's rows are gone, while D0002's q1 in the next check survives.
        assertEquals(Collections.emptyList(), dao.queryLimit(15, "D0001"));
        assertEquals(Arrays.asList("q1"), dao.queryLimit(15, "D0002"));
    }

    /** 已收藏的药品在搜索结果里显示为已收藏, 再点收藏不弹对话框 */
    @Test
    public void favouriteRowIsMarkedAndNotCollectedTwice() {
        Activity common = openFromMy(R.id.tv_comm_med);
        click(common, R.id.ibtn_right);
        Activity search = AppHost.awaitNext();
        type(search, R.id.et_content, "片");
        click(search, R.id.tv_btn_search);
        Activity result = AppHost.awaitNext();
        // The seeded favourite comes back marked in a search for "片", next to an unfavourited
        // match.
        assertTrue(shownAsFavourite(result, "苯磺酸氨氯地平片"));
        assertFalse(shownAsFavourite(result, "阿司匹林肠溶片"));
        clickInRow(result, "苯磺酸氨氯地平片", R.id.ibtn_collect);
        // Tapping collect on a row that is already a favourite opens no dose dialog.
        assertFalse(AppHost.screenText(result).contains("单次剂量"));
    }

    /**
     * Reads the history tags in child order from the flow layout; every child is assumed to be a
     * TextView.
     */
    private static List<String> tags(Activity search) {
        ViewGroup flow = search.findViewById(R.id.view_flow);
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            tags.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return tags;
    }
}
