/*
 * One consultation summary with an id, a date string and its text; the date is never parsed, so
 * any ordering by date compares text. It is Serializable, so object streams can write it.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;

/**
 * 一条问诊小结：日期与内容
 */
public class SummaryList implements Serializable {
    private String summaryFlow;// 小结标识
    private String summaryDate;// 小结日期
    private String summaryContent;// 小结内容

    public String getSummaryFlow() {
        return summaryFlow;
    }

    public void setSummaryFlow(String summaryFlow) {
        this.summaryFlow = summaryFlow;
    }

    public String getSummaryDate() {
        return summaryDate;
    }

    public void setSummaryDate(String summaryDate) {
        this.summaryDate = summaryDate;
    }

    public String getSummaryContent() {
        return summaryContent;
    }

    public void setSummaryContent(String summaryContent) {
        this.summaryContent = summaryContent;
    }
}
