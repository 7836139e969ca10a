package com.netease.gl.coreim.chat.team.constant;

public enum TeamInviteModeEnum {
    Manager(0),
    All(1);

    private final int value;

    TeamInviteModeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static TeamInviteModeEnum typeOfValue(int value) {
        for (TeamInviteModeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Manager;
    }
}
