/*
 * Static checks that treat an id as a team or chat room robot when it ends with a suffix from
 * Util.d, and a message as a robot message when its attachment is a BotLocalMsgAttachment.
 */
package com.netease.gl.serviceim.helper;

import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.serviceim.business.chatroom.attach.BotLocalMsgAttachment;
import com.netease.xcrash.Util;

public class RobotHelper {
    //是否是群聊机器人
    public static boolean isTeamRobot(String id) {
        return id != null && id.endsWith(Util.d(""));
    }
    //是否是聊天室机器人
    public static boolean isChatRoomRobot(String id) {
        return id != null && id.endsWith(Util.d(""));
    }

    //是否是机器人消息
    public static boolean isHasBotLocalMsgAttachment(IMMessage msg) {
        return msg == null ? false : msg.getAttachment() instanceof BotLocalMsgAttachment;
    }
}
