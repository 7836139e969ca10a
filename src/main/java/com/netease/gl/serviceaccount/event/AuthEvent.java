package com.netease.gl.serviceaccount.event;

/** Posted (sticky) when the account signs in or out. */
public class AuthEvent {

    private final boolean loggedIn;

    public AuthEvent(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isLoggedOut() {
        return !loggedIn;
    }
}
