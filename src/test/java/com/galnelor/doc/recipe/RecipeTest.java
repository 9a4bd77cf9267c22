/*
 * End-to-end prescription scenarios run against the in-process test server. Each test drives the
 * UI through the RecipeJobTest helpers and then reads the server's Store to check what was saved.
 * Several tests edit Store records before or during the flow (audit status, forced medical record,
 * doctor options, password) to reach server-side branches. After a submission, a test waits for
 * the editor to finish or for the offline result view before it reads the store.
 */
package com.galnelor.doc.recipe;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.galnelor.doc.AppHost;
import com.galnelor.doc.R;
import com.galnelor.doc.ui.inquiry.VisitDetailActivity;
import com.galnelor.doc.ui.my.RecipePwdSettingActivity;
import com.galnelor.doc.ui.recipe.RecipeDetailActivity;
import com.galnelor.doc.ui.recipe.RecipeQrActivity;
import com.galnelor.doc.ui.recipe.RecipeTpDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import docserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 开方相关的用户任务
 */
public class RecipeTest extends RecipeJobTest {

    /** 复诊中开方: 填主诉、诊断、药品, 输开方密码提交, 聊天里出现处方卡片 */
    @Test
    public void prescribeFromVisit() {
        // Opens the online follow-up row matched by patient label and visit type; the chat is
        // ready once the patient's greeting appears.
        Activity visit = openFromWork("陈静 女 45岁", "在线复诊");
        AppHost.awaitText(visit, "医生您好");
        Activity editor = makeRecipe(visit);
        AppHost.awaitText(editor, "开方给患者");
        type(editor, R.id.et_zs, "血糖控制欠佳");
        type(editor, R.id.et_zd_input, "2型糖尿病");
        type(editor, R.id.et_yz, "控制饮食");
        addCommonMedicine(editor, "盐酸二甲双胍片");
        click(editor, R.id.tv_btn);
        AppHost.awaitText(editor, "开方验证");
        typeOpPwd("1234");
        // The editor closes only after the server has accepted the prescription.
        AppHost.await(editor::isFinishing);
        AppHost.awaitText(visit, "主诉：血糖控制欠佳");
        assertTrue(AppHost.screenText(visit).contains("盐酸二甲双胍片"));
        Store.Consult c = server().store().consult("V0001");
        // The newest chat message is the prescription card, and its first recipe flow leads to the
        // saved prescription.
        Store.Msg m = c.messages.get(c.messages.size() - 1);
        assertEquals("Advice", m.detailTypeId);
        Store.Recipe r = server().store().recipe(m.recipeFlows.get(0));
        assertEquals("血糖控制欠佳", r.zs);
        assertEquals("2型糖尿病", r.zd);
        assertEquals("控制饮食", r.yz);
        assertEquals("盐酸二甲双胍片", server().store().medicine(r.lines.get(0).itemFlow).itemName);
        // Submitting also writes the complaint into the consult's medical record, not only into
        // the prescription.
        assertEquals("血糖控制欠佳", c.mr.zs);
    }

    /** 处方卡片: 打开电子处方页, 作废处方 */
    @Test
    public void recipeCardDetailAndVoid() {
        Activity visit = openFromWork("王小明 男 35岁", "在线复诊");
        AppHost.awaitText(visit, "-处方1");
        View card = AppHost.row(visit, "-处方1", "待审核");
        View meds = card.findViewById(R.id.rv_recipe_med);
        // A synthetic ACTION_UP at (1,1) on the card's medicine list is the touch the test uses to
        // open the detail page.
        meds.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        Activity detail = AppHost.awaitNext();
        assertEquals(RecipeDetailActivity.class, detail.getClass());
        WebView web = findWebView(detail.getWindow().getDecorView());
        // The detail page is a WebView; only the end of the loaded URL is checked, and it carries
        // the prescription flow R0001.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("eRecipe.htm?adviceRecipeFlow=R0001"));

        // Voiding asks for confirmation before anything reaches the server.
        clickIn(card, R.id.tv_revoke);
        AppHost.awaitText(visit, "确定作废当前处方？");
        clickText(visit, "确定");
        // After the void, the card title gains the voided suffix once the chat refreshes.
        AppHost.awaitText(visit, "-处方1（已作废）");
        Store.Recipe r = server().store().recipe("R0001");
        assertEquals("Y", r.isRevoke);
        assertEquals("Revoked", r.auditStatusId);
    }

