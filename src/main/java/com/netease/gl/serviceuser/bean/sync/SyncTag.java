package com.netease.gl.serviceuser.bean.sync;

/** What an incremental sync fetches; value() is the key its timetag is stored under. */
public enum SyncTag {
    INFO("info");

    private final String value;

    SyncTag(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
