/*
 * Tests the consultation detail screen against the in-memory server store: replying with text and
 * a picture, refusing an empty reply, recalling a message, closing the consultation, and
 * refreshing on a push. Each test opens a consultation from the workbench, acts on the screen or
 * its dialogs, and then checks both the screen and the store's Consult record. Most tests also
 * assert that no EventBus subscriber threw.
 */
package com.galnelor.doc.question;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;

import com.galnelor.doc.AppHost;
import com.galnelor.doc.R;
import com.galnelor.doc.receiver.AliPushReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import docserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 回复图文咨询, 撤回, 结束咨询
 */
public class QuestionTest extends QuestionJobTest {

    /**
     * The text of a row's latest message identifies it on the workbench; Q1_ROW opens Q0001 and
     * Q2_ROW opens Q0002.
     */
    private static final String Q1_ROW = "另外有点低烧，37.5度左右。";
    private static final String Q2_ROW = "建议清淡饮食，少食多餐，两周后复查。";

    private static Store.Msg lastMsg(Store.Consult c) {
        // Throws if the consultation has no messages.
        return c.messages.get(c.messages.size() - 1);
    }

    /** 相册里的一张图片 */
    private static Uri galleryPicture() throws Exception {
        // Writes a 40×30 PNG into the cache directory, replacing the file on each call, and
        // returns its file Uri.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** 看到主诉, 写文字并加一张图片回复; 服务端存下消息, 刷新后的列表显示它 */
    @Test
    public void answerWithTextAndPicture() throws Exception {
        Activity q = openQuestion(Q1_ROW);
        String screen = AppHost.screenText(q);
        assertTrue(screen, screen.contains("反复咳嗽一周，夜间加重，少量白痰") && screen.contains("青霉素过敏"));
        click(q, R.id.tv_send_msg);
        Dialog answer = ShadowDialog.getLatestDialog();
        ((EditText) answer.findViewById(R.id.et_content)).setText("多喝温水，按时复诊");
        // The storage read permission is granted before adding a picture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        answer.findViewById(R.id.tv_add_pic).performClick();
        AppHost.idle();
        clickText(q, "从相册选择");
        // A one-element array lets the lambda store the picker intent it polls for.
        Intent[] pick = new Intent[1];
        AppHost.await(() -> (pick[0] = shadowOf(q).getNextStartedActivity()) != null);
        shadowOf(q).receiveResult(pick[0], Activity.RESULT_OK, new Intent().setData(galleryPicture()));
        // The file count must rise by one before sending, which shows the picture is uploaded as
        // soon as it is chosen.
        int files = server().store().files.size();
        AppHost.await(() -> server().store().files.size() == files + 1);
        AppHost.idle();
        answer.findViewById(R.id.ibtn_send).performClick();
        AppHost.awaitText(q, "多喝温水，按时复诊");
        assertEquals("提交成功", lastToast());
        Store.Msg sent = lastMsg(consult("Q0001"));
        assertEquals("Doc", sent.senderTypeId);
        assertEquals("多喝温水，按时复诊", sent.content);
        assertEquals(1, sent.imgNames.size());
        assertEquals("Doing", consult("Q0001").statusId);
        assertTrue(mBusErrors.toString(), mBusErrors.isEmpty());
    }

    /** 回复框里什么都没填就发送: 提示不能为空, 不提交 */
    @Test
    public void emptyAnswerIsRefused() {
        Activity q = openQuestion(Q1_ROW);
        int before = consult("Q0001").messages.size();
        click(q, R.id.tv_send_msg);
        Dialog answer = ShadowDialog.getLatestDialog();
        answer.findViewById(R.id.ibtn_send).performClick();
        AppHost.idle();
        assertEquals("输入内容不能为空", lastToast());
        assertTrue(answer.isShowing());
        assertEquals(before, consult("Q0001").messages.size());
        assertEquals("Todo", consult("Q0001").statusId);
    }

    /** 撤回自己刚发的消息; 服务端标为已撤回, 聊天里不再显示 */
    @Test
    public void recallOwnMessage() {
        Activity q = openQuestion(Q2_ROW);
        AppHost.awaitText(q, Q2_ROW);
        // Taps the first view that shows "撤回".
        tap(q, "撤回");
        AppHost.await(() -> !AppHost.screenText(q).contains(Q2_ROW));
        // The message stays in the store marked as recalled; the patient's reply before it is
        // still shown.
        assertTrue(lastMsg(consult("Q0002")).recalled);
        assertTrue(AppHost.screenText(q).contains("好的，我先按饮食指导调整。"));
        assertTrue(mBusErrors.toString(), mBusErrors.isEmpty());
    }

    /** 结束咨询; 页面关闭, 服务端为 Closed, 列表里从进行中移到已结束 */
    @Test
    public void closeQuestionMovesItToClosed() {
        Activity main = loginToMain();
        AppHost.awaitText(main, Q1_ROW);
        // Reaches Q0002 through the 问诊 tab's 进行中 page instead of the workbench.
        tap(main, "问诊");
        tap(main, "进行中");
        AppHost.awaitText(main, Q2_ROW);
        tapView(AppHost.findText(main, Q2_ROW));
        Activity q = AppHost.awaitNext();
        AppHost.awaitText(q, Q2_ROW);
        click(q, R.id.tv_finish_treatment);
        clickText(q, "确认");
        AppHost.await(q::isFinishing);
        assertEquals("Closed", consult("Q0002").statusId);
        assertTrue(mBusErrors.toString(), mBusErrors.isEmpty());
        // The closed consultation leaves the ongoing list, then shows up under 已结束.
        AppHost.await(() -> AppHost.findText(main, Q2_ROW) == null);
        tap(main, "已结束");
        AppHost.awaitText(main, Q2_ROW);
    }

    /** 推送: 本咨询的 Question 推送刷新聊天, 别的咨询的推送不刷新 */
    @Test
    public void questionPushRefreshesOnlyItsChat() {
        Activity q = openQuestion(Q1_ROW);
        // Adds a patient message straight into the store; the screen shows it only after it
        // reloads.
        Store.Msg pat = new Store.Msg();
        pat.questionDetailFlow = "M-PUSH";
        pat.time = server().store().nowText();
        pat.senderTypeId = "Pat";
        pat.detailTypeId = "TxtImg";
        pat.content = "今天不烧了";
        consult("Q0001").messages.add(pat);
        Map<String, String> push = new HashMap<>();
        push.put("pushType", "Question");
        push.put("bizFlow", "Q0002");
        // Calls the receiver directly with the activity, skipping broadcast delivery; Q0002 does
        // not match the open Q0001.
        new AliPushReceiver().onNotification(q, "新消息", "", push);
        // Waits for any refresh to finish before checking that the new message stayed hidden.
        AppHost.await(() -> !((SwipeRefreshLayout) q.findViewById(R.id.swip)).isRefreshing());
        assertFalse(AppHost.screenText(q).contains("今天不烧了"));
        // Reuses the same map with the matching flow.
        push.put("bizFlow", "Q0001");
        new AliPushReceiver().onNotification(q, "新消息", "", push);
        AppHost.awaitText(q, "今天不烧了");
        assertTrue(mBusErrors.toString(), mBusErrors.isEmpty());
    }
}
