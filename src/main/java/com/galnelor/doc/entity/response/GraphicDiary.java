/*
 * One dated diary record with a title and its list of GraphicDiaryDetail items. The list setter
 * keeps the caller's list itself, so later changes to it show through the getter, and any field
 * never set reads as null.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;
import java.util.List;

public class GraphicDiary implements Serializable {
    private String dailyMrDate;//病历日期
    private String dailyMrTitle;//病历标题

    private List<GraphicDiaryDetail> dailMrDetailList;

    public List<GraphicDiaryDetail> getDailMrDetailList() {
        return dailMrDetailList;
    }

    public void setDailMrDetailList(List<GraphicDiaryDetail> dailMrDetailList) {
        this.dailMrDetailList = dailMrDetailList;
    }

    public void setDailyMrTitle(String dailyMrTitle) {
        this.dailyMrTitle = dailyMrTitle;
    }

    public String getDailyMrDate() {
        return dailyMrDate;
    }

    public String getDailyMrTitle() {
        return dailyMrTitle;
    }
}