    /** 把处方 R0001 设为被驳回(剂量偏大), 打开它所在的王小明在线复诊 */
    private Activity openVisitWithRejectedRecipe() {
        // Changes the store object in place before the chat opens, so the card is drawn as
        // rejected with the reason text that callers use to find the row.
        Store.Recipe r = server().store().recipe("R0001");
        r.auditStatusId = "UnPassed";
        r.auditResultContent = "剂量偏大";
        Activity visit = openFromWork("王小明 男 35岁", "在线复诊");
        AppHost.awaitText(visit, "-处方1");
        return visit;
    }

    /** 修改被驳回的处方: 编辑页带出原处方, 看审方结果, 改主诉后提交 */
    @Test
    public void recipeCardModify() {
        Activity visit = openVisitWithRejectedRecipe();
        Store.Recipe r = server().store().recipe("R0001");
        // The card is found by its title plus the rejection reason, which shows only because of
        // the setup above.
        clickIn(AppHost.row(visit, "-处方1", "剂量偏大"), R.id.tv_modify);
        Activity editor = AppHost.awaitNext();
        AppHost.awaitText(editor, "苯磺酸氨氯地平片");
        // The editor is pre-filled from the stored prescription: its medicine line and its
        // original complaint.
        assertTrue(AppHost.screenText(editor).contains(r.zs));
        clickText(editor, "审方结果");
        // The audit result dialog shows the status and the reason on two lines.
        AppHost.awaitText(editor, "未通过\n剂量偏大");
        clickText(editor, "确认");
        type(editor, R.id.et_zs, "血压仍偏高");
        click(editor, R.id.tv_btn);
        AppHost.awaitText(editor, "开方验证");
        typeOpPwd("1234");
        AppHost.await(editor::isFinishing);
        // r is the same Store object as before, so these asserts read the server's updated state:
        // resubmitting resets the audit status to pending and keeps both medicine lines.
        assertEquals("血压仍偏高", r.zs);
        assertEquals("PendingAudit", r.auditStatusId);
        assertEquals(2, r.lines.size());
        AppHost.awaitText(visit, "主诉：血压仍偏高");
    }

    /** 断网时重新载入修改中的处方: 编辑页显示网络错误页 */
    @Test
    public void recipeModifyNetworkError() {
        Activity visit = openVisitWithRejectedRecipe();
        clickIn(AppHost.row(visit, "-处方1", "剂量偏大"), R.id.tv_modify);
        Activity editor = AppHost.awaitNext();
        AppHost.awaitText(editor, "苯磺酸氨氯地平片");
        // AppHost.resetServer makes the reload request fail, as the error text awaited below
        // shows.
        AppHost.resetServer();
        ((RecipeTpDetailActivity) editor).onErrorRefresh();
        AppHost.awaitText(editor, "网络连接失败，请检查网络");
    }

    /** 门诊复诊的处方二维码 */
    @Test
    public void recipeCardQr() {
        Activity visit = openFromWork("赵强 男 62岁", "门诊复诊");
        AppHost.awaitText(visit, "处方二维码");
        clickText(visit, "处方二维码");
        Activity qr = AppHost.awaitNext();
        assertEquals(RecipeQrActivity.class, qr.getClass());
        // The QR page header combines the patient's name, gender and age.
        AppHost.awaitText(qr, "赵强 (男,62岁)");
    }

