/*
 * Reply to a phone change, holding only the new phone number the server returned.
 */
package com.galnelor.doc.entity.response;

import java.io.Serializable;

/**
 * 修改手机号响应
 */
public class UpdatePhoneRespEntity implements Serializable {
    private String phone;// 新手机号

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
