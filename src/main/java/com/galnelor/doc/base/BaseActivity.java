/*
 * Serves as the common base for screens, running a fixed set-up sequence in onCreate and undoing
 * it in onDestroy. onCreate sets the layout, tints the status bar, binds views, optionally
 * registers for events and records the activity in ActivityManager. It then calls the subclass
 * hooks in this order: initBasePresenter, initCreate, initView, initData and initListener. It also
 * offers helpers for a lazily built loading dialog, text scaling, navigation, hiding the keyboard
 * and permission requests.
 */
package com.galnelor.doc.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnelor.doc.R;
import com.galnelor.doc.interfaces.OnPermissionListener;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.manager.ActivityManager;
import com.galnelor.doc.util.EventBusUtils;
import com.galnelor.doc.util.PermissionUtils;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.StatusBarUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.util.ToastUtils;
import com.galnelor.doc.widget.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Built on the first showLoadingDialog call and reused afterwards; onDestroy dismisses and
     * clears it.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in the content view.
        setContentView(getLayoutId());
        StatusBarUtils.setColor(this, ResUtils.getColor(R.color.color_mid_gray), 120);
        ButterKnife.bind(this);
        // onDestroy checks the same method to decide on unregistering, so an override should
        // return a fixed value for the activity's lifetime.
        if(isRegisterEventBus()) {
            EventBusUtils.register(this);
        }
        ActivityManager.getInstance().addActivity(this);
        // The presenter is created before the other hooks run, so initView, initData and
        // initListener can use it.
        initBasePresenter();
        initCreate(savedInstanceState);
        initView();
        initData();
        initListener();
    }

    /**
     * Layout resource that onCreate inflates before any view is bound.
     */
    public abstract int getLayoutId();
    public void initBasePresenter(){}
    public void initCreate(Bundle savedInstanceState){}
    public abstract void initView();
    public void initData(){}
    public void initListener(){}

    /**
     * Subclasses return true to receive events through receiveEvent and receiveStickyEvent.
     */
    protected boolean isRegisterEventBus(){
        return false;
    }

    /**
     * 处理EventBus
     */
    protected void receiveEvent(BaseEvent baseEvent) {

    }

    protected void receiveStickyEvent(BaseEvent baseEvent) {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
        if (isRegisterEventBus()) {
            EventBusUtils.unregister(this);
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * 给文字设置大小适配
     */
    public void setTextSize(TextView tv) {
        // getTextSize is in pixels, so the new size is set in pixel units. For example, 42px with
        // a factor of 1.2 becomes 50.4px. The current size is read on each call, so calling this
        // twice on one view applies the factor twice.
        float tvTextSize = tv.getTextSize();
        float textScalaSize = AccountManager.getInstance().getTextScalaSize();
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTextSize * textScalaSize);
    }

    /**
     * 给文字设置大小适配
     */
    public void setTextSize(EditText et) {
        float etTextSize = et.getTextSize();
        float textScalaSize = AccountManager.getInstance().getTextScalaSize();
        et.setTextSize(TypedValue.COMPLEX_UNIT_PX, etTextSize * textScalaSize);
    }

    /**
     * EventBus消息处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(BaseEvent BaseEvent) {
        // Null events are dropped; by default receiveEvent does nothing until a subclass overrides
        // it.
        if (BaseEvent != null) {
            receiveEvent(BaseEvent);
        }
    }

    /**
     * EventBus消息处理
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(BaseEvent BaseEvent) {
        // Sticky events posted before registration are also delivered here once the activity
        // registers.
        if (BaseEvent != null) {
            receiveStickyEvent(BaseEvent);
        }
    }

    public void showLoadingDialog(String msg) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        // An empty or null message leaves the dialog's previous message in place.
        if (StringUtils.isNotEmpty(msg)) {
            mLoadingDialog.setMessage(msg);
        }
        mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        // The dialog is only hidden, not cleared, so the next showLoadingDialog reuses it.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void toast(String msg){
        ToastUtils.showShort(msg);
    }

    /**
     * @param targetActivity 要启动的Activity
     */
    public void launchActivity(Class targetActivity) {
        Intent intent = new Intent(this, targetActivity);
        // Without caller extras, the started activity still receives an empty Bundle.
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * @param targetActivity 要启动的Activity
     */
    public void launchActivity(Class targetActivity, Bundle bundle) {
        Intent intent = new Intent(this, targetActivity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only while the input method is active, using the token of the
        // given view's window.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    public void requestUploadPhotoByGalleryPermission(OnPermissionListener listener){
        // Each permission helper uses request code 1 and passes the permission list and result
        // code to the listener unchanged.
        PermissionUtils.getInstance().request(this, (permissionsList, resultCode) -> {
            listener.onActionGranted(permissionsList, resultCode);

        }, 1, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public void requestUploadPhotoByTakePhotoPermission(OnPermissionListener listener){
        PermissionUtils.getInstance().request(this, (permissionsList, resultCode) -> {
            listener.onActionGranted(permissionsList, resultCode);

        }, 1, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public void requestFaceCapturePermission(OnPermissionListener listener){
        PermissionUtils.getInstance().request(this, (permissionsList, resultCode) -> {
            listener.onActionGranted(permissionsList, resultCode);

        }, 1, Manifest.permission.CAMERA);
    }
}
