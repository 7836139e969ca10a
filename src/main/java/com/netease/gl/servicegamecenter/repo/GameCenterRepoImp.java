/*
 * Wraps the game-center server requests behind the GameCenterRepo interface. Most methods build
 * one request proto, run it through the inherited protoExecutor (blocking via executeSynchronous,
 * as RxJava streams via rxExecute/rx2Execute, or as LiveData via execute) and map the answered
 * proto to plain results, often with an empty-list fallback. Two ConcurrentHashMaps are shared
 * state: booking results, filled by booking-status queries and updateBookResultCache, and follow
 * states of cooperative games, filled by detail, follow and unfollow calls and published through a
 * LiveData. applyReward saves a reward key in shared preferences that getRecentGameList reads
 * back, and getRecentGiftInfo chains the two. clearCache empties both maps.
 */
package com.netease.gl.servicegamecenter.repo;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Single;
import io.reactivex.Observable;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.build.YXFBuildInfo;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.AutoDownloadEntity;
import com.netease.gl.serviceconfig.game.CooperativeGameInfoEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicegamecenter.bean.AutoUpdateInfoResponse;
import com.netease.gl.servicegamecenter.bean.ExclusiveActInfo;
import com.netease.gl.servicegamecenter.bean.GameAutoUpdateSwitchItem;
import com.netease.gl.servicegamecenter.bean.GameNewVersionBookInfo;
import com.netease.gl.servicegamecenter.bean.GameNewVersionDownloadInfo;
import com.netease.gl.servicegamecenter.bean.GiftInfo;
import com.netease.gl.servicegamecenter.bean.UpdatableGame;
import com.netease.gl.servicegamecenter.bean.UserStatusGameResultInfo;
import com.netease.gl.servicegamecenter.cache.GameCenterCache;
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity;
import com.netease.gl.servicegamecenter.entity.GameIncreaseInfoResult;
import com.netease.gl.servicegamecenter.entity.UserFriendPlayInfo;
import com.netease.gl.servicegamecenter.event.BookGameSuccessEvent;
import com.netease.gl.servicegamecenter.event.RefreshZennoRioInfoEvent;
import com.netease.gl.servicegamecenter.proto.ApplyRewardV2Proto;
import com.netease.gl.servicegamecenter.proto.AutoUpdateInfoProto;
import com.netease.gl.servicegamecenter.proto.AutoUpdateSwitchListProto;
import com.netease.gl.servicegamecenter.proto.AutoUpdateSwitchQueryProto;
import com.netease.gl.servicegamecenter.proto.AutoUpdateSwitchReportProto;
import com.netease.gl.servicegamecenter.proto.AutoUpdateVersionReportProto;
import com.netease.gl.servicegamecenter.proto.BookingGameResultProto;
import com.netease.gl.servicegamecenter.proto.BookingGameStatusProto;
import com.netease.gl.servicegamecenter.proto.ZennoRioAddTimeProto;
import com.netease.gl.servicegamecenter.proto.ZennoRioReleaseCidProto;
import com.netease.gl.servicegamecenter.proto.CooperativeGameDetailProto;
import com.netease.gl.servicegamecenter.proto.DaShenExclusiveCardProto;
import com.netease.gl.servicegamecenter.proto.FollowCooperativeGameProto;
import com.netease.gl.servicegamecenter.proto.GameAutoDownloadAddProto;
import com.netease.gl.servicegamecenter.proto.GameAutoDownloadDelProto;
import com.netease.gl.servicegamecenter.proto.GameAutoDownloadFinishedProto;
import com.netease.gl.servicegamecenter.proto.GameAutoDownloadListProto;
import com.netease.gl.servicegamecenter.proto.GameAutoReserveRecordProto;
import com.netease.gl.servicegamecenter.proto.GameCenterUpdatableProto;
import com.netease.gl.servicegamecenter.proto.GameCommonBookProto;
import com.netease.gl.servicegamecenter.proto.GameNewVersionBookAbleProto;
import com.netease.gl.servicegamecenter.proto.GameNewVersionDownloadListProto;
import com.netease.gl.servicegamecenter.proto.GetAppInfoProto;
import com.netease.gl.servicegamecenter.proto.GetZennoRioMySelfInfoProto;
import com.netease.gl.servicegamecenter.proto.GetZennoRioMySelfInfoResult;
import com.netease.gl.servicegamecenter.proto.GetZennoRioQueueStatusProto;
import com.netease.gl.servicegamecenter.proto.GetZennoRioStartInfoProto;
import com.netease.gl.servicegamecenter.proto.GetZennoRioStartInfoResult;
import com.netease.gl.servicegamecenter.proto.GetZennoRioWeierStartInfoProto;
import com.netease.gl.servicegamecenter.proto.GetZennoRioWeierStartInfoResult;
import com.netease.gl.servicegamecenter.proto.GetCooperativeGameListByIdsProto;
import com.netease.gl.servicegamecenter.proto.GetCooperativeGameListProto;
import com.netease.gl.servicegamecenter.proto.GetGamePlayFriendCountProto;
import com.netease.gl.servicegamecenter.proto.GetGiftInfoListProto;
import com.netease.gl.servicegamecenter.proto.GetGiftInfoProto;
import com.netease.gl.servicegamecenter.proto.GetIncreaseUpdateInfoProto;
import com.netease.gl.servicegamecenter.proto.GetIncreaseUpdateInfoProtoParam;
import com.netease.gl.servicegamecenter.proto.GetMimeFollowCooperativeGameListProto;
import com.netease.gl.servicegamecenter.proto.GetSpecialZennoRioTimeProto;
import com.netease.gl.servicegamecenter.proto.GetSpecialZennoRioTimeResult;
import com.netease.gl.servicegamecenter.proto.GetV2ChannelReplaceProto;
import com.netease.gl.servicegamecenter.proto.PushServiceMsgProto;
import com.netease.gl.servicegamecenter.proto.UnfollowCooperativeGameProto;
import com.netease.gl.servicegamecenter.proto.UserStatusGameServerBookProto;
import com.netease.gl.servicegamecenter.proto.UserStatusGameServerPlayProto;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.exception.CommonProtoException;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * protoExecutor and uid are used throughout but not declared here, so they are inherited; the
 * class adds only the two caches and the LiveData below.
 */
