package com.netease.gl.coreim.chat.team.constant;

/**
 * 群系统消息（入群申请、邀请）的处理状态
 */
public enum TeamSystemMessageStatus {
    init(0),
    passed(1),
    declined(2),
    ignored(3),
    expired(4);

    private final int value;

    TeamSystemMessageStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static TeamSystemMessageStatus statusOfValue(int value) {
        for (TeamSystemMessageStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return init;
    }
}
