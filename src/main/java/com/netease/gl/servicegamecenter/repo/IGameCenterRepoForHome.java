/*
 * Declares the game lookups and local game-state bookkeeping used from the home side. It covers
 * loading GameInfoEntity by id, appkey or package name, listing game-center games, and reading
 * typed config entries. It also tracks per-game pending, downloading, wifi, cancelled, failed,
 * installed and sandbox states. Most of these states form save, delete and get groups keyed by
 * gameId, and several lookups exist in Rx, Sync and WithCache forms. The config getters accept
 * only the TypeGameCenterConfig strings declared in GameCenterRepo.
 */
package com.netease.gl.servicegamecenter.repo;

import androidx.annotation.WorkerThread;

import io.reactivex.Observable;

import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.bean.GameAdLogDataWrapper;
import com.netease.gl.servicegamecenter.bean.PackageChannelInfo;
import com.netease.gl.servicegamecenter.proto.GetCooperativeGameCenterConfigProto;
import com.netease.gl.servicegamecenter.proto.GetDownloadGuideConfigProto;
import com.netease.gl.servicenet.proto.result.GLResult;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface IGameCenterRepoForHome {

    /**
     * The game lookups below come in Rx, blocking Sync and WithCache variants, keyed either by
     * gameId or by appkey.
     */
    Observable<GameInfoEntity> loadGameByAppkey(String key);
    Observable<GameInfoEntity> loadGameById(String gameId);
    GameInfoEntity loadGameByIdSync(String gameId);
    Observable<GameInfoEntity> loadGameByIdWithCache(String gameId);
    GameInfoEntity loadGameByAppkeySyncWithCache(String appKey);
    GameInfoEntity loadGameByAppkeySync(String appKey);
    GameInfoEntity getGameInfoSync(String gameId);
    Observable<GameInfoEntity> getGameInfoByAppKeyRx(String appKey);
    Observable<GameInfoEntity> loadGameByAppkeyWithCache(String key);
    Observable<List<GameInfoEntity>> loadGameListByIds(Set<String> ids);
    /**
     * Takes the same Set of ids as loadGameListByIds but returns a Map with String keys instead of
     * a List.
     */
    Observable<Map<String, GameInfoEntity>> loadGameListById(Set<String> ids);
    List<GameInfoEntity> loadGameListByIdSync(Set<String> ids);
    List<GameInfoEntity> loadGameListSync();
    Observable<List<GameInfoEntity>> getGameCenterList();
    Observable<List<GameInfoEntity>> getGameCenterListRx();
    List<GameInfoEntity> getGameCenterListSync();
    Observable<List<String>> getGameCenterListInstalledSquareId();
    Observable<List<GameInfoEntity>> getGameCenterListInstalled();
    Observable<List<GameInfoEntity>> getGameCenterListInstalledWithSandbox();
    /**
     * The annotation limits type to the ten GameCenterRepo constants; the Result variants below
     * wrap the entity in GLResult so callers keep the result envelope.
     */
    Observable<AppConfigEntity> getGameCenterConfig(@GameCenterRepo.TypeGameCenterConfig String type);
    Observable<AppConfigEntity> getGameCenterConfigNet(@GameCenterRepo.TypeGameCenterConfig String type);
    Observable<GLResult<AppConfigEntity>> getGameCenterConfigNetResult(@GameCenterRepo.TypeGameCenterConfig String type);
    Observable<GLResult<AppConfigEntity>> getGameCenterConfigResult(@GameCenterRepo.TypeGameCenterConfig String type);
    Observable<List<AppConfigEntity>> cacheGameCenterConfig();
    Observable<List<GameInfoEntity>> getGameCenterListByNet();
    void cacheGameCenterList(List<GameInfoEntity> gameCenterList);
    void updateGameCenterList(List<GameInfoEntity> gameCenterList);
    /**
     * Records both gameId and package name for an installed game; saveDownloadedGame takes the
     * same kind of pair.
     */
    void saveInstalledGame(String gameId, String packageName);
    /**
     * Takes an untyped Object and a flag, so the compiler checks nothing about obj.
     */
    void uploadInstalledGameConfig(Object obj, boolean b);
    List<PackageChannelInfo> getAllInstalledNeteaseGamesInfo();
    /**
     * Each save method here pairs with a delete method for the same state that takes one id. Every
     * state except sandbox also has a no-argument clear method below.
     */
    void savePendingGame(String gameId);
    void saveDownloadingGame(String gameId);
    void saveWifiDownloadGame(String gameId);
    void saveDownloadCancelGame(String gameId);
    void saveDownloadFailGame(String gameId);
    void saveSandboxGame(String gameId);
    Set<String> getAllInstalledPackages();
    void deletePendingGame(String renootId);
    void deleteDownloadingGame(String gameId);
    void deleteWifiDownloadGame(String gameId);
    void deleteDownloadCancelGame(String gameId);
    void deleteDownloadFailGame(String gameId);
    void deleteSandboxGame(String gameId);
    void clearDownloadingGame();
    void clearWifiDownloadGame();
    void clearDownloadFailGame();
    void clearDownloadCancelGame();
    void clearPendingGame();
    /**
     * getPendingInstallGames and getPendingGame are separate calls, each emitting a list of
     * GameInfoEntity.
     */
    Observable<List<GameInfoEntity>> getPendingInstallGames();
    Observable<List<GameInfoEntity>> getDownloadingGame();
    Observable<List<GameInfoEntity>> getPendingGame();
    Observable<List<GameInfoEntity>> getWifiDownloadGame();
    Observable<List<GameInfoEntity>> getDownloadCancelGame();
    Observable<List<GameInfoEntity>> getDownloadFailGame();
    Observable<List<GameInfoEntity>> getDownloadingInProgressGames();
    /**
     * Id-only, blocking counterparts of the downloading, cancel and wifi Rx getters; sandbox ids
     * come from getSandboxGameIds.
     */
    List<String> getDownloadingGameIds();
    List<String> getDownloadCancelGameIds();
    List<String> getWifiDownloadGameIds();
    List<String> getDownloadedGameList();
    List<String> getSandboxGameIds();
    List<String> getInstalledGameList();
    void saveDownloadedGame(String mKeyAppKey, String packageName);
    Observable<List<GameInfoEntity>> getUpdatableGames();
    /**
     * Takes a long duration alongside the list being stored.
     */
    void updateGameList(List<GameInfoEntity> gameInfoList, long duration);
    @WorkerThread
    GameInfoEntity getGameInfoByPackageNameWithoutWd(String pkgName);
    @WorkerThread
    GameInfoEntity getSandboxUninstallGameInfoByPackageName(String gameId);
    void saveGameAdData(Map<String, GameAdLogDataWrapper> data);
    /**
     * Read side of saveGameAdData, returning the same Map shape.
     */
    Map<String, GameAdLogDataWrapper> getGameAdData();
    Observable<GetDownloadGuideConfigProto> getDownloadGuideConfig();
    Observable<GetCooperativeGameCenterConfigProto> getCooperativeGameCenterConfig();
}
