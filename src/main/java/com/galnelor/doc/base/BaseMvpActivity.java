package com.galnelor.doc.base;

import android.os.Bundle;

/**
 * MVP 模式的 Activity 基类
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements BaseView {

    protected P mPresenter;

    /**
     * 创建本页面的 Presenter
     */
    public abstract P initPresenter();

    /**
     * The presenter is created before BaseActivity.onCreate, so it already exists when sticky
     * events arrive during EventBus registration and when initView/initData run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = initPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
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
        if (isFinishing()) {
            return;
        }
        showLoadingDialog(msg);
    }

    /**
     * 关闭加载对话框
     */
    @Override
    public void dismissProgress() {
        dismissLoadingDialog();
    }
}
