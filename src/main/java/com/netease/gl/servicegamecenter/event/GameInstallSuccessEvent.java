package com.netease.gl.servicegamecenter.event;

import com.netease.gl.serviceconfig.game.GameInfoEntity;

/**
 * Posted when a game the app downloaded was installed.
 */
public class GameInstallSuccessEvent {
    public GameInfoEntity gameInfoEntity;

    public GameInstallSuccessEvent(GameInfoEntity gameInfoEntity) {
        this.gameInfoEntity = gameInfoEntity;
    }
}
