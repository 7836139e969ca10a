package com.netease.gl.coreim.chat.team.constant;

/**
 * 群资料的字段：value 是群资料更新通知里该字段的键，fieldType 是其值的类型
 */
public enum TeamFieldEnum {
    undefined(-1, null),
    Name(1, String.class),
    ICON(2, String.class),
    Introduce(3, String.class),
    Announcement(4, String.class),
    Extension(5, String.class),
    Ext_Server(6, String.class),
    VerifyType(7, VerifyTypeEnum.class),
    BeInviteMode(8, TeamBeInviteModeEnum.class),
    InviteMode(9, TeamInviteModeEnum.class),
    TeamUpdateMode(10, TeamUpdateModeEnum.class),
    TeamExtensionUpdateMode(11, TeamExtensionUpdateModeEnum.class),
    MaxMemberCount(12, Integer.class),
    AllMute(13, TeamAllMuteModeEnum.class);

    private final int value;

    private final Class<?> fieldType;

    TeamFieldEnum(int value, Class<?> fieldType) {
        this.value = value;
        this.fieldType = fieldType;
    }

    public int getValue() {
        return value;
    }

    public Class<?> getFieldType() {
        return fieldType;
    }
}
