package com.netease.gl.coreim.chat.team.constant;

public enum TeamAllMuteModeEnum {
    Cancel(0),
    MuteALL(1);

    private final int value;

    TeamAllMuteModeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static TeamAllMuteModeEnum typeOfValue(int value) {
        for (TeamAllMuteModeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Cancel;
    }
}
