/*
 * Declares a contract for version comparison and update checks on GameInfoEntity objects or square
 * id strings. Most queries answer synchronously as booleans, while two methods wrap their results
 * in RxJava Observables that callers must subscribe to before anything is delivered.
 */
package com.netease.gl.servicegamecenter.helper;

import androidx.annotation.Nullable;

import io.reactivex.Observable;

import com.netease.gl.serviceconfig.game.GameInfoEntity;

import java.util.List;

public interface IGameUpdateHelper {

    boolean isNewVersion(String currentVersion, String newVersion, boolean justNewVersion);

    boolean isNewVersion(GameInfoEntity gameInfo, boolean justNewVersion);

    boolean needUpdate(GameInfoEntity gameInfo);

    boolean isUpdatable(GameInfoEntity gameInfo);

    boolean isJustNewVersionUpdatable(GameInfoEntity gameInfo);

    boolean isGameIncreaseUpdateAble(GameInfoEntity gameInfo);

    boolean isSandboxGameIncreaseUpdateAble(GameInfoEntity gameInfo);

    void updateGameIncreaseInfo(String squareId);

    void cacheUpdatableGameList();

    boolean isChannelGameUpdatableCache(String squareId);

    boolean isNewVersionGameUpdatableCache(String squareId);

    /**
     * Unlike the GameInfoEntity overload, this one delivers its answer asynchronously through an
     * Observable keyed by square id, with the force flag passed through to the implementer.
     */
    Observable<Boolean> isUpdatable(String squareId, boolean force);

    Observable<List<GameInfoEntity>> getUpdatableGameList(boolean justUpdateAble);

    String getAppVersion(String pkgName);

    String getSandboxAppVersion(String pkgName);

    String getApkVersion(String pkgName);

    void checkUpdateAble(GameInfoEntity gameInfo, @Nullable Runnable runnable);

    void checkUpdateAble(GameInfoEntity entity);

    void checkAutoUpdate();

    boolean isOffice(String squareId);

    boolean isDsCps(String squareId);

    void release();
}
