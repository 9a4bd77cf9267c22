/*
 * Builds one Retrofit instance for a given base URL, on an OkHttp client with fixed timeouts and
 * an interceptor that adds the saved login token. Services made from getRetrofit decode JSON with
 * Gson and return RxJava2 types, ready to be composed with RxSchedulers and observed by
 * BaseObserver.
 */
package com.galnelor.doc.base.retrofit;

import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.util.StringUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 按基础地址构建 Retrofit（Gson 解析、RxJava2 回调、自动携带登录令牌）
 */
public class BaseApiImpl {

    private static final String HEADER_AUTHORIZATION = "Authorization";

    private final Retrofit mRetrofit;

    /**
     * @param baseUrl 基础地址，以 / 结尾
     */
    public BaseApiImpl(String baseUrl) {
        // OkHttp applies these limits to each read or write, not to the whole call: for example, a
        // write fails after 60 s with no progress.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor())
                .build();
        // Retrofit rejects a baseUrl that does not end with /, throwing while it builds.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 获取 Retrofit
     */
    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    /**
     * The token is read for every request, so a token saved after login or changeToken is sent
     * at once; requests made while logged out carry no header.
     */
    private static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String token = AccountManager.getInstance().getToken(MyApplication.getApplication());
            // A header the caller already set is left as it is, so a request can send its own
            // Authorization value. The token is sent raw, with no scheme prefix.
            if (StringUtils.isEmpty(token) || request.header(HEADER_AUTHORIZATION) != null) {
                return chain.proceed(request);
            }
            return chain.proceed(request.newBuilder().header(HEADER_AUTHORIZATION, token).build());
        }
    }
}
