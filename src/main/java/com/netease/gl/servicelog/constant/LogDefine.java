package com.netease.gl.servicelog.constant;

/** Values as the event logs carry them. */
public final class LogDefine {

    private LogDefine() {
    }

    /** The value, or "" for none: a log attribute is never null. */
    public static String replaceEmpty(String value) {
        return value == null ? "" : value;
    }
}
