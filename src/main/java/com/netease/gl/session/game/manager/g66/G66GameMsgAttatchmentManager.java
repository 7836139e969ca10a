/*
 * Narrows the common attachment manager's forwarding rule so that message types 0 and 18 are never
 * forwarded to the game, and the two-argument form forwards nothing unless its flag is set.
 */
package com.netease.gl.session.game.manager.g66;

import com.netease.gl.session.game.manager.common.CommonGameMsgAttachmentManager;

public class G66GameMsgAttatchmentManager extends CommonGameMsgAttachmentManager {
    @Override
    public boolean isSupportForwardToGame(int msgType) {
        return msgType != 0 && msgType != 18;
    }

    @Override
    public boolean isSupportForwardToGame(int msgType, boolean sCustomizedReplyMessage) {
        boolean result;
        if (sCustomizedReplyMessage) {
            result = isSupportForwardToGame(msgType);
        } else {
            result = false;
        }
        return result;
    }
}
