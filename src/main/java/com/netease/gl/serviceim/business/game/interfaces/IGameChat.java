/*
 * Capability checks a game chat implementation answers, one boolean per message feature.
 */
package com.netease.gl.serviceim.business.game.interfaces;

public interface IGameChat {
    boolean supportSticker();

    boolean supportEmoji();

    boolean supportBun();

    boolean supportVideo(boolean flag);

    boolean supportRevokeTips(boolean flag);

    boolean supportReply();
}
