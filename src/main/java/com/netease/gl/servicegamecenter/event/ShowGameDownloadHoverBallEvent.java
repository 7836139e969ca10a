package com.netease.gl.servicegamecenter.event;

import com.netease.gl.serviceconfig.game.GameInfoEntity;

/**
 * Posted when the floating download ball is to show a game.
 */
public class ShowGameDownloadHoverBallEvent {
    public GameInfoEntity gameInfo;

    public ShowGameDownloadHoverBallEvent(GameInfoEntity gameInfo) {
        this.gameInfo = gameInfo;
    }
}
