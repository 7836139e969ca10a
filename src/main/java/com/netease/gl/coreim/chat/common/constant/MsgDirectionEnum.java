package com.netease.gl.coreim.chat.common.constant;

public enum MsgDirectionEnum {
    Out(0),
    In(1);

    private final int value;

    MsgDirectionEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MsgDirectionEnum directionOfValue(int value) {
        for (MsgDirectionEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return In;
    }
}
