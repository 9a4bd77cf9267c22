package com.galnelor.doc.base.retrofit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx 线程切换：io 线程请求，主线程回调
 */
public class RxSchedulers {

    private RxSchedulers() {
    }

    /**
     * 在 io 线程订阅，在主线程观察
     * The raw return type lets callers compose it onto raw Observable&lt;BaseRespose&gt; as well as
     * onto typed ones.
     */
    @SuppressWarnings("rawtypes")
    public static <T> ObservableTransformer io_main() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
