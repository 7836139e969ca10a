package com.netease.gl.serviceim.helper;

import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.model.CustomMessageConfig;

/** How much a message adds to its session's unread count. */
public final class MessageUnreadCountHelper {

    private MessageUnreadCountHelper() {
    }

    /** 1 for a received message that counts as unread (its config allows it), else 0. */
    public static int getMessageUnreadNum(IMMessage message) {
        if (message == null || message.getDirect() != MsgDirectionEnum.In) {
            return 0;
        }
        CustomMessageConfig config = message.getConfig();
        return config == null || config.enableUnreadCount ? 1 : 0;
    }
}
