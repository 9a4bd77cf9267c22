/*
 * End-to-end tests for the profile area: electronic licence, security centre, password and phone
 * changes, and the input checks on the personal info, password and phone pages. Each test logs in
 * through openMy, walks through pages with open, and drives real requests against the test server.
 * Assertions look at both the screen and the server store, so a change that only looks right on
 * screen still fails. The checking tests also confirm that rejected input leaves server data
 * unchanged.
 */
package com.galnelor.doc.settings;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.galnelor.doc.AppHost;
import com.galnelor.doc.R;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.ui.license.LicenseApplyActivity;
import com.galnelor.doc.ui.login.VerifyLoginActivity;
import com.galnelor.doc.ui.home.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import docserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的页、个人信息、电子证照、安全中心、修改密码与手机号的任务
 */
public class SettingsTest extends SettingsJobTest {

    /** 未认证时拍人脸照上传, 生成电子证照, 之后"电子证照"直接打开证照网页 */
    @Test
    public void licenseApply() throws Exception {
        Activity main = openMy();
        Activity apply = open(main, R.id.tv_license);
        assertEquals(LicenseApplyActivity.class, apply.getClass());
        // Only the camera permission is needed for the face photo taken here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(apply, R.id.btn_start);
        // The light grey image stands in for the face photo; any image written to the output
        // address is accepted.
        returnPhoto(apply, Color.LTGRAY);
        AppHost.awaitText(apply, "人脸识别通过，电子证照已生成");
        // certFlag is read from the server store, so this proves the licence was recorded there
        // and not only announced on screen.
        assertEquals("Y", doctor().certFlag);
        String certUrl = server().baseUrl() + "cert.htm?doctorFlow=D0001";
        assertWeb(open(apply, R.id.btn_view_license), certUrl, "电子证照");
        // 我的页已按 65282 重新加载资料, 再点"电子证照"直接打开证照页
        AppHost.await(() -> "Y".equals(AccountManager.getInstance().getUserInfo(main).getCertFlag()));
        // After the cached user info shows the flag, idling lets the profile tab finish its reload
        // before the licence entry is clicked again.
        AppHost.idle();
        assertWeb(open(main, R.id.tv_license), certUrl, "电子证照");
    }

    /** 安全中心显示免密状态, 关闭后服务端不再免密; 注销账号链接 */
    @Test
    public void securityCentre() {
        // A free-until time one day after the server's current time makes the exemption active, so
        // the info block is shown when the page opens.
        doctor().densityFreeUntil = Store.format(server().store().now() + Store.DAY, Store.TIME);
        String until = doctor().densityFreeUntil;
        Activity security = open(openMy(), R.id.tv_security);
        // The page shows the server's string as is, so the same formatted value is what appears.
        AppHost.awaitText(security, until);
        assertTrue(security.findViewById(R.id.lv_pwd_exempt_info).isShown());
        click(security, R.id.tv_close_pwd_exempt);
        awaitToast("关闭成功");
        AppHost.await(() -> !security.findViewById(R.id.lv_pwd_exempt_info).isShown());
        // Closing the exemption clears the server value to null instead of setting a past time.
        assertEquals(null, doctor().densityFreeUntil);
        // The account deletion entry opens a fixed external web page, so no title is checked.
        assertWeb(open(security, R.id.rl_user_delete), "https://www.wenjuan.com/s/YzEZbm/#", null);
    }

    /** 短信验证码改登录密码, 随后退出到登录页, 旧密码被拒, 新密码可登录 */
    @Test
    public void modifyPassword() {
        Activity security = open(openMy(), R.id.tv_security);
        Activity modify = open(security, R.id.tv_modify_pwd);
        assertEquals(PHONE, ((TextView) modify.findViewById(R.id.tv_phone)).getText().toString());
        click(modify, R.id.btn_send_verify);
        awaitToast("验证码已发送");
        // The code is read from the server's SMS log for this phone number, which is the only way
        // to learn the code that was sent.
        type(modify, R.id.et_verify, server().lastSmsCode(PHONE));
        type(modify, R.id.et_new_pwd, "NewPass2024");
        click(modify, R.id.btn_modify_password);
        // A successful change logs the user out and opens the login page instead of returning to
        // the security centre.
        Activity login = AppHost.awaitNext();
        assertEquals(VerifyLoginActivity.class, login.getClass());
        assertEquals("密码修改成功", lastToast());
        passwordLogin(login, PHONE, PASSWORD);
        // The old password must be refused before the new one is tried on the same login page.
        awaitToast("账号或密码错误");
        passwordLogin(login, PHONE, "NewPass2024");
        assertEquals(MainActivity.class, AppHost.awaitNext().getClass());
    }

    /** 给新手机号发验证码并换绑, 安全中心显示新号码, 用新号码可登录 */
    @Test
    public void modifyPhone() {
        Activity main = openMy();
        Activity security = open(main, R.id.tv_security);
        Activity modify = open(security, R.id.tv_modify_phone);
        String screen = AppHost.screenText(modify);
        // The page labels the number it is replacing as the original number, not the current one.
        assertTrue(screen.contains("原手机号：13800000000") && !screen.contains("当前手机号"));
        type(modify, R.id.et_new_phone, "13911112222");
        click(modify, R.id.btn_send_message_verify_code);
        awaitToast("验证码已发送");
        type(modify, R.id.et_verify, server().lastSmsCode("13911112222"));
        click(modify, R.id.btn_confirm);
        // The modify page closes itself on success, which leaves the security centre on top.
        AppHost.await(modify::isFinishing);
        assertEquals("修改成功", lastToast());
        assertEquals("13911112222", doctor().doctorPhone);
        assertEquals("修改手机号（当前：13911112222）",
                ((TextView) security.findViewById(R.id.tv_modify_phone)).getText().toString());
        // Closing the security centre returns to the main screen so the settings page can be
        // opened from it.
        security.finish();
        Activity setting = open(main, R.id.tv_setting);
        click(setting, R.id.btn_exit);
        // Logging out needs the confirm dialog, after which the login page is the next activity.
        clickText(setting, "确定");
        Activity login = AppHost.awaitNext();
        passwordLogin(login, "13911112222", PASSWORD);
        assertEquals(MainActivity.class, AppHost.awaitNext().getClass());
    }

