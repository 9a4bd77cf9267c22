/*
 * Unwraps the server's code/msg/data envelope for Rx requests and turns every outcome into one of
 * two callbacks. When the code is 200 it calls onSuccess with the data; otherwise it calls
 * onError(msg, code), whose default shows msg as a toast. A 401, whether in the envelope or as an
 * HTTP status, also logs the user out and opens the login screen. onSubscribe ignores its
 * Disposable, so nothing here adds the subscription to a presenter.
 */
package com.galnelor.doc.base.retrofit;

import android.content.Intent;

import com.galnelor.doc.base.BaseRespose;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.ui.login.VerifyLoginActivity;
import com.galnelor.doc.util.LogUtils;
import com.galnelor.doc.util.StringUtils;
import com.galnelor.doc.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * 统一处理服务端返回：成功回调 onSuccess，失败回调 onError(msg, code)
 */
public abstract class BaseObserver<T> implements Observer<BaseRespose<T>> {

    private static final String TAG = "TAGBaseObserver";

    /**
     * 成功
     */
    public static final int CODE_SUCCESS = 200;
    /**
     * 登录失效
     */
    public static final int CODE_TOKEN_INVALID = 401;
    /**
     * 本地网络异常（请求失败或数据解析失败）
     */
    public static final int CODE_NET_ERROR = 65281;

    private static final String MSG_NET_ERROR = "网络连接失败，请检查网络后重试";
    private static final String MSG_TOKEN_INVALID = "登录已失效，请重新登录";

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseRespose<T> response) {
        int code = response.getCode();
        if (code == CODE_SUCCESS) {
            // data may be null if the server sent none; onSuccess receives it unchanged.
            onSuccess(response.getData());
            return;
        }
        String msg = response.getMsg();
        // Only a 401 with an empty message gets the default text. Other error codes pass their own
        // message through, and when it is empty the default onError shows nothing.
        if (code == CODE_TOKEN_INVALID && StringUtils.isEmpty(msg)) {
            msg = MSG_TOKEN_INVALID;
        }
        // onError runs before the logout, so a subclass's handler still sees the login state from
        // before the 401.
        onError(msg, code);
        if (code == CODE_TOKEN_INVALID) {
            onTokenInvalid();
        }
    }

    /**
     * Transport and parse failures arrive here and are reported as the local network error; an
     * HTTP 401 is handled like a 401 envelope.
     */
    @Override
    public void onError(Throwable e) {
        LogUtils.e(TAG, "onError: " + e);
        // Example: an HTTP status of 401 gives onError(MSG_TOKEN_INVALID, 401) and a logout. A
        // status of 500, a timeout or a JSON parse failure all give onError(MSG_NET_ERROR,
        // CODE_NET_ERROR).
        if (e instanceof HttpException && ((HttpException) e).code() == CODE_TOKEN_INVALID) {
            onError(MSG_TOKEN_INVALID, CODE_TOKEN_INVALID);
            onTokenInvalid();
            return;
        }
        onError(MSG_NET_ERROR, CODE_NET_ERROR);
    }

    @Override
    public void onComplete() {

    }

    /**
     * 请求成功
     */
    protected abstract void onSuccess(T data);

    /**
     * 请求失败，默认提示错误信息
     */
    protected void onError(String msg, int code) {
        if (StringUtils.isNotEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    /**
     * Logs the doctor out once (later 401s find nobody logged in) and opens the login screen as
     * a new task.
     */
    private void onTokenInvalid() {
        MyApplication application = MyApplication.getApplication();
        // When several requests fail with 401 together, each one reaches here, but only the first
        // still finds a login, so the login screen opens once.
        if (!AccountManager.getInstance().isLogin(application)) {
            return;
        }
        AccountManager.getInstance().logout(application);
        Intent intent = new Intent(application, VerifyLoginActivity.class);
        // NEW_TASK is required to start an activity from the application context, and CLEAR_TASK
        // removes the screens left from the old session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        application.startActivity(intent);
    }
}
