/*
 * Holds a doctorFlow and an operation password, set only through the constructor, for a password
 * verification request.
 */
package com.galnelor.doc.entity.request;

public class VerifyOpPasswordReqParam {
    private String doctorFlow;
    private String opPassword;

    public VerifyOpPasswordReqParam(String doctorFlow, String opPassword) {
        this.doctorFlow = doctorFlow;
        this.opPassword = opPassword;
    }
}
