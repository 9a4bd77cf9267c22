/*
 * Shows and edits the signed-in doctor's profile. initData asks the presenter to load it, and
 * getPersonInfoSuccess keeps the Doctor in mDocData and fills the text views. The save button
 * makes the presenter read the edited values back through the getDoctor* getters. Changing the
 * avatar takes a chain of activity results: the camera (65282) or the gallery (65281) leads to a
 * 200x200 crop (65283), and a second presenter uploads the cropped file. A successful upload
 * stores the server's image name in mDocImgName, which the getters and the avatar preview then
 * read. Verified rows only show a notice, while intro and specialty open a text-edit dialog.
 */
package com.galnelor.doc.ui.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BaseMvpActivity;
import com.galnelor.doc.base.retrofit.UploadWrapper;
import com.galnelor.doc.entity.response.Doctor;
import com.galnelor.doc.entity.response.UploadImgRespEntity;
import com.galnelor.doc.interfaces.contract.PersonInfoContract;
import com.galnelor.doc.interfaces.contract.UpLoadImgContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.manager.PhotoManager;
import com.galnelor.doc.presenter.PersonInfoPresenter;
import com.galnelor.doc.presenter.UpLoadImgPresenter;
import com.galnelor.doc.ui.common.PhotoViewActivity;
import com.galnelor.doc.util.EventBusUtils;
import com.galnelor.doc.util.ImageLoadUtils;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.widget.EditTextCountView;
import com.galnelor.doc.widget.StateLinearLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MultipartBody;

/**
 * 个人信息
 */
