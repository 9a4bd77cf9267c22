/*
 * Lets a doctor audit one follow-up registration, passed in through start. The screen shows the
 * doctor and patient names, editable diagnosis and description fields, and a horizontal strip of
 * pictures. Pictures come from the camera or the gallery and are compressed and uploaded through
 * UpLoadImgPresenter; each success appends the local path and the server's image name to two
 * index-aligned lists. Accepting validates the form and sends only the changed fields through
 * FollowUpPresenter, while rejecting sends a bare result after a confirmation dialog. initCreate
 * must run before initView, and mImageFilePath is shared by the picker, onActivityResult and the
 * upload callbacks to mark a single in-flight upload.
 */
package com.galnelor.doc.ui.followup;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.adapter.UploadPicAdapter;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BaseMvpActivity;
import com.galnelor.doc.base.retrofit.UploadWrapper;
import com.galnelor.doc.entity.request.AuditFuRegisterReqParam;
import com.galnelor.doc.entity.response.Doctor;
import com.galnelor.doc.entity.response.FollowUpRegister;
import com.galnelor.doc.entity.response.FuRegisterListRespEntity;
import com.galnelor.doc.entity.response.UploadImgRespEntity;
import com.galnelor.doc.interfaces.OnItemClickListener;
import com.galnelor.doc.interfaces.contract.FollowUpContract;
import com.galnelor.doc.interfaces.contract.UpLoadImgContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.manager.PhotoManager;
import com.galnelor.doc.presenter.FollowUpPresenter;
import com.galnelor.doc.presenter.UpLoadImgPresenter;
import com.galnelor.doc.util.CollectionUtils;
import com.galnelor.doc.util.EventBusUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.widget.EditTextCountView;
import com.galnelor.doc.widget.SpaceItemDecoration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.MultipartBody;

