/*
 * Declares a behaviour-free contract whose methods take package names, channel strings, version
 * strings or GameInfoEntity objects and return booleans, strings, an RxJava Observable or nothing.
 */
package com.netease.gl.servicegamecenter.helper;

import io.reactivex.Observable;

import com.netease.gl.serviceconfig.game.GameInfoEntity;

public interface GameDownloadService {
    boolean isNetEasePackage(String pkgName);

    boolean isNeteaseChannel(String gameChannel);

    boolean isNewVersionUpdatable(GameInfoEntity gameInfo);

    boolean isUpdatableOrRecommended(GameInfoEntity gameInfo);

    boolean isIncreaseUpdatable(GameInfoEntity dbGameInfoEntity);

    boolean isSandboxUpdatable(GameInfoEntity dbGameInfoEntity);

    /**
     * Pairs a game with a Runnable; the signature alone does not say when or on which thread the
     * Runnable runs.
     */
    void checkUpdatableAsync(GameInfoEntity gameInfo, Runnable runnable);

    void checkUpdatable(GameInfoEntity gameInfo);

    boolean isUpdatable(GameInfoEntity netGameInfo, boolean isNeedRisk);

    boolean isVersionOlder(String version1, String version2, boolean strict);

    boolean hasChannelUpdate(String pkgName);

    /**
     * Returns a raw Observable, so the signature gives callers no element type.
     */
    Observable getUpdatableGames(String pkgName, boolean useVersionCode);

    void startAutoDownload();

    void loadInstalledGames(String startEventType);

    String getInstalledVersionName(String pkgName);

    boolean isDownloaded(GameInfoEntity gameInfoEntity);

    void release();
}
