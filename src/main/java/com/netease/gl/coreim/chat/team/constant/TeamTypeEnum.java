package com.netease.gl.coreim.chat.team.constant;

public enum TeamTypeEnum {
    Normal(0),
    Advanced(1);

    private final int value;

    TeamTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static TeamTypeEnum typeOfValue(int value) {
        for (TeamTypeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Normal;
    }
}
