/*
 * Backs a vertical video stream screen. It loads pages of feeds, column feeds and details, user
 * feeds and an origin feed from repositories into LiveData, filters them for display, and keeps
 * in-memory caches of feeds and ad cards keyed by id. Caching a feed list also starts a resume
 * flow for its first few items: the flow reads saved playback progress, rechecks that the same
 * user is signed in and the item is still active, and can start a comic preload. All resume work
 * is held in one CompositeDisposable, which an auth event clears and onCleared disposes.
 * Recommended-feed ids gathered by markExposed are merged into a stored comma-separated setting by
 * syncClearScreenState, then reported and cleared by postRecommendVideoExposureHistory.
 */
package com.netease.gl.compfeed.exoplayer.verticalList;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import api.ApiResult;
import com.netease.gl.servicenet.proto.result.GLResult;

import com.netease.gl.compfeed.component.ComponentRegistry;
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoTcpBackpressureConfig;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload.ComicPreloadHelper;
import com.netease.gl.compfeed.resume.ResumeHelper;
import com.netease.gl.compfeed.resume.ResumeManager;
import com.netease.gl.compfeed.resume.ResumeProgressHelper;
import com.netease.gl.compfeed.exoplayer.verticalList.helper.PlaybackSpeedHelper;
import com.netease.gl.compfeed.videomute.DefaultVideoMuteStrategy;
import com.netease.gl.compfeed.videomute.VideoMuteManager;
import com.netease.gl.compfeed.videomute.VideoMuteUserSetting;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.ListUtil;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.glbase.util.rxjava.RxObservables;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.LocalVideoProgressEntity;
import com.netease.gl.servicefeed.feed.db.entity.UserFeedsEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCcLiveNewData;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdFeedDataWithIndexMap;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.ComicInterstitialAdFeedItem;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnDetailEntity;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.serviceim.business.game.model.RoleEntity;

import com.netease.gl.serviceaccount.event.AuthEvent;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.SerialDisposable;

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

