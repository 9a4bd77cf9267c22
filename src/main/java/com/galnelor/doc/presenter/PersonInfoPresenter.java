/*
 * Loads and saves the doctor's profile for a PersonInfoContract.View. getPersonInfo fetches the
 * profile keyed by the view's getDoctorFolow value and shows it. savePersonInfo reads every field
 * back from the view, checks the required ones, sends them as a SavePersonInfoReqParam and hands
 * the returned doctor info to the view. Both successful responses reach the view 320 ms late
 * through the application handler, while errors are handled at once.
 */
package com.galnelor.doc.presenter;

import com.galnelor.doc.R;
import com.galnelor.doc.api.Api;
import com.galnelor.doc.base.BasePresenterImpl;
import com.galnelor.doc.base.retrofit.BaseObserver;
import com.galnelor.doc.base.retrofit.RxSchedulers;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.request.SavePersonInfoReqParam;
import com.galnelor.doc.entity.response.DocInfoRespEntity;
import com.galnelor.doc.interfaces.contract.PersonInfoContract;
import com.galnelor.doc.util.ResUtils;
import com.galnelor.doc.util.StringUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 功能：个人信息
 */

public class PersonInfoPresenter extends BasePresenterImpl<PersonInfoContract.View> implements PersonInfoContract.Presenter {

    public PersonInfoPresenter(PersonInfoContract.View view) {
        super(view);
    }

    @Override
    public void getPersonInfo() {
        // The loading page stays until the delayed success block or onError replaces it.
        view.showLoadingPage();
        Api.getInstance()
                .getPersonInfo(view.getDoctorFolow())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<DocInfoRespEntity>io_main())
                .subscribe(new BaseObserver<DocInfoRespEntity>() {
                    @Override
                    protected void onSuccess(final DocInfoRespEntity data) {
                        // postDelayed runs the block on MyApplication's handler after 320
                        // milliseconds, so refreshComplete, the success page and the doctor info
                        // all reach the view together, 320 ms after the response. data is declared
                        // final so the Runnable can read it.
                        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.refreshComplete();
                                view.showSucessPage();
                                view.getPersonInfoSuccess(data.getDoctorInfo());
                            }
                        }, 320);

                    }

                    @Override
                    protected void onError(String errMsg, int code) {
                        super.onError(errMsg, code);
                        // Errors are shown at once, without the 320 ms delay used on success: the
                        // refresh stops, then CODE_NET_ERROR gives the network-error page and any
                        // other code the generic error page.
                        view.refreshComplete();
                        if (code == CODE_NET_ERROR) {
                            view.showNetWorkErrorPage();
                        } else {
                            view.showErrorPage();
                        }
                    }
                });
    }

    @Override
    public void savePersonInfo() {
        // All seven values are read from the view before any check, so every getter runs even when
        // validation stops the save.
        final String doctorFlow = view.getDoctorFolow();
        final String doctorImgUrl = view.getDoctorImgUrl();
        final String doctorName = view.getDoctorName();
        final String doctorSexId = view.getDoctorSexId();
        String doctorInfo = view.getDoctorInfo();
        String doctorGood = view.getDoctorGood();
        final String doctorImgName = view.getDoctorImgName();
        // A missing doctorFlow ends the save silently, with no toast. The other checks run in the
        // order name, sex, info, good, and only the first empty one is toasted. Image URL and
        // image name are never checked and are passed on as they are.
        if (StringUtils.isEmpty(doctorFlow)) {
            return;
        }
        if (StringUtils.isEmpty(doctorName)) {
            view.toast(ResUtils.getText(R.string.str_input_nick));
            return;
        }
        if (StringUtils.isEmpty(doctorSexId)) {
            view.toast(ResUtils.getText(R.string.str_select_sex));
            return;
        }
        if (StringUtils.isEmpty(doctorInfo)) {
            view.toast(ResUtils.getText(R.string.str_input_info));
            return;
        }
        if (StringUtils.isEmpty(doctorGood)) {
            view.toast(ResUtils.getText(R.string.str_input_good));
            return;
        }
        SavePersonInfoReqParam param = new SavePersonInfoReqParam();
        param.setDoctorFlow(doctorFlow);
        param.setDoctorImgUrl(doctorImgUrl);
        param.setDoctorName(doctorName);
        param.setDoctorSexId(doctorSexId);
        param.setDoctorInfo(doctorInfo);
        param.setDoctorGood(doctorGood);
        param.setDoctorImgName(doctorImgName);
        // The progress dialog opened here is closed on both paths: in the delayed success block,
        // or at once in onError.
        view.showProgress(null);
        Api.getInstance()
                .savePersonInfo(param)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(RxSchedulers.<DocInfoRespEntity>io_main())
                .subscribe(new BaseObserver<DocInfoRespEntity>() {
                    @Override
                    protected void onSuccess(final DocInfoRespEntity data) {
                        // Success is shown 320 ms after the response: the dialog closes, the view
                        // receives the saved doctor info, and the save-success toast appears.
                        MyApplication.getMyAppHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.dismissProgress();
                                view.savePersonInfoSuccess(data.getDoctorInfo());
                                view.toast(ResUtils.getText(R.string.str_save_success));
                            }
                        }, 320);
                    }

                    @Override
                    protected void onError(String errMsg, int code) {
                        // After the base handling only the progress dialog is closed; the view's
                        // fields and page are left as they are.
                        super.onError(errMsg, code);
                        view.dismissProgress();
                    }
                });
    }
}
