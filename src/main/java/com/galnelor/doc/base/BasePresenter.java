/*
 * Lets a presenter track Rx subscriptions, drop them on detach and start loading data.
 */
package com.galnelor.doc.base;

import io.reactivex.disposables.Disposable;

public interface BasePresenter {

    //rx事件订阅
    void addDisposable(Disposable disposable);

    //rx取消部分事件订阅
    void unDisposable();

    // android生命周期调用完全订阅
    void detach();

	// 开始获取数据
	void start();
}
