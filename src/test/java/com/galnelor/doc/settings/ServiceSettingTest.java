/*
 * Drives the service-settings page against the test server. Each test opens it from the profile
 * tab and waits until both the settings values and the follow-up package list have loaded. After
 * that, every change is checked three ways: on screen, in the server's store, and on screen again
 * after the page reloads. packageRow and findPackage locate one package by its times value, in the
 * list view and in the store respectively. The session-expiry test instead revokes tokens before
 * the page opens.
 */
package com.galnelor.doc.settings;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galnelor.doc.AppHost;
import com.galnelor.doc.R;
import com.galnelor.doc.ui.login.VerifyLoginActivity;
import com.galnelor.doc.ui.my.ServiceSettingActivity;

import org.junit.Test;

import java.util.Map;

import docserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 服务设置: 开关与底部弹框改值、保存后重新加载; 追问套餐的增删与检查
 */
public class ServiceSettingTest extends SettingsJobTest {

    /** 从"我的"打开服务设置, 等设置与套餐列表加载完 */
    private Activity openServiceSetting() {
        Activity setting = open(openMy(), R.id.tv_service_setting);
        assertEquals(ServiceSettingActivity.class, setting.getClass());
        // The seeded question price appears as this text once the settings request has returned.
        // The seeded package with 5 uses marks the package list as loaded, so later lookups do not
        // race either request.
        AppHost.awaitText(setting, "30.00元");
        AppHost.await(() -> packageRow(setting, "5") != null);
        return setting;
    }

