/*
 * Describes a client-side action on a chat group and derives the message session id from it: game
 * groups get a contact id built from parts of groupId, and any other group uses groupId unchanged.
 */
package com.netease.gl.service.base.nim;

import android.text.TextUtils;

import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.xcrash.Util;

/**
 * <p>
 * 聊天群客户端上行操作
 */
public class ChatGroupClientAction {

    public String groupType;
    public String groupId;
    public String operationDesc;

    public boolean isGame() { // 是否是游戏群
        return TextUtils.equals(groupType, Util.d(""));
    }

    public String getSessionId() { // 获取sessionid，消息accountId
        if (isGame()) {
            try {
                // 游戏消息的account是拼接出来的
                String[] split = groupId.split(Util.d(""));
                // The split parts go in as 0, 1, 2, 1, 3, so the second part fills two slots. A
                // groupId with fewer than four parts, or a null groupId, throws; the exception is
                // caught and groupId is returned instead.
                return GlGameChatHelper.getContactId(split[0], split[1], split[2], split[1], split[3]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return groupId;
    }

}
