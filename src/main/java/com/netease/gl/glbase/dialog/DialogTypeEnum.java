package com.netease.gl.glbase.dialog;

/** The kinds of dialog that the welcome screen queues; a lower value shows first. */
public enum DialogTypeEnum {
    Default(0);

    private final int value;

    DialogTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
