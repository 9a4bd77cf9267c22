/*
 * Wraps a single Doctor under doctorInfo; it stays null until setDoctorInfo is called.
 */
package com.galnelor.doc.entity.response;

/**
 * 医生信息响应
 */
public class DocInfoRespEntity {

    private Doctor doctorInfo;

    public Doctor getDoctorInfo() {
        return doctorInfo;
    }

    public void setDoctorInfo(Doctor doctorInfo) {
        this.doctorInfo = doctorInfo;
    }
}
