/*
 * Shows the signed-in doctor's profile header and routes menu taps to other screens. onRefresh
 * asks the PersonInfo presenter for the profile. getPersonInfoSuccess saves the profile in
 * AccountManager, keeps it in mDoctor for the license and work-management taps, and draws the
 * avatar, name, title and hospital. A second presenter fetches the doctor's QR code, which is
 * shown in a dialog when it arrives. An event with code 65282 reruns initData to reload
 * everything.
 */
package com.galnelor.doc.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.api.ApiService;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BaseMvpFragment;
import com.galnelor.doc.entity.response.DocQrCodeRespEntity;
import com.galnelor.doc.entity.response.Doctor;
import com.galnelor.doc.interfaces.contract.DocQrCodeContract;
import com.galnelor.doc.interfaces.contract.PersonInfoContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.presenter.DocQrCodePresenter;
import com.galnelor.doc.presenter.PersonInfoPresenter;
import com.galnelor.doc.ui.common.WebViewActivity;
import com.galnelor.doc.ui.license.LicenseApplyActivity;
import com.galnelor.doc.ui.medicine.CommonMedicineActivity;
import com.galnelor.doc.ui.my.ChatTpActivity;
import com.galnelor.doc.ui.my.PersonInfoActivity;
import com.galnelor.doc.ui.my.SecuritySettingActivity;
import com.galnelor.doc.ui.my.ServiceSettingActivity;
import com.galnelor.doc.ui.patient.MyPatientListActivity;
import com.galnelor.doc.ui.recipe.RecipeTpActivity;
import com.galnelor.doc.ui.setting.SettingActivity;
import com.galnelor.doc.util.ImageLoadUtils;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.SpanStringUtils;

