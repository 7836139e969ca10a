package com.netease.gl.coreim.chat.team.constant;

public enum TeamUpdateModeEnum {
    Manager(0),
    All(1);

    private final int value;

    TeamUpdateModeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static TeamUpdateModeEnum typeOfValue(int value) {
        for (TeamUpdateModeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Manager;
    }
}
