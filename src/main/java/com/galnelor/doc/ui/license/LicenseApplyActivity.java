/*
 * Lets the signed-in doctor take a face photo, shows a reduced preview of it and uploads it for
 * face recognition. On success, a button appears that opens the returned certificate URL in a web
 * page. The camera flow depends on PhotoManager. initData creates it, takeFacePhoto launches the
 * camera intent it builds once permission is granted, and onActivityResult compresses the file it
 * recorded before handing it to the presenter. The save and restore hooks carry its file path
 * across activity recreation. Results come back through the two view callbacks, which set the
 * green or red result text and decide which buttons are visible.
 */
package com.galnelor.doc.ui.license;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseMvpActivity;
import com.galnelor.doc.base.retrofit.UploadWrapper;
import com.galnelor.doc.entity.response.Doctor;
import com.galnelor.doc.interfaces.contract.FaceRecognitionContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.manager.PhotoManager;
import com.galnelor.doc.presenter.FaceRecognitionPresenter;
import com.galnelor.doc.ui.common.WebViewActivity;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.StringUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.MultipartBody;

/**
 * 电子证照申请：拍摄本人正脸照片进行人脸识别
 */
public class LicenseApplyActivity extends BaseMvpActivity<FaceRecognitionContract.Presenter> implements FaceRecognitionContract.View {
    /**
     * 拍照请求码（与其他页面的拍照请求码一致）
     */
    private static final int REQUEST_TAKE_PHOTO = 65282;
    /**
     * 上传前压缩到的最大字节数（5MB）
     */
    private static final int MAX_PHOTO_SIZE = 5242880;

    /**
     * Set and cleared by LicenseApplyActivity_ViewBinding; they are null after its unbind.
     */
    TextView tvTitle;
    TextView tvDocInfo;
    ImageView ivFace;
    TextView tvResult;
    Button btnStart;
    Button btnViewLicense;

    private PhotoManager mPhotoManager;
    /**
     * Certificate URL from the last successful recognition; null until uploadFaceRecogSuccess
     * runs.
     */
    private String mCertUrl;

    @Override
    public FaceRecognitionContract.Presenter initPresenter() {
        return new FaceRecognitionPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_license_apply;
    }

    @Override
    public void initView() {
        tvTitle.setText(ResUtils.getText(R.string.str_license_apply_title));
        // The result text and the view-license button stay hidden until a recognition result
        // arrives.
        tvResult.setVisibility(View.GONE);
        btnViewLicense.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // The save and restore hooks, the camera intent and the result handler all use
        // mPhotoManager, so they depend on this assignment having run.
        mPhotoManager = new PhotoManager(new File(Environment.getExternalStorageDirectory(), "cache_photo"));
        Doctor doctor = AccountManager.getInstance().getUserInfo(this);
        // Without a cached doctor the info line keeps whatever text the layout gives it.
        if (doctor != null) {
            tvDocInfo.setText(StringUtils.strSafe(doctor.getDoctorName()) + "  "
                    + StringUtils.strSafe(doctor.getHosName()) + " " + StringUtils.strSafe(doctor.getDeptName()));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存拍照文件地址，页面重建后仍能读到照片
        PhotoManager.onSaveInstanceState(mPhotoManager, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        PhotoManager.onRestoreInstanceState(mPhotoManager, savedInstanceState);
    }

    /**
     * 点击事件，由 LicenseApplyActivity_ViewBinding 绑定
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.btn_start:
                takeFacePhoto();
                break;
            case R.id.btn_view_license:
                // finish runs right after the launch, so going back from the certificate page
                // skips this screen.
                WebViewActivity.launch(this, mCertUrl, ResUtils.getText(R.string.str_license_title));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 申请相机权限后拍摄人脸照片
     */
    private void takeFacePhoto() {
        // The camera only starts from the permission-granted callback; the callback's request code
        // is not used.
        requestFaceCapturePermission((permissionList, requestCode) -> {
            try {
                // getTakePhotoIntent can throw IOException while preparing the photo file; then a
                // toast is shown and no camera opens.
                startActivityForResult(mPhotoManager.getTakePhotoIntent(), REQUEST_TAKE_PHOTO);
            } catch (IOException e) {
                toast("获取照片文件异常");
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a cancelled capture return early, leaving the preview and the
        // result text as they were.
        if (requestCode != REQUEST_TAKE_PHOTO || resultCode != RESULT_OK) {
            return;
        }
        // Compresses the camera file down to at most MAX_PHOTO_SIZE bytes; an empty path means
        // there is no usable image, and nothing is uploaded.
        String path = mPhotoManager.getCompressorFilePathWithMaxSize(this,
                mPhotoManager.getCameraFilePath(), MAX_PHOTO_SIZE);
        if (StringUtils.isEmpty(path)) {
            toast("获取图片出错");
            return;
        }
        showPreview(path);
        // Hides the previous pass or fail text so it is not shown while the new upload is pending.
        tvResult.setVisibility(View.GONE);
        MultipartBody.Part part = UploadWrapper.uploadFilePart("file", path);
        // The photo goes in a multipart field named "file", together with the doctor flow id read
        // from AccountManager.
        mPresenter.uploadFaceRecog(AccountManager.getInstance().getDocFlow(this), part);
    }

    /**
     * 显示拍摄的照片（按约 800 像素缩小采样）
     */
    private void showPreview(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while one more halving would still leave a side of at least 800. For
        // 4000x3000: sample 2 (2000), then 4 (1000), then 4000/8=500 and 3000/8=375 both fall
        // below 800, so it stops at 4 and decodes 1000x750. An unreadable file gives -1 sizes, so
        // sample stays 1.
        while (options.outWidth / (sample * 2) >= 800 || options.outHeight / (sample * 2) >= 800) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A failed decode returns null and leaves the old preview in place.
        if (bitmap != null) {
            ivFace.setImageBitmap(bitmap);
        }
    }

    /**
     * 人脸识别通过，电子证照已生成
     */
    @Override
    public void uploadFaceRecogSuccess(String imageUrl) {
        mCertUrl = imageUrl;
        tvResult.setVisibility(View.VISIBLE);
        tvResult.setTextColor(ResUtils.getColor(R.color.color_green));
        tvResult.setText(ResUtils.getText(R.string.str_license_apply_success));
        // The start button is hidden after a pass, so no second capture can be made from this
        // screen.
        btnStart.setVisibility(View.GONE);
        // The view-license button only appears when the server returned a non-empty URL.
        btnViewLicense.setVisibility(StringUtils.isEmpty(imageUrl) ? View.GONE : View.VISIBLE);
    }

    /**
     * 人脸识别未通过，可重新拍摄
     */
    @Override
    public void uploadFaceRecogFail() {
        tvResult.setVisibility(View.VISIBLE);
        tvResult.setTextColor(ResUtils.getColor(R.color.color_red));
        tvResult.setText(ResUtils.getText(R.string.str_license_apply_fail));
        // The start button is relabelled as retry and kept visible, so the same capture and upload
        // path runs again.
        btnStart.setText(ResUtils.getText(R.string.str_license_apply_retry));
        btnStart.setVisibility(View.VISIBLE);
    }
}
