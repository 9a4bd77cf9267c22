/*
 * Holds a patient's name and gender code as private Strings.
 */
package com.galnelor.doc.entity.response;

/**
 * 获取外来处方图片响应实体类
 */
public class GetOfflineRecipeResp {
    private String patientLinkName;//患者姓名
    private String patientLinkGender;//性别，取值范围在码表里面，码表编码：PatientLinkGender
}
