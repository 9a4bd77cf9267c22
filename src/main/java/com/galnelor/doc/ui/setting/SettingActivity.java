/*
 * Settings screen that shows cache size, app version and the chosen text size, and offers an
 * update check, cache clearing, logout and links to agreement and permission pages. Two presenters
 * share the work: mPresenter answers the update check through showUpdateDialog, and mUrlPresenter
 * fills the agreement titles through getGreenType and is asked again with a single entry type when
 * an agreement row is tapped. Download progress for an update arrives as events and drives a
 * progress dialog. initData computes the cache size and runs again after clearing, so the label
 * stays current.
 */
package com.galnelor.doc.ui.setting;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.api.ApiService;
import com.galnelor.doc.base.BaseEvent;
import com.galnelor.doc.base.BaseMvpActivity;
import com.galnelor.doc.entity.event.DownStatusEvent;
import com.galnelor.doc.entity.response.DictRespEntity;
import com.galnelor.doc.entity.response.GreenType;
import com.galnelor.doc.entity.response.GreenTypeResp;
import com.galnelor.doc.entity.response.VersionRespEntity;
import com.galnelor.doc.interfaces.OnActionListener;
import com.galnelor.doc.interfaces.contract.UrlContract;
import com.galnelor.doc.interfaces.contract.VersionContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.manager.UpdateAppManager;
import com.galnelor.doc.presenter.UrlPresenter;
import com.galnelor.doc.presenter.VersionPresenter;
import com.galnelor.doc.ui.common.WebViewActivity;
import com.galnelor.doc.ui.login.VerifyLoginActivity;
import com.galnelor.doc.util.AppUtils;
import com.galnelor.doc.util.DataCleanUtils;
import com.galnelor.doc.util.HProgressDialogUtils;
import com.galnelor.doc.util.ImageLoadUtils;
import com.galnelor.doc.util.ResUtils;

/**
 * 设置页面
 */
public class SettingActivity extends BaseMvpActivity<VersionContract.Presenter> implements VersionContract.View, UrlContract.View {

    /**
     * Second presenter next to mPresenter; it is created in initView, so taps on the agreement
     * rows rely on initView having run.
     */
    private UrlPresenter mUrlPresenter;
    private static final String KEY_PERSONALISE_RECOMMEND = "personaliserecommend";

    TextView tvTitle;
    TextView tvCacheSize;
    TextView tvVersion;
    TextView tvTextSize;
    TextView tvAbout;
    TextView tvUserAgreement;
    TextView tvPrivateAgreement;
    TextView tvSdkPermission;
    TextView tvAppPermission;

    @Override
    public VersionContract.Presenter initPresenter() {
        return new VersionPresenter(this);
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        // Only events with code 65283 are handled, and their data must be a DownStatusEvent.
        // Status 65281 opens the progress dialog, 65282 updates it with the reported progress, and
        // any other status closes it.
        if (event.getCode() == 65283) {
            DownStatusEvent status = (DownStatusEvent) event.getData();
            if (status.getStatus() == 65281) {
                HProgressDialogUtils.showDialog(this, ResUtils.getText(R.string.str_downing), false);
            } else if (status.getStatus() == 65282) {
                HProgressDialogUtils.setProgress(status.getProgress());
            } else {
                HProgressDialogUtils.cancel();
            }
        }
    }

    @Override
    public void initView() {
        tvTitle.setText(ResUtils.getText(R.string.str_setting));
        mUrlPresenter = new UrlPresenter(this);
        // ALL asks for every entry at once; the reply comes back through getGreenType.
        mUrlPresenter.getUrl(this, UrlPresenter.ALL);
    }

