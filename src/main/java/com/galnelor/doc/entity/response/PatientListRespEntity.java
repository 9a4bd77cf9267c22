/*
 * One page of patients as Patient items plus the total page count, an int that reads 0 until set;
 * the list getter returns null, not an empty list, when unset.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 获取已开通服务患者列表响应实体类
 */
public class PatientListRespEntity implements Serializable {

    private int pageCount; //(分页总页数)
    private List<Patient> patientLinkList;//医生下已开通服务患者

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<Patient> getPatientLinkList() {
        return patientLinkList;
    }

    public void setPatientLinkList(List<Patient> patientLinkList) {
        this.patientLinkList = patientLinkList;
    }
}
