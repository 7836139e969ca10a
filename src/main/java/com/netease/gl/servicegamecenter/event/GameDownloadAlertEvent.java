package com.netease.gl.servicegamecenter.event;

import com.netease.gl.serviceconfig.game.GameInfoEntity;

/**
 * Posted (sticky) to alert about a game's download, with the kind of alert.
 */
public class GameDownloadAlertEvent {
    private final GameInfoEntity gameInfo;
    private final int type;

    public GameDownloadAlertEvent(GameInfoEntity gameInfo, int type) {
        this.gameInfo = gameInfo;
        this.type = type;
    }

    public GameInfoEntity getGameInfo() {
        return gameInfo;
    }

    public int getType() {
        return type;
    }
}
