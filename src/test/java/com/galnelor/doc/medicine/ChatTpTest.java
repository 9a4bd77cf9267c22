/*
 * Tests the common phrase screens end to end through the UI, checking both what is shown and the
 * server store afterwards. Each test opens the phrase screen, waits for seeded phrases to appear,
 * acts through clicks and dialogs, then compares toasts, screen text and store entries. The
 * private helpers look up a store entry and read the text of a single tab fragment.
 */
package com.galnelor.doc.medicine;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galnelor.doc.AppHost;
import com.galnelor.doc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import docserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 常用语: 新增, 编辑, 删除, 导入公共常用语, 在回复框里插入常用语
 */
public class ChatTpTest extends MedicineJobTest {

    /** 在"日常短语"里新增、编辑、删除常用语, 列表与服务端随之改变 */
    @Test
    public void addEditDeletePhrase() {
        Activity tp = openFromMy(R.id.tv_comm_phrase);
        AppHost.awaitText(tp, "本次问诊即将结束，祝您早日康复。");
        click(tp, R.id.ibtn_right);
        clickListItem(tp, "自定义常用语");
        typeInDialog(R.id.etcv_msg, "请空腹抽血复查");
        clickText(tp, "确定");
        awaitToast("添加成功");
        AppHost.awaitText(tp, "请空腹抽血复查");
        Store.ChatTp added = phrase("请空腹抽血复查");
        // A phrase added from the default tab is stored with type Normal.
        assertEquals("Normal", added.typeId);

        clickInRow(tp, "本次问诊即将结束，祝您早日康复。", R.id.tv_chat_tp_edit);
        typeInDialog(R.id.etcv_msg, "祝您早日康复。");
        clickText(tp, "确定");
        awaitToast("修改成功");
        AppHost.awaitText(tp, "祝您早日康复。");
        // The edited row is checked on the server by its id, CT0012.
        assertEquals("祝您早日康复。", server().store().chatTp("CT0012").msg);

        clickInRow(tp, "注意多饮水，避免熬夜。", R.id.tv_chat_tp_delete);
        clickText(tp, "确定");
        awaitToast("删除成功");
        awaitGone(tp, "注意多饮水，避免熬夜。");
        // After the delete, the store returns null for the removed id CT0011.
        assertNull(server().store().chatTp("CT0011"));
    }

    /** 回复框里点"添加模板", 选一条常用语, 回到回复框时它接在已输入的文字后面 */
    @Test
    public void insertPhraseIntoQuestionAnswer() {
        Activity main = loginToMain();
        AppHost.awaitText(main, "李芳 女 28岁");
        tap(main, "李芳 女 28岁");
        Activity question = AppHost.awaitNext();
        // The reply button may show only after the question loads, so the test waits until it is
        // shown.
        AppHost.await(() -> question.findViewById(R.id.tv_send_msg).isShown());
        click(question, R.id.tv_send_msg);
        // The answer field lives in a dialog; holding the EditText keeps it readable after the
        // phrase screen opens and finishes.
        EditText answer = ShadowDialog.getLatestDialog().findViewById(R.id.et_content);
        answer.setText("您好，");
        clickText(question, "常用语");
        Activity tp = AppHost.awaitNext();
        clickInRow(tp, "请问有没有药物过敏史？", R.id.tv_chat_tp_msg);
        // Tapping the phrase text finishes the phrase screen, and the phrase is appended after the
        // text typed earlier.
        assertTrue(tp.isFinishing());
        assertEquals("您好，请问有没有药物过敏史？", answer.getText().toString());
    }

    /** 导入公共常用语: 不勾选被拒绝; 从"主诉短语"页导入的进主诉短语, 只刷新那一页 */
    @Test
    public void importGoesToTheTabItWasOpenedFrom() {
        Activity tp = openFromMy(R.id.tv_comm_phrase);
        AppHost.awaitText(tp, "反复咳嗽一周");
        tap(tp, "主诉短语");
        click(tp, R.id.ibtn_right);
        clickListItem(tp, "从公共常用语导入");
        Activity comm = AppHost.awaitNext();
        AppHost.awaitText(comm, "咽痛伴发热两天");
        click(comm, R.id.btn_import);
        // With nothing ticked, the import is refused with a toast and the screen stays open.
        assertEquals("请选择要导入的短语", lastToast());
        assertFalse(comm.isFinishing());

        clickInRow(comm, "咽痛伴发热两天", R.id.ll_comm_chat_tp);
        click(comm, R.id.btn_import);
        AppHost.await(comm::isFinishing);
        // Waits for the Zs tab to refresh; the Normal tab must not gain the phrase, and the server
        // must store it under Zs.
        AppHost.await(() -> tabText(tp, "Zs").contains("咽痛伴发热两天"));
        assertFalse(tabText(tp, "Normal").contains("咽痛伴发热两天"));
        assertEquals("Zs", phrase("咽痛伴发热两天").typeId);
    }

    /** 空常用语被拒绝, 对话框不关, 服务端不变 */
    @Test
    public void emptyPhraseIsRefused() {
        Activity tp = openFromMy(R.id.tv_comm_phrase);
        AppHost.awaitText(tp, "本次问诊即将结束，祝您早日康复。");
        // The size is read before the attempt, so an unchanged size shows that nothing was stored.
        int before = server().store().chatTps.size();
        click(tp, R.id.ibtn_right);
        clickListItem(tp, "自定义常用语");
        typeInDialog(R.id.etcv_msg, "");
        clickText(tp, "确定");
        assertEquals("输入内容不能为空", lastToast());
        // The latest dialog is still showing after the refusal.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, server().store().chatTps.size());
    }

    /** 本医生的某条常用语 */
    private Store.ChatTp phrase(String msg) {
        // Returns the first entry whose doctorFlow is D0001 and whose text matches exactly; if
        // there is no match, the test fails.
        for (Store.ChatTp t : server().store().chatTps) {
            if ("D0001".equals(t.doctorFlow) && msg.equals(t.msg)) {
                return t;
            }
        }
        throw new AssertionError("no phrase " + msg);
    }

    /** 某个标签页(Normal / Zs)里显示的文字 */
    private static String tabText(Activity tp, String typeId) {
        for (Fragment f : ((FragmentActivity) tp).getSupportFragmentManager().getFragments()) {
            // Tabs are found by the TYPE_ID argument each fragment carries, not by their position.
            if (typeId.equals(f.getArguments().getString("TYPE_ID"))) {
                StringBuilder sb = new StringBuilder();
                // A fragment without a view gives an empty string, since collect does nothing for
                // null.
                collect(f.getView(), sb);
                return sb.toString();
            }
        }
        throw new AssertionError("no tab " + typeId);
    }

    private static void collect(View view, StringBuilder sb) {
        // Unlike AppHost's collect, hidden views are included, so text in a tab that is not on
        // screen is still read.
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