public class GameCenterRepoImp extends UserRepoImp implements GameCenterRepo {

    private static final String TAG = "GameCenterRepoImp";
    /**
     * Keyed by squareId when filled from booking-status replies, or by whatever gameKey callers
     * pass to updateBookResultCache. ConcurrentHashMap lets Rx map callbacks and other threads
     * write it, but it rejects null keys and values.
     */
    private final Map<String, GameBookingResultEntity> mBookResultCache = new ConcurrentHashMap<>();
    /**
     * Maps a main game id to its follow state string; read by getFollowCooperativeGameState and
     * emptied by clearCache.
     */
    private final Map<String, String> mFollowCooperativeGameCache = new ConcurrentHashMap<>();
    /**
     * updateFollowCooperativeGameCache posts the cache map instance itself here, so observers
     * holding the value see later puts and clears through that same object.
     */
    private final MutableLiveData<Map<String,String>> exposedFollowCooperativeGame = new MutableLiveData<>();

    public GameCenterRepoImp(UserRepoImp loginRepoImp, UserRepos userRepos) {
        super(loginRepoImp, userRepos);
        mBookResultCache.clear();
        mFollowCooperativeGameCache.clear();
    }

    @Override
    public final Observable<GLResult<List<GameBookingResultEntity>>> getGameBookingList(List<String> gameAppKeyList) {

        // Unlike getGameBookingStatusRx, a null or empty booking list is not an error: the cache
        // stays unchanged and the GLResult carries the proto's result with that list. Entries go
        // into a HashMap first, so a later duplicate squareId overwrites an earlier one; a null
        // squareId survives the HashMap but makes ConcurrentHashMap.putAll throw
        // NullPointerException, ending the stream with an error.
        Observable observable = protoExecutor.rxExecute(new BookingGameStatusProto(gameAppKeyList)).map(proto -> {
            if (CollectionUtil.isNoEmpty(proto.getBookingList())) {
                final Map<String, GameBookingResultEntity> bookingResultInfoMap = new HashMap<>();
                ListUtils.foreach(proto.getBookingList(), gameBookingResultInfo ->
                        bookingResultInfoMap.put(gameBookingResultInfo.getSquareId(), gameBookingResultInfo));
                //更新缓存中数据
                mBookResultCache.putAll(bookingResultInfoMap);
            }

            return new GLResult<List<GameBookingResultEntity>>(proto.getResult(), proto.getBookingList());
        });
        return observable;
    }

    @Override
    public final Observable<GLResult<GameBookingResultEntity>> getBookingResult(String gameAppKey, String gameServerId) {
        // Only wraps the result and entity; mBookResultCache is not updated here, so
        // getBookResultCache does not reflect this reply.
        Observable observable = protoExecutor.rxExecute(new BookingGameResultProto(gameAppKey, gameServerId))
                .map(proto -> new GLResult<GameBookingResultEntity>(proto.getResult(), proto.getGameBookingResultEntity()));

        return observable;
    }

    @Override
    public final Observable<GLProtoResult> addGameAutoDownload(String gameAppKey) {
        // Emits the proto's GLProtoResult, leaving the caller to judge success from it.
        return protoExecutor.rxExecute(new GameAutoDownloadAddProto(gameAppKey))
                .map(proto -> proto.getResult());

    }

    @Override
    public final Observable<GLProtoResult> delGameAutoDownload(final String gameAppKey) {
        return protoExecutor.rxExecute(new GameAutoDownloadDelProto(gameAppKey))
                .map(proto -> proto.getResult());

    }

    @Override
    public final Observable<List<AutoDownloadEntity>> getAutoDownloadList() {
        // A null proto and a list that CollectionUtil.isNoEmpty rejects both yield a new empty
        // list, so subscribers get a list object rather than null.
        return protoExecutor.rxExecute(new GameAutoDownloadListProto()).map(proto ->
                (proto == null || !CollectionUtil.isNoEmpty( proto.getDownloadList())) ? new ArrayList<AutoDownloadEntity>(): proto.getDownloadList());

    }

    @Override
    public final Observable<Boolean> finishGameAutoDownload(String gameAppKey) {
        // Emits true only when the proto exists and its result reports success; every other
        // outcome maps to false instead of an error.
        return protoExecutor.rxExecute(new GameAutoDownloadFinishedProto(gameAppKey))
                .map(proto -> (proto != null && proto.getResult().isSuccess()));

    }

