package com.netease.gl.glidentify.constant;

/**
 * Why the identity check runs: a login, a login or payment limit of the minors' protection.
 * The value is what the check sends to the server and what a router link names.
 */
public enum BusinessType {
    LOGIN("login"),
    LOGIN_LIMIT("login_limit"),
    PAY_LIMIT("pay_limit");

    private final String value;

    BusinessType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The type whose value is the one given; LOGIN when none is.
     */
    public static BusinessType typeOfValue(String value) {
        for (BusinessType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return LOGIN;
    }
}