    /** 个人信息保存前的检查: 弹框空输入被拒, 空简介、空擅长、性别不明各有提示, 服务端不变 */
    @Test
    public void personInfoChecks() {
        Activity info = open(openMy(), R.id.ibtn_edit_person_info);
        AppHost.awaitText(info, "高血压、糖尿病");
        click(info, R.id.rl_info);
        // typeInDialog clears the dialog field, so its confirm should refuse an empty value.
        typeInDialog(R.id.et_count_view, "");
        clickText(info, "确定");
        assertEquals("输入不能不为空", lastToast());
        ((TextView) info.findViewById(R.id.tv_info)).setText("");
        click(info, R.id.btn_save);
        assertEquals("请填写简介", lastToast());
        ((TextView) info.findViewById(R.id.tv_info)).setText("简介");
        ((TextView) info.findViewById(R.id.tv_good)).setText("");
        click(info, R.id.btn_save);
        assertEquals("请填写擅长", lastToast());
        ((TextView) info.findViewById(R.id.tv_sex)).setText("");
        click(info, R.id.btn_save);
        assertEquals("请选择性别", lastToast());
        click(info, R.id.rl_nick);
        // A verified doctor gets a hint instead of an editable name.
        AppHost.awaitText(info, "您已通过认证，如需修改请联系管理员");
        assertFalse(info.isFinishing());
        // The seeded intro is unchanged, so none of the rejected saves reached the server.
        assertTrue(doctor().doctorInfo.startsWith("从事全科临床工作"));
    }

    /** 新密码强度规则: 弱密码在失焦时被清空, 提交时被拒; 验证码为空被拒; 服务端密码不变 */
    @Test
    public void passwordStrengthRule() {
        Activity modify = open(open(openMy(), R.id.tv_security), R.id.tv_modify_pwd);
        // An empty code is checked before password strength, even with a strong new password.
        type(modify, R.id.et_verify, "");
        type(modify, R.id.et_new_pwd, "NewPass2024");
        click(modify, R.id.btn_modify_password);
        assertEquals("请输入验证码", lastToast());
        // Any non-empty code gets past the code check, so the strength rule is what rejects each
        // weak password.
        type(modify, R.id.et_verify, "1234");
        // In turn the weak samples are letters only, digits only, too short, and containing a
        // space.
        for (String weak : new String[]{"abcdefgh", "12345678", "Ab1", "Abc 12345"}) {
            type(modify, R.id.et_new_pwd, weak);
            click(modify, R.id.btn_modify_password);
            // The weak password is passed as the assertion message, so a failure names the sample
            // that got through.
            assertEquals(weak, "密码强度太弱，请重新设置", lastToast());
        }
        View pwd = modify.findViewById(R.id.et_new_pwd);
        pwd.requestFocus();
        // The field must have focus before the weak password is typed, so that moving focus away
        // is what triggers the clearing.
        type(modify, R.id.et_new_pwd, "abcdefgh");
        modify.findViewById(R.id.et_verify).requestFocus();
        AppHost.idle();
        assertEquals("", ((TextView) pwd).getText().toString());
        // The server password still equals the seeded one, so neither rejected submit nor the
        // cleared field sent a change.
        assertEquals(PASSWORD, doctor().password);
    }

    /** 换绑手机号的检查: 空号、错号、已被占用的号、错误验证码, 确认按钮需两项都填 */
    @Test
    public void phoneChecks() {
        Activity modify = open(open(openMy(), R.id.tv_security), R.id.tv_modify_phone);
        click(modify, R.id.btn_send_message_verify_code);
        assertEquals("请输入手机号", lastToast());
        // A seven-digit number fails the format check before any request is made.
        type(modify, R.id.et_new_phone, "1391111");
        click(modify, R.id.btn_send_message_verify_code);
        assertEquals("请输入正确的手机号", lastToast());
        // The confirm button stays disabled while the code field is empty.
        assertFalse(modify.findViewById(R.id.btn_confirm).isEnabled());
        // This number already belongs to a seeded account, so the server refuses to send a code.
        type(modify, R.id.et_new_phone, "13800000002");
        click(modify, R.id.btn_send_message_verify_code);
        awaitToast("该手机号已被使用");
        type(modify, R.id.et_new_phone, "13911113333");
        click(modify, R.id.btn_send_message_verify_code);
        awaitToast("验证码已发送");
        String code = server().lastSmsCode("13911113333");
        // The code typed is always different from the real one: "1111" when the real code is
        // "0000", otherwise "0000".
        type(modify, R.id.et_verify, code.equals("0000") ? "1111" : "0000");
        assertTrue(modify.findViewById(R.id.btn_confirm).isEnabled());
        click(modify, R.id.btn_confirm);
        awaitToast("验证码错误或已过期");
        assertFalse(modify.isFinishing());
        // The doctor's phone is still the original, so a wrong code changes nothing on the server.
        assertEquals(PHONE, doctor().doctorPhone);
    }
}