    @Override
    public Observable<List<GameNewVersionDownloadInfo>> getGameNewVersionDownloadList(){
       // Same fallback as getAutoDownloadList: a rejected download list becomes a new empty list.
       return protoExecutor.rxExecute(new GameNewVersionDownloadListProto()).map(proto ->
               CollectionUtil.isNoEmpty(proto.getAutoDownloadList()) ? proto.getAutoDownloadList(): new ArrayList<GameNewVersionDownloadInfo>());

    }

    @Override
    public final Observable<Pair<Integer, String>> applyReward(final String key, String appKey, String roleId, String roleLevel, String player_rolename) {

        Observable observable = protoExecutor.rxExecute(new ApplyRewardV2Proto(key, appKey, roleId, roleLevel, player_rolename))
                .map(proto -> {
                    // The key is saved before the result code is read, so it is stored for every
                    // reply, failed ones included. getRecentGameList reads this preference back
                    // with the same String.format expression over uid.
                    String cacheKey = String.format(Util.d(""), uid);
                    GlSharePreferencesUtil.putString(AppProfile.getContext(), cacheKey, key);

                    // Code and message go back as a Pair; deciding success is left to the caller.
                    int code = proto.getResult().getCode();
                    String msg = proto.getResult().getMessage();
                    return new Pair<Integer, String>(code, msg);
                });

        return observable;
    }

    @Override
    public final Observable<ApplyRewardV2Proto> applyReward4List(String gameAppKey, String serverId, String roleId, String roleName) {
        // Same proto type as applyReward but with null in its second slot; the whole proto is
        // emitted instead of a Pair, and nothing is written to preferences, so getRecentGameList
        // is unaffected.
        return protoExecutor.rxExecute(new ApplyRewardV2Proto(gameAppKey, null, serverId, roleId, roleName));
    }

    @Override
    public Observable<GiftInfo> getGift(String gameAppKey, String serverId, String roleId) {

        // A null proto maps to null; under RxJava 2 a null returned from map is signalled as a
        // NullPointerException error rather than emitted.
        Observable observable = protoExecutor.rxExecute(new GetGiftInfoProto(gameAppKey, serverId, roleId))
                .map(proto -> proto != null ? proto.getGiftInfo() : null);

        return observable;
    }

    @Override
    public GiftInfo getGiftSync(String gameAppKey, String serverId, String roleId) {
        // Blocks the calling thread until the request finishes; returns null when the proto or its
        // gift info is null.
        GetGiftInfoProto proto = protoExecutor.executeSynchronous(new GetGiftInfoProto(gameAppKey, serverId, roleId));
        return proto != null ? proto.getGiftInfo() : null;
    }

    @Override
    public Observable<List<GameIncreaseInfoResult>> getGameCenterIncreaseInfo(List<GetIncreaseUpdateInfoProtoParam> param) {
        // Falls back to a new empty list when the increase list is rejected by
        // CollectionUtil.isNoEmpty.
        Observable observable = protoExecutor.rxExecute(new GetIncreaseUpdateInfoProto(param))
                .map(proto -> CollectionUtil.isNoEmpty(proto.getIncreaseList()) ? proto.getIncreaseList(): new ArrayList<GameIncreaseInfoResult>());

        return observable;
    }

    @Override
    public Observable<GLResult<GiftInfo>> getGiftV2(String appKey, String roleId, String serverId) {

        // Success is judged only by whether gift info is present: present gives SUCCESS with it,
        // absent gives UNKNOWN with null, so the server's own result code is not passed on.
        Observable observable = protoExecutor.rxExecute(new GetGiftInfoProto(appKey, roleId, serverId))
                .map(proto -> proto.getGiftInfo() != null ? new GLResult<GiftInfo>(GLProtoResult.SUCCESS, proto.getGiftInfo()) : new GLResult<GiftInfo>(GLProtoResult.UNKNOWN, null));

        return observable;
    }

    @Override
    public Observable<GLResult<GiftInfo>> getRecentGiftInfo() {

        // getRecentGameList runs immediately when this method is called, not on subscription, and
        // yields at most one app key; getGiftList then asks from index 0 with roleNum 1. Example:
        // recent list [k] sends getGiftList([k], 0, 1); a reply [g1, g2] emits SUCCESS with g1,
        // while an empty reply emits UNKNOWN with null.
        Observable observable = getGiftList(getRecentGameList(), 0, 1).map(giftInfoList ->
                CollectionUtil.isNoEmpty(giftInfoList) ? new GLResult<GiftInfo>(GLProtoResult.SUCCESS, giftInfoList.get(0)) : new GLResult<GiftInfo>(GLProtoResult.UNKNOWN, null));
        return observable;
    }

    @Override
    public final Observable<List<GiftInfo>> getGiftList(@Nullable List<String> gameAppKeys, int lastIndex, int roleNum) {

        // gameAppKeys may be null and is handed to the proto as is; a null proto or rejected list
        // gives a new empty list.
        return protoExecutor.rxExecute(new GetGiftInfoListProto(gameAppKeys, lastIndex, roleNum)).map(proto ->
                (proto != null && CollectionUtil.isNoEmpty( proto.getGiftList())) ? proto.getGiftList(): new ArrayList<GiftInfo>());
    }

