package com.netease.gl.coreim.chat.team.constant;

public enum TeamBeInviteModeEnum {
    NeedAuth(0),
    NoAuth(1);

    private final int value;

    TeamBeInviteModeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static TeamBeInviteModeEnum typeOfValue(int value) {
        for (TeamBeInviteModeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return NeedAuth;
    }
}
