/*
 * Tests the home workbench list and the four status pages of the 问诊 tab against seeded data. It
 * covers opening rows by type, the shortcut entries, paging with load-more, two-tap hiding, the
 * empty state, and a refresh that races a load-more. page and rowsOf reach into the
 * FragmentPagerAdapter's fragments and unwrap LuRecyclerViewAdapter to count real rows. Screens
 * started only by intent are checked through the application shadow's queue of start requests.
 */
package com.galnelor.doc.question;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galnelor.doc.AppHost;
import com.galnelor.doc.R;
import com.galnelor.doc.ui.followup.FollowUpRegisterListActivity;
import com.galnelor.doc.ui.fragment.InquiryListFragment;
import com.galnelor.doc.ui.inquiry.QuestionDetailActivity;
import com.galnelor.doc.ui.inquiry.VisitDetailActivity;
import com.galnelor.doc.ui.my.ServiceSettingActivity;
import com.galnelor.doc.ui.recipe.RecipeTpDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 工作台, 按状态浏览问诊
 */
public class WorkTest extends QuestionJobTest {

    private static final String Q1_ROW = "另外有点低烧，37.5度左右。";

    private static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** 工作台列出问诊(带倒计时), 按 launchPage/类型打开, 三个快捷入口 */
    @Test
    public void workbenchListsOpensRowsAndShortcuts() {
        Activity main = loginToMain();
        String screen = AppHost.awaitText(main, Q1_ROW);
        // In (?s) mode the dot also matches newlines. The screen must contain a line that is only
        // a countdown such as 23:59:59.
        assertTrue(screen, screen.matches("(?s).*\\n\\d+:\\d\\d:\\d\\d\\n.*"));
        assertTrue(screen.contains("陈静 女 45岁"));

        tap(main, "医生您好，我想复诊续开降糖药。最近空腹血糖7.2左右。");
        Intent visit = nextIntent();
        assertEquals(VisitDetailActivity.class.getName(), visit.getComponent().getClassName());
        assertEquals("V0001", visit.getStringExtra("questionFlow"));

        // The "待提取" row opens RecipeTpDetailActivity with registerFlow RG0010.
        tap(main, "待提取");
        Intent offline = nextIntent();
        assertEquals(RecipeTpDetailActivity.class.getName(), offline.getComponent().getClassName());
        assertEquals("RG0010", offline.getStringExtra("registerFlow"));

        tap(main, Q1_ROW);
        Activity question = AppHost.awaitNext();
        assertEquals(QuestionDetailActivity.class, question.getClass());
        assertTrue(AppHost.awaitText(question, "反复咳嗽一周").contains("李芳"));

        // Each shortcut queues one start request for its own screen.
        click(main, R.id.ll_audit_follow);
        assertEquals(FollowUpRegisterListActivity.class.getName(), nextIntent().getComponent().getClassName());
        click(main, R.id.ll_offline_tp);
        assertEquals(RecipeTpDetailActivity.class.getName(), nextIntent().getComponent().getClassName());
        click(main, R.id.ll_service_setting);
        assertEquals(ServiceSettingActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    /** 工作台分页: 第 1 页替换(65281), 滚到底取第 2 页追加(65282), 到 pageCount 显示没有更多 */
    @Test
    public void workbenchPagesUntilPageCount() {
        Activity main = loginToMain();
        AppHost.awaitText(main, Q1_ROW);
        // The first page gives 10 rows and the second adds 8, for 18. A third pull only shows
        // "没有更多了" and leaves 18 rows.
        AppHost.await(() -> rows(main) == 10);
        assertFalse(AppHost.screenText(main).contains("没有更多了"));
        scrollToEnd(main.findViewById(R.id.lurv));
        AppHost.await(() -> rows(main) == 18);
        scrollToEnd(main.findViewById(R.id.lurv));
        AppHost.awaitText(main, "没有更多了");
        assertEquals(18, rows(main));
    }

    /** 隐藏: 第一次点只变红"确认隐藏"(翻页重绘后仍是), 第二次才请求并移除; 之后的页里不再出现 */
    @Test
    public void hideTakesTwoTapsAndStaysHidden() {
        Activity main = loginToMain();
        AppHost.awaitText(main, "好的，谢谢。");
        tap(main, "点击隐藏");
        assertTrue(AppHost.screenText(main).contains("确认隐藏"));
        // Loading the next page redraws the rows, and the hide label must stay armed through that.
        scrollToEnd(main.findViewById(R.id.lurv));
        AppHost.await(() -> rows(main) == 18);
        assertFalse(consult("Q0003").hidden);
        // The second tap hides Q0003 in the store and removes its row, so 18 rows become 17.
        tap(main, "确认隐藏");
        AppHost.await(() -> rows(main) == 17);
        assertTrue(consult("Q0003").hidden);
        assertFalse(AppHost.screenText(main).contains("好的，谢谢。"));
        tap(main, "问诊");
        AppHost.awaitText(main, "待提取");
        tap(main, "工作台");
        // After switching tabs the list view is rebuilt, so the wait checks it exists and has
        // reloaded its first 10 rows.
        AppHost.await(() -> main.findViewById(R.id.lurv) != null && rows(main) == 10);
        scrollToEnd(main.findViewById(R.id.lurv));
        // Paging now stops at 17 rows, which shows the server leaves out the hidden consultation.
        AppHost.await(() -> rows(main) == 17);
        assertFalse(AppHost.screenText(main).contains("好的，谢谢。"));
    }

    /** 空列表: 显示暂无记录, 按钮切到问诊标签 */
    @Test
    public void emptyWorkbenchButtonOpensInquiryTab() {
        // Removes every consultation whose doctorFlow is D0001 before login.
        server().store().consults.removeIf(c -> "D0001".equals(c.doctorFlow));
        Activity main = loginToMain();
        AppHost.awaitText(main, "点击查看所有记录");
        assertTrue(AppHost.screenText(main).contains("暂无记录"));
        tap(main, "点击查看所有记录");
        AppHost.awaitText(main, "待提取");
    }

    /** 问诊标签的四个子页各按自己的状态取列表, 点行打开 */
    @Test
    public void inquiryTabsListByStatusAndOpenRows() {
        Activity main = loginToMain();
        AppHost.awaitText(main, Q1_ROW);
        tap(main, "问诊");
        AppHost.awaitText(main, "待提取");
        ViewPager vp = main.findViewById(R.id.vp);
        // Page 0 lists 陈静 but not 李芳; page 1 lists 李芳 and has two rows.
        AppHost.await(() -> text(page(vp, 0)).contains("陈静") && text(page(vp, 1)).contains("李芳"));
        assertFalse(text(page(vp, 0)).contains("李芳"));
        assertEquals(2, rowsOf(page(vp, 1)));

        tap(main, "进行中");
        AppHost.await(() -> text(page(vp, 2)).contains("建议清淡饮食，少食多餐，两周后复查。"));
        assertFalse(text(page(vp, 2)).contains(Q1_ROW));
        tapView(AppHost.findText(main, "建议清淡饮食，少食多餐，两周后复查。"));
        Activity question = AppHost.awaitNext();
        // The row passes its flow to the detail screen as questionFlow.
        assertEquals("Q0002", question.getIntent().getStringExtra("questionFlow"));

        tap(main, "已结束");
        // Page 3 can have no view until its tab is chosen, so null is checked first. It pages 10
        // rows, then 11, then shows the end.
        AppHost.await(() -> page(vp, 3) != null && text(page(vp, 3)).contains("好的，谢谢。"));
        assertEquals(10, rowsOf(page(vp, 3)));
        assertFalse(text(page(vp, 3)).contains("没有更多了"));
        scrollToEnd(page(vp, 3).findViewById(R.id.lurv));
        AppHost.await(() -> rowsOf(page(vp, 3)) == 11);
        scrollToEnd(page(vp, 3).findViewById(R.id.lurv));
        AppHost.await(() -> text(page(vp, 3)).contains("没有更多了"));
        assertEquals(11, rowsOf(page(vp, 3)));
    }

    /** 子页的加载更多还在延时里时下拉刷新, 列表只有刷新得到的第 1 页, 行不重复 */
    @Test
    public void inquiryRefreshDuringLoadMoreAddsNoDuplicates() {
        Activity main = loginToMain();
        AppHost.awaitText(main, Q1_ROW);
        tap(main, "问诊");
        ViewPager vp = main.findViewById(R.id.vp);
        AppHost.await(() -> page(vp, 1) != null && rowsOf(page(vp, 1)) == 2);
        InquiryListFragment tab = (InquiryListFragment) ((android.support.v4.app.FragmentPagerAdapter) vp.getAdapter()).getItem(1);
        // Calling these back to back starts a refresh while the load-more is still waiting on its
        // delay. Afterwards only the refreshed first page, two rows, may remain.
        tab.onLoadMore();
        tab.onRefresh();
        AppHost.quiet();
        settle();
        assertEquals(2, rowsOf(page(vp, 1)));
    }

    private static View page(ViewPager vp, int index) {
        Fragment f = ((android.support.v4.app.FragmentPagerAdapter) vp.getAdapter()).getItem(index);
        // Null until the fragment has created its view.
        return f.getView();
    }

    private static int rowsOf(View page) {
        // Same count as rows() but for any page's list.
        android.support.v7.widget.RecyclerView rv = page.findViewById(R.id.lurv);
        return ((com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter) rv.getAdapter()).getInnerAdapter().getItemCount();
    }
}