    @Override
    public final Observable<List<UpdatableGame>> getUpdatableGame(String gameAppKey, List<String> packageNames, boolean onlyUpdate) {
        // Emits getUpdateList unchanged, with no empty-list fallback.
        Observable observable = protoExecutor.rxExecute(new GameCenterUpdatableProto(gameAppKey, packageNames, onlyUpdate))
                .map(proto -> proto.getUpdateList());

        return observable;

    }

    @Override
    public List<GameBookingResultEntity> getGameBookingStatusSync(List<String> gameAppKeyList) {
        // Blocks. A null booking list is thrown to the caller as NullPointerException before the
        // cache is touched.
        BookingGameStatusProto proto = protoExecutor.executeSynchronous(new BookingGameStatusProto(gameAppKeyList));
        if (proto.getBookingList() == null) {
            throw new NullPointerException(Util.d(""));
        }

        final Map<String, GameBookingResultEntity> bookingResultInfoMap = new HashMap<>();
        //当squareid为null时可能导致奇怪的问题
        ListUtils.foreach(proto.getBookingList(), gameBookingResultInfo ->
                bookingResultInfoMap.put(gameBookingResultInfo.getSquareId(), gameBookingResultInfo));
        //更新缓存中数据
        mBookResultCache.putAll(bookingResultInfoMap);
        // Returns the server list rather than the map, so duplicate squareIds are still present in
        // it.
        return proto.getBookingList();
    }

    /**
     * Rx counterpart of getGameBookingStatusSync, used by both getGameBookingResultRx overloads;
     * the NullPointerException thrown inside map becomes an onError that those overloads replace
     * with an empty list.
     */
    private Observable<List<GameBookingResultEntity>> getGameBookingStatusRx(List<String> gameAppKeyList) {
        return protoExecutor.rxExecute(new BookingGameStatusProto(gameAppKeyList)).map(proto -> {
            if (proto.getBookingList() == null) {
                throw new NullPointerException(Util.d(""));
            }

            final Map<String, GameBookingResultEntity> bookingResultInfoMap = new HashMap<>();
            //当squareid为null时可能导致奇怪的问题
            ListUtils.foreach(proto.getBookingList(), gameBookingResultInfo ->
                    bookingResultInfoMap.put(gameBookingResultInfo.getSquareId(), gameBookingResultInfo));
            //更新缓存中数据
            mBookResultCache.putAll(bookingResultInfoMap);
            return proto.getBookingList();
        });
    }

    @Override
    public Map<String, GameBookingResultEntity> getGameBookingResultSync(GameInfoEntity gameInfoEntity) {
        List<String> gameAppKeyList = new ArrayList<>();
        // An empty squareId leaves the list empty, and the request is still sent with that empty
        // list.
        if (!TextUtils.isEmpty(gameInfoEntity.getSquareId())) {
            gameAppKeyList.add(gameInfoEntity.getSquareId());
        }

        // Any exception from getGameBookingStatusSync, including the null-list
        // NullPointerException, propagates out of this method.
        List<GameBookingResultEntity> gameBookingResultEntityList = getGameBookingStatusSync(gameAppKeyList);
        final Map<String, GameBookingResultEntity> result = new HashMap<>();
        // Re-keys the reply by squareId; with a duplicate squareId the last entry wins.
        ListUtils.foreach(gameBookingResultEntityList, gameBookingResultInfo ->
                result.put(gameBookingResultInfo.getSquareId(), gameBookingResultInfo));
        return result;
    }

    @Override
    public Observable<Map<String, GameBookingResultEntity>> getGameBookingResultRx(List<GameInfoEntity> gameInfoEntityList) {

        // The HashSet drops duplicate and empty squareIds so each is requested once; the ArrayList
        // built from it has no defined order.
        Set<String> gameAppKeyList = new HashSet<>();

        ListUtils.foreach(gameInfoEntityList, gameInfoEntity -> {
            if (!TextUtils.isEmpty(gameInfoEntity.getSquareId())) {
                gameAppKeyList.add(gameInfoEntity.getSquareId());
            }
        });

        Observable<List<GameBookingResultEntity>> observable = getGameBookingStatusRx(new ArrayList<>(gameAppKeyList));

        // Any upstream error, whether the null-list NullPointerException or a failed request,
        // becomes an empty list and so an empty map. Example: entities with squareIds s1, s1 and
        // empty send [s1], and a reply with one s1 entry emits {s1=entry}.
        return observable.onErrorReturn(throwable -> new ArrayList<GameBookingResultEntity>()).map(gameBookingResultInfos -> {
            final Map<String, GameBookingResultEntity> result = new HashMap<>(16);
            ListUtils.foreach(gameBookingResultInfos, gameBookingResultInfo ->
                    result.put(gameBookingResultInfo.getSquareId(), gameBookingResultInfo));
            return result;
        });
    }

    @Override
    public Observable<Map<String, GameBookingResultEntity>> getGameBookingResultRx(GameInfoEntity gameInfoEntity) {
        // Single-entity form of the overload above; an empty squareId sends an empty key list, and
        // errors likewise end as an empty map.
        List<String> gameAppKeyList = new ArrayList<>();
        if (!TextUtils.isEmpty(gameInfoEntity.getSquareId())) {
            gameAppKeyList.add(gameInfoEntity.getSquareId());
        }

        Observable<List<GameBookingResultEntity>> observable = getGameBookingStatusRx(gameAppKeyList);

        return observable.onErrorReturn(throwable -> new ArrayList<GameBookingResultEntity>()).map(gameBookingResultInfos -> {
            final Map<String, GameBookingResultEntity> result = new HashMap<>();
            ListUtils.foreach(gameBookingResultInfos, gameBookingResultInfo ->
                    result.put(gameBookingResultInfo.getSquareId(), gameBookingResultInfo));
            return result;
        });
    }

