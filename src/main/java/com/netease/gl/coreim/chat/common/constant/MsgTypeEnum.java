package com.netease.gl.coreim.chat.common.constant;

public enum MsgTypeEnum {
    undef(-1),
    text(0),
    image(1),
    audio(2),
    video(3),
    location(4),
    notification(5),
    avchat(6),
    file(7),
    tip(10),
    robot(11),
    custom(100),
    customNew(101),
    imageText(102),
    walletCard(103),
    redPacket(104),
    cbgActivityCard(105),
    u5GameMapCommentTips(106),
    u5GameMapSubCommentTips(107),
    u5GameMapLikeTips(108),
    u5GameMapGameCreationNotify(109),
    miniProgramCard(110),
    markdownTyping(111),
    textTyping(112),
    commonTipCard(113),
    imageTextTemplate(114),
    markdownExt(115),
    userBehavior(116),
    friendActCard(117),
    botSendingTips(118),
    feedPush(119);

    private final int value;

    MsgTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MsgTypeEnum typeOfValue(int value) {
        for (MsgTypeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return undef;
    }
}
