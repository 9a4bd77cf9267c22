/*
 * Checks the profile page's QR code and avatar by reading the image itself, not only the screen
 * text. shownUrl pulls the address that an ImageView was asked to load out of the request object
 * stored in its tag. Each test then fetches that address from the test server and inspects pixels.
 * The QR test decodes the image with ZXing and compares the text it holds. The avatar test uploads
 * a solid magenta photo and checks the centre pixel of the stored image.
 */
package com.galnelor.doc.settings;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.widget.ImageView;

import com.galnelor.doc.AppHost;
import com.galnelor.doc.R;
import com.galnelor.doc.ui.my.PersonInfoActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.net.URL;

import javax.imageio.ImageIO;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import docserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的页的二维码与头像: 读出控件显示的网址, 取回图片按像素检查
 */
public class ProfileImageTest extends SettingsJobTest {

    /** 我的页显示个人信息摘要; 二维码对话框里的图片是服务端生成的真实二维码, 内容是医生的链接 */
    @Test
    public void profileAndQrCode() throws Exception {
        Activity main = openMy();
        assertTrue(AppHost.screenText(main).contains("张医生  主任医师"));
        click(main, R.id.ibtn_qr_code);
        AppHost.awaitText(main, "我的二维码");
        ImageView iv = ShadowDialog.getLatestDialog().findViewById(R.id.iv_qr_code);
        BufferedImage image = ImageIO.read(new URL(shownUrl(iv)));
        // getRGB with scansize equal to the width fills one int per pixel in row-major order,
        // which is the layout RGBLuminanceSource expects for the same width and height.
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        // HybridBinarizer turns luminance into black and white before QRCodeReader decodes it; if
        // no code is found, decode throws and the test fails rather than comparing text.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        // The expected content is built from the running server's base URL, so it matches whatever
        // port the test server uses.
        assertEquals(server().baseUrl() + "doctor.htm?doctorFlow=D0001", text);
    }

    /** 图片控件正在显示的网址(Glide 记在控件上的加载请求) */
    private static String shownUrl(ImageView iv) throws Exception {
        // The tag is set only once a load request has been attached, so reading it earlier would
        // give null.
        AppHost.await(() -> iv.getTag() != null);
        Object request = iv.getTag();
        // getDeclaredField looks only at the request's own class, so the field must be declared
        // there. The String cast assumes the image was loaded from a URL string.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return (String) model.get(request);
    }

    /** 编辑简介、擅长, 拍照裁剪上传头像, 保存后服务端与"我的"页头像都变了 */
    @Test
    public void editPersonInfo() throws Exception {
        Activity main = openMy();
        Activity info = open(main, R.id.ibtn_edit_person_info);
        assertEquals(PersonInfoActivity.class, info.getClass());
        AppHost.awaitText(info, "高血压、糖尿病");
        click(info, R.id.rl_info);
        typeInDialog(R.id.et_count_view, "专注社区慢病管理十年。");
        clickText(info, "确定");
        click(info, R.id.rl_good);
        typeInDialog(R.id.et_count_view, "高血压、糖尿病的长期随访。");
        clickText(info, "确定");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(info, R.id.rl_avatar);
        clickText(info, "拍照");
        // The first call answers the capture request. The file count is read only after it, so the
        // later wait sees a growth caused by the second, crop-stage result, which is what starts
        // the upload.
        returnPhoto(info, Color.MAGENTA);
        int files = server().store().files.size();
        returnPhoto(info, Color.MAGENTA);
        // Saving before the upload has landed would leave the doctor record pointing at no new
        // file.
        AppHost.await(() -> server().store().files.size() > files);
        AppHost.idle();
        click(info, R.id.btn_save);
        AppHost.await(info::isFinishing);
        assertEquals("保存成功", lastToast());
        Store.Doctor d = doctor();
        assertEquals("专注社区慢病管理十年。", d.doctorInfo);
        assertEquals("高血压、糖尿病的长期随访。", d.doctorGood);
        // The saved image name must map to a stored file tagged with the personal-info usage,
        // which proves the avatar went through the upload and not some other route.
        assertEquals("personalInfo", server().store().files.get(d.doctorImgName).usage);
        // 我的页收到 65282 后重新加载, 头像换成刚上传的照片
        ImageView avatar = main.findViewById(R.id.iv_avatar);
        String url = server().store().url(d.doctorImgName);
        AppHost.await(() -> {
            try {
                // shownUrl declares checked exceptions, so any failure is rethrown unchecked
                // inside the wait predicate.
                return url.equals(shownUrl(avatar));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        BufferedImage image = ImageIO.read(new URL(url));
        // The uploaded photo is a lossy JPEG, so the centre pixel is compared against ranges
        // rather than exact magenta.
        assertTrue(isMagenta(image.getRGB(image.getWidth() / 2, image.getHeight() / 2)));
    }

    private static boolean isMagenta(int c) {
        // Pure magenta 0xFFFF00FF gives red 255, blue 255 and green 0, which passes. The margins
        // absorb the colour drift that JPEG compression introduces.
        return Color.red(c) > 200 && Color.blue(c) > 200 && Color.green(c) < 60;
    }
}
