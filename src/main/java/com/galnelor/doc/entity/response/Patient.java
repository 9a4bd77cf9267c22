/*
 * One patient with an opened service, holding identity, display data and two counters. Age is kept
 * as a string, so it is shown as sent rather than computed from a birth date.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;

/**
 * 已开通服务的患者
 */
public class Patient implements Serializable {
    private String patientLinkFlow;// 就诊人标识
    private String name;// 姓名
    private String age;// 年龄
    /**
     * sexId holds the code, for example Man, while sexName holds the text to show; they are set
     * separately and never checked against each other.
     */
    private String sexId;// 性别标识 Man/Woman
    private String sexName;// 性别名称
    private String imgUrl;// 头像地址
    /**
     * Both counters are ints that stay 0 when the reply omits them.
     */
    private int bizCount;// 问诊次数
    private int recipeCount;// 处方数

    public String getPatientLinkFlow() {
        return patientLinkFlow;
    }

    public void setPatientLinkFlow(String patientLinkFlow) {
        this.patientLinkFlow = patientLinkFlow;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSexId() {
        return sexId;
    }

    public void setSexId(String sexId) {
        this.sexId = sexId;
    }

    public String getSexName() {
        return sexName;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getBizCount() {
        return bizCount;
    }

    public void setBizCount(int bizCount) {
        this.bizCount = bizCount;
    }

    public int getRecipeCount() {
        return recipeCount;
    }

    public void setRecipeCount(int recipeCount) {
        this.recipeCount = recipeCount;
    }
}