import io.reactivex.schedulers.Schedulers;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoStreamViewModel extends GLViewModel {
    private static final String TAG = "VideoStreamViewModel";
    /**
     * Number of leading items in a cached list that get a resume prefetch; a list of 8 feeds
     * prefetches items 0 through 4, and a list of 3 prefetches all three.
     */
    private static final int RESUME_PREFETCH_LIMIT = 5;
    /**
     * Last tag-to-icon map built by refreshTagBackground; each refresh replaces it with a new map
     * rather than editing it.
     */
    private Map<String, String> mTagBackgroundMap = new HashMap<>();
    private MutableLiveData<Map<String, String>> mTagBackgroundLD = new MutableLiveData<>();
    private MutableLiveData<Boolean> mClearScreenModeLD = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> mPaneClearScreenModeLD = new MutableLiveData<>(false);
    private MutableLiveData<Boolean> mLandscapeLockedLD = new MutableLiveData<>(false);
    private MutableLiveData<FeedEntity> mOriginFeedDataLd = new MutableLiveData<>();
    private boolean hasWeChat = false;

    // feed桥接缓存
    private HashMap<String, FeedEntity> mFeedCacheMap = new HashMap<>();
    /**
     * Ad cards keyed by AdCard.key(), filled by cacheCards and read by getCachedCard; a later card
     * with the same key replaces the earlier one.
     */
    private HashMap<String, AdCard> mCardCacheMap = new HashMap<>();

    /**
     * Ids gathered by markExposed until syncExposureHistory writes them to settings and empties
     * the set. Every access is synchronized on this set, because the sync runs on an io thread
     * while marks can come from elsewhere.
     */
    private Set<String> mExposureRecommendFeedIds = new HashSet<>();

    /**
     * Lazily loaded domain block list used by isRepostVideoBlocked. While the config provider
     * returns null it stays null, so the next check asks the provider again.
     */
    private AppConfigEntity videoDomainBlackListConfig = null;

    /**
     * Owns every resume prefetch. clear() cancels running work but still accepts new work;
     * dispose() in onCleared makes later add calls fail, so no new flow can start after that.
     */
    private final CompositeDisposable resumePreloadDisposables = new CompositeDisposable();


    public VideoStreamViewModel(Application application) {
        super(application);
        // Handed to the base class through addDispose along with the other subscriptions;
        // onCleared also disposes it directly.
        addDispose(resumePreloadDisposables);
        // Registration is what lets onAuthEvent receive AuthEvent; onCleared unregisters to match.
        EventBusHelper.register(this);
    }


    public AdCard getCachedCard(String cardId) {
        return mCardCacheMap.get(cardId);
    }

    public FeedEntity getCachedFeed(String feedId) {
        return mFeedCacheMap.get(feedId);
    }

    private void cacheCard(AdCard card) {
        mCardCacheMap.put(card.key(), card);
    }

    private void cacheFeed(FeedEntity feedEntity) {
        mFeedCacheMap.put(feedEntity.getId(), feedEntity);
    }

    /**
     * Takes a raw list and casts each element to FeedEntity, so callers must pass feeds only. Each
     * prefetch uses an always-true activity check with preload turned off, so it only warms the
     * progress cache. Null or empty lists do nothing.
     */
    private void prefetchResumeForList(List feedEntityList) {
        if (feedEntityList == null || feedEntityList.isEmpty()) {
            return;
        }

        int limit = Math.min(RESUME_PREFETCH_LIMIT, feedEntityList.size());
        for (int i = 0; i < limit; i++) {
            FeedEntity feedItem = (FeedEntity) feedEntityList.get(i);
            prefetchResume(feedItem, VideoStreamViewModel::alwaysTrue, false);
        }
    }

    /**
     * Unlike updateCachedFeed, this only replaces a feed whose id is already cached; an unknown id
     * is ignored rather than added.
     */
    public void updateCachedFeedList(FeedEntity feedEntity) {
        if (feedEntity == null || feedEntity.getId() == null) return;
        FeedEntity cachedFeed = mFeedCacheMap.get(feedEntity.getId());
        if (cachedFeed == null) return;
        mFeedCacheMap.put(feedEntity.getId(), feedEntity);
    }

    public void updateCachedFeed(FeedEntity feedEntity) {
        if (feedEntity == null || feedEntity.getId() == null) return;
        // Inserts or replaces. Null feeds and null ids are skipped because the id is the map key.
        mFeedCacheMap.put(feedEntity.getId(), feedEntity);
    }

    public LiveData<List<FeedEntity>> fetchColumnFeeds(String UUID, String columnUUID, long start, long end) {
        MutableLiveData<List<FeedEntity>> dataLiveData = new MutableLiveData<>();
        // The request runs on the io scheduler. A failure posts an empty list, so observers cannot
        // tell an error from a column with no feeds.
        addDispose(getUserRepos().getColumnRepo().loadColumnFeedList(UUID, columnUUID, new int[]{3}, start, end, null)
                .subscribeOn(Schedulers.io()).subscribe(dataList -> dataLiveData.postValue(dataList), throwable -> dataLiveData.postValue(new ArrayList<>(0))));
        return dataLiveData;
    }

    public LiveData fetchColumnDetail(String UUID) {
        MutableLiveData<ColumnDetailEntity> dataLiveData = new MutableLiveData<>();
        // Results are moved to the main thread before posting. A failed request posts null, which
        // observers must treat as no detail.
        addDispose(getUserRepos().getColumnRepo().queryColumnDetail(UUID)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new Consumer<ApiResult<ColumnDetailEntity>>() {
                    @Override
                    public void accept(ApiResult<ColumnDetailEntity> response) {
                        dataLiveData.postValue(response.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable data) {
                        dataLiveData.postValue(null);
                    }
                }));

        return dataLiveData;
    }

    /**
     * A failed request posts an empty list, which the page takes as the stream's end.
     */
    public LiveData<List<IFeed>> fetchVideoStreamData(String feedId, String lastFeedId, String firstFeedId, String pageKey, String queryFormLastPage, String tag, String squareId, String lastSquareId) {
        MutableLiveData<List<IFeed>> liveData = new MutableLiveData<>();
        // An empty squareId falls back to lastSquareId, so a call with squareId "" and
        // lastSquareId "sq2" queries "sq2".
        addDispose(getUserRepos().getFeedRepo().queryVideoStream(feedId, lastFeedId, firstFeedId, pageKey, queryFormLastPage, tag, TextUtils.isEmpty(squareId) ? lastSquareId : squareId)
                .subscribeOn(Schedulers.io())
                .subscribe(feeds -> liveData.postValue(new ArrayList<>(feeds)), throwable -> liveData.postValue(new ArrayList<>(0))));
        return liveData;
    }

    public LiveData<List<FeedEntity>> loadFeedList(String uuid, String type, int page) {
        MutableLiveData<List<FeedEntity>> mutableLiveData = new MutableLiveData<>();
        FeedRepo repository = RepoHelper.getFeedRepo();
        // With no feed repository the caller still receives an empty list, instead of a LiveData
        // that never emits.
        if (repository == null) {
            mutableLiveData.postValue(new ArrayList<>(0));
            return mutableLiveData;
        }

        // Posts the response's specific payload as is, which may be null. Errors are logged and
        // posted as an empty list.
        addDispose(repository.getTopVideoListRx(uuid, type, page)
                .subscribe(response -> mutableLiveData.postValue(response.getSpecific()),
                        throwable -> {
                            Log.e("TAG", "accept: ", throwable);
                            mutableLiveData.postValue(new ArrayList<>(0));
                        }));

        return mutableLiveData;
    }

    /**
     * 获取用户feed列表
     */

    public LiveData<List<FeedEntity>> observeUserFeeds(Long uuid, String cursor) {
        MutableLiveData liveData = new MutableLiveData();
        // The repository LiveData is observed forever, but the observer removes itself after the
        // first emission. Only one result is forwarded, and the observer does not stay attached.
        final LiveData dataResource = getUserRepos().getFeedRepo().getUserFeeds(uuid, cursor, new int[]{3});
        dataResource.observeForever(new Observer<GLResult<List<UserFeedsEntity>>>() {
            @Override
            public void onChanged(GLResult<List<UserFeedsEntity>> dataListResult) {
                if (dataListResult != null) {
                    // Entries are copied into a new list typed as IFeed. A null payload is
                    // forwarded as null rather than as an empty list.
                    List<IFeed> list = dataListResult.getSpecific() == null ? null : new ArrayList<IFeed>(dataListResult.getSpecific());
                    liveData.setValue(list);
                } else {
                    liveData.setValue(null);
                }
                dataResource.removeObserver(this);
            }
        });

        return liveData;
    }

    public void markExposed(String homeFeedId) {
        // Locked on the set because syncExposureHistory reads and clears it from a background
        // thread.
        synchronized (mExposureRecommendFeedIds) {
            mExposureRecommendFeedIds.add(homeFeedId);
        }
    }


    public void observeOriginFeed(LifecycleOwner owner, Observer observer) {
        mOriginFeedDataLd.observe(owner, observer);
    }

    public void loadOriginFeed(String feedId) {
        FeedRepo repository = RepoHelper.getFeedRepo();
        if (repository == null) {
            return;
        }
        // Observed once: the observer detaches itself before handling the first emission, so later
        // emissions from the same resource are ignored.
        final LiveData feedResource = repository.queryFeedAsyncV2(feedId, "", "");
        feedResource.observeForever(new Observer<ApiResult<FeedEntity>>() {
            @Override
            public void onChanged(ApiResult<FeedEntity> feedResult) {
                feedResource.removeObserver(this);
                // A null result still posts null, so observers learn the load finished without
                // data.
                if (feedResult == null) {
                    mOriginFeedDataLd.postValue(null);
                    return;
                }
                FeedEntity originFeed = feedResult.getData();
                mOriginFeedDataLd.postValue(originFeed);
            }
        });
    }

    /**
     * Returns a new empty RoleEntity when the app is unknown, no role id is stored under the
     * per-id key, or the role query finds nothing.
     */
    private static RoleEntity loadSelectedRole(String selectedRoleId) {
        RoleEntity selectedRole = new RoleEntity();
        AppInfoEntity currentApp = ComponentRegistry.serviceConfigSdk.getAppInfoProvider().findAppInfo(selectedRoleId);
        // The setting key is built from the given id, so each id keeps its own selected role.
        String selectedRoleKey = String.format("key_selected_role_id_%s", selectedRoleId);
        String selectedRoleRoleId = RepoHelper.getUInfoRepo().getSettingSync(selectedRoleKey);
        if (currentApp != null && selectedRoleRoleId != null) {
            RoleEntity role = RepoHelper.getUInfoRepo().queryRoleSync(currentApp.getAppKey(), selectedRoleRoleId);
            if (role != null) {
                selectedRole = role;
            }
        }

        return selectedRole;
    }

    private static ObservableSource<ApiResult> queryDiscoveryByRole(String selectedRoleId, RoleEntity roleEntity) {
        return RepoHelper.getDiscoveryRepo().fetchDiscoveryByRole(selectedRoleId, roleEntity.getAppKey(), roleEntity.getRoleId(), roleEntity.getServer());
    }

    /**
     * Reads the discovery response data as a Pair whose second element is the collection of ad
     * cards. Null data or a null second element leaves only the original feeds. The same list
     * instance is returned after insertion.
     */
    private List<Object> mergeAdCards(List<Object> feedList, ApiResult discoveryResponse) {
        List<AdCard> cardList = new ArrayList<>();
        if (discoveryResponse.getData() != null && ((Pair) discoveryResponse.getData()).second != null) {
            cardList.addAll((Collection<AdCard>) ((Pair) discoveryResponse.getData()).second);
        }
        insertAdCards(feedList, cardList);

        return feedList;
    }

    /**
     * Only FEED_LIST_CARD cards holding an AdFeedDataWithIndexMap contribute. Each of their feeds
     * is marked as an ad, given the card's resource and inserted at its 1-based position from the
     * index map, clamped to the list end. With two items, position 1 inserts at index 0 and
     * position 5 appends at index 2. A missing or non-positive position leaves that feed out. Each
     * insertion shifts later items, so card order affects the final positions.
     */
    private void insertAdCards(List<Object> feedList, List<AdCard> dataList) {
        if (feedList == null || CollectionUtils.isEmpty(dataList)) {
            return;
        }
        for (AdCard card : dataList) {
            if (card == null) {
                continue;
            }
            if (TextUtils.equals(card.cardType, "FEED_LIST_CARD") && card.obj instanceof AdFeedDataWithIndexMap) {
                AdFeedDataWithIndexMap adFeedDataWithIndexMap = (AdFeedDataWithIndexMap) card.obj;
                for (FeedEntity adFeedEntity : adFeedDataWithIndexMap.feedEntitys) {
                    adFeedEntity.isAd = true;
                    adFeedEntity.adCardResourceSimple = card.adResourceSimple;
                    Integer pos = adFeedDataWithIndexMap.indexMap.get(adFeedEntity.getId());
                    if (pos != null) {
                        int index = pos - 1;
                        if (index >= 0) {
                            index = Math.min(index, feedList.size());
                            feedList.add(index, adFeedEntity);
                        }
                    }
                }
            }
        }
    }

    /**
     * Inserts ccLiveNew cards holding AdCcLiveNewData at their 1-based position, clamped to the
     * list size; a position of 0 or less skips the card. For example, position 3 in a list of five
     * items lands at index 2, and position 9 appends at index 5.
     */
    private void insertLiveCards(List<Object> feedList, List<AdCard> cardList) {
        if (cardList == null || cardList.isEmpty()) {
            return;
        }
        for (AdCard card : cardList) {
            if (card == null) {
                continue;
            }
            int index = card.position - 1;
            if (index < 0) {
                continue;
            }
            if (!TextUtils.equals(card.cardType, "ccLiveNew")) {
                continue;
            }
            if (!(card.obj instanceof AdCcLiveNewData)) {
                continue;
            }
            index = Math.min(index, feedList.size());
            feedList.add(index, card);
        }
    }

    public void loadRoleEvent(String categoryId, String categoryName, String channelId) {
        // The role is resolved from categoryName inside the callable, then the event is reported
        // on the main thread. Failures are only printed.
        addDispose(RxObservables
                .fromCallable(() -> resolveSelectedRole(categoryName))
                .observeOn(RxSchedulers.mainThread())
                .subscribe(roleEntity ->
                                reportRoleEvent(channelId, categoryName, categoryId, roleEntity),
                        Throwable::printStackTrace));
    }

    /**
     * Same lookup as loadSelectedRole. It falls back to a new empty RoleEntity when the app, the
     * stored role id or the role itself is missing.
     */
    private static RoleEntity resolveSelectedRole(String categoryId) {
        RoleEntity selectedRole = new RoleEntity();
        AppInfoEntity currentApp = ComponentRegistry.serviceConfigSdk.getAppInfoProvider().findAppInfo(categoryId);
        String selectedRoleKey = String.format("key_selected_role_id_%s", categoryId);
        String selectedRoleRoleId = RepoHelper.getUInfoRepo().getSettingSync(selectedRoleKey);
        if (currentApp != null && selectedRoleRoleId != null) {
            RoleEntity role = RepoHelper.getUInfoRepo().queryRoleSync(currentApp.getAppKey(), selectedRoleRoleId);
            if (role != null) {
                selectedRole = role;
            }
        }
        return selectedRole;
    }

    private static void reportRoleEvent(String categoryName, String channelId, String categoryId, RoleEntity roleEntity) {
        // Nothing is posted when the role has no role id or the client event repository is
        // missing.
        if (roleEntity.getRoleId() != null && RepoHelper.getClientEventRepo() != null) {
            RepoHelper.getClientEventRepo().postEventWithU5Map(categoryName, channelId, categoryId,
                    roleEntity.getRoleId(), roleEntity.getServer(), roleEntity.getAppKey());
        }
    }


    /**
     * Returns a new LinkedList that keeps the input order; null or empty input gives an empty
     * list. Feeds are kept only when valid and not blocked, and portrait feeds are also dropped
     * when onlyLandscape is set. Ad cards are kept only for type 19619, comic interstitial items
     * are always kept, and anything else is dropped.
     */
    public List<IFeed> filterDisplayItems(List<IFeed> originDataList, boolean onlyLandscape) {
        List<IFeed> result = new LinkedList<>();
        if (originDataList == null || originDataList.isEmpty()) {
            return result;
        }
        for (IFeed item : originDataList) {
            if (item instanceof FeedEntity && ((FeedEntity) item).isValidFeed() && !isRepostVideoBlocked((FeedEntity) item)) {
                if (onlyLandscape && isPortraitVideo((FeedEntity) item)) {
                    continue;
                }
                result.add((FeedEntity) item);

            } else if (item instanceof AdCard) {
                AdCard card = (AdCard) item;
                if (card.getType() == 19619) {
                    result.add(card);
                }
            } else if (item instanceof ComicInterstitialAdFeedItem) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * For a repost, it measures the origin feed's content when there is one. Only the first media
     * decides. 720x1280 is portrait and 1080x1080 is not. A zero or negative size counts as not
     * portrait, as does content with no media.
     */
    private boolean isPortraitVideo(FeedEntity feedItem) {
        FeedContent feedContent;
        if (feedItem.isRepostFeed()) {
            if (feedItem.getFeedContent().getOrigin() != null) {
                feedContent = feedItem.getFeedContent().getOrigin().getFeedContent();
            } else {
                feedContent = feedItem.getFeedContent();
            }
        } else {
            feedContent = feedItem.getFeedContent();
        }
        if (feedContent.body == null || feedContent.body.medias == null || feedContent.body.medias.isEmpty()) {
            return false;
        }
        Media media = feedContent.body.medias.get(0);
        int videoWidth = media.width;
        int videoHeight = media.height;
        if (videoWidth > 0 && videoHeight > 0 && videoWidth < videoHeight) {
            return true;
        }
        return false;
    }

    /**
     * Reads the same content as isPortraitVideo and looks only at its first media. That media is
     * blocked when its own block flag is set, or when its URL contains any value from the domain
     * config. With no media or no config items, the feed is not blocked.
     */
    public Boolean isRepostVideoBlocked(FeedEntity feedItem) {
        FeedContent feedContent;
        if (feedItem.isRepostFeed()) {
            FeedEntity origin = feedItem.getFeedContent().getOrigin();
            if (origin != null) {
                feedContent = origin.getFeedContent();
            } else {
                feedContent = feedItem.getFeedContent();
            }
        } else {
            feedContent = feedItem.getFeedContent();
        }
        Media media = null;
        if (feedContent.body != null && feedContent.body.medias != null && !feedContent.body.medias.isEmpty()) {
            media = feedContent.body.medias.get(0);
        }
        if (media != null) {
            if (media.mediumBlock) {
                return true;
            }
            // Fetched on first use and kept in the field, so once the provider returns a value,
            // later calls skip it.
            if (videoDomainBlackListConfig == null) {
                videoDomainBlackListConfig = ComponentRegistry.serviceConfigSdk.getAppConfigProvider().getAppConfig(AppContextHolder.getContext(), 196);
            }
            if (videoDomainBlackListConfig != null && videoDomainBlackListConfig.getItemList() != null && !videoDomainBlackListConfig.getItemList().isEmpty()) {
                for (AppConfigEntity domainEntity : videoDomainBlackListConfig.getItemList()) {
                    if (media.url.contains(domainEntity.value)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Feeds are cached before the resume prefetch starts, so the leading items can already be read
     * through getCachedFeed.
     */
    public void cacheFeeds(List<FeedEntity> feedEntityList) {
        ListUtil.forEach(feedEntityList, this::cacheFeed);
        prefetchResumeForList(feedEntityList);
    }

    public void cacheCards(List<AdCard> adCardList) {
        ListUtil.forEach(adCardList, this::cacheCard);
    }

    /**
     * postValue hands the list to the main thread, so this may be called from any thread.
     */
    private static void postList(MutableLiveData liveData, List cardList) {
        liveData.postValue(cardList);
    }

    /**
     * Reads the stored exposure ids, reports them, and clears the stored setting only when the
     * report emits true. All of it runs on io and both results and errors are ignored, so a failed
     * report leaves the ids stored for the next attempt.
     */
    public void postRecommendVideoExposureHistory() {
        addDispose(RxObservables
                .fromCallable(VideoStreamViewModel::loadExposureHistory)
                .flatMap(VideoStreamViewModel::fetchFeedStates)
                .doOnNext(VideoStreamViewModel::clearExposureHistory)
                .subscribeOn(Schedulers.io())
                .subscribe(r -> ignoreObject(r), t -> ignoreThrowable(t)));
    }

    /**
     * The setting holds a comma-separated id string: "a,b" becomes [a, b], and an empty or missing
     * value becomes an empty list. Arrays.asList returns a fixed-size list.
     */
    private static List<String> loadExposureHistory() {
        List<String> exposureHistory;
        String exposureStr = RepoHelper.getHomeRepo().querySettingBlock("recommend_video_feed_exposure_history");
        if (!TextUtils.isEmpty(exposureStr)) {
            exposureHistory = Arrays.asList(exposureStr.split(","));
        } else {
            exposureHistory = Collections.emptyList();
        }
        return exposureHistory;
    }

    private static ObservableSource<Boolean> fetchFeedStates(List<String> exposureRecommendFeedList) {
        // With nothing stored, no request is sent and false is emitted, so clearExposureHistory
        // leaves the setting alone.
        if (exposureRecommendFeedList.isEmpty()) {
            return Observable.just(false);
        }
        return RepoHelper.getFeedRepo().reportRecommendFeedIds(exposureRecommendFeedList);
    }

    private static void clearExposureHistory(Boolean r) {
        // Only a true report result wipes the stored ids.
        if (r) {
            RepoHelper.getHomeRepo().updateSettingBlock("recommend_video_feed_exposure_history", "");
        }
    }

    public boolean getHasWeChat() {
        return hasWeChat;
    }

    public void setClearScreenMode(boolean enabled) {
        // An equal value is skipped so observers are not notified without a change. setValue must
        // be called on the main thread.
        Boolean current = mClearScreenModeLD.getValue();
        if (current != null && current == enabled) {
            return;
        }
        mClearScreenModeLD.setValue(enabled);
    }

    public LiveData getClearScreenMode() {
        return mClearScreenModeLD;
    }

    public boolean isClearScreenMode() {
        Boolean clearScreenMode = mClearScreenModeLD.getValue();
        // A null value is treated as false.
        return clearScreenMode != null && clearScreenMode;
    }


    public void setPaneClearScreenMode(boolean enabled) {
        Boolean current = mPaneClearScreenModeLD.getValue();
        if (current != null && current == enabled) {
            return;
        }
        mPaneClearScreenModeLD.setValue(enabled);
    }

    public boolean isPaneClearScreen() {
        Boolean clearScreenMode = mPaneClearScreenModeLD.getValue();
        return clearScreenMode != null && clearScreenMode;
    }

    /**
     * True when either the full clear-screen flag or the pane clear-screen flag is on.
     */
    public boolean isAnyClearScreen() {
        return isClearScreenMode() || isPaneClearScreen();
    }

    public void setLandscapeLocked(boolean locked) {
        Boolean current = mLandscapeLockedLD.getValue();
        if (current != null && current == locked) {
            return;
        }
        mLandscapeLockedLD.setValue(locked);
    }

    public LiveData getLandscapeLocked() {
        return mLandscapeLockedLD;
    }

    public boolean isLandscapeLocked() {
        Boolean landscapeLocked = mLandscapeLockedLD.getValue();
        return landscapeLocked != null && landscapeLocked;
    }


    public void checkVideoMute() {
        // The default is only fetched when the user has not chosen a mute setting; once a choice
        // exists there is nothing to load.
        if (VideoMuteManager.getInstance().getUserSetting() != VideoMuteUserSetting.UNSET) {
            return;
        }
        // The preload runs on io. Its string result is discarded and failures are only logged.
        addDispose(DefaultVideoMuteStrategy.getSharedInstance()
                .preloadExperiment()
                .subscribeOn(Schedulers.io())
                .subscribe(VideoStreamViewModel::ignoreString, VideoStreamViewModel::logVideoMuteError));
    }

    /**
     * Resets playback speed and the resume progress cache first, then queues the CMS config
     * preload and the tag background reload on the background executor. The two tasks are
     * independent, so the order in which they finish is not fixed.
     */
    public void refreshTagBackground() {
        PlaybackSpeedHelper.resetSpeed();
        ResumeManager.INSTANCE.clear();
        getExecutors().backgroundExecutor().execute(this::initVideoHelper);
        getExecutors().backgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<AppConfigEntity> appConfigEntities = ComponentRegistry.serviceConfigSdk.getAppConfigProvider().getAppConfigList(ContextProvider.getGlobalContext(), 30);
                // A fresh map is filled and posted each time. A null config list posts an empty
                // map.
                Map<String, String> tagBackgroundMap = new HashMap<>();
                if (appConfigEntities != null) {
                    for (AppConfigEntity entity : appConfigEntities) {
                        // A repeated tag keeps the icon of the later config entry.
                        tagBackgroundMap.put(entity.getTag(), entity.icon);
                    }
                }
                // The field and the LiveData get the same map instance, both written from the
                // background thread.
                mTagBackgroundMap = tagBackgroundMap;
                mTagBackgroundLD.postValue(tagBackgroundMap);
            }
        });
    }

    private void initVideoHelper() {
        VideoTcpBackpressureConfig.preloadCmsConfig(getApplication());
    }

    private static void ignoreString(String r) {
    }

    private static void logVideoMuteError(Throwable t) {
        Logger.e("VideoMute", "preload video mute preference failed", t);
    }

    /**
     * Only reads the in-memory cache of ResumeManager, so it returns null until progress has been
     * loaded or stored for that helper.
     */
    public LocalVideoProgressEntity getResumeProgress(ResumeHelper helper) {
        if (helper == null) {
            return null;
        }
        return ResumeManager.INSTANCE.getCachedProgress(helper);
    }

    /**
     * The default variants allow a comic preload when progress is found.
     */
    public void prefetchResumeDefault(FeedEntity feed, BooleanSupplier isActive) {
        prefetchResume(feed, isActive, true);
    }

    public Observable buildResumeFlowDefault(FeedEntity feed, BooleanSupplier isActive) {
        return buildResumeFlow(feed, isActive, true);
    }

    /**
     * Each call wraps its subscription in a SerialDisposable that is first added to
     * resumePreloadDisposables; if the composite is already disposed, the add fails and nothing is
     * subscribed. doOnSubscribe stores the upstream disposable, so clearing the composite cancels
     * the flow. doFinally removes the wrapper once the flow ends or is cancelled, which keeps the
     * composite from growing. Emitted progress is ignored and errors are only logged.
     */
    public void prefetchResume(FeedEntity feed, BooleanSupplier isActive, boolean allowPreload) {
        final SerialDisposable disposable = new SerialDisposable();
        if (!resumePreloadDisposables.add(disposable)) {
            return;
        }
        buildResumeFlow(feed, isActive, allowPreload)
                .doFinally(() -> removeResumeDisposable(disposable))
                .doOnSubscribe(disposable::set)
                .subscribe(VideoStreamViewModel::ignoreProgress, VideoStreamViewModel::logResumeFailure);
    }

    // 查询续播进度，校验仍然有效后按需预下载
    private Observable<LocalVideoProgressEntity> buildResumeFlow(FeedEntity feed, BooleanSupplier isActive, boolean allowPreload) {
        // Each early exit returns an empty flow, which completes at once without progress. This
        // happens when the feed cannot resume, no helper can be built, the composite is disposed,
        // or the caller is no longer active.
        if (!ResumeHelper.isResumable(feed)) {
            return Observable.empty();
        }
        ResumeHelper helper = ResumeHelper.Companion.fromFeed(feed);
        if (helper == null) {
            return Observable.empty();
        }
        if (resumePreloadDisposables.isDisposed()) {
            return Observable.empty();
        }
        if (!isActive.getAsBoolean()) {
            return Observable.empty();
        }
        // The user id is captured now and compared again after loading, so progress read for one
        // account is dropped if the signed-in user changes in the meantime.
        String userId = RepoHelper.getUid();
        LocalVideoProgressEntity cached = getResumeProgress(helper);
        // A cached value avoids a load; otherwise ResumeManager loads the progress.
        Observable<LocalVideoProgressEntity> progressSource = cached != null
                ? Observable.just(cached)
                : ResumeManager.INSTANCE.loadProgress(helper);
        // The filter repeats the checks because the load can finish later. The map then prefers
        // whatever is cached when the value arrives, so a newer cached progress wins over the
        // loaded one.
        return progressSource
                .filter(value -> isResumeValid(feed, userId, isActive, value))
                .map(value -> resolveResumeProgress(helper, value))
                .doOnNext(value -> preloadComicResume(feed, allowPreload, userId, isActive, helper, value));
    }

    /**
     * Called from doFinally, after the flow has ended or been cancelled. delete only drops the
     * reference and does not dispose it.
     */
    private void removeResumeDisposable(SerialDisposable disposable) {
        resumePreloadDisposables.delete(disposable);
    }

    /**
     * The value is rejected if it is null, the composite is disposed, the feed is no longer
     * resumable, the user has changed, or the caller is inactive.
     */
    private boolean isResumeValid(FeedEntity feed, String userId, BooleanSupplier isActive, LocalVideoProgressEntity value) {
        return value != null && !resumePreloadDisposables.isDisposed() && ResumeHelper.isResumable(feed) && TextUtils.equals(userId, RepoHelper.getUid()) && isActive.getAsBoolean();
    }

    private LocalVideoProgressEntity resolveResumeProgress(ResumeHelper helper, LocalVideoProgressEntity value) {
        LocalVideoProgressEntity cached = getResumeProgress(helper);
        return cached != null ? cached : value;
    }

    /**
     * Nothing is preloaded when preload is off or the resolved resume point is zero or less. The
     * supplier passed to ComicPreloadHelper lets it recheck state later, and it also receives
     * resumePreloadDisposables.
     */
    private void preloadComicResume(FeedEntity feed, boolean allowPreload, String userId, BooleanSupplier isActive, ResumeHelper helper, LocalVideoProgressEntity value) {
        long resumeMs = ResumeProgressHelper.resolveResumeMs(feed, value);
        if (!allowPreload || resumeMs <= 0L) {
            return;
        }
        ComicPreloadHelper.preloadResume(feed, resumeMs, () -> isResumeStillCurrent(userId, isActive, feed, helper, resumeMs), resumePreloadDisposables);
    }

    /**
     * Besides the user and activity checks, the resume point is recomputed from the current cache.
     * If it no longer equals resumeMs, for example 30000 became 45000, the preload is no longer
     * current.
     */
    private boolean isResumeStillCurrent(String userId, BooleanSupplier isActive, FeedEntity feed, ResumeHelper helper, long resumeMs) {
        return !resumePreloadDisposables.isDisposed() && TextUtils.equals(userId, RepoHelper.getUid()) && isActive.getAsBoolean() && ResumeProgressHelper.resolveResumeMs(feed, getResumeProgress(helper)) == resumeMs;
    }

    /**
     * Activity check used by prefetchResumeForList, so those prefetches never stop for inactivity.
     * Only disposal, a user change or a non-resumable feed rejects them.
     */
    private static boolean alwaysTrue() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthEvent(AuthEvent event) {
        resumePreloadDisposables.clear();
    }

    private static void ignoreProgress(LocalVideoProgressEntity r) {
    }

    private static void logResumeFailure(Throwable t) {
        Logger.w("VideoStreamViewModel", "prefetchResumeProgress failed: " + t.getMessage());
    }

    private static void ignoreThrowable(Throwable t) {
    }

    private static void ignoreObject(Object r) {
    }

    @Override
    public void onCleared() {
        // Disposing first makes every later isDisposed check true, so flows that finish after this
        // emit nothing and new adds fail.
        resumePreloadDisposables.dispose();
        EventBusHelper.unregister(this);
        super.onCleared();
    }

    /**
     * Runs syncExposureHistory on io, which only merges exposure ids into the stored setting. The
     * result and any error are ignored.
     */
    public void syncClearScreenState() {
        addDispose(RxObservables.fromCallable(this::syncExposureHistory)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> ignoreBoolean(result), error -> ignoreError(error)));
    }

    /**
     * Stored ids and in-memory ids are merged through the set, so duplicates collapse. Stored
     * "a,b" with marks {b,c} is written back as a, b and c joined by commas, in the set's
     * iteration order. With nothing stored or marked, an empty string is written. The in-memory
     * set is then emptied.
     */
    private Boolean syncExposureHistory() {
        List<String> exposureHistory = new ArrayList<>();
        String exposureStr = RepoHelper.getHomeRepo().querySettingBlock("recommend_video_feed_exposure_history");
        if (!TextUtils.isEmpty(exposureStr)) {
            exposureHistory = Arrays.asList(exposureStr.split(","));
        }
        // The merge, write and clear share one lock, so markExposed cannot add an id between the
        // write and the clear and lose it.
        synchronized (mExposureRecommendFeedIds) {
            mExposureRecommendFeedIds.addAll(exposureHistory);
            String exposureJoin = String.join(",", mExposureRecommendFeedIds);
            RepoHelper.getHomeRepo().updateSettingBlock("recommend_video_feed_exposure_history", exposureJoin);
            mExposureRecommendFeedIds.clear();
        }
        return true;
    }

    private static void ignoreError(Throwable r) {
    }

    private static void ignoreBoolean(Boolean r) {
    }
}