    @Override
    @Nullable
    public GameBookingResultEntity getBookResultCache(String gameKey) {
        // Returns null for a key never cached; only booking-status queries and
        // updateBookResultCache fill this map.
        return mBookResultCache.get(gameKey);
    }

    @Override
    public void updateBookResultCache(String gameKey, GameBookingResultEntity gameBookingResultEntity) {
        // The entity is cached only when the key is non-empty and the entity non-null, yet
        // BookGameSuccessEvent is posted on every call, even carrying null.
        if (!TextUtils.isEmpty(gameKey) && gameBookingResultEntity != null) {
            mBookResultCache.put(gameKey, gameBookingResultEntity);
        }
        EventbusUtil.post(new BookGameSuccessEvent(gameBookingResultEntity));
    }

    @Override
    public void clearCache() {
        // No new value is posted to exposedFollowCooperativeGame; because it holds this same map
        // instance, observers reading its value afterwards find it empty without being notified.
        mBookResultCache.clear();
        mFollowCooperativeGameCache.clear();
    }

    @Override
    public Observable<UserStatusGameResultInfo> getUserStatusGameServerPlay(String gameAppKey) {
        // Emits the play-status info taken from the proto by method reference.
        return protoExecutor.rxExecute(new UserStatusGameServerPlayProto(gameAppKey)).map(UserStatusGameServerPlayProto::getUserStatusGameResultInfo);

    }

    @Override
    public Observable<UserStatusGameResultInfo> getUserStatusGameServerBook(String gameAppKey) {

        return protoExecutor.rxExecute(new UserStatusGameServerBookProto(gameAppKey)).map(UserStatusGameServerBookProto::getUserStatusGameResultInfo);
    }

    @Override
    public GetV2ChannelReplaceProto getV2ChannelReplaceSync(String appkey, String channel) {
        // Blocks and returns the raw proto; the caller reads its result and data.
        GetV2ChannelReplaceProto proto = protoExecutor.executeSynchronous(new GetV2ChannelReplaceProto(appkey, channel));

        return proto;
    }

    @Override
    public PushServiceMsgProto pushServiceMsgSync(String msgType, String msgContent) {
        // Blocks until the push request completes and returns the proto unchanged.
        return protoExecutor.executeSynchronous(new PushServiceMsgProto(msgType, msgContent));
    }

    @Override
    public Observable<Boolean> releaseZennoRioCidProtoSync(String cid, String ex) {

        // Returns an Observable rather than blocking; emits whether the release request's result
        // is success.
        return protoExecutor.rxExecute(new ZennoRioReleaseCidProto(cid, ex)).map(s -> s.getResult().isSuccess());

    }

    @Override
    public void addZennoRioTime() {
        // observeForever must be called on the main thread, so this method carries the same
        // requirement.
        LiveData<ZennoRioAddTimeProto> liveData = protoExecutor.execute(new ZennoRioAddTimeProto());
        liveData.observeForever(new Observer<ZennoRioAddTimeProto>() {
            @Override
            public void onChanged(ZennoRioAddTimeProto proto) {
                // Removing itself on the first callback makes this a one-shot listener, so later
                // values on the LiveData cannot post duplicate events.
                liveData.removeObserver(this);
                if (proto == null) {
                    return;
                }
                // RefreshZennoRioInfoEvent(false) is posted only on success; a null proto or a
                // failed result posts nothing.
                if (proto.getResult().isSuccess()) {
                    EventbusUtil.post(new RefreshZennoRioInfoEvent(false));
                }
            }
        });
    }

    @Override
    public Single<Long> getZennoRioMySelfInfoRemainTime() {
        // Emits only the remain time from the self-info request, as a Single.
        return protoExecutor.rx2Execute(new GetZennoRioMySelfInfoProto()).map(getZennoRioMySelfInfoProto -> getZennoRioMySelfInfoProto.getRemainTime());
    }

    @Override
    @WorkerThread
    public Single<GLResult<GetZennoRioStartInfoResult>> getGetZennoRioStartInfoSync(GameInfoEntity gameInfoEntity) {


        // Pairs the proto's result with its start info, so a failed request still emits an item
        // carrying the failing result; the call itself only builds a Single.
        return protoExecutor.rx2Execute(new GetZennoRioStartInfoProto(gameInfoEntity)).map(getZennoRioStartInfoProto ->
                new GLResult<GetZennoRioStartInfoResult>(getZennoRioStartInfoProto.getResult(), getZennoRioStartInfoProto.getZennoRioStartInfoResult()));
    }

    @Override
    public Single<GLResult<GetZennoRioWeierStartInfoResult>> getZennoRioWeierStartInfo(GameInfoEntity gameInfoEntity) {
        // Same pattern as getGetZennoRioStartInfoSync, using the Weier start-info proto and its
        // result.
        return protoExecutor.rx2Execute(new GetZennoRioWeierStartInfoProto(gameInfoEntity)).map(getZennoRioStartInfoProto ->
                new GLResult<GetZennoRioWeierStartInfoResult>(getZennoRioStartInfoProto.getResult(), getZennoRioStartInfoProto.getZennoRioWeierStartInfoResult()));
    }

