package com.netease.gl.serviceaccount.model;

/** How an account signed in; the raw value is what the auth table stores. */
public enum AuthType {
    None(0),
    URS(1),
    Mobile(2),
    MobilePwd(3),
    GameAuth(4);

    private final int raw;

    AuthType(int raw) {
        this.raw = raw;
    }

    public int getRaw() {
        return raw;
    }

    public static AuthType getAuthType(int raw) {
        for (AuthType type : values()) {
            if (type.raw == raw) {
                return type;
            }
        }
        return None;
    }
}
