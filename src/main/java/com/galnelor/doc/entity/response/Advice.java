/*
 * Carries one advice record in a response: present-illness text, a default diagnosis with a show
 * flag, complaint, diagnosis and advice text, a revoke flag, and a list of AdviceRecipe entries
 * that each hold their own drug lines. Every field is read and written through a plain getter and
 * setter with no checks.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 医嘱基本信息
 */
public class Advice implements Serializable{

    private String illHistory;//现病史
    private String mrZd;//默认诊断
    /**
     * A flag held as text rather than a boolean, so callers compare its string value; it is null
     * until set.
     */
    private String isShowMrZd;//是否展示默认诊断
    private String zs;//主诉
    private String zd;//诊断
    private String yz;//医嘱
    /**
     * Revoke flag as text; nothing here ties it to the ifRevoke or isRevoke values inside each
     * AdviceRecipe.
     */
    private String allowRevoke;//是否允许撤销
    /**
     * The getter returns this same list and the setter stores the caller's list as given, so edits
     * through either side show in this object; it is null, not empty, until set.
     */
    private List<AdviceRecipe> adviceRecipeList;//意愿列表

    public String getIllHistory() {
        return illHistory;
    }

    public void setIllHistory(String illHistory) {
        this.illHistory = illHistory;
    }

    public String getMrZd() {
        return mrZd;
    }

    public void setMrZd(String mrZd) {
        this.mrZd = mrZd;
    }

    public String getIsShowMrZd() {
        return isShowMrZd;
    }

    public void setIsShowMrZd(String isShowMrZd) {
        this.isShowMrZd = isShowMrZd;
    }

    public String getZs() {
        return zs;
    }

    public void setZs(String zs) {
        this.zs = zs;
    }

    public String getZd() {
        return zd;
    }

    public void setZd(String zd) {
        this.zd = zd;
    }

    public String getYz() {
        return yz;
    }

    public void setYz(String yz) {
        this.yz = yz;
    }

    public String getAllowRevoke() {
        return allowRevoke;
    }

    public void setAllowRevoke(String allowRevoke) {
        this.allowRevoke = allowRevoke;
    }

    public List<AdviceRecipe> getAdviceRecipeList() {
        return adviceRecipeList;
    }

    public void setAdviceRecipeList(List<AdviceRecipe> adviceRecipeList) {
        this.adviceRecipeList = adviceRecipeList;
    }

}
