/*
 * Declares the game-center data contract: app info and channel lookups, auto-update switches,
 * gifts, rewards, cloud-game sessions, cooperative-game follow and booking state, auto-download,
 * and update and increase info. Most calls come in an Rx form (Observable or Single), and many
 * have a Sync twin that returns the value directly. A few expose LiveData or paired update and
 * read cache methods. Extending UserRepo means any implementation also carries that contract, and
 * TypeGameCenterConfig fixes the ten config type strings that IGameCenterRepoForHome's config
 * methods accept.
 */
package com.netease.gl.servicegamecenter.repo;

import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;

import io.reactivex.Single;
import io.reactivex.Observable;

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
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface GameCenterRepo extends UserRepo {

    /**
     * Each constant is one of the values TypeGameCenterConfig permits, and the literal text is the
     * value callers pass on. Editing one changes what every annotated caller sends, and a new type
     * must be added both here and to the StringDef list below.
     */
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
    Observable<GetAppInfoProto> getAppInfo(String appkey, String channel, String cachePath);

    /**
     * Returns the proto directly with no Rx wrapper, so any work it does happens on the caller's
     * thread.
     */
    GetV2ChannelReplaceProto getV2ChannelReplaceSync(String packageName, String channel);

    /**
     * Direct-return twin of getAppInfo with the same three arguments.
     */
    GetAppInfoProto getAppInfoSync(String appkey, String channel, String cachePath);

    boolean isShowZennoRioCenter();

    // 静默更新
    Observable<GLProtoResult> rxAutoUpdateVersionReport(String appkey,
                                                 String signMd5);

    /**
     * Emits the whole list as one item rather than one emission per entry.
     */
    Observable<List<AutoUpdateInfoResponse>> rxAutoUpdateInfo();

    Observable<Boolean> rxAutoUpdateSwitchQuery(String appkey);

    /**
     * Pairs with rxAutoUpdateSwitchQuery: the query reads one game's switch as a Boolean, while
     * this sends a new state for the same appkey and yields the raw GLProtoResult.
     */
    Observable<GLProtoResult> rxAutoUpdateSwitchReport(String appkey,
                                                boolean switchState);

    /**
     * Covers all games' switch items in one emission, unlike the per-appkey query above.
     */
    Observable<List<GameAutoUpdateSwitchItem>> rxAutoUpdateSwitchList();

    // gift
    Observable<GiftInfo> getGift(String gameId, String type, String payload);

    /**
     * Same arguments as getGift, but wraps the GiftInfo in a GLResult so callers see the result
     * envelope and not only the payload.
     */
    Observable<GLResult<GiftInfo>> getGiftV2(String gameId, String type, String payload);

    @WorkerThread
    GiftInfo getGiftSync(String gameId, String type, String payload);

    Observable<List<GiftInfo>> getGiftList(@Nullable List<String> types, int offset, int count);

    Observable<GLResult<GiftInfo>> getRecentGiftInfo();

    /**
     * Returns a plain list, not an Rx type, so its lookup runs on the calling thread.
     */
    List<String> getRecentGameList();

    //reward
    Observable<Pair<Integer, String>> applyReward(String actId, String actType, String gameId, String roleId, String serverName);

    /**
     * Unlike applyReward, it takes no serverName and yields the full ApplyRewardV2Proto instead of
     * an Integer and String pair.
     */
    Observable<ApplyRewardV2Proto> applyReward4List(String actId, String actType, String gameId, String roleId);

    // cloud game
    Single<GLResult<String>> getZennoRioQueueStatus(GameInfoEntity gameInfo);

    @WorkerThread
    Single<GLResult<GetZennoRioStartInfoResult>> getGetZennoRioStartInfoSync(GameInfoEntity gameInfo);

    Single<GLResult<GetZennoRioWeierStartInfoResult>> getZennoRioWeierStartInfo(GameInfoEntity gameInfo);

    /**
     * Emits a single Long; the fuller cloud-game self info comes from rxGetZennoRioMySelfInfoSync.
     */
    Single<Long> getZennoRioMySelfInfoRemainTime();

    Observable<GetZennoRioMySelfInfoResult> rxGetZennoRioMySelfInfoSync();

    Observable<Boolean> releaseZennoRioCidProtoSync(String appkey, String deviceId);

    /**
     * Returns nothing and takes no arguments, so callers get no success signal from this call.
     */
    void addZennoRioTime();

    /**
     * Returns LiveData rather than Rx, so delivery follows the observer's Android lifecycle.
     */
    LiveData<GLResult<GetSpecialZennoRioTimeResult>> getSpecialZennoRioTime(String appkey);

    Observable<List<ExclusiveActInfo>> getDaShenExclusiveActList(String resource);

    //game center
    LiveData<Map<String, String>> getFollowCooperativeGameCache();

    /**
     * Keys arrive as a Set, so duplicate appkeys are already collapsed before the call.
     */
    Observable<List<CooperativeGameInfoEntity>> getCooperativeGameListByIds(Set<String> appKeys);

    Observable<List<UserFriendPlayInfo>> getUserFriendPlayInfo(List<String> appKeys);

    /**
     * Blocking twin of getUserFriendPlayInfo, taking the same appkey list.
     */
    List<UserFriendPlayInfo> getUserFriendPlayInfoSync(List<String> appKeys);

    /**
     * Counterpart of getFollowCooperativeGameCache, which exposes the same Map<String, String>
     * shape as LiveData.
     */
    void updateFollowCooperativeGameCache(Map<String, String> followCooperativeGameMap);

    Observable<Boolean> gameCommonBook(String gameId, String type, String extraData);

    void updateBookResultCache(String gameId, GameBookingResultEntity gameBookingResultEntity);

    /**
     * Nullable, so a game with nothing stored through updateBookResultCache can yield null and
     * callers must check.
     */
    @Nullable
    GameBookingResultEntity getBookResultCache(String gameId);

    Observable<GLResult<GameBookingResultEntity>> getBookingResult(String gameId, String type);

    /**
     * A Pair lets one call return both a Boolean flag and the version book info.
     */
    Pair<Boolean, GameNewVersionBookInfo> getGameNewVersionBookInfoSync(String gameId);

    String getFollowCooperativeGameState(String gameId);

    /**
     * The list overload and the single-game overload below both yield booking results as a map
     * with String keys.
     */
    Observable<Map<String, GameBookingResultEntity>> getGameBookingResultRx(final List<GameInfoEntity> gameInfoList);

    Observable<Map<String, GameBookingResultEntity>> getGameBookingResultRx(GameInfoEntity gameInfo);

    /**
     * Blocking twin of the single-game getGameBookingResultRx overload.
     */
    Map<String, GameBookingResultEntity> getGameBookingResultSync(GameInfoEntity gameInfo);

    List<GameBookingResultEntity> getGameBookingStatusSync(List<String> gameIds);

    Observable<GLProtoResult> addGameAutoDownload(String gameId);

    /**
     * Unlike add and del, which yield GLProtoResult, this yields a Boolean outcome.
     */
    Observable<Boolean> finishGameAutoDownload(String mAppKey);

    Observable<GLProtoResult> delGameAutoDownload(String gameId);

    Observable<List<AutoDownloadEntity>> getAutoDownloadList();

    Observable<List<GameInfoEntity>> getCooperativeGameList();

    Observable<List<GameInfoEntity>> getMimeFollowCooperativeGameList();

    Observable<String> followCooperativeGame(String gameId);

    /**
     * Mirrors followCooperativeGame: same gameId argument and a String emission.
     */
    Observable<String> unFollowCooperativeGame(String gameId);

    Observable<CooperativeGameInfoEntity> getCooperativeGameDetail(String gameId);

    Observable<GLProtoResult> rxGameAutoReserveRecord(String gameId,String enterType,String tabId);

    Observable<GLResult<List<GameBookingResultEntity>>> getGameBookingList(List<String> gameIds);

    Observable<List<GameNewVersionDownloadInfo>> getGameNewVersionDownloadList();

    /**
     * isExcludeFalse is passed through together with the tab id and game ids.
     */
    Observable<List<UpdatableGame>> getUpdatableGame(String tabId,List<String> gameIds,boolean isExcludeFalse);

    // game center increase info
    Observable<List<GameIncreaseInfoResult>> getGameCenterIncreaseInfo(List<GetIncreaseUpdateInfoProtoParam> params);
    Observable<UserStatusGameResultInfo> getUserStatusGameServerPlay(String storeKey);
    /**
     * Takes the same storeKey as getUserStatusGameServerPlay and yields the same result type.
     */
    Observable<UserStatusGameResultInfo> getUserStatusGameServerBook(String storeKey);
    void clearCache();

    /**
     * Returns the proto directly, so the send runs on the calling thread.
     */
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