public class FollowUpAuditActivity  extends BaseMvpActivity<FollowUpPresenter> implements FollowUpContract.View,
        UpLoadImgContract.View {
    private static final String TAG = "TAG" + FollowUpAuditActivity.class.getSimpleName();

    /**
     * Intent extra key that start writes and initCreate reads back.
     */
    private static final String KEY_FOLLOW_UP = "follow_up";

    /**
     * Assigned and later nulled by FollowUpAuditActivity_ViewBinding, which writes these
     * package-visible fields directly. They are null before binding and after unbind.
     */
    RecyclerView mRvImg;
    TextView mTvTitle;
    TextView mTvDoctorName;
    TextView mTvPatName;
    EditTextCountView mEtDiagnose;
    EditTextCountView mEtDescription;

    private UploadPicAdapter mUploadPicAdapter;
    private UpLoadImgPresenter mUpLoadImgPresenter;

    private FollowUpRegister mFollowUpRegister;

    /**
     * Account flow id read in initView. It is sent with every picture upload and every audit
     * request.
     */
    private String mDocFlow;

    /**
     * Path of the compressed picture currently uploading. While it is non-empty, further adds are
     * blocked; both upload callbacks reset it to empty.
     */
    private String mImageFilePath;

    //已经上传的图片名
    private List<String> mImageNameList = new ArrayList<>();

    /**
     * Paths shown by the adapter, kept index-aligned with mImageNameList because every add and
     * delete in this class touches both lists at the same position.
     */
    private List<String> mImgFileList = new ArrayList<>();
    private PhotoManager mPhotoManager;



    /**
     * The registration is put as an extra under KEY_FOLLOW_UP and read back with
     * getSerializableExtra in initCreate.
     */
    public static void start(Context context, FollowUpRegister followUpRegister) {
        Intent starter = new Intent(context, FollowUpAuditActivity.class);
        starter.putExtra(KEY_FOLLOW_UP, followUpRegister);
        context.startActivity(starter);

    }


    /**
     * These five page-state overrides only forward to BaseMvpActivity.
     */
    @Override
    public void showLoadingPage() {
        super.showLoadingPage();
    }

    @Override
    public void showEmptyPage() {
        super.showEmptyPage();
    }

    @Override
    public void showErrorPage() {
        super.showErrorPage();
    }

    @Override
    public void showNetWorkErrorPage() {
        super.showNetWorkErrorPage();
    }

    @Override
    public void showSucessPage() {
        super.showSucessPage();
    }

    @Override
    public FollowUpPresenter initPresenter() {
        return new FollowUpPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow_up_audit;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        // Must be set before initView, which dereferences it without a null check.
        mFollowUpRegister = (FollowUpRegister) getIntent().getSerializableExtra(KEY_FOLLOW_UP);
        mUpLoadImgPresenter = new UpLoadImgPresenter(this);
        mPhotoManager = new PhotoManager(new File(Environment.getExternalStorageDirectory(), "cache_photo"));
    }

    @Override
    public void initView() {
        mTvTitle.setText("报到");

        // userInfo can be null; in that case the doctor name is shown as empty.
        Doctor userInfo = AccountManager.getInstance().getUserInfo(this);
        mDocFlow = AccountManager.getInstance().getDocFlow(this);


        mTvDoctorName.setText(userInfo != null ? userInfo.getDoctorName() : "");
        mTvPatName.setText(mFollowUpRegister.getPatientLinkName());
        mEtDescription.setEtText(mFollowUpRegister.getCc());

        mEtDiagnose.setEtText(mFollowUpRegister.getDiagnosis());

        //图片列表初始化
        mUploadPicAdapter = new UploadPicAdapter(this);
        mRvImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvImg.addItemDecoration(new SpaceItemDecoration(0, 0, 10, 0));
        mRvImg.setAdapter(mUploadPicAdapter);

        // Seeding both lists from the registration gives the starting state that isImgChange
        // compares against. The adapter displays the paths, while an audit sends the names.
        mImgFileList.addAll(mFollowUpRegister.getPhotoUrlList());
        mImageNameList.addAll(mFollowUpRegister.getPhotoNameList());
        mUploadPicAdapter.setDataList(mImgFileList);

    }

    @Override
    public void initData() {
        super.initData();
    }



    @Override
    public void initListener() {

        mUploadPicAdapter.setOnAddClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, int itemType) {
                // One upload at a time: mImageFilePath holds the picture still being uploaded.
                if (!StringUtils.isEmpty(mImageFilePath)) {
                    toast("图片上传中，请稍候");
                    return;
                }
                showSelectPhotoDialog();
            }
        });

        mUploadPicAdapter.setOnDeleteClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, int itemType) {

                // The same position is removed from both lists so paths and names stay paired. The
                // adapter is then given the shortened list.
                mImgFileList.remove(position);
                mImageNameList.remove(position);

                mUploadPicAdapter.setDataList(mImgFileList);
            }
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        return super.isRegisterEventBus();
    }

    @Override
    protected void receiveEvent(BaseEvent baseEvent) {
        super.receiveEvent(baseEvent);
    }

    @Override
    public void requestComplete() {

    }

    private void showSelectPhotoDialog() {
        View contentView = View.inflate(this, R.layout.view_dialog_select_photo, null);
        TextView mTvTakePhoto = contentView.findViewById(R.id.tv_take_photo);
        TextView mTvGallery = contentView.findViewById(R.id.tv_gallery);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(contentView);
        AlertDialog dialog = builder.show();

        // Each option first asks for its permission through the base class. The callback starts
        // the camera with request code 65282, and the finally block dismisses the dialog whether
        // or not creating the photo file threw.
        mTvTakePhoto.setOnClickListener(v ->
                requestUploadPhotoByTakePhotoPermission((permissions, grantCode) -> {
                    try {
                        startActivityForResult(mPhotoManager.getTakePhotoIntent(), 65282);
                    } catch (IOException e) {
                        toast("获取照片文件异常");
                        e.printStackTrace();
                    } finally {
                        dialog.dismiss();
                    }
                })
        );

        mTvGallery.setOnClickListener((v) ->
                requestUploadPhotoByGalleryPermission((permissions, grantCode) -> {
                    // The gallery uses request code 65281. Both request codes are matched again in
                    // onActivityResult.
                    startActivityForResult(mPhotoManager.getSystemGalleryIntent(), 65281);
                    dialog.dismiss();

                })
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Cancelling the camera or gallery leaves
        // mImageFilePath empty, so adding stays allowed.
        if (resultCode == RESULT_OK) {
            if (requestCode == 65281) {
                // Setting the path here turns on the add guard until uploadImgSuccess or
                // uploadImgError clears it. A gallery result compresses the returned Uri and a
                // camera result compresses PhotoManager's camera file, both with the 5242880
                // limit.
                mImageFilePath = mPhotoManager.getCompressorGalleryFilePathWithMaxSize(this, data.getData(), 5242880);
            }
            if (requestCode == 65282) {
                mImageFilePath = mPhotoManager.getCompressorFilePathWithMaxSize(this, mPhotoManager.getCameraFilePath(),
                        5242880);
            }
            // An empty path means the picture could not be obtained, so nothing is uploaded and
            // the add guard stays off.
            if (StringUtils.isEmpty(mImageFilePath)) {
                toast("获取图片出错");
                return;
            }
            // The file goes into a multipart part named Img and is uploaded with the doctor flow,
            // the patient flow and mrPhoto.
            MultipartBody.Part imgFile = UploadWrapper.uploadFilePart("Img", mImageFilePath);
            mUpLoadImgPresenter.uploadImg(mDocFlow, mFollowUpRegister.getPatientFlow(), "mrPhoto", imgFile);
        }
    }

    /**
     * Click target for the back, accept and reject buttons wired in
     * FollowUpAuditActivity_ViewBinding; the view id picks the branch.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;

            case R.id.btn_accept:
                //审核通过
                AuditFuRegisterReqParam auditRequest = new AuditFuRegisterReqParam(mDocFlow,
                        mFollowUpRegister.getFollowRegFlow(), "Passed");
                // Checks run in the order diagnosis, description, pictures. The first failure
                // shows a toast and returns without sending any request.
                String diagnosis = mEtDiagnose.getText().toString();

                if (StringUtils.isEmpty(diagnosis)) {
                    toast("请填写诊断");
                    return;
                }
                // Only an edited value is put on the request. If the diagnosis still equals the
                // registration's, setDiagnosis is never called.
                if (!StringUtils.equals(diagnosis, mFollowUpRegister.getDiagnosis())) {
                    auditRequest.setDiagnosis(diagnosis);
                }

                String description = mEtDescription.getText().toString();
                if (StringUtils.isEmpty(description)) {
                    toast("请填写就诊描述");
                    return;
                }

                if (!StringUtils.equals(description, mFollowUpRegister.getCc())) {
                    auditRequest.setCc(description);
                }

                // At least one image name, whether original or uploaded, is required even when
                // nothing else changed.
                if (CollectionUtils.isEmpty(mImageNameList)) {
                    toast("请上传出院小结或病例");
                    return;
                }
                // The name list is attached only when isImgChange reports a difference from the
                // original list.
                boolean isImgChange = isImgChange();
                Log.d(TAG, "onViewClicked: image list " + isImgChange);
                if (isImgChange) {
                    auditRequest.setImgNames(mImageNameList);
                }

                mPresenter.auditFollowUp(auditRequest);
                break;

            case R.id.btn_reject:
                //审核不通过

                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("确定不通过审核吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Rejection sends just the doctor flow, the registration flow and
                                // UnPass, ignoring any edits or pictures.
                                mPresenter.auditFollowUp(new AuditFuRegisterReqParam(mDocFlow,
                                        mFollowUpRegister.getFollowRegFlow(), "UnPass"));
                            }
                        })
                        .show();


                break;
        }
    }

    @Override
    public void getFollowUpRegisterListSuccess(FuRegisterListRespEntity respEntity, int pageNum) {

    }

    @Override
    public void auditFollowUpSuccess(String fuRegFlow, String auditResult) {
        // Only a Passed result opens ScheduleEditActivity with the patient's name, age and sex and
        // the returned flow. In both cases an event is sent through EventBusUtils before this
        // screen finishes.
        if (StringUtils.equals(auditResult, "Passed")) {
            //审核通过,跳转到排班设置
            ScheduleEditActivity.startCreate(this, mFollowUpRegister.getPatientLinkName(), mFollowUpRegister.getPatientLinkAge(),
                    mFollowUpRegister.getPatientLinkSexName(), fuRegFlow);
        }
        //通知审核完成
        EventBusUtils.sendEvent(new BaseEvent<>(1044503));
        finish();
    }

    @Override
    public void visitToFollowSuccess(String followRegFlow) {

    }

    @Override
    public void uploadImgSuccess(UploadImgRespEntity uploadImgRespEntity) {
        // The path and the server name are appended together, keeping the two lists paired for
        // later deletes.
        mImgFileList.add(mImageFilePath);
        mImageNameList.add(uploadImgRespEntity.getImgName());
        mUploadPicAdapter.setDataList(mImgFileList);

        //  让再次上传图片清空这个值
        mImageFilePath = "";
    }

    @Override
    public void uploadImgError() {
        // Clearing the path on failure lets the user pick a picture again; nothing is added to
        // either list.
        mImageFilePath = "";
    }

    /**
     * Returns true when the current names differ from the registration's: either the sizes differ,
     * or the sizes match but the intersection's size differs from the list size. Example: original
     * [a, b] and current [a, c] both have size 2, but only a is common, so the intersection size 1
     * differs from 2 and the result is true.
     */
    private boolean isImgChange() {
        List<String> originImageNamelist = mFollowUpRegister.getPhotoNameList();
        if (CollectionUtils.isEmpty(originImageNamelist) && CollectionUtils.isEmpty(mImageNameList)) {
            return false;
        }
        if (originImageNamelist.size() != mImageNameList.size()) {
            return true;
        }

        Collection<String> intersection = CollectionUtils.intersection(originImageNamelist, mImageNameList);
        if (intersection.size() != mImageNameList.size()) {
            return true;
        } else {
            return false;
        }

    }
}