    /** 结束复诊前补写病历: 导入上次病历, 提交后再结束 */
    @Test
    public void supplementRecordBeforeFinish() {
        Activity visit = openFromWork("李芳 女 28岁", "在线复诊");
        AppHost.awaitText(visit, "过敏性鼻炎");
        // Finishing a visit that has no medical record is refused, with a prompt to complete the
        // record first.
        click(visit, R.id.tv_finish_treatment);
        AppHost.awaitText(visit, "须完善病历后才可结束本次问诊");
        clickText(visit, "去完善");
        Activity editor = AppHost.awaitNext();
        // The editor first offers to import the previous online record; importing fills the fields
        // (the earlier complaint awaited below), and the test then overwrites the complaint.
        AppHost.awaitText(editor, "导入上次在线复诊病历?");
        assertTrue(AppHost.screenText(editor).contains("写病历开处方"));
        clickText(editor, "导入");
        AppHost.awaitText(editor, "咽痛伴发热两天");
        type(editor, R.id.et_zs, "打喷嚏、流清涕");
        click(editor, R.id.tv_btn);
        AppHost.awaitText(editor, "开方验证");
        typeOpPwd("1234");
        AppHost.await(editor::isFinishing);
        Store.Consult c = server().store().consult("V0003");
        assertEquals("打喷嚏、流清涕", c.mr.zs);
        // The diagnosis comes from the imported record, since only the complaint was retyped.
        assertEquals("急性扁桃体炎", c.mr.zds.get(0).diagName);
        Store.Msg m = c.messages.get(c.messages.size() - 1);
        // A record-only submission posts a message that shows the record and diagnosis but carries
        // no prescription.
        assertEquals("Y", m.isShowMrZd);
        assertTrue(m.recipeFlows.isEmpty());

        click(visit, R.id.tv_finish_treatment);
        AppHost.awaitText(visit, "确定结束本次问诊？");
        clickText(visit, "确定");
        // Finishing is now accepted; the await polls the store's consult object until the server
        // marks it closed.
        AppHost.await(() -> "Closed".equals(c.statusId));
    }

    /** 结束复诊时服务端要求病历(300)直接进补写病历; 补写时选 "不导入" 则保持空白 */
    @Test
    public void supplementBranches() {
        // forceMr starts as N so the first finish attempt shows the normal confirmation dialog.
        server().store().forceMr.put("Visit", "N");
        Activity visit = openFromWork("李芳 女 28岁", "在线复诊");
        AppHost.awaitText(visit, "过敏性鼻炎");
        click(visit, R.id.tv_finish_treatment);
        AppHost.awaitText(visit, "确定结束本次问诊？");
        // Switched to Y only after the confirmation is on screen, so the server itself refuses the
        // finish (the 300 branch) and the app opens the editor with no import prompt.
        server().store().forceMr.put("Visit", "Y");
        clickText(visit, "确定");
        Activity editor = AppHost.awaitNext();
        AppHost.awaitText(editor, "写病历开处方");
        assertFalse(AppHost.screenText(editor).contains("导入上次在线复诊病历?"));
        // The consult stays open because the server refused to finish it.
        assertEquals("Doing", server().store().consult("V0003").statusId);
        click(editor, R.id.ibtn_left);

        click(visit, R.id.tv_finish_treatment);
        AppHost.awaitText(visit, "须完善病历后才可结束本次问诊");
        clickText(visit, "去完善");
        Activity second = AppHost.awaitNext();
        AppHost.awaitText(second, "导入上次在线复诊病历?");
        // Declining the import leaves the complaint empty, so the submit below fails client-side
        // validation.
        clickText(second, "不导入");
        assertFalse(AppHost.screenText(second).contains("咽痛伴发热两天"));
        click(second, R.id.tv_btn);
        // The toast is read right after the click, with no dialog in between.
        assertEquals("主诉不能为空", lastToast());
    }

    /** 线下开方: 填姓名性别, 提交后出二维码, 修改后再提交同一挂号 */
    @Test
    public void offlinePrescription() {
        Activity main = loginToMain();
        AppHost.awaitText(main, "线下开方");
        click(main, R.id.ll_offline_tp);
        Activity editor = AppHost.awaitNext();
        AppHost.awaitText(editor, "开方给患者");
        // An offline prescription needs the patient's name and gender typed in, since no consult
        // exists yet.
        type(editor, R.id.et_user_name, "周敏");
        click(editor, R.id.tv_user_sex);
        clickText(editor, "女");
        assertTrue(AppHost.screenText(editor).contains("女"));
        type(editor, R.id.et_zs, "咳嗽三天");
        type(editor, R.id.et_zd_input, "急性支气管炎");
        addCommonMedicine(editor, "布洛芬缓释胶囊");
        click(editor, R.id.tv_btn);
        AppHost.awaitText(editor, "开方验证");
        typeOpPwd("1234");
        // Submitting stays in the same activity and switches to a result view that shows the
        // patient's name; the editor does not finish.
        AppHost.awaitText(editor, "就诊人姓名");
        assertEquals("开方成功", lastToast());
        assertTrue(AppHost.screenText(editor).contains("周敏"));
        // The new offline consult is the last one in the store; the count is kept to prove that
        // the resubmission below adds none.
        int consults = server().store().consults.size();
        Store.Consult c = server().store().consults.get(consults - 1);
        assertEquals("周敏", c.offlineName);
        assertEquals("女", c.offlineGender);

        // Going back to edit and resubmitting must update the prescription under the same
        // registration, not create another consult.
        clickText(editor, "返回修改");
        type(editor, R.id.et_zs, "咳嗽五天");
        click(editor, R.id.tv_btn);
        AppHost.awaitText(editor, "开方验证");
        typeOpPwd("1234");
        AppHost.awaitText(editor, "就诊人姓名");
        assertEquals(consults, server().store().consults.size());
        Store.Recipe r = null;
        // Picks the last stored prescription whose registerFlow matches the consult; r stays null,
        // and the asserts fail, if none match.
        for (Store.Recipe x : server().store().recipes) {
            if (c.registerFlow.equals(x.registerFlow)) {
                r = x;
            }
        }
        assertEquals("咳嗽五天", r.zs);
        assertEquals("急性支气管炎", r.zd);
        clickText(editor, "完成");
        AppHost.await(editor::isFinishing);
    }

