package com.netease.gl.coreim.chat.team.constant;

public enum TeamExtensionUpdateModeEnum {
    Manager(0),
    All(1);

    private final int value;

    TeamExtensionUpdateModeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static TeamExtensionUpdateModeEnum typeOfValue(int value) {
        for (TeamExtensionUpdateModeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Manager;
    }
}
