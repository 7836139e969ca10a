/*
 * Carries a cancel flag, a password string and a from string together as one event object.
 */
package com.netease.gl.compsetting.event;

public class TeenModeResultEvent {
    public boolean isCancel;
    public String password;
    public String from;

    public TeenModeResultEvent(boolean isCancel, String password, String from) {
        this.isCancel = isCancel;
        this.password = password;
        this.from = from;
    }
}
