/*
 * Implements the game center repository on top of a shared proto executor. Most public methods
 * build a request proto and send it through protoExecutor as an Observable, a Flowable stream,
 * LiveData or a blocking call. The response is then mapped through a private static helper into a
 * list, ApiResult, NetResult or plain value, with an empty list returned when data is missing. Two
 * in-memory maps are shared across calls: booking results, and a string map of follow URLs,
 * download URLs and cooperative-game states that cacheFollowUrls republishes through LiveData.
 * Installed-game upload builds a snapshot, skips the request when it is unchanged unless forced,
 * and saves the snapshot only after a successful response.
 */
package com.netease.gl.servicegamecenter.repo;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.download.ChildEvent;
import event.DownloadStateEvent;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import device.DeviceInfo;

import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.ListUtil;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.glbase.util.string.StringParser;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.CooperativeGameInfoEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicegamecenter.bean.AppGameInfo;
import com.netease.gl.servicegamecenter.bean.GiftInfo;
import com.netease.gl.servicegamecenter.cache.PackageCacheManager;
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity;
import com.netease.gl.servicegamecenter.helper.AppGameInfoCollector;
import com.netease.gl.servicegamecenter.helper.SnapshotHelper;
import com.netease.gl.servicegamecenter.proto.AutoUpdateInfoProto;
import com.netease.gl.servicegamecenter.proto.AutoUpdateSwitchListProto;
import com.netease.gl.servicegamecenter.proto.CooperativeGameDetailProto;
import com.netease.gl.servicegamecenter.proto.GameCategoryRecommendSortProto;
import com.netease.gl.servicegamecenter.proto.GameCenterUpdatableProto;
import com.netease.gl.servicegamecenter.proto.GameNewVersionDownloadListProto;
import com.netease.gl.servicegamecenter.proto.GetAppInfoProto;
import com.netease.gl.servicegamecenter.proto.GetZennoRioMySelfInfoProto;
import com.netease.gl.servicegamecenter.proto.GetCooperativeGameListProto;
import com.netease.gl.servicegamecenter.proto.GetGamePlayFriendCountProto;
import com.netease.gl.servicegamecenter.proto.GetGiftInfoListProto;
import com.netease.gl.servicegamecenter.proto.GetIncreaseUpdateInfoProto;
import com.netease.gl.servicegamecenter.proto.GetMimeFollowCooperativeGameListProto;
import com.netease.gl.servicegamecenter.proto.GetV2ChannelReplaceProto;
import com.netease.gl.servicegamecenter.proto.GetGameDetailProto;
import com.netease.gl.servicegamecenter.proto.BooleanProto;
import com.netease.gl.servicegamecenter.proto.ProtoResultProto;
import com.netease.gl.servicegamecenter.proto.ChannelProto;
import com.netease.gl.servicegamecenter.proto.GameCategoryProto;
import com.netease.gl.servicegamecenter.proto.GiftInfoProto;
import com.netease.gl.servicegamecenter.proto.BookingListProto;
import com.netease.gl.servicegamecenter.proto.AppListProto;
import com.netease.gl.servicegamecenter.proto.GameAccountProto;
import com.netease.gl.servicegamecenter.proto.UploadGamesProto;
import com.netease.gl.servicegamecenter.proto.GameVersionProto;
import com.netease.gl.servicegamecenter.proto.GameDownloadUrlProto;
import com.netease.gl.servicegamecenter.proto.GameTagProto;
import com.netease.gl.servicegamecenter.proto.GameSquareProto;
import com.netease.gl.servicegamecenter.proto.FollowUrlProto;
import com.netease.gl.servicegamecenter.proto.GameStatusProto;
import com.netease.gl.servicegamecenter.proto.ServiceResultProto;
import com.netease.gl.servicegamecenter.proto.GiftCheckProto;
import com.netease.gl.servicegamecenter.proto.GiftListProto;
import com.netease.gl.servicegamecenter.proto.AccountInfoProto;
import com.netease.gl.servicegamecenter.proto.VerifyProto;
import com.netease.gl.servicegamecenter.proto.CheckTokenProto;
import com.netease.gl.servicegamecenter.proto.ZennoRioInfo;
import com.netease.gl.servicegamecenter.proto.GameBookingProto;
import com.netease.gl.servicegamecenter.proto.GameAdProto;
import com.netease.gl.servicegamecenter.proto.LoginStateProto;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.ProtoResponse;
import com.netease.gl.servicenet.proto.exception.CommonProtoException;
import com.netease.gl.servicenet.proto.result.NetResult;
import api.ApiResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class GameCenterUserRepo extends UserRepoImp implements GameCenterRepo, UserRepo {
    private static final String TAG = "s2";

    /**
     * Booking results keyed by square id when filled from list responses, and by game id when set
     * through setBookingResult; getBookingResult reads back by whatever key the caller passes.
     */
    private final Map<String, GameBookingResultEntity> mBookResultCache = new ConcurrentHashMap<>();
    /**
     * Shared string map: cacheFollowUrl stores follow URLs by uid, cacheDownloadUrl stores
     * download URLs by game id, and cacheCooperativeGameDetail stores a state by cooperative id.
     */
    private final Map<String, String> mFollowCooperativeGameCache = new ConcurrentHashMap<>();
    /**
     * Posted with the cache map itself, not a copy, whenever cacheFollowUrls gets a non-empty
     * input map; cacheCooperativeGameDetail and clearCache change the map without posting.
     */
    private final MutableLiveData<Map<String, String>> exposedFollowCooperativeGame = new MutableLiveData<>();
    /**
     * Set while an installed-game upload runs so that overlapping uploadInstalledGameList calls
     * return at once; reset only by clearUploadInFlight.
     */
    private final AtomicBoolean installedGameUploadInFlight = new AtomicBoolean(false);

    public GameCenterUserRepo(UserRepoImp imp, UserRepos repos) {
        super(imp, repos);
        mBookResultCache.clear();
        mFollowCooperativeGameCache.clear();
    }

    @Override
    public final Observable submitGameAccount(String account, String checked, String appKey, String channel) {
        // Passes null as the second constructor argument, unlike saveGameAccount, and leaves both
        // the response unmapped and the recent gift game untouched.
        return protoExecutor.request((new GameAccountProto(account, null, checked, appKey, channel)));
    }

    @Override
    public final Observable fetchBookingResults(List squareIds) {
        // Caches every returned booking by square id before wrapping result and data into an
        // ApiResult; an empty or null list caches nothing but still yields an ApiResult.
        return protoExecutor.request(new BookingListProto(squareIds)).map(value -> cacheBookingResult((BookingListProto) value));
    }

    @Override
    public void cacheFollowUrls(Map map) {
        // Only a non-null, non-empty map is processed; entries whose key or value is null or empty
        // are skipped, yet the LiveData is still posted even if every entry was skipped.
        if (map != null && ((Map) map).size() > 0) {
            Iterator iterator = ((Map) map).entrySet().iterator();
            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                if (entry != null && !TextUtils.isEmpty((CharSequence)entry.getKey()) && !TextUtils.isEmpty((CharSequence)entry.getValue())) {
                    mFollowCooperativeGameCache.put((String)entry.getKey(), (String)entry.getValue());
                }
            }
            // postValue delivers later on the main thread and hands over the live cache map, so
            // observers see its contents at the moment they read it, not at the moment of posting.
            exposedFollowCooperativeGame.postValue(mFollowCooperativeGameCache);
        }
    }

    @Override
    public List getBookingList(List squareIds) {
        // Blocking request; unlike the Observable variants, a response with null data throws
        // NullPointerException to the caller instead of being turned into an empty result.
        BookingListProto proto = (BookingListProto) protoExecutor.requestSync(new BookingListProto(squareIds));
        if (proto.getData() == null) {
            throw new NullPointerException("get booking list error");
        } else {
            Map resultMap = new HashMap();
            // Later items with the same square id replace earlier ones in the local map before it
            // is merged into the shared cache.
            ListUtil.forEach(proto.getData(), item -> resultMap.put(item.getSquareId(), item));
            mBookResultCache.putAll((Map<? extends String, ? extends GameBookingResultEntity>)resultMap);
            return proto.getData();
        }
    }

    @Override
    public String getCooperativeFollowUrl(String followId) {
        // An empty or null id gives an empty string, while an id that was never cached gives null,
        // so callers must handle both.
        if(TextUtils.isEmpty(followId)) {
            return "";
        }
        return mFollowCooperativeGameCache.get(followId);
    }

    @Override
    public final Observable checkGiftSuccess(String giftId) {
        return protoExecutor.request(new GiftCheckProto(giftId)).map((value) -> {
            return isSuccessfulResult((GiftCheckProto)value);
        });
    }

    @Override
    public Pair checkUserToken(String token) {
        CheckTokenProto proto = (CheckTokenProto)this.protoExecutor.requestSync(new CheckTokenProto(token));
        // Only result code 20100 yields true with no payload; every other code yields false paired
        // with the response data.
        return proto.getResult().getCode() == 20100 ? new Pair(true, null) : new Pair(false, proto.getData());
    }

    @Override
    public GetV2ChannelReplaceProto getV2ChannelReplace(String channel, String appKey) {
        return (GetV2ChannelReplaceProto) protoExecutor.requestSync(new GetV2ChannelReplaceProto(channel, appKey));
    }

    @Override
    public final Observable saveGameAccount(String account, String checked, String appKey, String channel, final String gameName) {
        // saveRecentGiftGame stores gameName for the current uid before reading the result code,
        // so the recent gift game is updated even when the account save reports a failure code.
        return protoExecutor.request((new GameAccountProto(account, checked, appKey, channel, gameName))).map((result) -> {
            return saveRecentGiftGame(gameName, (GameAccountProto)result);
        });
    }

    @Override
    public Observable getGiftInfo(String game, String category, String uid) {
        return protoExecutor.request(new GiftInfoProto(game, category, uid)).map((result) -> {
            return extractGiftInfo((GiftInfoProto)result);
        });
    }

    @Override
    public void setBookingResult(String gameid, GameBookingResultEntity result) {
        // The cache is written only for a non-empty id and a non-null result, but ChildEvent is
        // posted in every case, including with a null result.
        if (!TextUtils.isEmpty(gameid) && result != null) {
            this.mBookResultCache.put(gameid, result);
        }

        EventBusHelper.post(new ChildEvent(result));
    }

    @Override
    public List getGamePlayFriends(List squareIds) {
        GetGamePlayFriendCountProto proto = (GetGamePlayFriendCountProto)this.protoExecutor.requestSync(new GetGamePlayFriendCountProto(squareIds));
        // Blocking; yields null when the response has no data. getPlayerCount sends the same proto
        // asynchronously.
        return proto.getData() != null ? proto.getData() : null;
    }

    @Override
    public boolean isFeatureEnabled() {
        // Reads app config entry 86; a missing config or an empty value disables the feature
        // before any version check.
        AppConfigEntity config = Sdks.getConfigSdk().getConfigService().getAppConfig(AppContextHolder.getContext(), 86);
        if (config != null && !TextUtils.isEmpty(config.value)) {
            // With a configured version list, the current id has to match one of its entries
            if (!TextUtils.isEmpty(config.version)) {
                String deviceId = DeviceInfo.getId();
                // Example: version "a,b" with a device id for which StringParser.contains matches
                // "b" passes the loop and value "1" then returns true; with no match the method
                // returns false whatever the value is.
                String[] versions = config.version.split(",");
                if (versions != null && versions.length > 0) {
                    boolean found = false;
                    for (int i = 0; i < versions.length; i++) {
                        if (StringParser.contains(deviceId, versions[i])) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            // Only the exact string "1" enables; any other non-empty value, such as "0" or "true",
            // disables.
            return "1".equals(config.value);
        }
        return false;
    }

    @Override
    public Observable sortGameCategories(List categories) {
        return this.protoExecutor.request(new GameCategoryRecommendSortProto(categories));
    }

    @Override
    public GameVersionProto getGameVersion(String gameid, String version) {
        return (GameVersionProto)this.protoExecutor.requestSync(new GameVersionProto(gameid, version));
    }

    @Override
    public final Observable getCooperativeGames() {
        return protoExecutor.request(new GetCooperativeGameListProto()).map((value) -> {
            return extractCooperativeGames((GetCooperativeGameListProto)value);
        });
    }

    @Override
    public Observable getGiftInfoResult(String game, String category, String uid) {
        // Same request as getGiftInfo, but the data is wrapped as an ApiResult: SUCCESS when
        // present, UNKNOWN with null otherwise.
        return this.protoExecutor.request(new GiftInfoProto(game, category, uid)).map((value) -> {
            return wrapGiftInfoFromProto((GiftInfoProto)value);
        });
    }

    @Override
    public final Observable getServiceResult(String slug) {
        return protoExecutor.request(new ServiceResultProto(slug)).map((value) -> {
            return ((ProtoResponse)value).getResult();
        });
    }

    @Override
    public GameBookingResultEntity getBookingResult(String gameid) {
        // Cache-only lookup; returns null when nothing was fetched or set for this key, or after
        // clearCache.
        return mBookResultCache.get(gameid);
    }

    @Override
    public Observable isGameAvailable(String info) {
        return protoExecutor.request(new BooleanProto(info)).map((value) -> {
            return extractBooleanResult((BooleanProto)value);
        });
    }

    @Override
    public final Observable checkGameUpdatable(String pname, List appKeyList, boolean needRequestAppDetail) {
        return protoExecutor.request(new GameCenterUpdatableProto(pname,appKeyList,needRequestAppDetail)).map((result) -> {
            return ((GameCenterUpdatableProto)result).getData();
        });
    }

    @Override
    public Observable getAutoUpdateSwitches() {
        return protoExecutor.request(new AutoUpdateSwitchListProto()).map((result)->{
            return extractAutoUpdateSwitches((AutoUpdateSwitchListProto)result);
        });
    }


    @Override
    public final Observable getAppInfo(String game, String category) {
        return protoExecutor.request(new GameCategoryProto(game, category)).map(value -> {
            return wrapAppInfoResult((GameCategoryProto)value);
        });
    }

    @Override
    public Observable getAutoUpdateInfos() {
        return protoExecutor.request(new AutoUpdateInfoProto()).map((result)->{
            return extractAutoUpdateInfos((AutoUpdateInfoProto)result);
        });
    }

    @Override
    public final Observable getGiftInfoList(List games, int page, int limit) {
        return protoExecutor.request(new GetGiftInfoListProto(games, page, limit)).map((result) -> {
            return extractGiftInfoList((GetGiftInfoListProto)result);
        });
    }

    @Override
    public Observable getIncreaseUpdates(List games) {
        return protoExecutor.request((new GetIncreaseUpdateInfoProto(games))).map((result) -> {
            return extractIncreaseUpdates((GetIncreaseUpdateInfoProto)result);
        });
    }

    @Override
    public Observable getBookingListBySquareIds(List games) {
        // A HashSet drops empty and duplicate square ids, so the ids are not sent in input order.
        Set squareIds = new HashSet();
        ListUtil.forEach(games, (GameInfoEntity item) -> {
            if (!TextUtils.isEmpty(item.getSquareId())) {
                squareIds.add(item.getSquareId());
            }

        });
        // cacheBookingList throws on null data; that error, like a network error, is replaced by
        // an empty list, so the caller receives an empty map rather than an error.
        return requestBookingList(new ArrayList(squareIds)).onErrorReturn((errorValue) -> {
            return new ArrayList();
        }).map((value) -> {
            return bookingListToMapSized((List)value);
        });
    }

    @Override
    public LiveData getFollowCooperativeGameLiveData() {
        // Values arrive here only through cacheFollowUrls.
        return exposedFollowCooperativeGame;
    }

    @Override
    public Observable getAppList(String pkgs) {
        return protoExecutor.request(new AppListProto(pkgs)).map((result) -> {
            return extractAppList((AppListProto)result);
        });
    }

    @Override
    public Flowable getGameBooking(GameInfoEntity game) {
        // Streams the booking request; wrapGameBookingResult pairs each response's result and data
        // in an ApiResult.
        return this.protoExecutor.requestStream(new GameBookingProto(game)).t((protoResponse) -> {
            return wrapGameBookingResult((GameBookingProto)protoResponse);
        });
    }

    @Override
    public Observable getMimeFollowGames() {
        return protoExecutor.request(new GetMimeFollowCooperativeGameListProto()).map((result) -> {
            return extractMimeFollowGames((GetMimeFollowCooperativeGameListProto)result);
        });
    }

    @Override
    public List getRecentGiftGames() {
        // Returns at most one app key: the one saved by saveGameAccount for this uid, else the
        // current role's app key, else nothing; an empty uid always gives an empty list.
        List games = new ArrayList();
        if(!TextUtils.isEmpty(uid)) {
            // Example: uid "42" reads key "key_recent_gift_game_42", the same key
            // saveRecentGiftGame writes.
            String key = String.format("key_recent_gift_game_%s", uid);
            String game = GlSharePreferencesUtil.getString(AppContextHolder.getContext(), key, "");
            if (!TextUtils.isEmpty(game)) {
                games.add(game);
            } else {
                RoleEntity role = Sdks.getImSdk().getGameRoleService().getCurrentRole();
                if (role != null && !TextUtils.isEmpty(role.getAppKey())) {
                    games.add(role.getAppKey());
                }
            }
        }

        return games;
    }

    @Override
    public void clearCache() {
        // The LiveData is not posted here, but it holds this same map instance, so observers
        // reading its value afterwards find it empty.
        mBookResultCache.clear();
        mFollowCooperativeGameCache.clear();
    }

    @Override
    public Observable getFollowUrl(String uid) {
        return protoExecutor.request(new FollowUrlProto(uid)).map((result) -> {
            // The follow URL is cached under the uid parameter passed here, which shadows the
            // repo's own uid field.
            return cacheFollowUrl(uid, (FollowUrlProto)result);
        });
    }

    @Override
    public final Observable getGiftList() {
        return protoExecutor.request(new GiftListProto()).map((result) -> {
            return extractGiftList((GiftListProto)result);
        });
    }

    @Override
    public final Observable getGameStatus(String gid) {
        return protoExecutor.request(new GameStatusProto(gid)).map((value) -> {
            return ((ProtoResponse)value).getResult();
        });
    }

    @Override
    public void uploadInstalledGameList(boolean force) {
        // compareAndSet lets only one upload run at a time; a call made meanwhile, even a forced
        // one, is dropped rather than queued.
        if (!installedGameUploadInFlight.compareAndSet(false, true)) {
            return;
        }

        // fromCallable runs the collection on the io scheduler. An unchanged snapshot is filtered
        // out, so no request is sent. clearUploadInFlight, the only place the flag is reset, is
        // handed to the chain through U.
        Observable.fromCallable(() -> collectInstalledGames(force))
            .filter(value -> shouldUploadSnapshot((UploadSnapshot) value))
            .flatMap(snapshot -> uploadInstalledGames((UploadSnapshot) snapshot))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .U(this::clearUploadInFlight)
            .subscribe(result -> onUploadSucceeded((UploadGamesProto) result),
                throwable -> logUploadFailure((Throwable) throwable));
    }

    @Override
    public Observable getAppDetail(String uid, String gid, String version) {
        return protoExecutor.request(new GetAppInfoProto(uid, gid, version)).x(RxSchedulers.io());
    }

    @Override
    public Flowable getGameDetail(GameInfoEntity game) {
        return this.protoExecutor.requestStream(new GetGameDetailProto(game)).t((protoResponse) -> {
            return wrapGameDetailResult((GetGameDetailProto)protoResponse);
        });
    }

    @Override
    public Flowable getGameAd(GameInfoEntity game) {
        return this.protoExecutor.requestStream(new GameAdProto(game)).t((result) -> {
            return wrapGameResult((GameAdProto)result);
        });
    }

    @Override
    public Observable getGameDownloadUrl(String gid) {
        return protoExecutor.request((new GameDownloadUrlProto(gid))).map((result) -> {
            // A non-empty URL is also written into the follow cache under the game id and
            // republished; an empty response yields "" and caches nothing.
            return cacheDownloadUrl(gid, (GameDownloadUrlProto)result);
        });
    }

    @Override
    public Observable getCooperativeGameDetail(String id) {
        return protoExecutor.request((new CooperativeGameDetailProto(id))).map((result) -> {
            // The entity's state is put straight into the shared map, bypassing cacheFollowUrls,
            // so no LiveData update is posted; the entity itself is returned.
            return cacheCooperativeGameDetail(id, (CooperativeGameDetailProto)result);
        });
    }

    @Override
    public Observable getNewVersionDownloads() {
        return protoExecutor.request(new GameNewVersionDownloadListProto()).map((result) -> {
            return extractNewVersionDownloads((GameNewVersionDownloadListProto)result);
        });
    }

    @Override
    public Map getBookingResultMap(GameInfoEntity game) {
        // game must be non-null; with an empty square id an empty list is still sent to the
        // server.
        List squareIds = new ArrayList();
        if (!TextUtils.isEmpty(game.getSquareId())) {
            squareIds.add(game.getSquareId());
        }

        // Blocking and not error-wrapped: a response with null data throws from getBookingList
        // straight through this method.
        List bookingList = getBookingList(squareIds);
        Map result = new HashMap();
        ListUtil.forEach(bookingList, (GameBookingResultEntity item) -> {
            result.put(item.getSquareId(), item);
        });
        return result;
    }

    @Override
    public Observable verifyGame(String key, String validKey, String gid) {
        // A failed result becomes an Observable error carrying the server code and message via
        // checkResultOrThrow; success emits true.
        return protoExecutor.request(new VerifyProto(key, validKey, gid)).map((result)->{return checkResultOrThrow((VerifyProto)result);});
    }

    @Override
    public Observable getAccountInfo(String gid, String serverId, String roleId) {
        return protoExecutor.request(new AccountInfoProto(gid, serverId, roleId)). map((value) ->{ return extractAccountInfoResult((AccountInfoProto)value);});
    }

    @Override
    public final Observable fetchBookingListMap(List squareIds) {
        // Same request and mapping as fetchBookingResults.
        return protoExecutor.request(new BookingListProto(squareIds)).map(value -> cacheBookingResult((BookingListProto) value));
    }

    @Override
    public Observable getNetResult(String type, boolean isAllocNetPort) {
        return protoExecutor.request(new ProtoResultProto(type, isAllocNetPort)).map((value) ->{
            return extractProtoResult((ProtoResultProto)value);
        });
    }

    @Override
    public Observable getChannelResult(String gameId, String channel) {
        return protoExecutor.request(new ChannelProto(gameId, channel)).map((value) -> {
            return extractChannelResult((ChannelProto)value);
        });
    }

    @Override
    public Flowable getZennoRioInfoStream() {
        return this.protoExecutor.requestStream(new GetZennoRioMySelfInfoProto()).t((value) -> {
            // Passes the wrapped result through as is, without the app-key to game lookup that
            // getZennoRioInfo performs.
            return ((GetZennoRioMySelfInfoProto)value).getWrappedResult();
        });
    }

    @Override
    public Observable getZennoRioInfo() {
        return protoExecutor.request(new GetZennoRioMySelfInfoProto()).map((value) -> {
            return resolveZennoRioInfo((GetZennoRioMySelfInfoProto)value);
        });
    }

    @Override
    public Observable getBookingResultsByGame(GameInfoEntity game) {
        List squareIds = new ArrayList();
        if (!TextUtils.isEmpty(game.getSquareId())) {
            squareIds.add(game.getSquareId());
        }
        // Single-id counterpart of getBookingListBySquareIds; errors and null data likewise become
        // an empty map.
        return requestBookingList(squareIds).onErrorReturn((errorValue) -> {
            return new ArrayList();
        }).map((value) -> {
            return bookingListToMap((List)value);
        });
    }

    @Override
    public Observable getGameSquare(String id) {
        return protoExecutor.request(new GameSquareProto(id)).map((result) -> {
            return ((GameSquareProto)result).getData();
        });
    }

    @Override
    public Observable getGiftInfoPage() {
        // Asks for page 0 with limit 1 of gifts for the recent gift game and wraps the first gift;
        // with no recent game an empty list is sent.
        return getGiftInfoList(getRecentGiftGames(), 0, 1).map((value) -> {
            return wrapGiftInfoResult((List) value);
        });
    }

    @Override
    public Observable getGameTags(String packageName) {
        return protoExecutor.request(new GameTagProto(packageName)).map((result) -> {
            return ((GameTagProto)result).getData(); });
    }

    @Override
    public Observable getPlayerCount(List games) {
        // Asynchronous counterpart of getGamePlayFriends using the same proto.
        return protoExecutor.request(new GetGamePlayFriendCountProto(games)).map((value) -> {
            return ((GetGamePlayFriendCountProto)value).getData();
        });
    }

    @Override
    public void observeLoginState() {
        // Each call issues a new request with its own one-shot observer.
        LiveData<LoginStateProto> liveData = this.protoExecutor.requestLiveData(new LoginStateProto());
        liveData.observeForever(new Observer<LoginStateProto>() {
            @Override
            public void onChanged(LoginStateProto result) {
                // Removing itself on the first change means only the first emitted value is
                // handled and the forever registration does not outlive it.
                liveData.removeObserver(this);
                // Only a successful login state posts DownloadStateEvent(false); a null value or a
                // failure posts nothing.
                if (result != null && result.getResult().isSuccess()) {
                    EventBusHelper.post(new DownloadStateEvent(false));
                }

            }
        });
    }

    private static List extractMimeFollowGames(GetMimeFollowCooperativeGameListProto value) {
        if (value != null && value.getData() != null) {
            return value.getData();
        } else {
            return new ArrayList();
        }
    }

    private static ApiResult wrapGiftInfoResult(List result) {
        // A non-empty list gives SUCCESS with its first element cast to GiftInfo; otherwise
        // UNKNOWN with null.
        return CollectionUtils.isNotEmpty(result) ? new ApiResult(NetResult.SUCCESS, (GiftInfo)result.get(0)) : new ApiResult(NetResult.UNKNOWN, null);
    }

    private static List extractAutoUpdateInfos(AutoUpdateInfoProto value) {
        if (value.getData() != null) {
            return value.getData();
        } else {
            return new ArrayList();
        }
    }

    private static List extractAutoUpdateSwitches(AutoUpdateSwitchListProto value) {
        if (CollectionUtils.isNotEmpty(value.getData())) {
            return value.getData();
        } else {
            return new ArrayList();
        }
    }

    private static Boolean extractBooleanResult(BooleanProto value) {
        return value.getData();
    }

    private static NetResult extractProtoResult(ProtoResultProto value) {
        return (value.getResult());
    }

    private static NetResult extractChannelResult(ChannelProto value) {
        return value.getResult();
    }

    private static NetResult extractAccountInfoResult(AccountInfoProto value) {
        return value.getResult();
    }

    private static ZennoRioInfo resolveZennoRioInfo(GetZennoRioMySelfInfoProto value) {
        // Games are resolved only for a successful result with at least one app key; otherwise the
        // data is returned as received.
        if (value.getResult().isSuccess() && value.getAppKeys() != null && value.getAppKeys().size() > 0) {
            List appKeyList = value.getAppKeys();
            List gameList = new ArrayList();
            for (int i = 0; i < appKeyList.size(); i++) {
                // App keys unknown to PackageCacheManager are skipped, so with keys a and b and
                // only a cached, the list becomes [a].
                GameInfoEntity game = PackageCacheManager.getInstance().getGameInfo((String) appKeyList.get(i));
                if (game != null) {
                    gameList.add(game);
                }
            }
            // setGames is not called when no key resolves, so an empty list is never set.
            if (gameList.size() > 0) {
                value.setGames(gameList);
            }
        }
        return value.getData();
    }

    private String cacheDownloadUrl(String gid, GameDownloadUrlProto result) {
        if (result != null && !TextUtils.isEmpty(result.getData())) {
            Map value = new HashMap();
            value.put(gid, result.getData());
            cacheFollowUrls(value);
            return result.getData();
        } else {
            return "";
        }
    }

    private UploadSnapshot collectInstalledGames(boolean force) {
        return buildUploadSnapshot(force);
    }

    private static boolean shouldUploadSnapshot(UploadSnapshot snapshot) {
        return snapshot.shouldUpload;
    }

    private ObservableSource uploadInstalledGames(UploadSnapshot snapshot) {
        // The response goes through Z to handleUploadResult together with the snapshot it was
        // built from, so the saved snapshot string matches the games that were sent.
        return protoExecutor.request(new UploadGamesProto(snapshot.appGameInfos))
            .Z((result) -> handleUploadResult(snapshot, (UploadGamesProto) result));
    }

    private void handleUploadResult(UploadSnapshot snapshot, UploadGamesProto result) {
        // A null response or a null result counts as a failed upload.
        applyUploadResult(snapshot, result != null && result.getResult() != null && result.getResult().isSuccess());
    }

    private void clearUploadInFlight() {
        // If this never runs after an upload, every later uploadInstalledGameList call returns
        // without doing anything.
        installedGameUploadInFlight.set(false);
    }

    /**
     * Empty: the snapshot has already been saved or skipped in handleUploadResult.
     */
    private static void onUploadSucceeded(UploadGamesProto result) {
    }

    private static void logUploadFailure(Throwable throwable) {
        Logger.error(TAG, "upload appGameInfos failed", throwable);
    }

    private UploadSnapshot buildUploadSnapshot(boolean force) {
        // force skips only the unchanged check; the installed games are collected and the snapshot
        // string built either way.
        List appGameInfos = AppGameInfoCollector.collect();
        String snapshot = SnapshotHelper.build(appGameInfos);
        if (!force && SnapshotHelper.isUnchanged(snapshot)) {
            // The no-upload snapshot carries an empty game list, since nothing will be sent.
            return UploadSnapshot.createNoUpload(snapshot);
        }
        return UploadSnapshot.create(appGameInfos, snapshot);
    }

    private Observable requestBookingList(List list) {
        // Unlike cacheBookingResult, cacheBookingList throws on null data, so the callers here add
        // onErrorReturn.
        return protoExecutor.request(new BookingListProto(list)).map(value -> cacheBookingList((BookingListProto) value));
    }

    private void applyUploadResult(UploadSnapshot snapshot, boolean uploadSucceeded) {
        if (uploadSucceeded) {
            // Saving only on success means a failed upload leaves the stored snapshot as it was.
            SnapshotHelper.save(snapshot.snapshot);
        } else {
            Logger.warn(TAG, "upload appGameInfos failed by proto result");
        }
    }

    private Pair saveRecentGiftGame(String gameName, GameAccountProto result) {
        // Written before the result is inspected, so the game name is stored for every response
        // that reaches this mapping, success or not.
        String key = String.format("key_recent_gift_game_%s", uid);
        GlSharePreferencesUtil.putString(AppContextHolder.getContext(), key, gameName);
        int code = result.getResult().getCode();
        String msg = result.getResult().getMessage();
        // Returns the raw code and message as a Pair for the caller to judge.
        return new Pair(code, msg);
    }

    private static Boolean isSuccessfulResult(GiftCheckProto proto) {
        // A null proto counts as failure rather than raising an error.
        return proto != null && proto.getResult().isSuccess();
    }

    private String cacheFollowUrl(String uid, FollowUrlProto result) {
        if (result != null && !TextUtils.isEmpty(result.getData())) {
            Map value = new HashMap();
            value.put(uid, result.getData());
            cacheFollowUrls(value);
            return result.getData();
        } else {
            return "";
        }
    }

    private static Boolean checkResultOrThrow(VerifyProto result)
        throws CommonProtoException {
        // Throwing here turns a non-success result into an error on the verifyGame stream.
        if (!result.getResult().isSuccess()) {
            throw new CommonProtoException(result.getResult().getCode(), result.getResult().getMessage());
        }
        return true;
    }

    private static List extractGiftList(GiftListProto result) {
        if (result != null && CollectionUtils.isNotEmpty(result.getData())) {

            return result.getData();
        } else {
            return new ArrayList();
        }
    }

    private CooperativeGameInfoEntity cacheCooperativeGameDetail(String id,  CooperativeGameDetailProto result) {
        if (result != null && result.getData() != null) {
            this.mFollowCooperativeGameCache.put(id, result.getData().state);
            CooperativeGameInfoEntity info = result.getData();
            return info;
        } else {
            return null;
        }
    }

    private static List extractCooperativeGames(GetCooperativeGameListProto result) {
        if (result != null && result.getData() != null) {
            return result.getData();
        } else {
            return new ArrayList();
        }
    }

    private static List extractAppList(AppListProto result) {
        if (CollectionUtils.isNotEmpty(result.getData())) {
            return result.getData();
        } else {
            return new ArrayList();
        }
    }

    private static ApiResult wrapAppInfoResult(GameCategoryProto proto) {
        return  new ApiResult(proto.getResult(), proto.getData());

    }

    private static ApiResult wrapGameBookingResult(GameBookingProto proto) {
        return  new ApiResult(proto.getResult(), proto.getData());
    }

    private static ApiResult wrapGameDetailResult(GetGameDetailProto proto) {
        return  new ApiResult(proto.getResult(), proto.getData());
    }

    private ApiResult cacheBookingResult(BookingListProto result) {
        if (CollectionUtils.isNotEmpty(result.getData())) {
            Map value = new HashMap();
            ListUtil.forEach(result.getData(), (item) -> {
                value.put(item.getSquareId(), item);
            });
            mBookResultCache.putAll(value);
        }

        // Result and data are wrapped even when data is null, so callers must check the ApiResult
        // contents.
        return new ApiResult(result.getResult(), result.getData());
    }

    private List cacheBookingList(BookingListProto result) {
        // Null data throws, while an empty list caches nothing and is returned as is.
        if (result.getData() == null) {
            throw new NullPointerException("get booking list error");
        } else {
            Map value = new HashMap();
            ListUtil.forEach(result.getData(), (item) -> {
                value.put(item.getSquareId(), item);
            });
            mBookResultCache.putAll(value);
            return result.getData();
        }
    }

    /**
     * Later items with a duplicate square id overwrite earlier ones.
     */
    private static Map bookingListToMap(List list) {
        Map map = new HashMap();
        ListUtil.forEach(list, (GameBookingResultEntity item) -> {
            map.put(item.getSquareId(), item);
        });
        return map;
    }

    /**
     * Same as bookingListToMap but with an explicit initial capacity of 16, HashMap's default, so
     * the result is identical.
     */
    private static Map bookingListToMapSized(List list) {
        Map map = new HashMap(16);
        ListUtil.forEach(list, (GameBookingResultEntity item) -> {
            map.put(item.getSquareId(), item);
        });
        return map;
    }

    private static List extractIncreaseUpdates(GetIncreaseUpdateInfoProto value) {
        if (CollectionUtils.isNotEmpty(value.getData())) {
            return value.getData();
        } else {
            return new ArrayList();
        }
    }

    private static List extractNewVersionDownloads(GameNewVersionDownloadListProto result) {
        if (CollectionUtils.isNotEmpty(result.getData())) {
            return result.getData();
        } else {
            return new ArrayList();
        }
    }

    private static ApiResult wrapGameResult(GameAdProto result) {
        return  new ApiResult(result.getResult(), result.getData());
    }

    private static GiftInfo extractGiftInfo(GiftInfoProto result) {
        // A null proto gives null instead of an error.
        return result != null ? result.getData() : null;
    }

    private static List extractGiftInfoList(GetGiftInfoListProto result) {
         if (result != null && CollectionUtils.isNotEmpty(result.getData())) {
        return result.getData();
         }else {
            return new ArrayList();
         }
   }

    private static ApiResult wrapGiftInfoFromProto(GiftInfoProto value) {
        if (value.getData() != null) {
            return new ApiResult(NetResult.SUCCESS, value.getData());
        } else {
            return new ApiResult(NetResult.UNKNOWN, null);
        }
    }

    // Installed games and their snapshot; shouldUpload is false when the snapshot is unchanged
    private static class UploadSnapshot {
        private final List<AppGameInfo> appGameInfos;
        private final String snapshot;
        private final boolean shouldUpload;

        private UploadSnapshot(List appGameInfos, String snapshot, boolean shouldUpload) {
            this.appGameInfos = appGameInfos;
            // A null snapshot string is stored as empty, so SnapshotHelper.save never receives
            // null from here.
            this.snapshot = snapshot == null ? "" : snapshot;
            this.shouldUpload = shouldUpload;
        }

        private static UploadSnapshot create(List appGameInfos, String snapshot) {
            // create always marks the snapshot for upload and replaces a null list with an empty
            // one.
            return new UploadSnapshot(appGameInfos == null ? new ArrayList<>() : appGameInfos, snapshot, true);
        }

        private static UploadSnapshot createNoUpload(String snapshot) {
            return new UploadSnapshot(new ArrayList<>(), snapshot, false);
        }
    }
}
