/*
 * Stand-in for the AgentWeb library (com.just.agentweb), which no package registry serves
 * (it is published only on JitPack/JCenter). Own code written from the app's callers: a small
 * builder that puts a real android.webkit.WebView into a parent view and loads a URL.
 */
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页容器：包装一个真实的 WebView
 */
public class AgentWeb {
    private final WebView mWebView;
    private final WebCreator mWebCreator;
    private final JsInterfaceHolder mJsInterfaceHolder;
    private final WebLifeCycle mWebLifeCycle;

    private AgentWeb(AgentBuilder builder) {
        mWebView = createWebView(builder.mActivity);
        if (builder.mParent != null) {
            if (builder.mLayoutParams != null) {
                builder.mParent.addView(mWebView, builder.mLayoutParams);
            } else {
                builder.mParent.addView(mWebView);
            }
        }
        mWebCreator = new WebCreator(mWebView);
        mJsInterfaceHolder = new JsInterfaceHolder(mWebView);
        mWebLifeCycle = new WebLifeCycle(mWebView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private static WebView createWebView(Activity activity) {
        WebView webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 页面内的链接在本 WebView 中打开
        webView.setWebViewClient(new WebViewClient());
        return webView;
    }

    /** 开始构建 */
    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /** 取得 WebView 的持有者 */
    public WebCreator getWebCreator() {
        return mWebCreator;
    }

    /** 取得 JS 对象注入器 */
    public JsInterfaceHolder getJsInterfaceHolder() {
        return mJsInterfaceHolder;
    }

    /** 取得生命周期代理 */
    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    /** 网页能后退时后退并返回 true，否则返回 false */
    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    /** 构建器 */
    public static class AgentBuilder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        /** 设置 WebView 的父容器及布局参数 */
        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            mParent = parent;
            mLayoutParams = lp;
            return this;
        }

        /** 创建 WebView 并放入父容器 */
        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    /** 创建完成、尚未加载网址的网页容器 */
    public static class PreAgentWeb {
        private final AgentWeb mAgentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        /** 就绪 */
        public PreAgentWeb ready() {
            // ready() does nothing here and go() never calls it, while the library's ready() runs
            // its one-time setup of the WebView and go() calls ready() itself when it has not run
            // yet.
            return this;
        }

        /** 加载网址 */
        public AgentWeb go(String url) {
            if (url != null && url.length() > 0) {
                mAgentWeb.mWebView.loadUrl(url);
            }
            return mAgentWeb;
        }
    }

    /** WebView 的持有者 */
    public static class WebCreator {
        private final WebView mWebView;

        WebCreator(WebView webView) {
            mWebView = webView;
        }

        /** 取得 WebView */
        public WebView getWebView() {
            return mWebView;
        }
    }

    /** JS 对象注入器 */
    public static class JsInterfaceHolder {
        private final WebView mWebView;

        JsInterfaceHolder(WebView webView) {
            mWebView = webView;
        }

        /** 把 Java 对象以给定名字注入到页面的 JS 环境 */
        @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            // The library first checks the object and throws if it offers no @JavascriptInterface
            // methods; this stub adds any object without that check.
            mWebView.addJavascriptInterface(object, name);
            return this;
        }
    }

    /** WebView 生命周期代理 */
    public static class WebLifeCycle {
        private final WebView mWebView;

        WebLifeCycle(WebView webView) {
            mWebView = webView;
        }

        /** 暂停 */
        public void onPause() {
            mWebView.onPause();
            mWebView.pauseTimers();
        }

        /** 恢复 */
        public void onResume() {
            mWebView.onResume();
            mWebView.resumeTimers();
        }

        /** 销毁 */
        public void onDestroy() {
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }
}
