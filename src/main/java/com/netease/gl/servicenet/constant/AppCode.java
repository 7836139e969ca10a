package com.netease.gl.servicenet.constant;

/**
 * The result codes of the app's server that the client acts on (sign-in gone, account states, limits).
 * The numbers are this build's own: the maker's server list is not in the tree.
 */
public enum AppCode {
    INVALID_TOKEN(4001),
    INACTIVE_ACCOUNT(4002),
    LOGIN_RISK(4003),
    URS_INVALID(4004),
    URS_FORBIDDEN(4005),
    OVER_LIMIT(4006),
    SDK_SIGN_FAILED(4007),
    RISK_TIME(4008),
    ACCOUNT_NOT_REAL_NAME_VERIFY(4009),
    KICK_ROLES_FAILED(4010),
    FEED_NOT_FOUND(4040);

    private final int code;

    AppCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
