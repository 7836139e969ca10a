package com.netease.gl.serviceaccount.event;

/** Asks the account screens to open a page after a login step: type 1 carries the URS token, 2 none. */
public class LoginActionEvent {

    public final int type;
    public final String ursToken;
    public final String jumpUrl;

    public LoginActionEvent(int type, String ursToken, String jumpUrl) {
        this.type = type;
        this.ursToken = ursToken;
        this.jumpUrl = jumpUrl;
    }
}