public class PersonInfoActivity extends BaseMvpActivity<PersonInfoContract.Presenter> implements
        PersonInfoContract.View, StateLinearLayout.onErrorRefreshListener, UpLoadImgContract.View {

    private static final String TAG = "TAG" + PersonInfoActivity.class.getSimpleName();

    /**
     * PersonInfoActivity_ViewBinding assigns these fields directly, so they stay package-visible
     * rather than private.
     */
    ImageView ivAvatar;
    TextView  tvTitle;
    TextView  tvNick;
    TextView  tvSex;
    StateLinearLayout sll;
    TextView  tvInfo;
    TextView  tvGood;

    TextView  tvDepartment;
    TextView  tvHospital;
    TextView  tvDocTitle;//职称
    TextView  tvIdNo;//身份证

    private String mSelectSex      = ResUtils.getText(R.string.str_man);
    /**
     * Set when the crop result returns. It is both the file uploaded and the local image shown in
     * the avatar and the preview after a successful upload.
     */
    private String mCropImgFilePath;//拍照裁剪的照片缓存地址
    /**
     * Empty until an upload succeeds. Once it is set, getDoctorImgName sends it on save and the
     * avatar preview switches from the server URL to the local crop file.
     */
    private String mDocImgName;//上传医生照片接口返回的名字

    private PhotoManager        mPhotoManager;//图片管理实例
    private UpLoadImgPresenter  mUpLoadImgPresenter;
    /**
     * Set only by getPersonInfoSuccess. The upload call, the avatar click and the upload callbacks
     * all read it, so they rely on the profile having loaded first.
     */
    private Doctor              mDocData;

    @Override
    public PersonInfoContract.Presenter initPresenter() {
        return new PersonInfoPresenter(this);
    }

    @Override
    protected void onActivityResult(int reqeustCode, int resultCode, Intent data) {
        super.onActivityResult(reqeustCode, resultCode, data);

        // Only a successful result moves the chain forward; a non-OK result is only used for
        // cleanup below.
        if (resultCode == RESULT_OK) {
            // Turns the picked content URI into a file path and asks for a 200x200 crop. If that
            // fails, the crop file PhotoManager prepared is removed.
            if (reqeustCode == 65281) {//选相册照片
                try {
                    Intent intent = mPhotoManager.getCropIntent(
                            PhotoManager.getFilePathFromUri(data.getData()), 200, 200);
                    startActivityForResult(intent, 65283);
                } catch (Exception e) {
                    mPhotoManager.deleteCropFile();
                    e.printStackTrace();
                }
            } else if (reqeustCode == 65282) {//拍照
                try {
                    Intent intent = mPhotoManager.getCropIntent(mPhotoManager.getCameraFilePath(),
                            200, 200);
                    startActivityForResult(intent, 65283);
                } catch (Exception e) {
                    mPhotoManager.deleteCameraFile();
                    mPhotoManager.deleteCropFile();
                    e.printStackTrace();
                }
            } else if (reqeustCode == 65283) {
                //裁剪图
                mCropImgFilePath = mPhotoManager.getCropFilePath();

                // Sends the crop output as a multipart part named "Img", together with the doctor
                // flow from mDocData, an empty string and "personalInfo". The result comes back in
                // uploadImgSuccess or uploadImgError.
                MultipartBody.Part part = UploadWrapper.uploadFilePart("Img", mCropImgFilePath);

                //网络上传头像
                mUpLoadImgPresenter.uploadImg(mDocData.getDoctorFlow(), "", "personalInfo", part);
            }
        } else {
            // A cancelled or failed crop deletes both the camera file and the crop file so no
            // temporary images are left behind.
            if (reqeustCode == 65283) {//裁剪返回
                mPhotoManager.deleteCameraFile();
                mPhotoManager.deleteCropFile();
            }
        }
    }

    @Override
    public void initView() {
        tvTitle.setText(ResUtils.getText(R.string.str_edit_person_data));
    }

    @Override
    public void initData() {
        mPresenter.getPersonInfo();

        // Temporary camera and crop files go into a "cache_photo" folder under the external
        // storage root.
        mPhotoManager = new PhotoManager(new File(Environment.getExternalStorageDirectory(),
                "cache_photo"));

        mUpLoadImgPresenter = new UpLoadImgPresenter(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps PhotoManager's temporary paths so a camera or crop result that arrives after the
        // activity is recreated can still find its file.
        super.onSaveInstanceState(outState);
        //保存图片临时地址
        PhotoManager.onSaveInstanceState(mPhotoManager, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        //重走生命周期导致对象反序列化，更新PhotoManager
        PhotoManager.onRestoreInstanceState(mPhotoManager, savedInstanceState);
    }

    @Override
    public void initListener() {
        sll.setonErrorRefreshListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personinfo;
    }

    @Override
    public String getDoctorFolow() {
        // Reads the id from the stored account, not from mDocData.
        return AccountManager.getInstance().getDocFlow(this);
    }

    @Override
    public String getDoctorName() {
        // Returns the name as currently shown, so it reflects any edit made on this screen.
        return StringUtils.getTextView(tvNick);
    }

    @Override
    public String getDoctorImgUrl() {
        return StringUtils.strSafe(mDocData.getDoctorImgUrl());
    }

    @Override
    public String getDoctorImgName() {
        return StringUtils.strSafe(mDocImgName);
    }

    /**
     * Maps the displayed label back to a code: text equal to str_man gives "Man", text equal to
     * str_woman gives "Woman", and anything else, such as an empty view before loading, gives "".
     */
    @Override
    public String getDoctorSexId() {
        if (TextUtils.equals(StringUtils.getTextView(tvSex), ResUtils.getText(R.string.str_man))) {
            return "Man";
        } else if (TextUtils.equals(StringUtils.getTextView(tvSex), ResUtils.getText(R.string.str_woman))) {
            return "Woman";
        } else {
            return "";
        }
    }

    @Override
    public String getDoctorInfo() {
        return StringUtils.getTextView(tvInfo);
    }

    @Override
    public String getDoctorGood() {
        return StringUtils.getTextView(tvGood);
    }

    @Override
    public String getDoctorBirthday() {
        // No birthday is edited on this screen, so an empty value is always sent.
        return "";
    }

    @Override
    public void getPersonInfoSuccess(Doctor data) {
        this.mDocData = data;
        initPersonInfo(mDocData);
    }

    @Override
    public void savePersonInfoSuccess(Doctor data) {
        // Refreshes the views from the server's saved copy, stores it as the local user info,
        // posts a BaseEvent with code 65282 and then closes the screen.
        initPersonInfo(data);

        //保存用户信息
        AccountManager.getInstance().saveUserInfo(this, data);

        //发送修改成功事件
        EventBusUtils.sendEvent(new BaseEvent<>(65282));

        finish();
    }

    /**
     * 初始化个人信息
     */
    private void initPersonInfo(Doctor data) {
        tvNick.setText(StringUtils.strSafe(data.getDoctorName()));
        tvSex.setText(StringUtils.strSafe(data.getDoctorSexName()));
        tvGood.setText(StringUtils.strSafe(data.getDoctorGood()));
        tvInfo.setText(StringUtils.strSafe(data.getDoctorInfo()));

        tvDepartment.setText(StringUtils.strSafe(data.getDeptName()));
        tvDocTitle.setText(StringUtils.strSafe(data.getDoctorTitle()));
        tvHospital.setText(StringUtils.strSafe(data.getHosName()));
        tvIdNo.setText(StringUtils.strSafe(data.getIdNo()));

        // The placeholder depends on sex id: exactly "Man" gives the male image, and any other
        // value, including null, gives the female one.
        ImageLoadUtils.loadRoundImage(this, data.getDoctorImgUrl(), ivAvatar,
                TextUtils.equals(data.getDoctorSexId(), "Man") ?
                        R.mipmap.img_doctor_m : R.mipmap.img_doctor_w);
    }

    /**
     * Registered for every id below by PersonInfoActivity_ViewBinding.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                mPresenter.savePersonInfo();
                break;
            case R.id.ibtn_left:
                finish();
                break;
            // These rows, the name row included, never open an editor; they only show the "contact
            // an administrator" notice.
            case R.id.rl_id_no:
            case R.id.rl_nick:
            case R.id.rl_sex:
            case R.id.rl_department:
            case R.id.rl_hospital:
            case R.id.rl_job_title:
                //已认证的信息不能在此修改
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("您已通过认证，如需修改请联系管理员")
                        .setPositiveButton("确认",null)
                        .show();
                break;
            case R.id.iv_avatar:
                // With no uploaded image and no server URL there is nothing to preview, so the
                // click does nothing.
                if (StringUtils.isEmpty(mDocImgName) && StringUtils.isEmpty(
                        mDocData.getDoctorImgUrl())) {//为空无法点击
                    return;
                }
                //预览照片
                ArrayList<String> imgFiles = new ArrayList<>();
                // A non-empty mDocImgName means a new avatar was uploaded here, so the preview
                // shows the local crop file instead of the old server URL.
                if (StringUtils.isNotEmpty(mDocImgName)) {
                    imgFiles.add(mCropImgFilePath);
                } else {
                    imgFiles.add(mDocData.getDoctorImgUrl());
                }
                Intent intent = new Intent(this, PhotoViewActivity.class);
                Bundle bundle = new Bundle();
                // PhotoViewActivity receives a one-element list under the key "image_urls".
                bundle.putStringArrayList("image_urls", imgFiles);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.rl_avatar:
                showSelectPhotoDialog();
                break;
            case R.id.rl_info:
                showModifyDialog(view.getId(), StringUtils.getTextView(tvInfo));
                break;
            case R.id.rl_good:
                showModifyDialog(view.getId(), StringUtils.getTextView(tvGood));
                break;
            default:
                break;
        }
    }

    /**
     * 显示选择照片弹框
     */
    private void showSelectPhotoDialog() {
        View rootView = View.inflate(this, R.layout.view_dialog_select_photo, null);
        TextView tvTakePhoto = (TextView) rootView.findViewById(R.id.tv_take_photo);
        TextView tvGallery   = (TextView) rootView.findViewById(R.id.tv_gallery);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(rootView);
        // The shown dialog is kept so each option's permission callback can close it.
        final AlertDialog dialog = builder.show();
        //拍照选择
        tvTakePhoto.setOnClickListener(v -> requestUploadPhotoByTakePhotoPermission((names, isAllGranted) -> {
            try {
                startActivityForResult(mPhotoManager.getTakePhotoIntent(),
                        65282);
            } catch (IOException e) {
                toast("获取照片文件异常");
                e.printStackTrace();
            } finally {
                dialog.dismiss();
            }
        }));

        //相册选择
        tvGallery.setOnClickListener(v -> requestUploadPhotoByGalleryPermission((names, isAllGranted) -> {
            startActivityForResult(mPhotoManager.getSystemGalleryIntent(),
                    65281);
            dialog.dismiss();
        }));
    }

    /**
     * 修改信息显示弹框
     */
    private void showModifyDialog(int viewId, final String content) {
        View                   rootView = View.inflate(this, R.layout.view_dialog_input, null);
        final EditTextCountView etCountView = (EditTextCountView) rootView.findViewById(
                R.id.et_count_view);
        // Prefills the editor with the current text so the user changes it rather than retyping
        // it.
        if (StringUtils.isNotEmpty(content)) {
            etCountView.setEtText(content);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The title and the length limit depend on the row: 10 characters for the name, 200 for
        // intro and specialty.
        if (viewId == R.id.rl_nick) { // 修改姓名
            builder.setTitle("编辑姓名");
            etCountView.setLength(10);
        }
        if (viewId == R.id.rl_info) { // 修改简介
            builder.setTitle("编辑简介");
            etCountView.setLength(200);
        }
        if (viewId == R.id.rl_good) { // 修改擅长
            builder.setTitle("编辑擅长");
            etCountView.setLength(200);
        }
        builder.setView(rootView);
        // Confirm only copies the text into the matching TextView. Nothing is sent until Save
        // triggers savePersonInfo, which reads these views through the getters.
        builder.setPositiveButton(ResUtils.getText(R.string.str_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String text = etCountView.getText();
                // Empty input shows a toast and leaves the old text in place.
                if (StringUtils.isEmpty(text)) {
                    toast("输入不能不为空");
                    return;
                }
                if (viewId == R.id.rl_nick) {
                    tvNick.setText(text);
                }
                if (viewId == R.id.rl_info) {
                    tvInfo.setText(text);
                }
                if (viewId == R.id.rl_good) {
                    tvGood.setText(text);
                }
            }
        });
        builder.setNegativeButton(ResUtils.getText(R.string.str_cancel), null);
        builder.show();
    }

    /**
     * 错误页点击重新加载
     */
    @Override
    public void onErrorRefresh() {
        // Tapping retry on the error page repeats the initial load.
        mPresenter.getPersonInfo();
    }

    @Override
    public void refreshComplete() {
    }

    @Override
    public void showLoadingPage() {
        // These four presenter callbacks switch the StateLinearLayout between its loading,
        // content, error and no-network states.
        sll.showLoading();
    }

    @Override
    public void showSucessPage() {
        sll.showSuccess();
    }

    @Override
    public void showErrorPage() {
        sll.showError();
    }

    @Override
    public void showNetWorkErrorPage() {
        sll.showNoNetwork();
    }

    /* 上传图片回调 */
    @Override
    public void uploadImgSuccess(UploadImgRespEntity data) {
        // Stores the server's name for the save call and shows the local crop file as the new
        // avatar.
        mDocImgName = data.getImgName();

        // 加载图片
        ImageLoadUtils.loadRoundImage(this, mCropImgFilePath, ivAvatar,
                TextUtils.equals(mDocData.getDoctorSexId(), "Man") ?
                        R.mipmap.img_doctor_m : R.mipmap.img_doctor_w);

    }

    /**
     * Falls back to the avatar from the server; mDocImgName keeps whatever value it held before.
     */
    @Override
    public void uploadImgError() {
        // 加载图片
        ImageLoadUtils.loadRoundImage(this, mDocData.getDoctorImgUrl(), ivAvatar,
                TextUtils.equals(mDocData.getDoctorSexId(), "Man") ?
                        R.mipmap.img_doctor_m : R.mipmap.img_doctor_w);
    }
}
