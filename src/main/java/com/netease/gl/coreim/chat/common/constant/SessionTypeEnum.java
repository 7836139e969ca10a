package com.netease.gl.coreim.chat.common.constant;

public enum SessionTypeEnum {
    None(-1),
    P2P(0),
    Team(1),
    Chatroom(2),
    System(3),
    TeamSystem(4),
    Stranger(5),
    Game(6),
    GameGang(7),
    GameGroup(8),
    GameSystem(9),
    GameSystemGangManageNotification(10),
    GAME_TEAM(11),
    Bot_P2P(12),
    BOT_PET_P2P(13),
    WXScrmP2P(14),
    ObsaTor(15),
    FunctionService(16),
    FriendBehavior(17),
    GroupArchive(18),
    OtherRole(19),
    AD(20),
    InteractionNotify(21),
    ChatroomSystem(22),
    AggregateMessage(23);

    private final int value;

    SessionTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SessionTypeEnum typeOfValue(int value) {
        for (SessionTypeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return None;
    }

    /**
     * The ordinary chat sessions (single and group chat), as against the app's own aggregated ones.
     */
    public static boolean isCommonSessionType(SessionTypeEnum type) {
        return type == P2P || type == Team;
    }
}
