package com.netease.gl.servicegamecenter.event;

import com.netease.gl.serviceconfig.game.GameInfoEntity;

/**
 * Posted when a downloaded game and its task were deleted.
 */
public class GameDeletedEvent {
    public GameInfoEntity gameInfo;

    public GameDeletedEvent(GameInfoEntity gameInfo) {
        this.gameInfo = gameInfo;
    }
}
