package com.galnelor.doc.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter 基类：持有 View，统一管理 Rx 订阅
 */
public abstract class BasePresenterImpl<V extends BaseView> implements BasePresenter {

    /**
     * The view is kept after detach, because callbacks posted with a delay may still reach it.
     */
    protected V view;

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public BasePresenterImpl(V view) {
        this.view = view;
    }

    /**
     * 添加订阅
     */
    @Override
    public void addDisposable(Disposable disposable) {
        if (disposable != null) {
            mCompositeDisposable.add(disposable);
        }
    }

    /**
     * 取消所有订阅，之后仍可添加新的订阅
     */
    @Override
    public void unDisposable() {
        mCompositeDisposable.clear();
    }

    /**
     * 页面销毁时调用，取消所有订阅
     */
    @Override
    public void detach() {
        unDisposable();
    }

    /**
     * 开始获取数据
     */
    @Override
    public void start() {

    }
}