    /** 打开线下处方: 带出内容, 修改后提交 */
    @Test
    public void modifyOfflinePrescription() {
        // Opening this offline row goes straight to the editor in detail mode, pre-filled from
        // stored prescription R0007.
        Activity editor = openFromWork("陈静", "门诊复诊");
        AppHost.awaitText(editor, "处方详情");
        AppHost.awaitText(editor, "急性咽炎");
        assertTrue(AppHost.screenText(editor).contains("发热、咽痛两天"));
        type(editor, R.id.et_yz, "多饮水");
        click(editor, R.id.tv_btn);
        AppHost.awaitText(editor, "开方验证");
        typeOpPwd("1234");
        AppHost.awaitText(editor, "就诊人姓名");
        assertEquals("多饮水", server().store().recipe("R0007").yz);
        // The edit keeps the prescription's original registration.
        assertEquals("RG0010", server().store().recipe("R0007").registerFlow);
    }

    /** 开方密码: 输错被拒, 输对并选 "本周不再提醒" 后提交, 之后再提交不再要密码 */
    @Test
    public void opPasswordWithExemption() {
        Activity main = loginToMain();
        AppHost.awaitText(main, "线下开方");
        click(main, R.id.ll_offline_tp);
        Activity editor = AppHost.awaitNext();
        AppHost.awaitText(editor, "开方给患者");
        type(editor, R.id.et_user_name, "周敏");
        type(editor, R.id.et_zs, "咳嗽三天");
        type(editor, R.id.et_zd_input, "急性支气管炎");
        click(editor, R.id.tv_btn);
        AppHost.awaitText(editor, "输入开方密码：");
        // The server rejects a wrong code, and the dialog then offers to retry.
        typeOpPwd("0000");
        AppHost.awaitText(editor, "开方密码不正确，请重新输入。");
        clickText(editor, "重新输入");
        // Choosing the weekly exemption before the correct code makes the server record option 2
        // and an exemption end time.
        clickText(editor, "本周不再提醒");
        typeOpPwd("1234");
        AppHost.awaitText(editor, "就诊人姓名");
        Store.Doctor d = server().store().doctor("D0001");
        assertEquals(2, d.defaultOption);
        assertNotNull(d.densityFreeUntil);

        clickText(editor, "返回修改");
        type(editor, R.id.et_zs, "咳嗽五天");
        click(editor, R.id.tv_btn);
        // The second submission goes through with no password dialog, because the exemption is
        // still in effect.
        AppHost.awaitText(editor, "就诊人姓名");
        assertFalse(AppHost.screenText(editor).contains("输入开方密码："));
        Store.Consult c = server().store().consults.get(server().store().consults.size() - 1);
        assertEquals("咳嗽五天", server().store().recipes.get(server().store().recipes.size() - 1).zs);
        assertEquals("周敏", c.offlineName);
    }

