package com.netease.gl.glidentify.constant;

/**
 * Where the identity check was started from: this app, a game through the unified SDK, or a link.
 * The value is what the check sends to the server and what a router link names.
 */
public enum Source {
    GOD("god"),
    UNI_SDK("uni_sdk"),
    OPD_LINK("opd_link"),
    UNI_SDK_LINK("uni_sdk_link");

    private final String value;

    Source(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The source whose value is the one given; GOD when none is.
     */
    public static Source typeOfValue(String value) {
        for (Source source : values()) {
            if (source.value.equals(value)) {
                return source;
            }
        }
        return GOD;
    }
}
