/*
 * Sets the prescribing password through an SMS-confirmed flow. The flow is reached either from the
 * security page or from the prompt shown when prescribing without a password. A test types four
 * digits and confirms to open the SMS dialog. sendSms then taps send and returns the code the
 * server recorded, and typeSms enters it. sendSms keeps the dialog in mSmsDialog, so it must run
 * before typeSms.
 */
package com.galnelor.doc.template;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.galnelor.doc.AppHost;
import com.galnelor.doc.R;
import com.galnelor.doc.ui.my.RecipePwdSettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 设置或重置开方密码(短信验证码)
 */
public class RecipePwdTest extends TemplateJobTest {

    /**
     * Latest SMS dialog, saved by sendSms for typeSms to use.
     */
    private Dialog mSmsDialog;

    @Test
    public void resetPasswordWithSmsCode() {
        Activity pwd = openPwdSetting();
        assertEquals("开方密码", ((TextView) pwd.findViewById(R.id.tv_title)).getText().toString());
        type(pwd, R.id.verification_view, "5678");
        click(pwd, R.id.btn_confirm);
        AppHost.awaitText(pwd, "短信验证");
        String code = sendSms(pwd);
        typeSms(code);
        // Entering the code alone submits the change; no further button is tapped.
        AppHost.await(() -> "密码修改成功".equals(lastToast()));
        // When opened from the security page, the activity stays open after success.
        assertFalse(pwd.isFinishing());
        assertEquals("5678", server().store().doctor("D0001").opPassword);
    }

    @Test
    public void lengthAndSmsCodeChecks() {
        Activity pwd = openPwdSetting();
        type(pwd, R.id.verification_view, "56");
        click(pwd, R.id.btn_confirm);
        // A password shorter than four digits is refused before any SMS dialog opens.
        assertEquals("请输入4位密码", lastToast());
        assertFalse(AppHost.screenText(pwd).contains("短信验证"));
        type(pwd, R.id.verification_view, "5678");
        click(pwd, R.id.btn_confirm);
        String code = sendSms(pwd);
        // Picks a code that is sure to differ from the real one.
        String wrong = code.equals("0000") ? "1111" : "0000";
        typeSms(wrong);
        AppHost.await(() -> "验证码错误或已过期".equals(lastToast()));
        // A wrong code leaves the stored password at its starting value.
        assertEquals("1234", server().store().doctor("D0001").opPassword);
    }

    @Test
    public void setFromRecipePromptClosesAfterSave() {
        // Clearing the password makes prescribing prompt the doctor to set one.
        server().store().doctor("D0001").opPassword = null;
        Activity main = loginToMain();
        click(main, R.id.ll_offline_tp);
        Activity editor = AppHost.awaitNext();
        awaitZdInput(editor);
        type(editor, R.id.et_user_name, "张三");
        type(editor, R.id.et_zs, "咳嗽三天");
        type(editor, R.id.et_zd_input, "急性支气管炎");
        click(editor, R.id.tv_btn);
        AppHost.awaitText(editor, "去设置");
        clickText(editor, "去设置");
        Activity pwd = AppHost.awaitNext();
        assertEquals(RecipePwdSettingActivity.class, pwd.getClass());
        type(pwd, R.id.verification_view, "2468");
        click(pwd, R.id.btn_confirm);
        String code = sendSms(pwd);
        typeSms(code);
        // When opened from the prescribing prompt, the page closes after saving.
        AppHost.await(pwd::isFinishing);
        assertEquals("2468", server().store().doctor("D0001").opPassword);
        // The prescription itself was never submitted, so no consult exists for the offline
        // patient.
        assertTrue(server().store().consults.stream().noneMatch(c -> "张三".equals(c.offlineName)));
    }

    private Activity openPwdSetting() {
        Activity main = loginToMain();
        clickText(main, "我的");
        click(main, R.id.tv_security);
        Activity security = AppHost.awaitNext();
        click(security, R.id.tv_set_recipe_pwd);
        return AppHost.awaitNext();
    }

    /** 在短信验证对话框里点发送, 等倒计时开始, 返回服务端发出的验证码 */
    private String sendSms(Activity pwd) {
        mSmsDialog = ShadowDialog.getLatestDialog();
        TextView send = mSmsDialog.findViewById(R.id.tv_send_verify);
        send.performClick();
        // Tapping send starts a countdown, and the button stays disabled while it runs.
        AppHost.await(() -> send.getText().toString().endsWith("秒后重新获取"));
        assertFalse(send.isEnabled());
        return server().lastSmsCode(PHONE);
    }

    /** 在短信验证对话框里输入验证码 */
    private void typeSms(String code) {
        ((EditText) mSmsDialog.findViewById(R.id.verification_view)).setText(code);
    }
}
