/*
 * Tests the follow-up registration audit. The pending list is opened from the workbench and one
 * patient's registration is opened from it. The tester fills in the diagnosis and description,
 * attaches an image through the gallery picker, and then accepts or rejects. The gallery step is
 * simulated: the permission is granted, the ACTION_PICK intent is taken from the shadow activity,
 * and a real PNG written to the cache directory is handed back as the result. Outcomes are checked
 * against the store's registrations FR0002 (孙丽) and FR0001 (刘洋).
 */
package com.galnelor.doc.patient;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galnelor.doc.AppHost;
import com.galnelor.doc.R;
import com.galnelor.doc.ui.followup.FollowUpAuditActivity;
import com.galnelor.doc.ui.followup.ScheduleEditActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import docserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 随访报到审核
 */
public class FollowUpAuditTest extends PatientJobTest {

    /** 工作台"随访审核" → 待审核列表 */
    private Activity openAuditList() {
        Activity main = loginToMain();
        // The workbench entry appears only after the main page has loaded, so the test waits until
        // it is shown.
        AppHost.await(() -> main.findViewById(R.id.ll_audit_follow) != null
                && main.findViewById(R.id.ll_audit_follow).isShown());
        click(main, R.id.ll_audit_follow);
        Activity list = AppHost.awaitNext();
        AppHost.awaitText(list, "随访待审核列表");
        // Waiting for a seeded name makes sure the list data has arrived and not just the title.
        AppHost.awaitText(list, "孙丽");
        return list;
    }

    /** 点开某患者的报到 */
    private static Activity openAudit(Activity list, String name) {
        // Uses PatientJobTest's row and tap, searching from the window's decor view.
        tap(row(list.getWindow().getDecorView(), name));
        Activity audit = AppHost.awaitNext();
        assertEquals(FollowUpAuditActivity.class, audit.getClass());
        AppHost.awaitText(audit, name);
        return audit;
    }

    /** 填写诊断与描述、从相册上传一张图后通过, 进入新建日程; 另一份确认后拒绝; 两者都离开待审核列表 */
    @Test
    public void acceptWithUploadedImageAndReject() throws IOException {
        Activity list = openAuditList();
        Activity audit = openAudit(list, "孙丽");
        typeCount(audit, R.id.et_diagnose, "慢性胃炎");
        typeCount(audit, R.id.et_description, "出院后上腹隐痛");

        // With the permission already granted, the app goes straight to the picker and does not
        // request it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView images = audit.findViewById(R.id.rv_img);
        View add = images.findViewById(R.id.iv_upload_add);
        // Climbs from the add icon to the RecyclerView's direct child, which is the item that
        // handles the tap.
        while (add.getParent() != images) {
            add = (View) add.getParent();
        }
        tap(add);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery));
        ShadowActivity shadow = shadowOf(audit);
        Intent[] picked = new Intent[1];
        // Each call takes one queued start off the list, so starts other than ACTION_PICK are
        // skipped until the pick request shows up.
        AppHost.await(() -> {
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            if (started != null && Intent.ACTION_PICK.equals(started.intent.getAction())) {
                picked[0] = started.intent;
            }
            return picked[0] != null;
        });
        Intent pick = picked[0];
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "summary.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A real 40×30 PNG is written so the app can decode and upload an actual image file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file count is taken before the result is delivered, so the assertion below shows
        // exactly one upload.
        int files = server().store().files.size();
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // An adapter count of 2 means the picked image has joined the add item.
        AppHost.await(() -> images.getAdapter().getItemCount() == 2);
        assertEquals(files + 1, server().store().files.size());

        click(audit, R.id.btn_accept);
        Activity schedule = AppHost.awaitNext();
        assertEquals(ScheduleEditActivity.class, schedule.getClass());
        AppHost.awaitText(schedule, "孙丽");
        // Accepting sets the status to "Passed", stores the description as cc, and keeps one photo
        // name that must point to an uploaded file.
        Store.FuReg passed = server().store().fuReg("FR0002");
        assertEquals("Passed", passed.auditStatusId);
        assertEquals("慢性胃炎", passed.diagnosis);
        assertEquals("出院后上腹隐痛", passed.cc);
        assertEquals(1, passed.photoNames.size());
        assertTrue(server().store().files.containsKey(passed.photoNames.get(0)));
        // The list activity under the schedule page drops the accepted entry by itself.
        AppHost.await(() -> AppHost.findText(list, "孙丽") == null);

        Activity reject = openAudit(list, "刘洋");
        click(reject, R.id.btn_reject);
        AppHost.awaitText(reject, "确定不通过审核吗？");
        clickText(reject, "确定");
        // Rejecting sets "UnPass" and leaves the seeded diagnosis as it was, as the final
        // assertion shows.
        AppHost.await(() -> "UnPass".equals(server().store().fuReg("FR0001").auditStatusId));
        AppHost.await(() -> reject.isFinishing() && AppHost.findText(list, "刘洋") == null);
        assertEquals("2型糖尿病", server().store().fuReg("FR0001").diagnosis);
    }

    /** 通过前依次检查诊断、就诊描述与图片, 空则提示且不提交 */
    @Test
    public void acceptRefusesMissingInput() {
        Activity audit = openAudit(openAuditList(), "孙丽");
        // The checks run in order (diagnosis, description, image), and each click reports only the
        // first item that is missing.
        click(audit, R.id.btn_accept);
        assertEquals("请填写诊断", lastToast());
        typeCount(audit, R.id.et_diagnose, "慢性胃炎");
        click(audit, R.id.btn_accept);
        assertEquals("请填写就诊描述", lastToast());
        typeCount(audit, R.id.et_description, "出院后上腹隐痛");
        click(audit, R.id.btn_accept);
        assertEquals("请上传出院小结或病例", lastToast());
        // Lets any posted request run, so the unchanged "Pending" status really shows that nothing
        // was sent.
        AppHost.idle();
        assertEquals("Pending", server().store().fuReg("FR0002").auditStatusId);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
