/*
 * Adds a presenter and a lazily built loading dialog to BaseFragment. The presenter lasts as long
 * as the fragment instance: unDisposable runs each time the view is destroyed, and detach runs
 * once in onDestroy. The dialog lasts only as long as the view. It is built on the first
 * showProgress, then dismissed and dropped in onDestroyView, and built again for the next view.
 */
package com.galnelor.doc.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galnelor.doc.widget.LoadingDialog;
import com.galnelor.doc.util.StringUtils;

/**
 * MVP 模式的 Fragment 基类
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment implements BaseView {

    protected P mPresenter;

    /**
     * Created on the first showProgress and dropped in onDestroyView, so a recreated view gets a
     * dialog built for the current activity.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * 创建本页面的 Presenter
     */
    public abstract P initPresenter();

    /**
     * The presenter is created once per fragment instance, before its view, and lives until
     * onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the only place initPresenter is called, and no view exists yet, so the presenter
        // must not touch views while it is being built.
        mPresenter = initPresenter();
    }

    /**
     * 视图销毁时取消尚未返回的请求(标签页切走时视图会被销毁, Fragment 仍在);
     * 已排到主线程的结果仍会到达, 落在 BaseFragment 保留的旧控件上
     */
    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.unDisposable();
        }
        // The dialog is closed before its reference is dropped. Otherwise a showing dialog would
        // stay on screen with nothing left to dismiss it.
        dismissProgress();
        mLoadingDialog = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }

    /**
     * 显示加载中页面（无状态布局的页面不处理）
     */
    @Override
    public void showLoadingPage() {

    }

    /**
     * 显示成功页面（无状态布局的页面不处理）
     */
    @Override
    public void showSucessPage() {

    }

    /**
     * 显示错误页面（无状态布局的页面不处理）
     */
    @Override
    public void showErrorPage() {

    }

    /**
     * 显示无网络页面（无状态布局的页面不处理）
     */
    @Override
    public void showNetWorkErrorPage() {

    }

    /**
     * 显示空页面（无状态布局的页面不处理）
     */
    @Override
    public void showEmptyPage() {

    }

    /**
     * 显示加载对话框
     */
    @Override
    public void showProgress(String msg) {
        // Skips when the fragment is detached or its activity is finishing, since a dialog cannot
        // be shown on a finishing window.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        // An empty message leaves the dialog showing the text it had before.
        if (StringUtils.isNotEmpty(msg)) {
            mLoadingDialog.setMessage(msg);
        }
        mLoadingDialog.show();
    }

    /**
     * 关闭加载对话框
     */
    @Override
    public void dismissProgress() {
        // Does nothing when no dialog has been built or it is already hidden, so callers can call
        // it after every request.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
