package com.netease.gl.servicegamecenter.repo;

import androidx.annotation.WorkerThread;

import be.m_2;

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

    m_2<GameInfoEntity> loadGameByAppkey(String key);
    m_2<GameInfoEntity> loadGameById(String gameId);
    GameInfoEntity loadGameByIdSync(String gameId);
    m_2<GameInfoEntity> loadGameByIdWithCache(String gameId);
    GameInfoEntity loadGameByAppkeySyncWithCache(String appKey);
    GameInfoEntity loadGameByAppkeySync(String appKey);
    GameInfoEntity getGameInfoSync(String gameId);
    m_2<GameInfoEntity> getGameInfoByAppKeyRx(String appKey);
    m_2<GameInfoEntity> loadGameByAppkeyWithCache(String key);
    m_2<List<GameInfoEntity>> loadGameListByIds(Set<String> ids);
    m_2<Map<String, GameInfoEntity>> loadGameListById(Set<String> ids);
    List<GameInfoEntity> loadGameListByIdSync(Set<String> ids);
    List<GameInfoEntity> loadGameListSync();
    m_2<List<GameInfoEntity>> getGameCenterList();
    m_2<List<GameInfoEntity>> getGameCenterListRx();
    List<GameInfoEntity> getGameCenterListSync();
    m_2<List<String>> getGameCenterListInstalledSquareId();
    m_2<List<GameInfoEntity>> getGameCenterListInstalled();
    m_2<List<GameInfoEntity>> getGameCenterListInstalledWithSandbox();
    m_2<AppConfigEntity> getGameCenterConfig(@GameCenterRepo.TypeGameCenterConfig String type);
    m_2<AppConfigEntity> getGameCenterConfigNet(@GameCenterRepo.TypeGameCenterConfig String type);
    m_2<GLResult<AppConfigEntity>> getGameCenterConfigNetResult(@GameCenterRepo.TypeGameCenterConfig String type);
    m_2<GLResult<AppConfigEntity>> getGameCenterConfigResult(@GameCenterRepo.TypeGameCenterConfig String type);
    m_2<List<AppConfigEntity>> cacheGameCenterConfig();
    m_2<List<GameInfoEntity>> getGameCenterListByNet();
    void cacheGameCenterList(List<GameInfoEntity> gameCenterList);
    void updateGameCenterList(List<GameInfoEntity> gameCenterList);
    void saveInstalledGame(String gameId, String packageName);
    void uploadInstalledGameConfig(Object obj, boolean b);
    List<PackageChannelInfo> getAllInstalledNeteaseGamesInfo();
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
    m_2<List<GameInfoEntity>> getPendingInstallGames();
    m_2<List<GameInfoEntity>> getDownloadingGame();
    m_2<List<GameInfoEntity>> getPendingGame();
    m_2<List<GameInfoEntity>> getWifiDownloadGame();
    m_2<List<GameInfoEntity>> getDownloadCancelGame();
    m_2<List<GameInfoEntity>> getDownloadFailGame();
    m_2<List<GameInfoEntity>> getDownloadingInProgressGames();
    List<String> getDownloadingGameIds();
    List<String> getDownloadCancelGameIds();
    List<String> getWifiDownloadGameIds();
    List<String> getDownloadedGameList();
    List<String> getSandboxGameIds();
    List<String> getInstalledGameList();
    void saveDownloadedGame(String mKeyAppKey, String packageName);
    m_2<List<GameInfoEntity>> getUpdatableGames();
    void updateGameList(List<GameInfoEntity> gameInfoList, long duration);
    @WorkerThread
    GameInfoEntity getGameInfoByPackageNameWithoutWd(String pkgName);
    @WorkerThread
    GameInfoEntity getSandboxUninstallGameInfoByPackageName(String gameId);
    void saveGameAdData(Map<String, GameAdLogDataWrapper> data);
    Map<String, GameAdLogDataWrapper> getGameAdData();
    m_2<GetDownloadGuideConfigProto> getDownloadGuideConfig();
    m_2<GetCooperativeGameCenterConfigProto> getCooperativeGameCenterConfig();
}
