/*
 * Security center screen. On start it shows the stored phone number in the modify-phone entry and
 * asks OpPwdPresenter for the password-exemption state; the reply shows or hides the exemption
 * panel and its end time. Clicks routed from the binding open the password, phone,
 * prescribing-password and web pages, or close the exemption. A close success re-queries the
 * state, and an event-bus event refreshes the phone label.
 */
package com.galnelor.doc.ui.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BaseMvpActivity;
import com.galnelor.doc.entity.response.GetDensityFreeRespEntity;
import com.galnelor.doc.interfaces.contract.OpPwdContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.presenter.OpPwdPresenter;
import com.galnelor.doc.ui.common.WebViewActivity;
import com.galnelor.doc.ui.setting.ModifyPasswordActivity;
import com.galnelor.doc.ui.setting.ModifyPhoneActivity;
import com.galnelor.doc.util.StringUtils;

/**
 * 安全中心
 */
public class SecuritySettingActivity extends BaseMvpActivity<OpPwdPresenter> implements OpPwdContract.View {

    private static final String TAG = "TAG" + SecuritySettingActivity.class.getSimpleName();
    TextView mTvTitle;
    LinearLayout mLvPwdExemptInfo;
    TextView mTvExpireTime;
    TextView mTvModifyPhone;
    RelativeLayout rlUserDelete;
    private String mDocFlow;

    @Override
    public OpPwdPresenter initPresenter() {
        return new OpPwdPresenter(this);
    }

    @Override
    public void initView() {
        mTvTitle.setText("安全中心");
        String phone=AccountManager.getInstance().getPhone(this);
        // The same label text is rebuilt in receiveEvent, so the two must change together.
        mTvModifyPhone.setText("修改手机号（当前："+StringUtils.strSafe(phone)+"）");
    }

    @Override
    public void initData() {
        super.initData();
        mDocFlow = AccountManager.getInstance().getDocFlow(this);
        // The reply lands in getDensityFreeSuccess, which drives the exemption panel.
        mPresenter.getDensityFree(mDocFlow);
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts into the event bus so that receiveEvent is called.
        return true;
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        // 手机号修改成功后刷新显示
        if (event.getCode() == 65282){
            // Any other event code is ignored; the label is re-read from AccountManager rather
            // than taken from the event.
            String phone=AccountManager.getInstance().getPhone(this);
            mTvModifyPhone.setText("修改手机号（当前："+StringUtils.strSafe(phone)+"）");
        }
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.tv_modify_pwd:
                launchActivity(ModifyPasswordActivity.class);
                break;
            case R.id.tv_modify_phone:
                launchActivity(ModifyPhoneActivity.class);
                break;
            case R.id.tv_set_recipe_pwd:
                // false keeps RecipePwdSettingActivity open after it saves, returning here only
                // when the user leaves.
                RecipePwdSettingActivity.start(this, false);
                break;
            case R.id.tv_close_pwd_exempt:
                // Success comes back in closeDensityFreeSuccess.
                mPresenter.closeDensityFree(mDocFlow);
                break;
            case R.id.rl_user_delete:
                WebViewActivity.launch(this,"https://www.wenjuan.com/s/YzEZbm/#");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_security_setting;
    }

    /**
     * The password-check, SMS and save callbacks from the shared contract do nothing on this
     * screen.
     */
    @Override
    public void judgeHasOpPasswordSuccess(int isHas, boolean canSms, boolean canResetPwd, int loseEffCiacityHour, String message) {

    }

    @Override
    public void getOpPasswordSmsSuccess(int countdownTime) {

    }

    @Override
    public void verifyOpPasswordSuccess(boolean validatePass, int logicError) {

    }

    @Override
    public void saveOpPasswordSuccess() {

    }

    @Override
    public void closeDensityFreeSuccess() {
        // Re-queries instead of hiding the panel locally, so the display follows the server's
        // state.
        mPresenter.getDensityFree(mDocFlow);
        toast("关闭成功");
    }

    @Override
    public void getDensityFreeSuccess(GetDensityFreeRespEntity densityFree) {
        // The panel is visible only for the exact string Y; any other value, or null, hides it,
        // and putting the literal first keeps a null from throwing.
        mLvPwdExemptInfo.setVisibility("Y".equals(densityFree.getIsDensityFree()) ? View.VISIBLE : View.GONE);
        mTvExpireTime.setText(StringUtils.strSafe(densityFree.getFinishTime()));
    }
}
