/*
 * Tests screens reached from links on the Q0002 consultation: past consultations, offline
 * materials with the photo viewer, the course diary's viewer moved by buttons and by swipes, and
 * summaries being added, edited and validated. openFromQuestion opens Q0002, clicks a link and
 * returns the activity it starts. The viewer tests read their position from the indicator text
 * "n/m", where n starts at 1.
 */
package com.galnelor.doc.question;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.galnelor.doc.AppHost;
import com.galnelor.doc.R;
import com.galnelor.doc.ui.common.PhotoViewActivity;
import com.galnelor.doc.ui.inquiry.VisitDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import docserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 从图文咨询进入: 历史问诊, 线下资料(看大图), 病程记录, 智能小结
 */
public class RecordsTest extends QuestionJobTest {

    private static final String Q2_ROW = "建议清淡饮食，少食多餐，两周后复查。";

    private Activity openFromQuestion(int linkId) {
        Activity q = openQuestion(Q2_ROW);
        click(q, linkId);
        // Returns the screen the link started, before it has finished loading.
        return AppHost.awaitNext();
    }

    private static String indicator(Activity viewer) {
        return ((android.widget.TextView) viewer.findViewById(R.id.tv_indicator)).getText().toString();
    }

    /** 患者的历史(已结束)问诊, 点行按类型打开 */
    @Test
    public void pastConsultations() {
        Activity list = openFromQuestion(R.id.tv_inquiry_history);
        String screen = AppHost.awaitText(list, "问诊已结束");
        assertTrue(screen.contains("王小明 (历史问诊记录)"));
        // Exactly one past consultation row.
        assertEquals(1, rows(list));
        tap(list, "问诊已结束");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VisitDetailActivity.class.getName(), open.getComponent().getClassName());
        // This row's type opens VisitDetailActivity for V0004.
        assertEquals("V0004", open.getStringExtra("questionFlow"));
    }

    /** 线下资料列表带图片九宫格, 点图进入大图, 翻页更新指示 */
    @Test
    public void offlineMaterialsOpenPhotoViewer() {
        Activity list = openFromQuestion(R.id.tv_inquiry_data);
        String screen = AppHost.awaitText(list, "市第一人民医院");
        assertTrue(screen.contains("王小明 (线下问诊资料)") && screen.contains("社区卫生服务中心") && screen.contains("颈椎病"));
        // The image grid is the nested rv inside the first row under the list.
        RecyclerView grid = list.findViewById(R.id.lurv).findViewById(R.id.rv);
        assertEquals(3, grid.getAdapter().getItemCount());
        // The first image opens the viewer at 1/3. setCurrentItem is zero-based, so item 2 shows
        // 3/3.
        grid.getChildAt(0).performClick();
        Activity viewer = AppHost.awaitNext();
        assertEquals(PhotoViewActivity.class, viewer.getClass());
        assertEquals("1/3", indicator(viewer));
        ((ViewPager) viewer.findViewById(R.id.mvp)).setCurrentItem(2);
        AppHost.idle();
        assertEquals("3/3", indicator(viewer));
        click(viewer, R.id.ibtn_return);
        // The return button finishes the viewer.
        assertTrue(viewer.isFinishing());
    }

    /** 病程记录列表里点第12天的第一张图, 返回大图页 */
    private Activity openDiaryViewer() {
        Activity diary = openFromQuestion(R.id.tv_graphic_diary);
        String screen = AppHost.awaitText(diary, "第12天病程记录");
        assertTrue(screen.contains("病程记录") && screen.contains("第11天病程记录"));
        // The depth-first search finds the first image of the top entry, the day-12 record.
        tapView(firstImage(diary.findViewById(R.id.lurv)));
        Activity viewer = AppHost.awaitNext();
        assertEquals("1/2", indicator(viewer));
        return viewer;
    }

    /**
     * 手指在大图上横向拖过 dx 像素再松开, 等翻页动画结束. 拖过大半屏, 翻不翻页由拖动距离定,
     * 不靠松手速度(Robolectric 在同一 JVM 的前几个测试里回收的 VelocityTracker 可能算出 0)
     */
    private static void swipe(Activity viewer, float dx) {
        // Starts at x = (width - dx) / 2 so the drag is centred. With dx = -0.9 × width, it runs
        // from 0.95 to 0.05 of the width.
        View pager = viewer.findViewById(R.id.mvp);
        long t = SystemClock.uptimeMillis();
        float x = (pager.getWidth() - dx) / 2f, y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of dx/10 each, 20 ms apart; UP comes at 220 ms.
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x + dx, y, 0));
        // Moves the main looper's clock ahead one second so the page-settle animation finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** 病程记录列表, 在大图里下一张, 到本条末尾再下一张跳到下一条记录 */
    @Test
    public void diaryViewerStepsAcrossDiaries() {
        Activity viewer = openDiaryViewer();
        assertTrue(AppHost.screenText(viewer).contains("午餐后散步30分钟"));
        // The first next goes to 2/2. The second steps past the day-12 record's last image into
        // day 11, which has three images, giving 1/3.
        click(viewer, R.id.ibtn_next_img);
        assertEquals("2/2", indicator(viewer));
        click(viewer, R.id.ibtn_next_img);
        AppHost.awaitText(viewer, "第11天病程记录");
        assertEquals("1/3", indicator(viewer));
        // Previous from the first image of day 11 goes back to the last image of day 12, 2/2.
        click(viewer, R.id.ibtn_pre_img);
        AppHost.awaitText(viewer, "第12天病程记录");
        assertEquals("2/2", indicator(viewer));
    }

    /** 滑动翻页; 在末张/首张继续滑, 与下一张/上一张按钮落在同一张图 */
    @Test
    public void diaryViewerEdgeSwipesLandLikeButtons() {
        Activity viewer = openDiaryViewer();
        // A drag of 90 percent of the width; a negative dx drags left, toward the next image.
        float dx = viewer.findViewById(R.id.mvp).getWidth() * 0.9f;
        swipe(viewer, -dx);
        assertEquals("2/2", indicator(viewer));
        assertTrue(AppHost.screenText(viewer).contains("第12天病程记录"));
        // Swiping past the last image moves on to the next record, just like the next button.
        swipe(viewer, -dx);
        AppHost.awaitText(viewer, "第11天病程记录");
        assertEquals("1/3", indicator(viewer));
        swipe(viewer, dx);
        AppHost.awaitText(viewer, "第12天病程记录");
        assertEquals("2/2", indicator(viewer));
    }

    /**
     * The month is zero-based as in DatePicker, so the month 11 passed here is stored as 12 in
     * summaryDate.
     */
    private static void pickDate(Activity summary, int year, int month, int day) {
        click(summary, R.id.tv_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        // Only the positive button applies the date set with updateDate.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    /** 小结列表, 新增一条, 点它修改 */
    @Test
    public void summariesAddAndModify() {
        Activity summary = openFromQuestion(R.id.tv_summary);
        AppHost.awaitText(summary, "暂无小结");
        pickDate(summary, 2026, 11, 15);
        type(summary, R.id.et_content, "饮食调整后胃胀减轻");
        click(summary, R.id.btn_submit);
        // Looks only inside the list rv, so text left in the input box cannot satisfy the wait.
        AppHost.await(() -> text(summary.findViewById(R.id.rv)).contains("饮食调整后胃胀减轻"));
        assertEquals("新增小结成功", lastToast());
        assertEquals("", ((android.widget.TextView) summary.findViewById(R.id.et_content)).getText().toString());
        // The store's newest summary must belong to Q0002 and carry the chosen date.
        Store.Summary added = server().store().summaries.get(server().store().summaries.size() - 1);
        assertEquals("Q0002", added.questionFlow);
        assertEquals("2026-12-15", added.summaryDate);

        // Tapping the row switches the form into edit mode, titled 修改小结.
        tap(summary, "饮食调整后胃胀减轻");
        AppHost.awaitText(summary, "修改小结");
        type(summary, R.id.et_content, "胃胀消失，继续清淡饮食");
        click(summary, R.id.btn_submit);
        AppHost.await(() -> text(summary.findViewById(R.id.rv)).contains("胃胀消失，继续清淡饮食"));
        assertEquals("修改小结成功", lastToast());
        assertEquals("胃胀消失，继续清淡饮食", server().store().summary(added.summaryFlow).summaryContent);
        // The edit replaces the summary instead of adding one, so the old text is gone.
        assertFalse(AppHost.screenText(summary).contains("饮食调整后胃胀减轻"));
    }

    /** 小结缺日期或内容: 各自提示, 不提交 */
    @Test
    public void summaryNeedsDateAndContent() {
        Activity summary = openFromQuestion(R.id.tv_summary);
        AppHost.awaitText(summary, "暂无小结");
        int before = server().store().summaries.size();
        type(summary, R.id.et_content, "内容");
        // With no date picked, the date toast comes first, even though content was typed.
        click(summary, R.id.btn_submit);
        assertEquals("请选择日期", lastToast());
        pickDate(summary, 2026, 11, 15);
        type(summary, R.id.et_content, "");
        click(summary, R.id.btn_submit);
        assertEquals("请输入小结内容", lastToast());
        // Neither rejected attempt added a summary.
        assertEquals(before, server().store().summaries.size());
    }
}
