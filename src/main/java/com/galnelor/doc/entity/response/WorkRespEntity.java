/*
 * Carries a work summary for two services, questions and visits, each with a status and a waiting
 * count, plus a page count and a list of Register entries for paging. Every member only stores or
 * returns its field; nothing is checked or computed.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;
import java.util.List;

public class WorkRespEntity implements Serializable {

    private String questionServiceStatus;
    /**
     * Waiting counts are Strings, not ints, so a caller doing arithmetic must parse them and
     * handle null or non-numeric text.
     */
    private String questionWaittingNum;
    private String visitServiceStatus;
    private String visitWaittingNum;
    private int pageCount;
    /**
     * Stored and returned by reference with no copy, so changes to the returned list show here; it
     * is null until setRegisterList runs.
     */
    private List<Register> registerList;

    public String getQuestionServiceStatus() {
        return questionServiceStatus;
    }

    public void setQuestionServiceStatus(final String questionServiceStatus) {
        this.questionServiceStatus = questionServiceStatus;
    }

    public String getQuestionWaittingNum() {
        return questionWaittingNum;
    }

    public void setQuestionWaittingNum(final String questionWaittingNum) {
        this.questionWaittingNum = questionWaittingNum;
    }

    public String getVisitServiceStatus() {
        return visitServiceStatus;
    }

    public void setVisitServiceStatus(final String visitServiceStatus) {
        this.visitServiceStatus = visitServiceStatus;
    }

    public String getVisitWaittingNum() {
        return visitWaittingNum;
    }

    public void setVisitWaittingNum(final String visitWaittingNum) {
        this.visitWaittingNum = visitWaittingNum;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(final int pageCount) {
        this.pageCount = pageCount;
    }

    public List<Register> getRegisterList() {
        return registerList;
    }

    public void setRegisterList(final List<Register> registerList) {
        this.registerList = registerList;
    }
}
