package com.netease.gl.service.base.gamecenter.interfaces;

import com.netease.gl.service.base.gamecenter.enums.GameActionType;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity;

/**
 * A game action view: set up with its game, the action its button takes and the logic that takes it, then
 * told when the game's download state or booking changes.
 */
public interface GameActionCallBack {

    void init(GameInfoEntity gameInfoEntity, GameActionType gameActionType, GameAction gameAction);

    void onDownloadChange(GameInfoEntity gameInfoEntity);

    void onBookChange(GameBookingResultEntity resultEntity);
}
