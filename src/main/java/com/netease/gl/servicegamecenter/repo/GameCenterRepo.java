package com.netease.gl.servicegamecenter.repo;

import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;

import be.e;
import be.m_2;

import com.netease.gl.serviceconfig.game.AutoDownloadEntity;
import com.netease.gl.serviceconfig.game.CooperativeGameInfoEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.bean.AutoUpdateInfoResponse;
import com.netease.gl.servicegamecenter.bean.ExclusiveActInfo;
import com.netease.gl.servicegamecenter.bean.GameAutoUpdateSwitchItem;
import com.netease.gl.servicegamecenter.bean.GameNewVersionBookInfo;
import com.netease.gl.servicegamecenter.bean.GameNewVersionDownloadInfo;
import com.netease.gl.servicegamecenter.bean.GiftInfo;
import com.netease.gl.servicegamecenter.bean.UpdatableGame;
import com.netease.gl.servicegamecenter.bean.UserStatusGameResultInfo;
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity;
import com.netease.gl.servicegamecenter.entity.GameIncreaseInfoResult;
import com.netease.gl.servicegamecenter.entity.UserFriendPlayInfo;
import com.netease.gl.servicegamecenter.proto.ApplyRewardV2Proto;
import com.netease.gl.servicegamecenter.proto.GetAppInfoProto;
import com.netease.gl.servicegamecenter.proto.GetZennoRioMySelfInfoResult;
import com.netease.gl.servicegamecenter.proto.GetZennoRioStartInfoResult;
import com.netease.gl.servicegamecenter.proto.GetZennoRioWeierStartInfoResult;
import com.netease.gl.servicegamecenter.proto.GetIncreaseUpdateInfoProtoParam;
import com.netease.gl.servicegamecenter.proto.GetSpecialZennoRioTimeResult;
import com.netease.gl.servicegamecenter.proto.GetV2ChannelReplaceProto;
import com.netease.gl.servicegamecenter.proto.PushServiceMsgProto;
import com.netease.gl.servicenet.executor.UserExecuteRepo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface GameCenterRepo extends UserExecuteRepo {

    String TYPE_GAME_CENTER_TAB = "首页菜单栏配置";
    String TYPE_GAME_CLASSIFY_TITLE = "游戏分类页title";
    String TYPE_GAME_CLASSIFY = "游戏分类配置";
    String TYPE_GAME_CLASSIFY_BANNER = "游戏分类页banner";
    String TYPE_AGG_GIFT_TAB = "礼包聚合页菜单栏配置";
    String TYPE_AGGTOPIC = "聚合专题";
    String TYPE_HOT = "热门推荐";
    String TYPE_BOOK_GIFT = "预约礼包";
    String TYPE_LAUNCH_PRIVILEGE = "启动特权";
    String TYPE_NEW_GAME_BANNER = "新游预约页banner";

    // app
    m_2<GetAppInfoProto> getAppInfo(String appkey, String channel, String cachePath);

    GetV2ChannelReplaceProto getV2ChannelReplaceSync(String packageName, String channel);

    GetAppInfoProto getAppInfoSync(String appkey, String channel, String cachePath);

    boolean isShowZennoRioCenter();

    // 静默更新
    m_2<GLProtoResult> rxAutoUpdateVersionReport(String appkey,
                                                 String signMd5);

    m_2<List<AutoUpdateInfoResponse>> rxAutoUpdateInfo();

    m_2<Boolean> rxAutoUpdateSwitchQuery(String appkey);

    m_2<GLProtoResult> rxAutoUpdateSwitchReport(String appkey,
                                                boolean switchState);

    m_2<List<GameAutoUpdateSwitchItem>> rxAutoUpdateSwitchList();

    // gift
    m_2<GiftInfo> getGift(String gameId, String type, String payload);

    m_2<GLResult<GiftInfo>> getGiftV2(String gameId, String type, String payload);

    @WorkerThread
    GiftInfo getGiftSync(String gameId, String type, String payload);

    m_2<List<GiftInfo>> getGiftList(@Nullable List<String> types, int offset, int count);

    m_2<GLResult<GiftInfo>> getRecentGiftInfo();

    List<String> getRecentGameList();

    //reward
    m_2<Pair<Integer, String>> applyReward(String actId, String actType, String gameId, String roleId, String serverName);

    m_2<ApplyRewardV2Proto> applyReward4List(String actId, String actType, String gameId, String roleId);

    // cloud game
    e<GLResult<String>> getZennoRioQueueStatus(GameInfoEntity gameInfo);

    @WorkerThread
    e<GLResult<GetZennoRioStartInfoResult>> getGetZennoRioStartInfoSync(GameInfoEntity gameInfo);

    e<GLResult<GetZennoRioWeierStartInfoResult>> getZennoRioWeierStartInfo(GameInfoEntity gameInfo);

    e<Long> getZennoRioMySelfInfoRemainTime();

    m_2<GetZennoRioMySelfInfoResult> rxGetZennoRioMySelfInfoSync();

    m_2<Boolean> releaseZennoRioCidProtoSync(String appkey, String deviceId);

    void addZennoRioTime();

    LiveData<GLResult<GetSpecialZennoRioTimeResult>> getSpecialZennoRioTime(String appkey);

    m_2<List<ExclusiveActInfo>> getDaShenExclusiveActList(String resource);

    //game center
    LiveData<Map<String, String>> getFollowCooperativeGameCache();

    m_2<List<CooperativeGameInfoEntity>> getCooperativeGameListByIds(Set<String> appKeys);

    m_2<List<UserFriendPlayInfo>> getUserFriendPlayInfo(List<String> appKeys);

    List<UserFriendPlayInfo> getUserFriendPlayInfoSync(List<String> appKeys);

    void updateFollowCooperativeGameCache(Map<String, String> followCooperativeGameMap);

    m_2<Boolean> gameCommonBook(String gameId, String type, String extraData);

    void updateBookResultCache(String gameId, GameBookingResultEntity gameBookingResultEntity);

    @Nullable
    GameBookingResultEntity getBookResultCache(String gameId);

    m_2<GLResult<GameBookingResultEntity>> getBookingResult(String gameId, String type);

    Pair<Boolean, GameNewVersionBookInfo> getGameNewVersionBookInfoSync(String gameId);

    String getFollowCooperativeGameState(String gameId);

    m_2<Map<String, GameBookingResultEntity>> getGameBookingResultRx(final List<GameInfoEntity> gameInfoList);

    m_2<Map<String, GameBookingResultEntity>> getGameBookingResultRx(GameInfoEntity gameInfo);

    Map<String, GameBookingResultEntity> getGameBookingResultSync(GameInfoEntity gameInfo);

    List<GameBookingResultEntity> getGameBookingStatusSync(List<String> gameIds);

    m_2<GLProtoResult> addGameAutoDownload(String gameId);

    m_2<Boolean> finishGameAutoDownload(String mAppKey);

    m_2<GLProtoResult> delGameAutoDownload(String gameId);

    m_2<List<AutoDownloadEntity>> getAutoDownloadList();

    m_2<List<GameInfoEntity>> getCooperativeGameList();

    m_2<List<GameInfoEntity>> getMimeFollowCooperativeGameList();

    m_2<String> followCooperativeGame(String gameId);

    m_2<String> unFollowCooperativeGame(String gameId);

    m_2<CooperativeGameInfoEntity> getCooperativeGameDetail(String gameId);

    m_2<GLProtoResult> rxGameAutoReserveRecord(String gameId,String enterType,String tabId);

    m_2<GLResult<List<GameBookingResultEntity>>> getGameBookingList(List<String> gameIds);

    m_2<List<GameNewVersionDownloadInfo>> getGameNewVersionDownloadList();

    m_2<List<UpdatableGame>> getUpdatableGame(String tabId,List<String> gameIds,boolean isExcludeFalse);

    // game center increase info
    m_2<List<GameIncreaseInfoResult>> getGameCenterIncreaseInfo(List<GetIncreaseUpdateInfoProtoParam> params);
    m_2<UserStatusGameResultInfo> getUserStatusGameServerPlay(String storeKey);
    m_2<UserStatusGameResultInfo> getUserStatusGameServerBook(String storeKey);
    void clearCache();

    PushServiceMsgProto pushServiceMsgSync(String receiveUserId,String text);

    @StringDef({TYPE_GAME_CENTER_TAB,
        TYPE_GAME_CLASSIFY_TITLE,
        TYPE_GAME_CLASSIFY,
        TYPE_GAME_CLASSIFY_BANNER,
        TYPE_AGG_GIFT_TAB,
        TYPE_AGGTOPIC,
        TYPE_HOT,
        TYPE_BOOK_GIFT,
        TYPE_LAUNCH_PRIVILEGE,
        TYPE_NEW_GAME_BANNER})
    @interface TypeGameCenterConfig {

    }
}