public class MyFragment extends BaseMvpFragment<PersonInfoContract.Presenter>
        implements PersonInfoContract.View, SwipeRefreshLayout.OnRefreshListener,
        DocQrCodeContract.View {

    /**
     * Layout views; refreshComplete and getPersonInfoSuccess check them for null before use.
     */
    SwipeRefreshLayout swipRefresh;
    ImageView ivAvatar;
    TextView tvDocInfo;
    TextView tvDocHos;

    TextView mTvLicense;

    private DocQrCodePresenter mDocQrCodePresenter;
    /**
     * Last profile received, null until the first getPersonInfoSuccess; the license and
     * work-management taps do nothing while it is null.
     */
    private Doctor mDoctor;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        // Only code 65282 is handled: it reruns initData, which creates a new QR presenter and
        // reloads the profile; other codes are ignored.
        switch (event.getCode()) {
            case 65282:
                initData();
                break;
        }
    }

    @Override
    public PersonInfoContract.Presenter initPresenter() {
        return new PersonInfoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        swipRefresh.setColorSchemeResources(R.color.colorPrimary);
    }

    @Override
    protected void initData() {
        // The QR presenter is created before the first refresh and is only used when the QR button
        // is tapped.
        mDocQrCodePresenter = new DocQrCodePresenter(this);
        onRefresh();
    }

    @Override
    protected void initListener() {
        swipRefresh.setOnRefreshListener(this);
    }

    private void initPersonInfo(Doctor mDoctorBean) {
        // The placeholder avatar is the male image only when the sex id equals "Man"; any other
        // value, including null since TextUtils.equals accepts null, gets the female image.
        ImageLoadUtils.loadRoundImage(getActivity(), mDoctorBean.getDoctorImgUrl(),
                ivAvatar,
                TextUtils.equals(mDoctorBean.getDoctorSexId(), "Man") ? R.mipmap.img_doctor_m : R.mipmap.img_doctor_w);
        // The header line is the name in bold, then two spaces, then the title scaled to 0.8 of
        // the text size.
        SpannableStringBuilder mBuilder = SpanStringUtils.getBuilder("")
                .append(getActivity(), mDoctorBean.getDoctorName())
                .setBold()
                .append(getActivity(), "  ")
                .append(getActivity(), mDoctorBean.getDoctorTitle())
                .setProportion(0.8F)
                .create(getActivity());
        tvDocInfo.setText(mBuilder);
        tvDocHos.setText(mDoctorBean.getHosName());
    }

    @Override
    public void onRefresh() {
        // Shows the spinner before the request; refreshComplete hides it again.
        swipRefresh.setRefreshing(true);
        mPresenter.getPersonInfo();
    }

    /**
     * 数据刷新完成
     */
    @Override
    public void refreshComplete() {
        if (swipRefresh!=null) {
            swipRefresh.setRefreshing(false);
        }
    }

    /**
     * Dispatches by view id: the edit button and the three header views all open the profile
     * editor, the help-center and work-management entries open a web view, and ids not listed do
     * nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_edit_person_info:
            case R.id.tv_doc_info:
            case R.id.tv_doc_hos:
            case R.id.iv_avatar:
                launchActivity(PersonInfoActivity.class);
                break;
            case R.id.tv_comm_med:
                launchActivity(CommonMedicineActivity.class);
                break;
            case R.id.tv_patient_manager:
                launchActivity(MyPatientListActivity.class);
                break;
            case R.id.tv_comm_phrase:
                ChatTpActivity.launch(getActivity(), 1);
                break;
            case R.id.tv_comm_recipe:
                RecipeTpActivity.launch(getActivity(), 3, "");
                break;
            case R.id.tv_service_setting:
                launchActivity(ServiceSettingActivity.class);
                break;
            case R.id.tv_security:
                launchActivity(SecuritySettingActivity.class);
                break;
            case R.id.tv_help_center:
                WebViewActivity.launch(getActivity(), ApiService.HELPCENTER);
                break;
            case R.id.ibtn_qr_code:
                mDocQrCodePresenter.getQrCode();
                break;
            case R.id.tv_setting:
                launchActivity(SettingActivity.class);
                break;
            case R.id.tv_license:
                // Requires a loaded profile: certFlag "Y" opens the certificate URL in a web view
                // titled 电子证照, and any other value opens the license application screen.
                if (mDoctor == null) {
                    return;
                }
                if ("Y".equals(mDoctor.getCertFlag())) {
                    WebViewActivity.launch(getActivity(), mDoctor.getCertUrl(),"电子证照");
                } else {
                    launchActivity(LicenseApplyActivity.class);
                }
                break;
            case R.id.tv_work_manager:
                if (mDoctor == null) {
                    return;
                }
                // The work-management URL is the base address with the doctor flow appended
                // directly.
                WebViewActivity.launch(getActivity(),
                        ApiService.WORKMANAGEMENT + mDoctor.getDoctorFlow());
                break;
        }
    }

    @Override
    public String getDoctorFolow() {
        return AccountManager.getInstance().getDocFlow(getActivity());
    }

    @Override
    public String getDoctorName() {
        return null;
    }

    @Override
    public String getDoctorSexId() {
        return null;
    }

    @Override
    public String getDoctorInfo() {
        return null;
    }

    @Override
    public String getDoctorImgUrl() {
        return null;
    }

    @Override
    public String getDoctorImgName() {
        return null;
    }

    @Override
    public String getDoctorBirthday() {
        return null;
    }

    @Override
    public String getDoctorGood() {
        return null;
    }

    @Override
    public void getQrCodeSuccess(DocQrCodeRespEntity entity) {
        // Each success builds a new dialog. The QR image loads into it from the returned URL with
        // a gray placeholder, and the confirm button has no listener, so it only closes the
        // dialog.
        View mView = View.inflate(getActivity(), R.layout.view_dialog_qr_code, null);
        final ImageView imageView = (ImageView) mView.findViewById(R.id.iv_qr_code);
        ImageLoadUtils.loadImage(getActivity(), entity.getqRCodeImgUrl(), imageView,
                R.color.color_gray_transparent);
        AlertDialog.Builder qrCodeDialog = new AlertDialog.Builder(getActivity()).setCancelable(true)
                .setTitle(ResUtils.getText(R.string.str_doc_qr_code))
                .setView(mView)
                .setPositiveButton(ResUtils.getText(R.string.str_confirm), null);
        qrCodeDialog.show();

    }

    @Override
    public void savePersonInfoSuccess(Doctor doctor) {
    }

    @Override
    public void getPersonInfoSuccess(Doctor doctor) {
        // Stores the profile in AccountManager, then caches it for the license and work taps, then
        // draws the header while its views are still bound.
        AccountManager.getInstance().saveUserInfo(getActivity(), doctor);
        this.mDoctor=doctor;
        if (tvDocInfo != null) {
            initPersonInfo(doctor);
        }
    }
}
