/*
 * Contract for the game cache: lookups by app key, square id or category may return null, setList
 * merges new entries, and gameCenterUpdateLd lets observers follow updates.
 */
package com.netease.gl.servicegamecenter.cache;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.netease.gl.serviceconfig.game.GameInfoEntity;

import java.util.List;
import java.util.Set;

public interface IGameCenterCache {

    void buildCache();

    LiveData<Long> gameCenterUpdateLd();

    Set<GameInfoEntity> getAllCache();

    @Nullable
    GameInfoEntity getByAppkey(String appkey);

    @Nullable
    GameInfoEntity getBySquareId(String squareId);

    @Nullable
    List<GameInfoEntity> getByCategoryName(String categoryName);

    void setList(List<GameInfoEntity> list);
}