    @Override
    public Single<GLResult<String>> getZennoRioQueueStatus(GameInfoEntity gameInfoEntity) {
        // Wraps the queue-status result together with the proto's game sdk string.
        return protoExecutor.rx2Execute(new GetZennoRioQueueStatusProto(gameInfoEntity)).map(getZennoRioQueueStatusProto ->
                new GLResult<String>(getZennoRioQueueStatusProto.getResult(), getZennoRioQueueStatusProto.getGameSdk()));
    }

    @Override
    public Observable<Boolean> gameCommonBook(String appKey, String serverId, String roleId) {
        // A non-success result becomes a CommonProtoException with the server's code and message,
        // so failures arrive in onError and only success emits TRUE.
        return protoExecutor.rxExecute(new GameCommonBookProto(appKey, serverId, roleId)).map(gameCommonBookProto -> {
            if (gameCommonBookProto.getResult().isSuccess()) {
                return Boolean.TRUE;
            } else {
                throw new CommonProtoException(gameCommonBookProto.getResult().getCode(), gameCommonBookProto.getResult().getMessage());
            }
        });
    }

    @Override
    public LiveData<GLResult<GetSpecialZennoRioTimeResult>> getSpecialZennoRioTime(String appkey) {
        MutableLiveData<GLResult<GetSpecialZennoRioTimeResult>> liveResult = new MutableLiveData<>();
        // Bridges LiveData to LiveData: every value from the request's LiveData is re-posted into
        // liveResult via postValue, which delivers on the main thread.
        protoExecutor.execute(new GetSpecialZennoRioTimeProto(appkey)).observeForever(proto ->
                liveResult.postValue(new GLResult<GetSpecialZennoRioTimeResult>(proto.getResult(), proto.getGetSpecialZennoRioTimeResult())));
        return liveResult;
    }

    @Override
    public Observable<GetZennoRioMySelfInfoResult> rxGetZennoRioMySelfInfoSync() {
        return protoExecutor.rxExecute(new GetZennoRioMySelfInfoProto()).map(proto -> {
            // Resolves last-played app keys only on success and only when the list is non-empty;
            // keys missing from GameCenterCache are skipped.
            if (proto.getResult().isSuccess()) {
                if (proto.getLastPlayGames() != null && proto.getLastPlayGames().size() > 0) {
                    List<String> lastPlayGames = proto.getLastPlayGames();
                    List<GameInfoEntity> gameInfoEntities = new ArrayList<>();
                    for (int i = 0; i < lastPlayGames.size(); i++) {
                        GameInfoEntity gameInfoEntity = GameCenterCache.getInstance().getByAppkey(lastPlayGames.get(i));
                        if (gameInfoEntity != null) {
                            gameInfoEntities.add(gameInfoEntity);
                        }
                    }

                    // Entities are set only if at least one key resolved, so a full miss leaves
                    // the proto's entities untouched; this happens before the result object is
                    // read. Example: keys [a, b] with only b cached sets [entity of b].
                    if (gameInfoEntities.size() > 0) {
                        proto.setGameInfoEntities(gameInfoEntities);
                    }
                }
            }

            return proto.getGetZennoRioMySelfInfoResult();
        });
    }

    @WorkerThread
    public GetZennoRioMySelfInfoProto getZennoRioMySelfInfoSync() {
        // Blocks and returns the raw self-info proto; unlike rxGetZennoRioMySelfInfoSync it does
        // not resolve last-played games.
        return protoExecutor.executeSynchronous(new GetZennoRioMySelfInfoProto());
    }

    @Nullable
    @Override
    public Pair<Boolean,GameNewVersionBookInfo> getGameNewVersionBookInfoSync(String gameId) {
        // 服务器返回的状态码 20100 表示可以预约
        GameNewVersionBookAbleProto proto = protoExecutor.executeSynchronous(new GameNewVersionBookAbleProto(gameId));
        boolean ok = proto.getResult().getCode() == 20100;
        // Example: code 20100 returns (TRUE, null); any other code, failures included, returns
        // (FALSE, the proto's book info).
        return ok ? new Pair<Boolean, GameNewVersionBookInfo>(Boolean.TRUE, null)
                : new Pair<Boolean, GameNewVersionBookInfo>(Boolean.FALSE, proto.getGameBookInfo());
    }

    @Override
    public Observable<GetAppInfoProto> getAppInfo(String appkey, String gameid,String packageName){
        // The only Rx method in this class that composes a scheduler transformer
        // (Rx2Schedulers.observableIoToMain); the others leave threading to the subscriber.
        return protoExecutor.rxExecute(new GetAppInfoProto(appkey,gameid,packageName)).compose(Rx2Schedulers.observableIoToMain());
    }

    @Override
    public GetAppInfoProto getAppInfoSync(String appkey, String gameid,String packageName){
        // Blocking counterpart of getAppInfo, returning the raw proto.
        return protoExecutor.executeSynchronous(new GetAppInfoProto(appkey,gameid,packageName));
    }

    @Override
    public Observable<List<UserFriendPlayInfo>> getUserFriendPlayInfo(List<String> appKeys) {
        // Emits the proto's data list as is, with no empty-list fallback.
        Observable observable = protoExecutor.rxExecute(new GetGamePlayFriendCountProto(appKeys))
                .map(GetGamePlayFriendCountProto::getData);

        return observable;
    }