    /** 诊断按填写方式检查: 选择模式只认选中的诊断, 填写模式只认填写的诊断; 主诉先于诊断检查 */
    @Test
    public void diagnosisCheckFollowsInputMode() {
        // Select mode for online prescriptions hides the typed-diagnosis row; the await below
        // waits for that.
        server().store().doctor("D0001").recipeConfig.put("Recipe", "Select");
        Activity visit = openFromWork("陈静 女 45岁", "在线复诊");
        AppHost.awaitText(visit, "医生您好");
        Activity editor = makeRecipe(visit);
        AppHost.await(() -> !editor.findViewById(R.id.rl_zd_input).isShown());
        // Checks run in order, so an empty complaint is reported before any diagnosis problem.
        click(editor, R.id.tv_btn);
        assertEquals("主诉不能为空", lastToast());
        type(editor, R.id.et_zs, "血糖控制欠佳");
        type(editor, R.id.et_zd_input, "2型糖尿病");
        click(editor, R.id.tv_btn);
        // In Select mode typed diagnosis text does not count, even though the field is filled.
        assertEquals("请至少选择一个ICD-10编码的诊断", lastToast());
        click(editor, R.id.ibtn_import_zd);
        Activity diag = AppHost.awaitNext();
        AppHost.awaitText(diag, "2型糖尿病");
        // Choosing an entry in the diagnosis picker and committing it is what passes the check.
        AppHost.row(diag, "2型糖尿病").performClick();
        click(diag, R.id.tv_btn_commit);
        AppHost.awaitText(editor, "2型糖尿病");
        click(editor, R.id.tv_btn);
        AppHost.awaitText(editor, "输入开方密码：");

        // 关掉密码框; 线下开方为填写模式: 只看填写的诊断
        ShadowDialog.getLatestDialog().cancel();
        // openOffline reuses the main activity stored by openFromWork earlier in this test.
        Activity offline = openOffline();
        // The offline editor uses typed mode: the select area is hidden and only the typed
        // diagnosis counts.
        AppHost.await(() -> !offline.findViewById(R.id.rl_zd_select).isShown());
        type(offline, R.id.et_zs, "咳嗽三天");
        click(offline, R.id.tv_btn);
        assertEquals("请至少选择一个ICD-10编码的诊断", lastToast());
        type(offline, R.id.et_zd_input, "急性支气管炎");
        click(offline, R.id.tv_btn);
        AppHost.awaitText(offline, "输入开方密码：");
    }

    /** 免密选项: 按服务端的 defaultOption 预选; 选 "不免密" 提交后下次仍要密码 */
    @Test
    public void exemptionOptionPreselectedAndRecorded() {
        // With defaultOption set to 3, the dialog opens with the monthly exemption button checked,
        // as asserted below.
        Store.Doctor d = server().store().doctor("D0001");
        d.defaultOption = 3;
        Activity visit = openFromWork("陈静 女 45岁", "在线复诊");
        AppHost.awaitText(visit, "医生您好");
        Activity editor = makeRecipe(visit);
        AppHost.awaitText(editor, "开方给患者");
        type(editor, R.id.et_zs, "血糖控制欠佳");
        type(editor, R.id.et_zd_input, "2型糖尿病");
        click(editor, R.id.tv_btn);
        AppHost.awaitText(editor, "输入开方密码：");
        RadioButton month = ShadowDialog.getLatestDialog().findViewById(R.id.rb_exempt_month);
        assertTrue(month.isChecked());
        // Choosing no exemption is saved with the submission: the server resets defaultOption to 0
        // and clears the exemption end time.
        clickText(editor, "不免密");
        typeOpPwd("1234");
        AppHost.await(editor::isFinishing);
        assertEquals(0, d.defaultOption);
        assertNull(d.densityFreeUntil);

        // A second editor from the same visit loads the earlier complaint, and with no exemption
        // the password dialog appears again.
        Activity again = makeRecipe(visit);
        AppHost.awaitText(again, "血糖控制欠佳");
        click(again, R.id.tv_btn);
        AppHost.awaitText(again, "输入开方密码：");
    }

    /** 线下处方: 患者已扫码(201)改开复诊聊天; 不可编辑时不显示提交按钮; 未设开方密码时引导去设置 */
    @Test
    public void offlineRecipeBranches() {
        Store.Doctor d = server().store().doctor("D0001");
        // The patient has already scanned this row's prescription (the server's 201 branch), so
        // the app opens the visit chat and finishes the editor.
        Activity editor = openFromWork("刘洋 男 50岁", "门诊复诊");
        Activity chat = AppHost.awaitNext();
        assertEquals(VisitDetailActivity.class, chat.getClass());
        assertTrue(editor.isFinishing());
        AppHost.awaitText(chat, "医生您好，药已经取到了。");

        // Voiding R0007 in the store makes the reopened offline prescription read-only, so the
        // submit button is hidden.
        server().store().recipe("R0007").isRevoke = "Y";
        Activity revoked = openOfflineRow();
        AppHost.awaitText(revoked, "发热、咽痛两天");
        assertFalse(revoked.findViewById(R.id.tv_btn).isShown());

        // With no password set, submitting shows a prompt that leads to the password settings
        // page.
        d.opPassword = null;
        Activity add = openOffline();
        type(add, R.id.et_zs, "咳嗽三天");
        type(add, R.id.et_zd_input, "急性支气管炎");
        click(add, R.id.tv_btn);
        AppHost.awaitText(add, "去设置");
        clickText(add, "去设置");
        assertEquals(RecipePwdSettingActivity.class, AppHost.awaitNext().getClass());
    }

