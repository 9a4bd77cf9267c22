/*
 * Holds a doctorFlow, a new phone number and a verification code, all fixed at construction, since
 * the class declares no getters or setters.
 */
package com.galnelor.doc.entity.request;

public class UpdatePhoneReqParam {
    private String doctorFlow;
    private String newPhone;
    private String verifyCode;

    public UpdatePhoneReqParam(String doctorFlow, String newPhone, String verifyCode) {
        this.doctorFlow = doctorFlow;
        this.newPhone = newPhone;
        this.verifyCode = verifyCode;
    }
}
