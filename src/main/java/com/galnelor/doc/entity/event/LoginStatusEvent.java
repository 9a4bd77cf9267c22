/*
 * Event carrying a login status, LOGIN or LOGOUT. The constructor and the setter store any int
 * without checking it.
 */
package com.galnelor.doc.entity.event;

public class LoginStatusEvent {
    public static final int LOGIN =1;
    public static final int LOGOUT=2;

    private int Status;

    public LoginStatusEvent(int status) {
        Status = status;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
