/*
 * Tests the follow-up visit chat: paging older history with pull-down, showing each message type,
 * sending text and canned-phrase replies, and recalling the doctor's own message. It opens a
 * patient's chat through the VisitJobTest helpers. It then compares the adapter and screen text
 * with the messages held in the server store. The store is edited before the chat opens so that
 * the screen loads the change.
 */
package com.galnelor.doc.visit;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.galnelor.doc.AppHost;
import com.galnelor.doc.R;
import com.galnelor.doc.adapter.VisitDetailDataAdapter;
import com.galnelor.doc.ui.my.ChatTpActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import docserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 复诊聊天(历史分页、文字回复、常用语)与撤回
 */
public class VisitChatTest extends VisitJobTest {

    /** 第 1 页是最新 10 条, 下拉逐页把更早的消息插到上面; 文字回复与常用语回复送到服务端 */
    @Test
    public void chatPagesHistoryAndSendsTextAndTemplate() {
        // 患者端发来一条本应用不认识的消息类型
        Store.Msg odd = new Store.Msg();
        // The id comes from the store's own generator, with an "M" prefix.
        odd.questionDetailFlow = server().store().id("M");
        // It copies the time of the consult's first message and is inserted right after it, so it
        // lands among the oldest history.
        odd.time = consult("V0002").messages.get(0).time;
        odd.senderTypeId = "Pat";
        odd.detailTypeId = "Card";
        consult("V0002").messages.add(1, odd);
        Activity visit = openVisit("王小明");
        AppHost.awaitText(visit, "王小明 (男,35岁)");
        VisitDetailDataAdapter adapter = adapter(visit);
        // The first load holds the newest 10 messages, and index 0 is the oldest of them.
        assertEquals(10, adapter.getItemCount());
        assertEquals("这是今天早上测的血压，140/88。", adapter.getDataList().get(0).getDetailContent());

        // The activity itself is the refresh listener, so calling onRefresh loads the previous
        // page without a swipe gesture.
        SwipeRefreshLayout.OnRefreshListener pullDown = (SwipeRefreshLayout.OnRefreshListener) visit;
        pullDown.onRefresh();
        // Older pages are put in front: after the second page the former item 0 moves to index 10.
        AppHost.await(() -> adapter.getItemCount() == 20);
        assertEquals("睡眠一般，偶尔头晕，没有胸闷。", adapter.getDataList().get(0).getDetailContent());
        assertEquals("这是今天早上测的血压，140/88。", adapter.getDataList().get(10).getDetailContent());
        pullDown.onRefresh();
        // The third page brings only 9 messages, for 29 in all, and the oldest one is an "Info"
        // message.
        AppHost.await(() -> adapter.getItemCount() == 29);
        assertEquals("Info", adapter.getDataList().get(0).getDetailTypeId());
        // 最早一页之后服务端给空页, 列表不变
        SwipeRefreshLayout swip = visit.findViewById(R.id.swip);
        // Each refresh is allowed to end before the next starts, so the request that returns the
        // empty page is a separate one.
        AppHost.await(() -> !swip.isRefreshing());
        pullDown.onRefresh();
        AppHost.await(() -> !swip.isRefreshing());
        assertEquals(29, adapter.getItemCount());
        assertEquals("Info", adapter.getDataList().get(0).getDetailTypeId());

        // 每种消息都按类型显示
        String chat = chatText(visit);
        // One text for each kind of message; "未知类型消息" is how the inserted "Card" message is shown.
        for (String shown : new String[]{"就诊医院：市第一人民医院", "患者已提交复诊申请", "医生您好，我最近血压控制得不太好，早上量有150/95。",
                "您好，请问目前在服用哪些降压药？每天几次？", "高血压患者居家血压测量指南", "温馨提示：请按时服药，规律监测血压",
                "您已撤回一条消息", "已开具处方", "主诉：血压控制不佳一周，晨起血压150/95mmHg", "15\"", "有任何不适随时联系我。",
                "未知类型消息"}) {
            // The whole collected chat goes into the failure message, so a missing text can be
            // checked against what was shown.
            assertTrue(shown + " in\n" + chat, chat.contains(shown));
        }
        assertFalse(chat.contains("这条消息已撤回"));

        // 文字回复: 空内容被拦下, 有内容先显示再提交
        click(visit, R.id.tv_send_msg);
        Dialog answer = latestDialog();
        answer.findViewById(R.id.ibtn_send).performClick();
        assertEquals("输入内容不能为空", lastToast());
        ((EditText) answer.findViewById(R.id.et_content)).setText("血压平稳就按原方案服药。");
        answer.findViewById(R.id.ibtn_send).performClick();
        AppHost.await(() -> "血压平稳就按原方案服药。".equals(lastMsg("V0002").content));
        assertEquals("Doc", lastMsg("V0002").senderTypeId);
        // Sending reloads the chat's first page, so the count drops from 29 back to 10.
        AppHost.await(() -> adapter.getItemCount() == 10);
        AppHost.awaitText(visit, "血压平稳就按原方案服药。");

        // 常用语: 打开空回复框和常用语页, 选中的常用语填入回复框
        click(visit, R.id.ibtn_plus);
        // The phrase button opens an empty reply dialog and the phrase page together; the dialog
        // is captured before the page is used.
        click(visit, R.id.tv_chat_tp);
        Dialog tpAnswer = latestDialog();
        Activity chatTp = AppHost.awaitNext();
        assertEquals(ChatTpActivity.class, chatTp.getClass());
        AppHost.awaitText(chatTp, "注意多饮水，避免熬夜。");
        clickText(chatTp, "注意多饮水，避免熬夜。");
        // Picking a phrase finishes the phrase page at once and puts the text into the captured
        // dialog.
        assertTrue(chatTp.isFinishing());
        EditText et = tpAnswer.findViewById(R.id.et_content);
        assertEquals("注意多饮水，避免熬夜。", et.getText().toString());
        tpAnswer.findViewById(R.id.ibtn_send).performClick();
        AppHost.await(() -> "注意多饮水，避免熬夜。".equals(lastMsg("V0002").content));
        AppHost.awaitText(visit, "注意多饮水，避免熬夜。");
    }

    /** 点自己刚发的消息, 气泡菜单"撤回"后服务端标记撤回, 聊天里显示撤回提示 */
    @Test
    public void recallOwnMessage() {
        Activity visit = openVisit("王小明");
        AppHost.awaitText(visit, "有任何不适随时联系我。");
        assertFalse(AppHost.screenText(visit).contains("您已撤回一条消息"));
        // The store's message object is held so that its recalled flag can be polled after the
        // withdraw.
        Store.Msg sent = lastMsg("V0002");

        AppHost.findText(visit, "有任何不适随时联系我。").performClick();
        AppHost.idle();
        // The bubble menu is a PopupWindow, found through Robolectric's shadow of the application.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.tv_withdraw).performClick();

        AppHost.await(() -> sent.recalled);
        AppHost.awaitText(visit, "您已撤回一条消息");
        // After the recall the original text is gone from the screen and only the notice remains.
        assertFalse(AppHost.screenText(visit).contains("有任何不适随时联系我。"));
        assertFalse(menu.isShowing());
    }
}
