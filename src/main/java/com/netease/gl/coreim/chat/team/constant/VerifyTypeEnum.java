package com.netease.gl.coreim.chat.team.constant;

public enum VerifyTypeEnum {
    Free(0),
    Apply(1),
    Private(2);

    private final int value;

    VerifyTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static VerifyTypeEnum typeOfValue(int value) {
        for (VerifyTypeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Free;
    }
}
