/*
 * One page of a patient's graphic diary: identifiers for the record and the patient, the patient's
 * name, sex and age, paging counters, and the diary entries for that page as GraphicDiary objects.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;
import java.util.List;

public class GraphicDiaryListRespEntity implements Serializable {
    private String dailyMrFlow;//流水号
    private String patientFlow;//病患流水号
    private String patientLinkFlow;//就诊患者流水号
    private String patientLinkName;//就诊患者姓名
    private String patientLinkSex;//就诊患者性别(性别(Male 男；Female 女))
    private String patientLinkAge;//就诊患者年龄
    /**
     * totalPage and currentPage are ints and read 0 until assigned, so an unfilled response
     * reports page 0 of 0 rather than null.
     */
    private int totalPage;//小病历总页数
    private int currentPage;//当前页
    private List<GraphicDiary> dailyMrList;

    public String getDailyMrFlow() {
        return dailyMrFlow;
    }

    public String getPatientFlow() {
        return patientFlow;
    }

    public String getPatientLinkFlow() {
        return patientLinkFlow;
    }

    public String getPatientLinkName() {
        return patientLinkName;
    }

    public String getPatientLinkSex() {
        return patientLinkSex;
    }

    public String getPatientLinkAge() {
        return patientLinkAge;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Returns the stored list itself, or null if none was set, not an empty list.
     */
    public List<GraphicDiary> getDailyMrList() {
        return dailyMrList;
    }

    public void setDailyMrList(List<GraphicDiary> dailyMrList) {
        this.dailyMrList = dailyMrList;
    }
}
