package com.netease.gl.coreim.chat.common.constant;

public enum MsgStatusEnum {
    sending(0),
    success(1),
    fail(2),
    read(3),
    revoke(4);

    private final int value;

    MsgStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MsgStatusEnum statusOfValue(int value) {
        for (MsgStatusEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
