/*
 * Shows a URL in an AgentWeb view placed in the layout's frame, titles the screen from the launch
 * extras or, failing that, from the page's own title, and registers a JS bridge object. The Back
 * key and the left button first go back in web history and close the page only when there is
 * nothing to go back to. Pause, resume and destroy are forwarded to the web view's lifecycle
 * before the activity's own handling. Subclasses can call openPage and read the url extra through
 * KEY_URL.
 */
package com.galnelor.doc.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galnelor.doc.R;
import com.galnelor.doc.base.BaseActivity;
import com.galnelor.doc.interfaces.WebJsInterface;
import com.galnelor.doc.util.StringUtils;
import com.just.agentweb.AgentWeb;

/**
 * 网页（协议、帮助中心、电子证照等）
 */
public class WebViewActivity extends BaseActivity {
    /**
     * 页面 JS 调用原生方法时使用的对象名
     */
    public static final String JS_INTERFACE_NAME = "android";

    /**
     * This key is protected so that subclasses read the same extra that launch writes.
     */
    protected static final String KEY_URL = "url";
    private static final String KEY_TITLE = "title";

    /**
     * These fields are filled by WebViewActivity_ViewBinding; initView uses them, so they have to
     * be bound before it runs.
     */
    TextView tvTitle;
    FrameLayout flWeb;

    protected AgentWeb mAgentWeb;

    /**
     * 打开网页，标题取页面自身的标题
     */
    public static void launch(Context context, String url) {
        launch(context, url, null);
    }

    /**
     * 打开网页并显示给定标题
     */
    public static void launch(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putString(KEY_TITLE, title);
        intent.putExtras(bundle);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, both url and title are null.
        String url = bundle == null ? null : bundle.getString(KEY_URL);
        final String title = bundle == null ? null : bundle.getString(KEY_TITLE);
        tvTitle.setText(StringUtils.strSafe(title));

        openPage(flWeb, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), url);
        // 未指定标题时显示网页自身的标题
        if (StringUtils.isEmpty(title)) {
            // The page-title listener is installed only when no title was passed, so a given title
            // is never replaced.
            mAgentWeb.getWebCreator().getWebView().setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String pageTitle) {
                    super.onReceivedTitle(view, pageTitle);
                    // tvTitle is checked because a title can arrive after the binding has cleared
                    // the field.
                    if (tvTitle != null && StringUtils.isNotEmpty(pageTitle)) {
                        tvTitle.setText(pageTitle);
                    }
                }
            });
        }
    }

    /**
     * 在 parent 中打开网页, 页面通过 window.android 取 token 或关闭本页
     */
    protected void openPage(ViewGroup parent, ViewGroup.LayoutParams params, String url) {
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(parent, params)
                .createAgentWeb()
                .ready()
                .go(url);
        // The bridge object is added after go(url) under the name "android", so the page reaches
        // it as window.android.
        mAgentWeb.getJsInterfaceHolder().addJavaObject(JS_INTERFACE_NAME, new WebJsInterface(mAgentWeb, this));
    }

    /**
     * 点击事件，由 WebViewActivity_ViewBinding 绑定
     */
    public void onClick(View v) {
        if (v.getId() == R.id.ibtn_left) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // 网页能后退时先后退，否则关闭本页
        if (mAgentWeb != null && mAgentWeb.back()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
            // Clearing the field makes later back presses and lifecycle calls skip the released
            // web view.
            mAgentWeb = null;
        }
        super.onDestroy();
    }
}
