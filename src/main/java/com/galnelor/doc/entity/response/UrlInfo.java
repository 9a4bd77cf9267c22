/*
 * Link message data with an address, a title and a flag; showUrl defaults to false, so the address
 * stays hidden unless the reply sets it to true.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;

/**
 * 链接消息信息：地址、标题，showUrl 为 true 时显示地址
 */
public class UrlInfo implements Serializable {
    private String url;// 链接地址
    private String urlTitle;// 链接标题
    private boolean showUrl;// 是否显示地址

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlTitle() {
        return urlTitle;
    }

    public void setUrlTitle(String urlTitle) {
        this.urlTitle = urlTitle;
    }

    public boolean isShowUrl() {
        return showUrl;
    }

    public void setShowUrl(boolean showUrl) {
        this.showUrl = showUrl;
    }
}
