package com.netease.gl.coreim.chat.team.constant;

/**
 * 群和聊天室通知消息的类型
 */
public enum NotificationType {
    undefined(-1),
    InviteMember(0),
    KickMember(1),
    LeaveTeam(2),
    UpdateTeam(3),
    DismissTeam(4),
    PassTeamApply(5),
    TransferOwner(6),
    AddTeamManager(7),
    RemoveTeamManager(8),
    AcceptInvite(9),
    SilenceTeamMember(10),
    SilenceAllTeamMember(11),
    UpdateAnnouncement(12),
    NickRule(13),
    BindSquare(14),
    BotChange(15),
    OpenRedPacket(16),
    BindAlipay(17),
    PinMsg(18),
    MuteChatroomMember(19),
    ChatRoomMemberIn(20),
    ChatRoomQueueBatchChange(21),
    CCLIVENOTIFY(22),
    Common(23);

    private final int value;

    NotificationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static NotificationType typeOfValue(int value) {
        for (NotificationType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return undefined;
    }
}
