package com.netease.gl.servicegamecenter.event;

import com.netease.gl.serviceconfig.game.GameInfoEntity;

/**
 * Posted when a game's package finished downloading.
 */
public class GameDownloadCompleteEvent {
    public GameInfoEntity gameInfo;

    public GameDownloadCompleteEvent(GameInfoEntity gameInfo) {
        this.gameInfo = gameInfo;
    }
}
