/*
 * Bridge object whose annotated methods become callable from page JavaScript once the object is
 * registered on a WebView. One method hands back the account token that AccountManager holds, and
 * the other closes the hosting screen.
 */
package com.galnelor.doc.interfaces;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.galnelor.doc.manager.AccountManager;
import com.just.agentweb.AgentWeb;

public class WebJsInterface {
    private AgentWeb mAgentWeb;
    private Context mContext;
    public WebJsInterface(AgentWeb agentWeb, Context context) {
        this.mAgentWeb = agentWeb;
        this.mContext = context;
    }

    @JavascriptInterface
    public String getAuthorization(){
        return AccountManager.getInstance().getToken(mContext);
    }

    /**
     * Requires mContext to be an Activity, because any other Context makes this cast throw
     * ClassCastException.
     */
    @JavascriptInterface
    public void finishWebView(){
        ((Activity)mContext).finish();
    }
}
