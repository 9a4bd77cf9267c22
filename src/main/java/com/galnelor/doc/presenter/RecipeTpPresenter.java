/*
 * Runs the recipe template screen's requests and hands each result to the view. Each public method
 * first puts the view in a page or progress state and gets an observable from the shared `Api`
 * instance. It registers the subscription through the base presenter's `addDisposable`, then
 * subscribes a `BaseObserver` whose `onSuccess` and `onError` call back into the view. The
 * template add, modify and delete actions and `submitRecipe` hold their success callbacks for 320
 * ms on the application handler. The loading methods, on failure, pick the network-error page or
 * the generic error page by comparing the error tag with `CODE_NET_ERROR`. The class declares no
 * fields of its own; it uses only the `view` and disposable tracking it inherits from
 * `BasePresenterImpl`.
 */
package com.galnelor.doc.presenter;

import com.galnelor.doc.R;
import com.galnelor.doc.api.Api;
import com.galnelor.doc.base.BasePresenterImpl;
import com.galnelor.doc.base.BaseRespose;
import com.galnelor.doc.base.retrofit.BaseObserver;
import com.galnelor.doc.base.retrofit.RxSchedulers;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.request.ModRecipeReqParam;
import com.galnelor.doc.entity.request.RecipeTpListReqParam;
import com.galnelor.doc.entity.request.RecipeTpReqParam;
import com.galnelor.doc.entity.request.SubmitRecipeReqParam;
import com.galnelor.doc.entity.response.RecipeDetailRespEntity;
import com.galnelor.doc.entity.response.RecipeTpDetailRespEntity;
import com.galnelor.doc.entity.response.RecipeTpListRespEntity;
import com.galnelor.doc.interfaces.contract.RecipeTpContract;
import com.galnelor.doc.util.CollectionUtils;
import com.galnelor.doc.util.ResUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class RecipeTpPresenter extends BasePresenterImpl<RecipeTpContract.View> implements RecipeTpContract.Presenter {

    /**
     * The view goes to the base class, which exposes it as the `view` that every callback below
     * calls.
     */
    public RecipeTpPresenter(RecipeTpContract.View view) {
        super(view);
    }

    @Override
    public void getRecipeTpList(RecipeTpListReqParam reqParam, final int tag) {
        // Shows the success page before the request rather than a loading page, so the current
        // list stays on screen while the reload runs.
        view.showSucessPage();
        Api.getInstance()
                .templateList(reqParam)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Each request's `Disposable` is handed to the base presenter as soon as
                        // subscription starts, before any result arrives; every method in both
                        // presenters does the same.
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<RecipeTpListRespEntity>() {
                    @Override
                    protected void onSuccess(RecipeTpListRespEntity recipeTpListRespEntity) {
                        view.refreshComplete();
                        // This `tag` is the caller's argument, captured by the inner class, not an
                        // error tag. Only 65281 checks for emptiness. Under 65282 even an empty
                        // template list still reaches `getRecipeTpListSuccess`. Any other value
                        // ends the refresh and changes neither the page nor the data.
                        switch (tag) {
                            case 65281:
                                if (CollectionUtils.isEmpty(recipeTpListRespEntity.getTemplateList())) {
                                    view.showEmptyPage();
                                } else {
                                    view.showSucessPage();
                                    view.getRecipeTpListSuccess(recipeTpListRespEntity, tag);
                                }
                                break;
                            case 65282:
                                view.showSucessPage();
                                view.getRecipeTpListSuccess(recipeTpListRespEntity, tag);
                                break;

                        }
                    }

                    @Override
                    protected void onError(String msg, int tag) {
                        // Here the `tag` parameter hides the method's own `tag` argument, so the
                        // comparison below uses the error's tag. `refreshComplete` runs on this
                        // path as well as on success.
                        super.onError(msg, tag);
                        view.refreshComplete();
                        if (CODE_NET_ERROR == tag) {
                            view.showNetWorkErrorPage();
                        } else {
                            view.showErrorPage();
                        }
                    }
                });


    }

    @Override
    public void getRecipeTpDetail(String doctorFlow, String templateFlow) {
        // Unlike the list request, the detail request shows the loading page while it waits.
        view.showLoadingPage();
        Api.getInstance()
                .templateDetail(doctorFlow, templateFlow)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<RecipeTpDetailRespEntity>() {
                    @Override
                    protected void onSuccess(final RecipeTpDetailRespEntity recipeTpDetailRespEntity) {
                        // The page switch and the callback are posted to the application's
                        // handler, so they run at least 320 ms after the response arrives. In the
                        // template add, modify and delete actions the progress indicator therefore
                        // stays up for that extra time.
                        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.showSucessPage();
                                view.getRecipeTpDetailSuccess(recipeTpDetailRespEntity);
                            }
                        }, 320L);

                    }

                    @Override
                    protected void onError(String msg, int tag) {
                        super.onError(msg, tag);
                        // No `refreshComplete` call here, unlike the list error path; the detail
                        // screen only switches page.
                        if (CODE_NET_ERROR == tag) {
                            view.showNetWorkErrorPage();
                        } else {
                            view.showErrorPage();
                        }

                    }
                });

    }

    @Override
    public void addRecipeTp(RecipeTpReqParam reqParam) {
        // The progress indicator opened here is closed either in `onError` or inside the delayed
        // success runnable; nothing else closes it.
        view.showProgress(null);
        Api.getInstance()
                .addTemplate(reqParam)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseRespose>() {
                    @Override
                    protected void onSuccess(BaseRespose baseRespose) {
                        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.dismissProgress();
                                // The toast text is read from a string resource before
                                // `addRecipeTpSuccess` runs, so the message appears together with
                                // the callback.
                                view.toast(ResUtils.getText(R.string.str_add_success));
                                view.addRecipeTpSuccess();
                            }
                        }, 320L);
                    }

                    @Override
                    protected void onError(String msg, int tag) {
                        super.onError(msg, tag);
                        view.dismissProgress();
                    }
                });

    }

    @Override
    public void modRecipeTp(RecipeTpReqParam reqParam) {
        view.showProgress(null);
        Api.getInstance()
                .modTemplate(reqParam)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<RecipeTpDetailRespEntity>() {
                    @Override
                    protected void onSuccess(final RecipeTpDetailRespEntity resp) {
                        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.dismissProgress();
                                view.toast(ResUtils.getText(R.string.str_modify_success));
                                view.modRecipeTpSuccess(resp);

                            }
                        }, 320L);

                    }

                    @Override
                    protected void onError(String msg, int tag) {
                        super.onError(msg, tag);
                        view.dismissProgress();
                    }
                });
    }

    @Override
    public void deleteRecipeTp(RecipeTpReqParam reqParam) {
        view.showProgress(null);
        Api.getInstance()
                .deleteTemplate(reqParam)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseRespose>() {

                    // Deletion delivers no entity to the view; only the toast and
                    // `deleteRecipeTpSuccess` follow the delay.
                    @Override
                    protected void onSuccess(BaseRespose baseRespose) {
                        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.dismissProgress();
                                view.toast(ResUtils.getText(R.string.str_delete_success));
                                view.deleteRecipeTpSuccess();
                            }
                        }, 320L);
                    }

                    @Override
                    protected void onError(String msg, int tag) {
                        super.onError(msg, tag);
                        view.dismissProgress();
                    }
                });
    }

    @Override
    public void submitRecipe(SubmitRecipeReqParam reqParam) {
        view.showProgress(null);
        Api.getInstance()
                .submitRecipe(reqParam)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver() {
                    // A raw `BaseObserver` is used, so the response body is ignored and only
                    // success or failure matters.
                    @Override
                    protected void onSuccess(Object o) {
                        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.dismissProgress();
                                view.submitRecipeSuccess();
                            }
                        }, 320L);
                    }

                    @Override
                    protected void onError(String msg, int tag) {
                        // Progress is dismissed before the base error handler runs, the reverse of
                        // the order in the other methods.
                        view.dismissProgress();
                        super.onError(msg, tag);

                    }
                });

    }

    @Override
    public void getRecipeDetail(String doctorFlow, String adviceRecipeFlow) {
        view.showLoadingPage();
        Api.getInstance()
                .recipeDetail(doctorFlow, adviceRecipeFlow)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<RecipeDetailRespEntity>() {
                    @Override
                    protected void onSuccess(RecipeDetailRespEntity recipeDetailRespEntity) {
                        // The detail reaches the view before the success page is shown, the
                        // opposite order from `getRecipeTpDetail`.
                        view.getRecipeDetailSuccess(recipeDetailRespEntity);
                        view.showSucessPage();
                    }

                    @Override
                    protected void onError(String msg, int tag) {
                        super.onError(msg, tag);
                        // As in the template methods, 65281 picks the network-error page here.
                        if (CODE_NET_ERROR == tag) {
                            view.showNetWorkErrorPage();
                        } else {
                            view.showErrorPage();
                        }
                    }
                });
    }

    @Override
    public void modRecipe(ModRecipeReqParam reqParam) {
        // The progress message here is an empty string rather than null. Success is delivered at
        // once, with no delay and no toast.
        view.showProgress("");
        Api.getInstance()
                .modRecipe(reqParam)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        view.dismissProgress();
                        view.modRecipeSuccess();
                    }

                    @Override
                    protected void onError(String msg, int tag) {
                        super.onError(msg, tag);
                        view.dismissProgress();
                    }
                });
    }
}
