/*
 * Fetches the set of agreement and information pages, caches it in AccountManager, and opens one
 * of them in WebViewActivity when the requested type names it. On failure it uses the cached set,
 * or builds one with fixed titles and empty ids, and passes that to the view without opening any
 * page. The public static fields hold the type keys that callers pass to getUrl.
 */
package com.galnelor.doc.presenter;

import android.content.Context;

import com.galnelor.doc.api.Api;
import com.galnelor.doc.base.BasePresenterImpl;
import com.galnelor.doc.base.retrofit.BaseObserver;
import com.galnelor.doc.base.retrofit.RxSchedulers;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.response.GreenType;
import com.galnelor.doc.entity.response.GreenTypeResp;
import com.galnelor.doc.interfaces.contract.UrlContract;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.ui.common.WebViewActivity;

public class UrlPresenter  extends BasePresenterImpl<UrlContract.View> implements UrlContract.Presenter{

    /**
     * ALL matches no case in getUrl's switch, so passing it only fetches, caches and delivers the
     * set to the view.
     */
    public static String ALL = "getALL";
    /**
     * The switch compares against string literals, not these fields; because the fields are not
     * final, reassigning one would not change which case matches.
     */
    public static String appYShrZhxy = "appYShrZhxy";
    public static String appYhxy = "appYhxy";
    public static String appYsZhc = "appYsZhc";
    public static String appGywm = "appGywm";

    public UrlPresenter(UrlContract.View view) {
        super(view);
    }

    @Override
    public void getUrl(Context context, final String type) {
        view.showProgress(null);

        Api.getInstance().greenType()
                .doOnSubscribe(disposable -> addDisposable(disposable))
                .compose(RxSchedulers.<GreenTypeResp>io_main())
                .subscribe(new BaseObserver<GreenTypeResp>() {

                    @Override
                    protected void onSuccess(GreenTypeResp greenTypeResp) {
                        view.dismissProgress();

                        // The error path reads this cached copy back when a later request fails.
                        AccountManager.getInstance().setGreenType(greenTypeResp);
                        view.getGreenType(greenTypeResp);

                        // The page address is the base url, this path and the entry's id. For an
                        // id of 12 it ends in greenTypeContent.htm?typeId=12, and the entry's
                        // title becomes the page title.
                        String baseUrl = MyApplication.getBaseUrl() + "greenTypeContent.htm?typeId=";

                        // A type that matches none of the four cases opens nothing, though the
                        // view has already received the set above.
                        switch (type){
                            case "appYShrZhxy" :
                                GreenType greenType = greenTypeResp.getAppYShrZhxy();
                                WebViewActivity.launch(context, baseUrl + greenType.getGreenTypeId(), greenType.getGreenTypeTitle());
                                break;

                            case "appYhxy" :
                                GreenType appYhxy = greenTypeResp.getAppYhxy();
                                WebViewActivity.launch(context, baseUrl + appYhxy.getGreenTypeId(), appYhxy.getGreenTypeTitle());
                                break;

                            case "appYsZhc" :
                                GreenType appYsZhc = greenTypeResp.getAppYsZhc();
                                WebViewActivity.launch(context, baseUrl + appYsZhc.getGreenTypeId(), appYsZhc.getGreenTypeTitle());
                                break;

                            case "appGywm" :
                                GreenType appGywm = greenTypeResp.getAppGywm();
                                WebViewActivity.launch(context, baseUrl + appGywm.getGreenTypeId(), appGywm.getGreenTypeTitle());
                                break;

                        }
                    }

                    @Override
                    protected void onError(String message, int code) {
                        super.onError(message, code);
                        view.dismissProgress();
                        // The last successful response, if there is one, is reused so the view
                        // still gets titles when the request fails.
                        GreenTypeResp greenTypeResp = AccountManager.getInstance().getGreenType();

                        // fall back to default titles when nothing is cached
                        if (greenTypeResp == null) {
                            greenTypeResp = new GreenTypeResp();
                            GreenType appYShrZhxy = new GreenType();
                            appYShrZhxy.setGreenTypeTitle("医生入驻协议");
                            // The ids are left empty, so these built entries carry titles only.
                            appYShrZhxy.setGreenTypeId("");

                            GreenType appYhxy = new GreenType();
                            appYhxy.setGreenTypeTitle("用户协议");
                            appYhxy.setGreenTypeId("");

                            GreenType appYsZhc = new GreenType();
                            appYsZhc.setGreenTypeTitle("隐私政策");
                            appYsZhc.setGreenTypeId("");

                            GreenType appGywm = new GreenType();
                            appGywm.setGreenTypeTitle("关于我们");
                            appGywm.setGreenTypeId("");

                            greenTypeResp.setAppYShrZhxy(appYShrZhxy);
                            greenTypeResp.setAppYhxy(appYhxy);
                            greenTypeResp.setAppYsZhc(appYsZhc);
                            greenTypeResp.setAppGywm(appGywm);
                        }

                        // The error path only hands the set to the view and opens no page, even
                        // for a type that would have matched.
                        view.getGreenType(greenTypeResp);
                    }
                });
    }
}
