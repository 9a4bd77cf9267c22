/*
 * Request body whose constructor takes only doctorFlow. chatTpFlow, chatTpMsg and typeId stay null
 * until their setters run, and every field can be replaced afterwards.
 */
package com.galnelor.doc.entity.request;

/**
 * 描述：保存自定义快捷回复
 */
public class ChatTpReqParam {
    private String doctorFlow;
    private String chatTpFlow;
    private String chatTpMsg;
    private String typeId;
//    Aut	自定义
//    Def	系统的
//    Doctor	坐席
//    Mnt	运营维护

    public ChatTpReqParam(String doctorFlow) {
        this.doctorFlow = doctorFlow;
    }

    public String getDoctorFlow() {
        return doctorFlow;
    }

    public void setDoctorFlow(String doctorFlow) {
        this.doctorFlow = doctorFlow;
    }

    public String getChatTpFlow() {
        return chatTpFlow;
    }

    public void setChatTpFlow(String chatTpFlow) {
        this.chatTpFlow = chatTpFlow;
    }

    public String getChatTpMsg() {
        return chatTpMsg;
    }

    public void setChatTpMsg(String chatTpMsg) {
        this.chatTpMsg = chatTpMsg;
    }

    public String getTypeId() {
        return typeId;
    }

    /**
     * Any string is accepted here, and nothing limits typeId to the type codes listed beside the
     * fields.
     */
    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
