/*
 * Wraps one nested VerifyInfo that carries an int effective time. The wrapper's reference is null
 * until set, so callers check it before reading getEffectiveTime, which itself defaults to 0.
 */
package com.galnelor.doc.entity.response;

public class VerifyRespEntity {


    private VerifyInfo verifyInfo;

    public VerifyInfo getVerifyInfo() {
        return verifyInfo;
    }

    public void setVerifyInfo(final VerifyInfo verifyInfo) {
        this.verifyInfo = verifyInfo;
    }

    public static class VerifyInfo {
        private int effectiveTime;

        public int getEffectiveTime() {
            return effectiveTime;
        }

        public void setEffectiveTime(final int effectiveTime) {
            this.effectiveTime = effectiveTime;
        }
    }
}