    /** 套餐列表里次数为 times 的一行 */
    private static View packageRow(Activity activity, String times) {
        RecyclerView list = activity.findViewById(R.id.lurv);
        // Only rows currently attached to the RecyclerView are children here, so a package whose
        // row is not laid out returns null just like a missing one.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.et_input_times);
            // Rows without the times field are skipped. contentEquals compares the displayed
            // CharSequence without converting it to a String first.
            if (tv != null && times.contentEquals(tv.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static Store.QPackage findPackage(Iterable<Store.QPackage> packages, String buyNum) {
        for (Store.QPackage p : packages) {
            // Only packages owned by doctor D0001 count, and the first match wins; null means no
            // such package exists on the server.
            if (p.doctorFlow.equals("D0001") && p.buyNum.equals(buyNum)) {
                return p;
            }
        }
        return null;
    }

    /** 改价格、关复诊、开义诊并设人数、改时长, 保存后服务端更新且页面按新值重新加载; 增删追问套餐 */
    @Test
    public void serviceSettings() {
        Activity setting = openServiceSetting();
        click(setting, R.id.rl_question_price);
        typeInDialog(R.id.et_money, "35.5");
        confirmDialog(setting);
        // Before saving, the page shows the value exactly as typed ("35.5"). The two-decimal form
        // only appears after the save and reload below.
        assertEquals("35.5元", text(setting, R.id.tv_question_price));
        // Toggling the visit switch turns follow-up visits off, which the server stores as "N".
        click(setting, R.id.sc_visit);
        // Turning charity on opens the person-limit dialog at once, which is why the amount is
        // typed right after this click.
        click(setting, R.id.sc_charity);
        typeInDialog(R.id.view_amount, "5");
        confirmDialog(setting);
        click(setting, R.id.rl_charity_duration);
        typeInDialog(R.id.view_amount, "24");
        confirmDialog(setting);
        click(setting, R.id.tv_right);
        awaitToast("保存成功");
        Map<String, String> saved = doctor().settings;
        // The server keeps the price with two decimals, so 35.5 is stored as "35.50" and later
        // redisplayed as "35.50元".
        assertEquals("35.50", saved.get("questionPrice"));
        assertEquals("N", saved.get("enablevisit"));
        assertEquals("Y", saved.get("enableCharityQuestion"));
        assertEquals("5", saved.get("charityQuestionPersonLimit"));
        assertEquals("24", saved.get("questionServiceDuration"));
        // Waiting for the reformatted price proves the page reloaded from the server rather than
        // keeping its local edits.
        AppHost.awaitText(setting, "35.50元");
        assertTrue(AppHost.screenText(setting).contains("5人"));
        assertTrue(AppHost.screenText(setting).contains("24小时"));

        click(setting, R.id.ibtn_give_add);
        type(setting, R.id.et_input_times, "8");
        type(setting, R.id.et_input_price, "40");
        click(setting, R.id.ibtn_give_done);
        awaitToast("添加成功！");
        AppHost.await(() -> packageRow(setting, "8") != null);
        // Package prices are compared as the server stores them; the 40 typed here comes back as
        // "40", not reformatted.
        assertEquals("40", findPackage(server().store().packages, "8").price);
        // Deleting the seeded 3-use package must not touch the 5-use package, which the last
        // assertion checks.
        packageRow(setting, "3").findViewById(R.id.ibtn_delete).performClick();
        awaitToast("删除成功！");
        AppHost.await(() -> packageRow(setting, "3") == null);
        assertNull(findPackage(server().store().packages, "3"));
        assertNotNull(findPackage(server().store().packages, "5"));
    }

    /** 套餐与义诊规则: 空值、超过首行上限的次数或价格被拒且不提交; 平台上限行不能删; 义诊未开时义诊行提示先开启 */
    @Test
    public void packageRules() {
        Activity setting = openServiceSetting();
        // The package count is taken first so the test can prove that none of the rejected
        // submissions below reached the server.
        int count = server().store().packages.size();
        // The 10-use row is the one with the upper limits, and its delete button is hidden rather
        // than merely disabled.
        assertEquals(View.GONE, packageRow(setting, "10").findViewById(R.id.ibtn_delete).getVisibility());
        click(setting, R.id.ibtn_give_add);
        type(setting, R.id.et_input_times, "4");
        click(setting, R.id.ibtn_give_done);
        // Times are filled in but price is still empty, so the empty-field check fires before any
        // limit check.
        assertEquals("条数和价格不能为空", lastToast());
        type(setting, R.id.et_input_times, "11");
        type(setting, R.id.et_input_price, "20");
        click(setting, R.id.ibtn_give_done);
        // 11 uses is above the 10 of the limit row, so the times check rejects it even with a
        // price that would otherwise be accepted.
        assertEquals("条数超出上限", lastToast());
        type(setting, R.id.et_input_times, "4");
        type(setting, R.id.et_input_price, "50.5");
        click(setting, R.id.ibtn_give_done);
        // With times back within range, a price of 50.5 is rejected on its own.
        assertEquals("价格超出上限", lastToast());
        // Idling lets any request that slipped through reach the server before the count is
        // compared.
        AppHost.idle();
        assertEquals(count, server().store().packages.size());
        click(setting, R.id.rl_charity_price);
        // Charity is off in the seed data, so both charity rows only show a hint instead of
        // opening a dialog.
        assertEquals("请先开启义诊", lastToast());
        click(setting, R.id.rl_charityvisit_person);
        assertEquals("请先开启义诊", lastToast());
        assertFalse(setting.isFinishing());
    }

    /** 登录过期: 服务设置的请求失败后不再自行重发, 页面停在加载失败, 并打开登录页 */
    @Test
    public void expiredSessionEndsLoading() {
        Activity my = openMy();
        // Tokens are revoked after the profile tab has loaded, so only the service-setting
        // requests meet the expired session.
        server().store().revokeTokens("D0001");
        Activity setting = open(my, R.id.tv_service_setting);
        assertEquals(VerifyLoginActivity.class, AppHost.awaitNext().getClass());
        // The old page must settle on the failed state rather than keep retrying, even though the
        // login page has opened above it.
        AppHost.awaitText(setting, "加载失败");
    }

    private static void confirmDialog(Activity activity) {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        // Idling runs the confirm handler and any UI update it posts before the caller asserts.
        AppHost.idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
