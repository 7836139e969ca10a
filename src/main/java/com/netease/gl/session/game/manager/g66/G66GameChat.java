/*
 * Answers the IGameChat feature checks with fixed values: bun, sticker, reply and emoji are always
 * supported, while video and revoke tips follow the flag passed in.
 */
package com.netease.gl.session.game.manager.g66;

import com.netease.gl.serviceim.business.game.interfaces.IGameChat;

public class G66GameChat implements IGameChat {
    @Override
    public boolean supportVideo(boolean isInGroupChat) {
        return isInGroupChat;
    }

    @Override
    public boolean supportBun() {
        return true;
    }

    @Override
    public boolean supportSticker() {
        return true;
    }

    @Override
    public boolean supportReply() {
        return true;
    }

    @Override
    public boolean supportEmoji() {
        return true;
    }

    @Override
    public boolean supportRevokeTips(boolean isCrowdFunding) {
        return !isCrowdFunding;
    }
}
