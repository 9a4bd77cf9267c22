/*
 * Mutable holder that pairs a doctor flow and a type id with a list of chat template flows. No
 * constructor is declared, so every field is null until its setter runs.
 */
package com.galnelor.doc.entity.request;

import java.util.ArrayList;

public class ImportChatTpReqParam {

    private String doctorFlow;
    private String typeId;
    private ArrayList<String> chatTpFlowList;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getDoctorFlow() {
        return doctorFlow;
    }

    public void setDoctorFlow(String doctorFlow) {
        this.doctorFlow = doctorFlow;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it are seen
     * by this object.
     */
    public ArrayList<String> getChatTpFlowList() {
        return chatTpFlowList;
    }

    public void setChatTpFlowList(ArrayList<String> chatTpFlowList) {
        this.chatTpFlowList = chatTpFlowList;
    }


}
