package com.netease.gl.coreim.chat.team.constant;

/**
 * 群系统消息的类型
 */
public enum TeamSystemMessageType {
    undefined(-1),
    ApplyJoinTeam(0),
    RejectTeamApply(1),
    TeamInvite(2),
    DeclineTeamInvite(3);

    private final int value;

    TeamSystemMessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static TeamSystemMessageType typeOfValue(int value) {
        for (TeamSystemMessageType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return undefined;
    }
}
