package com.netease.gl.servicegamecenter.bean;

import com.netease.gl.serviceconfig.game.GameInfoEntity;

/**
 * The game service card of the game center: a gift and the game it belongs to.
 */
public class GameServiceData {
    private GiftInfo giftInfo;
    private GameInfoEntity gameInfoEntity;

    public GiftInfo getGiftInfo() {
        return giftInfo;
    }

    public void setGiftInfo(GiftInfo giftInfo) {
        this.giftInfo = giftInfo;
    }

    public GameInfoEntity getGameInfoEntity() {
        return gameInfoEntity;
    }

    public void setGameInfoEntity(GameInfoEntity gameInfoEntity) {
        this.gameInfoEntity = gameInfoEntity;
    }
}
