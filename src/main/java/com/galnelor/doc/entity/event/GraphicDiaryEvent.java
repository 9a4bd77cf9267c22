/*
 * Event carrying one GraphicDiary, its position, and whether it is the first or the last diary.
 * All four values are set by the constructor and can be replaced through setters.
 */
package com.galnelor.doc.entity.event;

import com.galnelor.doc.entity.response.GraphicDiary;

public class GraphicDiaryEvent {

    /**
    * 是否是第一篇日志，true：是，false：不是
    */
    private Boolean mIsFirstGraphicDiary;

    /**
    * 是否是最后一篇日志，true：是，false：不是
    */
    private Boolean mIsLastGraphicDiary;

    private GraphicDiary mGraphicDiary;

    private int mPosition;


    /**
     * The two flags are boxed Booleans, so null is accepted and returned as is, and unboxing a
     * null result into a boolean throws NullPointerException. The position is stored without any
     * range check.
     */
    public GraphicDiaryEvent(Boolean isFirstGraphicDiary, Boolean isLastGraphicDiary, GraphicDiary graphicDiary, int position) {
        mIsFirstGraphicDiary = isFirstGraphicDiary;
        mIsLastGraphicDiary = isLastGraphicDiary;
        mGraphicDiary = graphicDiary;
        mPosition = position;
    }

    public Boolean getFirstGraphicDiary() {
        return mIsFirstGraphicDiary;
    }

    public void setFirstGraphicDiary(Boolean firstGraphicDiary) {
        mIsFirstGraphicDiary = firstGraphicDiary;
    }

    public Boolean getLastGraphicDiary() {
        return mIsLastGraphicDiary;
    }

    public void setLastGraphicDiary(Boolean lastGraphicDiary) {
        mIsLastGraphicDiary = lastGraphicDiary;
    }

    public GraphicDiary getGraphicDiary() {
        return mGraphicDiary;
    }

    public void setGraphicDiary(GraphicDiary graphicDiary) {
        mGraphicDiary = graphicDiary;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }
}