    @Override
    public void initData() {
        // Also run after cache clearing to refresh the size shown.
        tvCacheSize.setText(DataCleanUtils.getTotalCacheSize(this));
        tvVersion.setText("V" + AppUtils.getVerName(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set in onStart rather than initData, so the label updates on return from
        // TextSizeActivity.
        tvTextSize.setText(AccountManager.getInstance().getTextScalaName());
    }

    @Override
    protected boolean isRegisterEventBus() {
        // receiveEvent's download progress handling relies on this screen being registered for
        // events.
        return true;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.rl_version:
                // The loading dialog is shown before the request; the result comes back through
                // showUpdateDialog.
                showLoadingDialog(null);
                mPresenter.getVersion();
                break;
            // 清除缓存
            case R.id.rl_cache:
                // The size in the prompt is measured at tap time, so it includes anything cached
                // since the screen opened.
                String message = String.format(ResUtils.getText(R.string.str_is_clear_cache), DataCleanUtils.getTotalCacheSize(SettingActivity.this));
                new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setTitle(ResUtils.getText(R.string.str_tip))
                        .setMessage(message)
                        .setNegativeButton(ResUtils.getText(R.string.str_cancel), null)
                        .setPositiveButton(ResUtils.getText(R.string.str_confirm), new DialogInterface.OnClickListener() {
                            @SuppressLint("CheckResult")
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // App caches are cleared right away; the image disk cache is
                                // cleared with a callback, and only that callback shows the toast
                                // and refreshes the size.
                                DataCleanUtils.clearAllCache(SettingActivity.this);
                                ImageLoadUtils.clearImageDiskCache(SettingActivity.this, new OnActionListener() {
                                    @Override
                                    public void onCall() {
                                        // runOnUiThread puts the toast and label update on the UI
                                        // thread, whichever thread calls onCall.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                toast(ResUtils.getText(R.string.str_clear_cache_success));
                                                initData();
                                            }
                                        });
                                    }
                                });
                            }
                        }).show();
                break;
            case R.id.btn_exit:
                new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setTitle(ResUtils.getText(R.string.str_tip))
                        .setMessage(ResUtils.getText(R.string.str_is_exit))
                        .setNegativeButton(ResUtils.getText(R.string.str_cancel), null)
                        .setPositiveButton(ResUtils.getText(R.string.str_confirm), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Logout runs before the login screen opens, and finish removes
                                // settings from the back stack.
                                AccountManager.getInstance().logout(SettingActivity.this);
                                launchActivity(VerifyLoginActivity.class);
                                finish();
                            }
                        }).show();
                break;
            case R.id.rl_text_size: {
                launchActivity(TextSizeActivity.class);
                break;
            }
            case R.id.tv_about: {
                // Each agreement row asks the presenter for its own entry type.
                mUrlPresenter.getUrl(this, UrlPresenter.appGywm);
                break;
            }
            case R.id.tv_user_agreement: {
                mUrlPresenter.getUrl(this, UrlPresenter.appYhxy);
                break;
            }
            case R.id.tv_private_agreement: {
                mUrlPresenter.getUrl(this, UrlPresenter.appYsZhc);
                break;
            }
            case R.id.tv_sdk_permission: {
                // Unlike the agreement rows, the two permission rows open fixed ApiService
                // addresses without a presenter request.
                WebViewActivity.launch(this, ApiService.SDK_PERMISSION);//点击sdk权限列表时跳转到SDK权限列表的页面
                break;
            }
            case R.id.tv_app_permission: {
                WebViewActivity.launch(this, ApiService.APP_PERMISSION);//点击app申请权限列表时跳转到APP申请权限列表页面
                break;
            }

        }
    }

    @Override
    public void showUpdateDialog(VersionRespEntity entity) {
        // Any value other than "No", including null, counts as an update and opens
        // UpdateAppManager's dialog; TextUtils.equals compares null without throwing.
        if (TextUtils.equals(entity.getIsUpdate(), "No")) {
            toast(ResUtils.getText(R.string.str_version_latest));
        } else {
            UpdateAppManager.showUpdateDialog(this, entity);
        }
    }

    @Override
    public void getDictInfoSuccess(DictRespEntity dictRespEntity) {

    }

    @Override
    public void getGreenType(GreenTypeResp greenTypeResp) {
        // These three entries supply the row titles requested by initView's ALL call.
        GreenType appGywm = greenTypeResp.getAppGywm();
        GreenType appYhxy = greenTypeResp.getAppYhxy();
        GreenType appYsZhc = greenTypeResp.getAppYsZhc();

        tvAbout.setText(appGywm.getGreenTypeTitle());
        tvUserAgreement.setText(appYhxy.getGreenTypeTitle());
        tvPrivateAgreement.setText(appYsZhc.getGreenTypeTitle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }
}