    @Override
    public List<UserFriendPlayInfo> getUserFriendPlayInfoSync(List<String> appKeys){
        // Blocks; returns the data list, or null when the proto has none.
        GetGamePlayFriendCountProto proto = protoExecutor.executeSynchronous(new GetGamePlayFriendCountProto(appKeys));
        return proto.getData() == null ? null : proto.getData();
    }

    @Override
    public Observable<List<ExclusiveActInfo>> getDaShenExclusiveActList(String appKey) {
        // Falls back to a new empty list when the exclusive activity list is rejected by
        // CollectionUtil.isNoEmpty.
        Observable observable = protoExecutor.rxExecute(new DaShenExclusiveCardProto(appKey))
                .map(proto -> CollectionUtil.isNoEmpty(proto.getExclusiveActList()) ? proto.getExclusiveActList() : new ArrayList<ExclusiveActInfo>());

        return  observable;
    }

    @Override
    public List<String> getRecentGameList() {
        // Holds at most one app key. An empty uid returns an empty list; otherwise the key saved
        // by applyReward wins, and only when none is saved does it fall back to the current role's
        // app key from the user SDK's role cache. Example: no saved key and a current role with
        // app key k gives [k].
        List<String> recentGameList = new ArrayList<>();
        if(!TextUtils.isEmpty(uid)){
            String gameKey = GlSharePreferencesUtil.getString(AppProfile.getContext(), String.format(Util.d(""), uid), "");
            if (!TextUtils.isEmpty(gameKey)) {
                recentGameList.add(gameKey);
            } else {
                RoleEntity role = Sdks.getServiceUserSdk().currentRoleDataCache().getMyCurrentRole();
                if (role != null && !TextUtils.isEmpty(role.getAppKey())) {
                    recentGameList.add(role.getAppKey());
                }
            }
        }

        return recentGameList;
    }

    @Override
    public final Observable<List<GameInfoEntity>> getCooperativeGameList() {
        // A null proto or null list becomes a new empty list; an empty list from the server passes
        // through unchanged.
        return protoExecutor.rxExecute(new GetCooperativeGameListProto()).map(getCooperativeGameListProto ->
                (getCooperativeGameListProto == null || getCooperativeGameListProto.getGameInfoList() == null) ? new ArrayList<GameInfoEntity>() : getCooperativeGameListProto.getGameInfoList());
    }

    @Override
    public Observable<List<GameInfoEntity>> getMimeFollowCooperativeGameList() {
        // Same null handling as getCooperativeGameList, but for the games the user follows.
        return protoExecutor.rxExecute(new GetMimeFollowCooperativeGameListProto()).map(getCooperativeGameListProto ->
                (getCooperativeGameListProto == null || getCooperativeGameListProto.getGameInfoList() == null) ? new ArrayList<GameInfoEntity>() : getCooperativeGameListProto.getGameInfoList());
    }

    @Override
    public Observable<CooperativeGameInfoEntity> getCooperativeGameDetail(final String gameId) {
        // Stores the detail's state under gameId so getFollowCooperativeGameState can answer
        // without a request; this put bypasses updateFollowCooperativeGameCache, so the LiveData
        // is not posted, and a null state makes ConcurrentHashMap.put throw. With no entity the
        // mapper yields null, which RxJava 2 reports as a NullPointerException error.
        return protoExecutor.rxExecute(new CooperativeGameDetailProto(gameId)).map(gameDetailProto -> {
            CooperativeGameInfoEntity result = null;
            if (gameDetailProto != null && gameDetailProto.getGameInfoEntity() != null) {
                result = gameDetailProto.getGameInfoEntity();
                mFollowCooperativeGameCache.put(gameId, result.state);
            }
            return result;
        });
    }

    @Override
    public Observable<String> followCooperativeGame(final String mainGameId) {
        return protoExecutor.rxExecute(new FollowCooperativeGameProto(mainGameId)).map(followCooperativeGameProto -> {
            String followState = "";
            // A non-empty state goes through updateFollowCooperativeGameCache, which also posts
            // the LiveData; a missing or empty state leaves the cache alone and emits an empty
            // string.
            if (followCooperativeGameProto != null && !TextUtils.isEmpty(followCooperativeGameProto.getState())) {
                Map<String, String> map = new HashMap<>();
                map.put(mainGameId, followCooperativeGameProto.getState());
                updateFollowCooperativeGameCache(map);

                followState = followCooperativeGameProto.getState();
            }

            return followState;
        });
    }

    @Override
    public Observable<String> unFollowCooperativeGame(final String mainGameId) {
        return protoExecutor.rxExecute(new UnfollowCooperativeGameProto(mainGameId)).map(unfollowCooperativeGameProto -> {
            String followState = "";
            // Stores whatever state the server returns, exactly as in followCooperativeGame; an
            // empty state emits an empty string and leaves the cache untouched.
            if (unfollowCooperativeGameProto != null && !TextUtils.isEmpty(unfollowCooperativeGameProto.getState())) {
                Map<String, String> map = new HashMap<>();
                map.put(mainGameId, unfollowCooperativeGameProto.getState());
                updateFollowCooperativeGameCache(map);

                followState = unfollowCooperativeGameProto.getState();
            }

            return followState;
        });
    }