    /** 作废被服务端拒绝(102): 提示并刷新聊天 */
    @Test
    public void voidRefusedRefreshesChat() {
        Activity visit = openFromWork("王小明 男 35岁", "在线复诊");
        AppHost.awaitText(visit, "-处方1");
        View card = AppHost.row(visit, "-处方1", "待审核");
        // Changed after the card is drawn, so the UI still shows it as pending while the server
        // refuses the void (102).
        server().store().recipe("R0001").auditStatusId = "Used";
        clickIn(card, R.id.tv_revoke);
        clickText(visit, "确定");
        // The refusal toast comes first; the chat then reloads and the pending status disappears.
        AppHost.await(() -> "该处方当前不可作废".equals(lastToast()));
        AppHost.await(() -> !AppHost.screenText(visit).contains("待审核"));
        // The prescription was not voided on the server.
        assertEquals("N", server().store().recipe("R0001").isRevoke);
    }

    /** 开方时在药品库收藏一个药品, 不改动开方页已有的药品行; 行上的修改照常生效 */
    @Test
    public void collectingInPickerKeepsEditorRows() {
        Activity visit = openFromWork("陈静 女 45岁", "在线复诊");
        AppHost.awaitText(visit, "医生您好");
        Activity editor = makeRecipe(visit);
        AppHost.awaitText(editor, "开方给患者");
        // One medicine row exists before the picker is reopened, so the test can check that it
        // survives.
        addCommonMedicine(editor, "盐酸二甲双胍片");
        click(editor, R.id.tv_add_med);
        Activity meds = AppHost.awaitNext();
        type(meds, R.id.et_content, "硝苯地平");
        click(meds, R.id.tv_btn_search);
        AppHost.await(() -> AppHost.findText(meds, "硝苯地平控释片") != null);
        // Collecting opens a dosage dialog, which must be confirmed before the favourite is saved.
        clickIn(AppHost.row(meds, "硝苯地平控释片"), R.id.ibtn_collect);
        AppHost.awaitText(meds, "用法用量");
        clickText(meds, "确定");
        AppHost.await(() -> "收藏成功".equals(lastToast()));
        assertTrue(server().store().isFaved("D0001", "M0004"));
        // Goes back from the picker without adding anything.
        click(meds, R.id.ibtn_left);
        // 行上的 "修改" 仍改这一行: 数量加 1
        clickIn(AppHost.row(editor, "盐酸二甲双胍片"), R.id.ibtn_modify);
        AppHost.idle();
        Dialog dose = ShadowDialog.getLatestDialog();
        // One increase click and then confirm; the row must then show a quantity of 4 boxes.
        dose.findViewById(R.id.widget_btn_amount_increase).performClick();
        dose.findViewById(R.id.btn_dialog_confirm).performClick();
        AppHost.awaitText(editor, "数量x4盒");
        type(editor, R.id.et_zs, "血糖控制欠佳");
        type(editor, R.id.et_zd_input, "2型糖尿病");
        click(editor, R.id.tv_btn);
        AppHost.awaitText(editor, "开方验证");
        typeOpPwd("1234");
        AppHost.await(editor::isFinishing);
        Store.Consult c = server().store().consult("V0001");
        // Reads the first line of the prescription on the newest chat message.
        Store.Line line = server().store().recipe(c.messages.get(c.messages.size() - 1).recipeFlows.get(0)).lines.get(0);
        // The line is still the original item, with the changed quantity and its original
        // frequency, so collecting did not replace it.
        assertEquals("M0006", line.itemFlow);
        assertEquals("4", line.totalAmount);
        assertEquals("TID", line.adviceFreqId);
    }

    /**
     * Depth-first search of the view tree; returns the first WebView in child order, or null when
     * there is none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
