/*
 * Fixed capability flags for this game's chat: reply, sticker, revoke tips and bun are on, while
 * video and emoji are off.
 */
package com.netease.gl.session.game.manager.g37;

import com.netease.gl.serviceim.business.game.interfaces.IGameChat;

public class G37GameChat implements IGameChat {
    @Override
    public boolean supportVideo(boolean isPrivate) {
        // Video is off for both private and non-private chats.
        return false;
    }

    @Override
    public boolean supportReply() {
        return true;
    }

    @Override
    public boolean supportSticker() {
        return true;
    }

    @Override
    public boolean supportRevokeTips(boolean isInChatRoom) {
        return true;
    }

    @Override
    public boolean supportBun() {
        return true;
    }

    @Override
    public boolean supportEmoji() {
        return false;
    }
}
