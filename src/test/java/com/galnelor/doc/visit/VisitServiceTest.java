/*
 * Tests ending a follow-up visit by the doctor or by the platform and the rule that a medical
 * record must exist first. It also covers the server's 300 and 102 answers and changing or giving
 * message counts. Each test opens a seeded patient's chat and acts through buttons and dialogs. It
 * then checks the consult's status, total count and last message in the server store. Some tests
 * change the store between steps so the server answers differently from what the screen loaded.
 */
package com.galnelor.doc.visit;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.galnelor.doc.AppHost;
import com.galnelor.doc.R;
import com.galnelor.doc.ui.recipe.RecipeTpDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 结束复诊(医生结束、强制病历、300、平台结束)与修改条数/赠送条数
 */
public class VisitServiceTest extends VisitJobTest {

    /** 已有病历的复诊, 医生确认结束后服务端关闭, 操作按钮变灰 */
    @Test
    public void doctorEndsVisit() {
        Activity visit = openVisit("王小明");
        AppHost.awaitText(visit, "结束复诊");
        click(visit, R.id.tv_finish_treatment);
        AppHost.awaitText(visit, "确定结束本次问诊？");
        clickText(visit, "确定");
        // Ending is confirmed by polling the store until the consult's status is "Closed".
        AppHost.await(() -> "Closed".equals(consult("V0002").statusId));
        AppHost.await(() -> "本次问诊已结束".equals(lastToast()));
        // Once closed, the end, count and platform-end buttons are disabled and the tip is hidden.
        assertFalse(visit.findViewById(R.id.tv_finish_treatment).isEnabled());
        assertFalse(visit.findViewById(R.id.tv_total_num).isEnabled());
        assertFalse(visit.findViewById(R.id.tv_platform_end).isEnabled());
        assertFalse(visit.findViewById(R.id.tv_tip).isShown());
        // Closing adds a message from the server as the consult's last entry.
        assertEquals("医生已结束本次问诊", lastMsg("V0002").content);
    }

    /** 须有病历而没有时先去写病历(操作码 8); 服务端答 300 时同样进入写病历, 复诊不关闭 */
    @Test
    public void endWithoutRecordLeadsToRecordFlow() {
        Activity visit = openVisit("陈静");
        click(visit, R.id.tv_finish_treatment);
        AppHost.awaitText(visit, "须完善病历后才可结束本次问诊");
        clickText(visit, "去完善");
        Activity record = AppHost.awaitNext();
        assertEquals(RecipeTpDetailActivity.class, record.getClass());
        assertEquals(8, record.getIntent().getExtras().getInt("tag"));
        AppHost.awaitText(record, "写病历开处方");
        // Opening the record screen does not close the visit.
        assertEquals("Todo", consult("V0001").statusId);

        // 打开时不强制病历, 确认时服务端已改为强制: 服务端答 300
        server().store().forceMr.put("Visit", "N");
        click(visit, R.id.tv_finish_treatment);
        AppHost.awaitText(visit, "确定结束本次问诊？");
        // The rule is switched on after the confirm dialog is shown, so the screen's check passes
        // and the server's answer sends the app to the record screen instead.
        server().store().forceMr.put("Visit", "Y");
        clickText(visit, "确定");
        Activity again = AppHost.awaitNext();
        assertEquals(RecipeTpDetailActivity.class, again.getClass());
        assertEquals(8, again.getIntent().getExtras().getInt("tag"));
        assertEquals("Todo", consult("V0001").statusId);
    }

    /** 取病历时服务端答 102(问诊已不属于本医生): 提示后重新载入聊天, 不弹结束确认 */
    @Test
    public void recordLookupRefusedRefreshesChat() {
        Activity visit = openVisit("李芳");
        // The consult is moved to another doctor before tapping end, so the record lookup is
        // refused.
        consult("V0003").doctorFlow = "D0002";
        click(visit, R.id.tv_finish_treatment);
        AppHost.await(() -> "不是您的问诊".equals(lastToast()));
        // Besides the final toast, "问诊不存在" was also shown at some point.
        assertTrue(ShadowToast.showedToast("问诊不存在"));
        assertFalse(AppHost.screenText(visit).contains("确定结束本次问诊？"));
        // The status is unchanged.
        assertEquals("Doing", consult("V0003").statusId);
    }

    /** 平台结束不要求病历 */
    @Test
    public void platformEndsVisit() {
        Activity visit = openVisit("陈静");
        click(visit, R.id.tv_platform_end);
        AppHost.awaitText(visit, "您确定平台方式关闭此次服务？");
        clickText(visit, "确定");
        AppHost.await(() -> "Closed".equals(consult("V0001").statusId));
        AppHost.await(() -> "平台关闭成功！".equals(lastToast()));
        assertEquals("平台已关闭本次问诊", lastMsg("V0001").content);
    }

    /** 修改条数与赠送条数后, 服务端与聊天里的条数都跟着变 */
    @Test
    public void changeLimitAndGiveMessages() {
        Activity visit = openVisit("陈静");
        // V0001's counter starts at 1/20, with 20 as the total.
        AppHost.awaitText(visit, "1/20");

        click(visit, R.id.tv_total_num);
        Dialog limit = latestDialog();
        // The count dialog is prefilled with the current total.
        assertEquals("20", ((EditText) limit.findViewById(R.id.widget_et_amount)).getText().toString());
        limit.findViewById(R.id.widget_btn_amount_increase).performClick();
        // Two increments take the total from 20 to 22.
        limit.findViewById(R.id.widget_btn_amount_increase).performClick();
        limit.findViewById(R.id.btn_dialog_confirm).performClick();
        AppHost.await(() -> consult("V0001").totalNum == 22);
        AppHost.awaitText(visit, "1/22");
        assertEquals("您已修改成功", lastToast());
        assertFalse(limit.isShowing());

        click(visit, R.id.tv_give_ask_time);
        Dialog give = latestDialog();
        // The give dialog defaults to 3; confirming adds 3, so the total goes from 22 to 25.
        assertEquals("3", ((EditText) give.findViewById(R.id.widget_et_amount)).getText().toString());
        give.findViewById(R.id.btn_dialog_confirm).performClick();
        AppHost.await(() -> consult("V0001").totalNum == 25);
        AppHost.awaitText(visit, "1/25");
        AppHost.awaitText(visit, "医生赠送了3条消息");
        assertEquals("赠送成功", lastToast());
        // The gift record appended last holds the 3 given.
        assertEquals(3, server().store().gifts.get(server().store().gifts.size() - 1).giveNum);
    }

    /** 条数少于患者已发的消息数时服务端拒绝, 条数不变, 对话框留着 */
    @Test
    public void limitBelowSentMessagesIsRefused() {
        Activity visit = openVisit("王小明");
        click(visit, R.id.tv_total_num);
        Dialog limit = latestDialog();
        ((EditText) limit.findViewById(R.id.widget_et_amount)).setText("2");
        limit.findViewById(R.id.btn_dialog_confirm).performClick();
        // Only the start of the toast is matched.
        AppHost.await(() -> lastToast() != null && lastToast().startsWith("不能少于患者已发送的消息数"));
        assertEquals(15, consult("V0002").totalNum);
        // The dialog stays open after the refusal.
        assertTrue(limit.isShowing());
    }
}