    @Override
    public Observable<List<CooperativeGameInfoEntity>> getCooperativeGameListByIds(Set<String> mainGameIds) {
        // Emits the list unchanged and does not touch the follow-state cache.
        return protoExecutor.rxExecute(new GetCooperativeGameListByIdsProto(mainGameIds)).map(cooperativeGameListProto ->
                cooperativeGameListProto.getCooperativeGameList());
    }

    @Override
    public @Nullable LiveData<Map<String, String>> getFollowCooperativeGameCache() {
        // Returns the same LiveData field on every call; its value stays unset until
        // updateFollowCooperativeGameCache first receives a non-empty map.
        return exposedFollowCooperativeGame;
    }

    @Override
    public String getFollowCooperativeGameState(String strMainGameId) {
        String followState = "";
        // An empty id returns an empty string, but an id never cached returns null from
        // ConcurrentHashMap.get, so callers must handle both.
        if (TextUtils.isEmpty(strMainGameId)) {
            return followState;
        }

        followState = mFollowCooperativeGameCache.get(strMainGameId);
        return followState;
    }

    @Override
    public void updateFollowCooperativeGameCache(Map<String, String> map) {
        // Entries with an empty key or value are skipped, which keeps nulls out of the
        // ConcurrentHashMap. The LiveData is posted whenever the map is non-empty, even if every
        // entry was skipped. Example: {g1=1, g2=""} stores only g1 and still posts.
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry != null && !TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    mFollowCooperativeGameCache.put(entry.getKey(), entry.getValue());
                }
            }

            exposedFollowCooperativeGame.postValue(mFollowCooperativeGameCache);
        }
    }

    @Override
    public boolean isShowZennoRioCenter() {
        boolean ret = false;

        // A missing config entry or an empty value leaves ret false.
        AppConfigEntity entity = Sdks.getServiceConfigSdk().configManager().getConfigEntity(AppProfile.getContext(), 86);
        if (entity != null && !TextUtils.isEmpty(entity.value)) {
            String versionStr = entity.version;

            // 为空表示所有版本都要显示
            boolean bShowAllVersion = TextUtils.isEmpty(versionStr);
            // With an empty version string every build qualifies; otherwise the current build name
            // must equal one of the names split from versionStr, compared by
            // StringUtil.safeEquals. Example: versionStr listing A and B with build name B sets
            // true; build C leaves it false.
            boolean bShowCurrVersion = bShowAllVersion;
            // 只显示在多版本的某几个版本上
            if (!bShowAllVersion) {
                String currVersionName = YXFBuildInfo.getBuildName();
                String[] arrVersionNames = versionStr.split(Util.d(""));
                if (arrVersionNames != null && arrVersionNames.length > 0) {
                    for (int i = 0; i < arrVersionNames.length; i++) {
                        if (StringUtil.safeEquals(currVersionName, arrVersionNames[i])) {
                            bShowCurrVersion = true;
                            break;
                        }
                    }
                }
            }

            // 需要显示并且配置值匹配时才显示
            if (bShowCurrVersion && Util.d("").equals(entity.value)) {
                // Reached only when the build qualifies and entity.value equals the constant
                // compared above; a qualifying build with any other value stays hidden.
                ret = true;
            }
        }

        return ret;
    }

    @Override
    public Observable<GLProtoResult> rxAutoUpdateSwitchReport(final String gameAppKey, final boolean bSwitchOpened) {
        // Emits the report's GLProtoResult for the caller to check.
        return protoExecutor.rxExecute(new AutoUpdateSwitchReportProto(gameAppKey, bSwitchOpened)).map(proto -> proto.getResult());
    }

    @Override
    public Observable<List<GameAutoUpdateSwitchItem>> rxAutoUpdateSwitchList() {
        // Falls back to a new empty list when the switch list is rejected by
        // CollectionUtil.isNoEmpty.
        return protoExecutor.rxExecute(new AutoUpdateSwitchListProto()).map(proto ->
                CollectionUtil.isNoEmpty(proto.getSwitchList()) ? proto.getSwitchList() : new ArrayList<GameAutoUpdateSwitchItem>());
    }

    @Override
    public Observable<List<AutoUpdateInfoResponse>> rxAutoUpdateInfo() {
        // Only a null info list is replaced; an empty list passes through as is.
        return protoExecutor.rxExecute(new AutoUpdateInfoProto()).map(proto ->
                proto.getInfoList() != null ? proto.getInfoList() : new ArrayList<AutoUpdateInfoResponse>());
    }

    @Override
    public Observable<GLProtoResult> rxAutoUpdateVersionReport(final String gameAppKey, final String newVersion) {
        // Emits the version report's GLProtoResult for the caller to check.
        return protoExecutor.rxExecute(new AutoUpdateVersionReportProto(gameAppKey, newVersion)).map(proto -> proto.getResult());
    }

    @Override
    public Observable<Boolean> rxAutoUpdateSwitchQuery(final String gameAppKey) {
        // Emits the user's switch state read from the proto through isUserSwitchOpen.
        return protoExecutor.rxExecute(new AutoUpdateSwitchQueryProto(gameAppKey)).map(proto -> proto.isUserSwitchOpen());
    }

    @Override
    public Observable<GLProtoResult> rxGameAutoReserveRecord(final String gameKey,final String squareId,final String weGameId){
        // Sends the game key, squareId and weGameId in one request and emits its GLProtoResult.
        return protoExecutor.rxExecute(new GameAutoReserveRecordProto(gameKey,squareId,weGameId)).map(proto -> proto.getResult());
    }
}
