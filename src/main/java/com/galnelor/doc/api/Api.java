/*
 * Hands out Retrofit ApiService proxies built on one shared Api, whose base URL is read from
 * MyApplication when the class initializes.
 */
package com.galnelor.doc.api;

import com.galnelor.doc.base.retrofit.BaseApiImpl;
import com.galnelor.doc.common.MyApplication;

public class Api extends BaseApiImpl {

    private static Api api = new Api(MyApplication.getBaseUrl());

    public Api(String url) {
        super(url);
    }

    public static ApiService getInstance() {
        return api.getRetrofit().create(ApiService.class);
    }

}
