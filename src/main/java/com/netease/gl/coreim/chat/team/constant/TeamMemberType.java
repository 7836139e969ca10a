package com.netease.gl.coreim.chat.team.constant;

public enum TeamMemberType {
    Normal(0),
    Owner(1),
    Manager(2),
    Apply(3);

    private final int value;

    TeamMemberType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static TeamMemberType typeOfValue(int value) {
        for (TeamMemberType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return Normal;
    }
}
