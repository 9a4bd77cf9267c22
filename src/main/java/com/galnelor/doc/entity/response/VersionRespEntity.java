/*
 * Result of a version check: whether and how strictly to update, the new version, the package size
 * and download address, and the dictionary data version. Every value is a string, so fileSize is
 * text as sent, not a byte count to compute with.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;

/**
 * 版本检查响应：isUpdate 为 No 时无需更新
 */
public class VersionRespEntity implements Serializable {
    private String isUpdate;// 更新类型 No/UnForce/Force
    private String newVersion;// 新版本号
    private String fileSize;// 安装包大小
    private String updateUrl;// 安装包下载地址
    /**
     * Separate from newVersion; it versions the dictionary data, not the app.
     */
    private String dictVersion;// 字典数据版本号

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getDictVersion() {
        return dictVersion;
    }

    public void setDictVersion(String dictVersion) {
        this.dictVersion = dictVersion;
    }
}
