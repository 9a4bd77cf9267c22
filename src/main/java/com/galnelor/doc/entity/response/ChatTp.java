/*
 * Describes one consultation topic offered for selection: a type id and name, a topic flow id and
 * text, and a local checked flag. The two constants give the type id texts Zs and Normal; nothing
 * restricts chatTypeId to them.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;

/**
 * 问诊类型
 */
public class ChatTp implements Serializable {
    //chatTp:<br/>
    // Normal:普通话题;<br/>
    // Zs:症状;<br/>
    //	 服务项目问诊和病情咨询：当chattype=“Zs”时，返回服务项目id和名称<br/>
    public static final String CHAT_TYPE_ZS = "Zs";
    /**
     * Compare chatTypeId with these constants using equals, since both are Strings.
     */
    public static final String CHAT_TYPE_NORMAL = "Normal";

    // 类型：普通话题或者症状<br/>
    private String chatTypeId;
    // 类型：普通话题或者症状<br/>
    private String chatTypeName;

    //话题流水
    private String chatTpFlow;
    //问诊话题
    private String chatTpMsg;
    //是否选中 false表示未选中 true表示选中
    private boolean isChecked = false;

    // 类型：普通话题或者症状<br/>
    public String getChatTypeId() {
        return chatTypeId;
    }

    public void setChatTypeId(String chatTypeId) {
        this.chatTypeId = chatTypeId;
    }

    public String getChatTypeName() {
        return chatTypeName;
    }

    public void setChatTypeName(String chatTypeName) {
        this.chatTypeName = chatTypeName;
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

    //是否选中不需要后台提供
    public boolean isChecked() {
        // Starts false because of the field initializer, so every topic begins unselected until
        // setChecked(true) is called.
        return isChecked;
    }

    /**
     * Under JavaBean naming, isChecked and setChecked form a boolean property called checked, not
     * isChecked.
     */
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

}
