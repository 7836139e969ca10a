/*
 * Builds the discovery page of a game tab. A refresh zips four sources into wrapper items kept in
 * mWrapDataList, plus a list of app keys: the page config (held back briefly for return-user zone
 * data when needed), AI-ad game memories, a red-dot ad and return-user big cards. The refresh
 * result itself carries an empty list. hookAfterFetchData then prepends the wrappers to fetched
 * feed data, inserts configs that have a positive showIndex at those positions, and writes reset
 * pages to the disk cache. Config lists are stored as JSON and reloaded when the server returns
 * none.
 */
package com.netease.gl.compfeed.game.discovery.page;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.creation.catalog.trending.helper.UserFriendPlayCountCache;
import com.netease.gl.compfeed.discovery.model.IGameTabRedDotConfig;
import com.netease.gl.compfeed.feed.list.adapter.block.ConfigBlockHelper;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.compfeed.game.discovery.cache.GameTabCacheManager;
import com.netease.gl.compfeed.game.discovery.entity.ChronicleCardWrapper;
import com.netease.gl.compfeed.game.discovery.entity.DiscoveryGameLibWrapper;
import com.netease.gl.compfeed.game.discovery.entity.GameMemorabiliaData;
import com.netease.gl.compfeed.game.discovery.entity.GameMemorabiliaGameInfoWrapper;
import com.netease.gl.compfeed.game.discovery.entity.GameUpdateModuleWrapData;
import com.netease.gl.compfeed.game.discovery.entity.RecommendGameMemorabiliaWrapper;
import com.netease.gl.compfeed.game.discovery.entity.ReturnUserBigCardVBean;
import com.netease.gl.compfeed.game.discovery.manager.GameTabRedDotManager;
import com.netease.gl.compfeed.game.discovery.manager.LostUserReachDataManager;
import com.netease.gl.compfeed.game.discovery.model.ReturnUserZoneWrapData;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.libmediabase.util.NosUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.model.RecommendTitleData;
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AiAdEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.MaterialItem;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.MaterialItemExtra;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData;
import com.netease.gl.servicefeed.feed.repo.DiscoveryRepo;
import com.netease.gl.servicegamecenter.repo.IGameCenterRepoForHome;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;

/**
 * Keeps per-refresh state (mWrapDataList, mShowIndexSet, functionCards) that each refresh rebuilds
 * and that hookAfterFetchData later reads, so a refresh must finish before its data can be merged.
 */
public class FeedDiscoveryPageViewModel extends FeedDataSourceViewModel {
    private static final String TAG = "FeedHotDataSourceViewMo";
    /**
     * getMaxValue sets this to false and getMinValue sets it to true; whichever ran last decides
     * whether fetchFromRepoImpl refreshes or returns an empty load-more result.
     */
    private boolean up;
    /**
     * Wrapper items from the last refresh; combineRefreshData and onRefreshError clear it, and
     * hookAfterFetchData prepends it only on a reset fetch.
     */
    private List<IFeed> mWrapDataList = new ArrayList<>();
    /**
     * Configs with a positive showIndex, sorted ascending by handleConfigList; an entry is removed
     * once inserted, so one whose position lies past the end of the current list stays for a later
     * fetch.
     */
    private List<AppConfigEntity> mShowIndexSet = new ArrayList<>();

    /**
     * Count passed to the AI-ad request that feeds the game memory card.
     */
    public static final int GAME_MEMORABILIA_MAX_SIZE = 20;

    /**
     * Posted by filterFunctionCards on every config load, always with the same functionCards list
     * instance.
     */
    private MutableLiveData<List<AppConfigEntity>> mConfigListLd = new MutableLiveData<>();
    /**
     * Receives the disk-cached feed from loadCacheData; it is posted only when the cache holds at
     * least one item.
     */
    private MutableLiveData<List<IFeed>> mCacheDataLd = new MutableLiveData<>();
    @NonNull
    private List<AppConfigEntity> functionCards = new ArrayList<>();


    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final BehaviorSubject<List<AppConfigEntity>> configListSubject = BehaviorSubject.create();
    private AppConfigEntity mGameTypeConfig;
    /**
     * Written by loadRecommendGame with the game list resolved from recommended app keys.
     */
    private List<GameInfoEntity> mGameInfoList;
    private DiscoveryRepo discoveryRepo;
    /**
     * Reset to 0 whenever a refresh starts.
     */
    private int mPage;
    /**
     * Stays 0 until the first game-center list emission; shouldRefreshData treats 0 as never
     * loaded.
     */
    private long mLastRefreshTime;

    /**
     * 标记是否正在等待回流用户区域数据
     */
    private boolean isWaitingForReturnUserZoneData = false;

    /**
     * Starts with page 0 and no recorded game list load.
     */
    public FeedDiscoveryPageViewModel(Application application) {
        super(application);
        mPage = 0;
        mLastRefreshTime = 0;
    }

    @Override
    public void refreshRepo() {
        super.refreshRepo();
        // discoveryRepo is assigned only here, and loadConfigData and loadRecommendGame
        // dereference it, so this must run before a refresh.
        this.discoveryRepo = RepoHelper.getDiscoveryRepo();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Disposes subscriptions held by compositeDisposable when the view model is cleared.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    /**
     * discovery 页面打开，主要获取以下显示所需数据：
     * 1. config数据
     * 2. 游戏回忆数据
     * 3. 红点数据
     * 4. 回流用户大卡数据
     * 向上加载时直接返回空的成功结果。
     */
    public LiveData<GLResult<List<IFeed>>> fetchFromRepoImpl(Double arg) {
        // Each call returns a new LiveData. On load-more it posts an empty success at once, so
        // nothing is appended. On refresh it resets mPage and starts the zipped load, which posts
        // later from a background thread.
        MutableLiveData<GLResult<List<IFeed>>> mutableLiveData = new MutableLiveData<>();
        if (up) {
            mutableLiveData.postValue(new GLResult<>(GLProtoResult.SUCCESS, new ArrayList<>()));
        } else {
            mPage = 0;
            doRefreshData(mutableLiveData);
        }
        return mutableLiveData;
    }

    /**
     * Observers receive the cached feed that loadCacheData posts.
     */
    public LiveData<List<IFeed>> getCacheDataLd() {
        return mCacheDataLd;
    }

    @Override
    public Double getMaxValue() {
        up = false;
        return Long.MAX_VALUE * 1D;
    }

    @Override
    public Double getMinValue() {
        // Marks the next fetch as load-more; with an empty list it falls back to the same
        // Long.MAX_VALUE bound that a refresh uses.
        up = true;
        return getList().size() > 0 ? findMinData() : Long.MAX_VALUE * 1D;
    }

    /**
     * 从列表末尾查找最后一条动态的热度值
     */
    private double findMinData() {
        // Scans from the end so trailing wrappers such as titles or config cards are skipped; for
        // [FeedEntity hot 42, AppConfigWrapData] the result is 42, and with no FeedEntity at all
        // it is Long.MAX_VALUE.
        List<IFeed> list = getList();
        if (list != null && !list.isEmpty()) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i) instanceof FeedEntity) {
                    return ((FeedEntity) list.get(i)).getHot();
                }
            }
        }
        return Long.MAX_VALUE * 1D;
    }

    /**
     * 在加载成功的{@param data}后附加一些数据。
     */
    @Override
    public List hookAfterFetchData(List data, boolean reset) {
        // On reset the list is built as wrap items, then the title, then the fetched data. After
        // that, deferred showIndex configs are placed relative to the end of the wrap items on
        // every fetch, including load-more.
        List hookData = super.hookAfterFetchData(data, reset);
        if (reset) {
            if (CollectionUtil.isNoEmpty(hookData)) {
                // The title is added only when fetched data exist and before the wrap items are
                // prepended, so it ends up between the wrap items and the feed.
                hookData.add(0, new RecommendTitleData(Util.d("")));
            }
            if (CollectionUtil.isNoEmpty(mWrapDataList)) {
                hookData.addAll(0, mWrapDataList);
            }
        }
        Iterator<AppConfigEntity> iterator = mShowIndexSet.iterator();
        // Positions count from just after the wrap items; with 3 wrap items and showIndex 2,
        // realIndex is 5, and the config is inserted only if the list has at least 5 entries.
        int startIndex = mWrapDataList.size();
        while (iterator.hasNext()) {
            AppConfigEntity c = iterator.next();
            int index = c.getExt() != null ? c.getExt().showIndex : -1;
            if (index > 0) {
                int realIndex = startIndex + index;
                // size equal to realIndex is allowed, so a config may land at the very end of the
                // list.
                if (hookData.size() >= realIndex) {
                    //游戏库模块插新的壳，否则插旧的壳。
                    if (Sdks.serviceConfigSdk.configManager().configType(c) == 93 && CollectionUtil.isNoEmpty(c.getItemList())) {
                        // Inserting at the same index in reverse keeps child order; children [X,
                        // Y] are inserted Y then X, which leaves X before Y.
                        for (int i = c.getItemList().size() - 1; i >= 0; i--) {
                            AppConfigEntity entity = c.getItemList().get(i);
                            List<GameInfoEntity> listGame = Sdks.serviceGameCenterSdk.gameCenterCache().getByCategoryName(entity.name);
                            // The home repo is consulted only when the game center cache returns
                            // null; an empty list from the cache skips the fallback.
                            if (listGame == null && RepoHelper.getHomeRepo() != null) {
                                listGame = RepoHelper.getHomeRepo().getByCategoryName(entity.name);
                            }
                            if (CollectionUtil.isNoEmpty(listGame)) {
                                hookData.add(realIndex, new DiscoveryGameLibWrapper(entity, 19743, listGame));
                            }
                        }
                    } else {
                        hookData.add(realIndex, new AppConfigWrapData(c));
                    }
                    // Removing only after insertion keeps configs whose index is still out of
                    // range for the next fetch.
                    iterator.remove();
                }
            }
        }

        // cache refreshed data
        if (reset && CollectionUtil.isNoEmpty(hookData)) {
            // Only reset pages are cached, and only when non-empty; the write runs on the disk IO
            // executor with the same list instance that is returned.
            getExecutors().diskIO().execute(() -> saveFeedCache(hookData));
        }

        return hookData;
    }

    /**
     * 刷新数据时需要同时获取配置列表、游戏回忆推荐、红点数据和回流用户大卡数据，
     * 成功获取这些数据后，要将它们包装为{@code IFeed}实例，并返回刷新结果。
     */
    @SuppressLint("CheckResult")
    private void doRefreshData(MutableLiveData<GLResult<List<IFeed>>> liveData) {
        // zip emits once every source has produced one item. Game memory and red-dot loading turn
        // errors into empty lists, while a config error ends the chain in onRefreshError. The
        // subscription is not stored.
        Observable
                .zip(
                        /**
                         * 1.加载配置内容
                         */
                        loadConfigData().flatMap(this::waitForReturnUserZoneDataIfNeeded),
                        loadGameMemorabiliaRecommendList(),
                        loadRedDotData(),
                        loadReturnUserBigCardData(),
                        /**
                         * 2.组合4个数据,
                         * configList-配置列表
                         * recommendList-游戏回忆推荐列表
                         * redDotList-红点列表
                         * bigCardDataList-回流用户大卡列表
                         */
                        this::combineRefreshData)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                /**
                 * 3.收到数据进行处理，这里是UserFriendPlayCountCache.INSTANCE.initFirstPageGame(list)
                 */
                .map(FeedDiscoveryPageViewModel::initUserFriendCache)
                /**
                 * 4.结果
                 */
                .subscribe(value -> postResult(liveData, value), e -> onRefreshError(liveData, e));
    }

    /**
     * The combined output is the list of app keys; it seeds the friend play-count cache and is
     * then replaced by a success result with an empty list, so feed items reach the page only
     * through hookAfterFetchData.
     */
    private static GLResult initUserFriendCache(List list) throws Exception {
        UserFriendPlayCountCache.INSTANCE.initFirstPageGame(list);
        return new GLResult<>(GLProtoResult.SUCCESS, new ArrayList());
    }


    @SuppressLint("CheckResult")
    public Disposable loadCacheData() {
        // The caller owns the returned Disposable; when the cache is empty or unreadable the error
        // only reaches printStackTrace and mCacheDataLd is not posted.
        return Rx2Creator.createObservable(FeedDiscoveryPageViewModel::loadCachedFeed)
                .subscribeOn(Schedulers.io())
                .subscribe(this::postCachedFeed, Throwable::printStackTrace);
    }

    private static List loadCachedFeed() throws Exception {
        List cachedData = GameTabCacheManager.INSTANCE.loadFeedCache();
        if (cachedData == null || cachedData.isEmpty()) {
            // Throwing turns an empty cache into the error path, so observers never get an empty
            // cached list.
            throw new IllegalStateException(Util.d(""));
        }
        LogUtil.d(Util.d(""), Util.d("") + cachedData.size());
        return cachedData;
    }

    private void postCachedFeed(List cachedData) throws Exception {
        mCacheDataLd.postValue(cachedData);
    }

    private static void postResult(MutableLiveData<GLResult<List<IFeed>>> liveData, GLResult<List<IFeed>> result) throws Exception {
        liveData.postValue(result);
    }

    private void onRefreshError(MutableLiveData<GLResult<List<IFeed>>> liveData, Throwable e) throws Exception {
        LogUtil.e(Util.d(""), Util.d(""), e);
        // Clearing both lists keeps a later hookAfterFetchData from inserting wrappers or
        // showIndex configs left over from an earlier refresh.
        mShowIndexSet.clear();
        mWrapDataList.clear();
        // Failure is reported as UNKNOWN with no data.
        liveData.postValue(new GLResult<>(GLProtoResult.UNKNOWN));
    }

    /**
     * combineRefreshData -> mWrapDataList (配置列表 + 游戏回忆列表 )
     * @return 应用列表
     */
    private List combineRefreshData(List configList, List<GameMemorabiliaGameInfoWrapper> recommendList, List<GameMemorabiliaGameInfoWrapper> redDotList, List<ChronicleCardWrapper> bigCardDataList) throws Exception {
        // The memorabilia card is built first and placed at index 0, then config items are
        // appended after it; both steps add app keys to the same returned list.
        mWrapDataList.clear();
        // 需要被拉取基本信息的应用游戏
        // 包含配置列表和游戏回忆列表
        List<String> gameAppKeyList = new ArrayList<>();
        handleGameMemorabilia(mWrapDataList, recommendList, gameAppKeyList, redDotList, bigCardDataList);
        handleConfigList(mWrapDataList, configList, gameAppKeyList);
        return gameAppKeyList;
    }

    /**
     * id去重,
     * 保存业务所有应用数据
     */
    private void handleGameMemorabilia(List<IFeed> wrapDataList, List<GameMemorabiliaGameInfoWrapper> recommendList, List<String> getGameList, List<GameMemorabiliaGameInfoWrapper> redDotList, List<ChronicleCardWrapper> bigCardDataList) {

        // With no recommendations, red dots or big cards no memorabilia card is added; if only big
        // cards exist, processing continues.
        if (CollectionUtil.isEmpty(recommendList) && CollectionUtil.isEmpty(redDotList) && CollectionUtil.isEmpty(bigCardDataList)) {
            return;
        }

        List<GameMemorabiliaGameInfoWrapper> allRecommendList = new ArrayList<>();
        if (recommendList != null) {
            allRecommendList.addAll(recommendList);
        }
        // Unconsumed red dots go to the front and consumed ones to the end, and only wrappers
        // whose data is a red-dot ad with a non-null config are kept; several unconsumed ones end
        // up in reverse order because each is inserted at 0.
        if (redDotList != null && !redDotList.isEmpty()) {
            // 已经被消费的红点优先级降低
            for (GameMemorabiliaGameInfoWrapper wrapper : redDotList) {
                if (wrapper != null && wrapper.getGameMemorabilia() != null
                        && wrapper.getGameMemorabilia() instanceof GameMemorabiliaData.FromRedDotAdData) {
                    IGameTabRedDotConfig redDotConfig = ((GameMemorabiliaData.FromRedDotAdData) wrapper.getGameMemorabilia()).getRedDotConfig();
                    if (redDotConfig != null) {
                        if (redDotConfig.isConsumed()) {
                            allRecommendList.add(wrapper);
                        } else {
                            allRecommendList.add(0, wrapper);
                        }
                    }
                }
            }
        }
        // Deduplication keeps the first item per itemId, so a front-placed red dot wins. For
        // example, [R(id 2), A(id 1), B(id 2)] becomes [R, A], and only R and A contribute app
        // keys.
        allRecommendList = deduplicateAndCollectAppKey(allRecommendList, getGameList);


        List<ChronicleCardWrapper> recommendGameMemorabiliaList = new ArrayList<>();
        for (GameMemorabiliaGameInfoWrapper wrapper : allRecommendList) {
            recommendGameMemorabiliaList.add(new ChronicleCardWrapper.GameMemorabilia(wrapper));
        }

        // Big cards add app keys only when their square id resolves in the game center cache; the
        // cards themselves are kept even when it does not.
        if (bigCardDataList != null && !bigCardDataList.isEmpty()) {
            for (ChronicleCardWrapper wrapper : bigCardDataList) {
                if (wrapper instanceof ChronicleCardWrapper.ReturnUserBigCard) {
                    ChronicleCardWrapper.ReturnUserBigCard bigCard = (ChronicleCardWrapper.ReturnUserBigCard) wrapper;
                    ReturnUserBigCardVBean data = bigCard.getData();
                    if (data != null && data.getSquareId() != null) {
                        GameInfoEntity gameInfoEntity = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(data.getSquareId());
                        if (gameInfoEntity != null && gameInfoEntity.getAppKey() != null) {
                            getGameList.add(gameInfoEntity.getAppKey());
                        }
                    }
                }
            }
            //1.合并
            recommendGameMemorabiliaList.addAll(0, bigCardDataList);
        }
        //2.前置合并数据
        wrapDataList.add(0, new RecommendGameMemorabiliaWrapper(recommendGameMemorabiliaList));
        // Only the first remaining memory has its icon preloaded.
        tryCacheFirstGameMemory(allRecommendList);
    }

    /**
     * 收集原始应用游戏列表
     */
    private void handleConfigList( List<IFeed> wrapDataList, List<AppConfigEntity> configList, List<String> getGameList) {
        // Cleared on every refresh so deferred configs always come from the current config list.
        mShowIndexSet.clear();
        if (CollectionUtil.isEmpty(configList)) {
            return;
        }
        ListUtils.foreach(configList, config -> {
            // Configs with a positive showIndex are not added here; hookAfterFetchData inserts
            // them by position.
            if (config.getExt() != null && config.getExt().showIndex > 0) {
                mShowIndexSet.add(config);
            } else {
                int type = Sdks.serviceConfigSdk.configManager().configType(config);
                // Type 93 becomes one game library wrapper per child category that has games,
                // using the same cache-then-home-repo lookup as hookAfterFetchData.
                if (type == 93) {
                    ListUtils.foreach(config.getItemList(), child -> {
                        List<GameInfoEntity> games = Sdks.serviceGameCenterSdk.gameCenterCache().getByCategoryName(child.name);
                        if (games == null && RepoHelper.getHomeRepo() != null) {
                            games = RepoHelper.getHomeRepo().getByCategoryName(child.name);
                        }
                        if (CollectionUtil.isNoEmpty(games)) {
                            wrapDataList.add(new DiscoveryGameLibWrapper(child, 19743, games));
                        }
                    });
                } else if (type == 169) {
                    List<GameInfoEntity> games = loadFilteredUpdatableGamesSync();
                    if (CollectionUtil.isNoEmpty(games)) {
                        wrapDataList.add(new GameUpdateModuleWrapData(config, games));
                    }
                } else if (type == 168){
                    handleReturnUserZoneModule(wrapDataList, config, getGameList);
                } else {
                    // Any other type is shown as a generic config card, and its linked games add
                    // app keys.
                    wrapDataList.add(new AppConfigWrapData(config));
                    if (getGameList != null) {
                        // 这两类配置的关联游戏在子项中
                        if (config.type != null && (config.type.equals(Util.d("")) || config.type.equals(Util.d("")))) {
                            List<AppConfigEntity> communityConfigs = config.getItemList();
                            if (communityConfigs != null && !communityConfigs.isEmpty()) {
                                for (int i = 0; i < communityConfigs.size(); i++) {
                                    AppConfigEntity communityConfig = communityConfigs.get(i);
                                    if (communityConfig != null && communityConfig.connectedSquareId != null) {
                                        GameInfoEntity gameInfoEntity = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(communityConfig.connectedSquareId);
                                        if (gameInfoEntity != null) {
                                            getGameList.add(gameInfoEntity.getAppKey());
                                        }
                                    }
                                }
                            }
                        } else {
                            if (config.connectedSquareId != null) {
                                GameInfoEntity gameInfoEntity = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(config.connectedSquareId);
                                if (gameInfoEntity != null) {
                                    getGameList.add(gameInfoEntity.getAppKey());
                                }
                            }
                        }
                    }
                }
            }
        });
        // compareShowIndex reads getExt() without a null check, which holds because only configs
        // with a non-null ext and positive showIndex are added above.
        Collections.sort(mShowIndexSet, FeedDiscoveryPageViewModel::compareShowIndex);
    }

    /**
     * Returns a new list in source order; wrappers with a null itemId are never treated as
     * duplicates, and each kept wrapper adds its app key when its game info has one.
     */
    private List<GameMemorabiliaGameInfoWrapper> deduplicateAndCollectAppKey(List<GameMemorabiliaGameInfoWrapper> keepSource, List<String> gameAppKeyList) {
        Set<String> keepGameIds = new HashSet<>();
        List<GameMemorabiliaGameInfoWrapper> dest = new ArrayList<>();
        for (GameMemorabiliaGameInfoWrapper wrapper : keepSource) {
            String itemId = wrapper.getGameMemorabilia() != null ? wrapper.getGameMemorabilia().getItemId() : null;
            if (itemId != null) {
                if (!keepGameIds.contains(itemId)) {
                    keepGameIds.add(itemId);
                    dest.add(wrapper);
                    collectAppKey(wrapper, gameAppKeyList);
                }
            } else {
                dest.add(wrapper);
                collectAppKey(wrapper, gameAppKeyList);
            }
        }
        return dest;
    }

    /**
     * Skips wrappers without game info or app key, so the key list can be shorter than the wrapper
     * list.
     */
    private void collectAppKey(GameMemorabiliaGameInfoWrapper wrapper, List<String> gameAppKeyList) {
        if (wrapper != null && wrapper.getGameInfo() != null && wrapper.getGameInfo().getAppKey() != null) {
            gameAppKeyList.add(wrapper.getGameInfo().getAppKey());
        }
    }

    /**
     * Puts the game type config first only when it has child items.
     */
    private void handleGameType(List<IFeed> wrapDataList, AppConfigEntity gameTypeConfig) {
        if (gameTypeConfig != null && CollectionUtil.isNoEmpty(gameTypeConfig.getItemList())) {
            wrapDataList.add(0, new AppConfigWrapData(gameTypeConfig));
        }
    }

    /**
     * Ascending by showIndex, so lower positions are inserted first.
     */
    private static int compareShowIndex(AppConfigEntity o1, AppConfigEntity o2) {
        return Integer.compare(o1.getExt().showIndex, o2.getExt().showIndex);
    }

    /**
     * Delegates to the tab cache manager; called on the disk IO executor.
     */
    private static void saveFeedCache(List dataList) {
        GameTabCacheManager.INSTANCE.saveFeedCache(dataList);
    }


    /**
     * Wraps the stored config JSON in an Observable for the offline fallback.
     */
    private Observable<List<AppConfigEntity>> loadCacheConfigList() {
        return Rx2Creator.createObservable(this::loadCachedConfigList);
    }

    /**
     * A null parse result, for missing or unreadable JSON, becomes a NullPointerException so the
     * Observable errors instead of emitting null.
     */
    private List loadCachedConfigList() throws Exception {
        String json = homeRepo.querySettingBlock(Util.d(""));
        List<AppConfigEntity> ret = JsonUtil.fromJson(json, new TypeToken<List<AppConfigEntity>>() {
        });
        if (ret == null) {
            throw new NullPointerException(Util.d(""));
        }
        return ret;
    }

    /**
     * Reads the stored ad, then attaches its game when the ad links to one.
     */
    private Observable<Pair<AdData, GameInfoEntity>> loadCacheGameAd() {
        return Rx2Creator
                .createObservable(this::loadCachedGameAd)
                .flatMap(this::loadGame);
    }

    private AdData loadCachedGameAd() throws Exception {
        // Parses the stored ad block as AdData.
        String json = homeRepo.querySettingBlock(Util.d(""));
        return JsonUtil.fromJson(json, AdData.class);
    }

    private ObservableSource<Pair<AdData, GameInfoEntity>> loadGame(AdData adData) {
        // When the link type matches, adData.link is used as the game id; a failed lookup still
        // emits the ad, paired with a null game, and other link types skip the lookup.
        return TextUtils.equals(Util.d(""), adData.adLinkType)
                ? homeRepo.loadGameById(adData.link)
                        .map(game -> pairAdWithGame(adData, game))
                        .onErrorReturn(e -> pairAdWithoutGame(adData, e))
                : Observable.just(new Pair<AdData, GameInfoEntity>(adData, null));
    }

    private static Pair<AdData, GameInfoEntity> pairAdWithGame(AdData adData, GameInfoEntity game) throws Exception {
        return new Pair<>(adData, game);
    }

    private static Pair<AdData, GameInfoEntity> pairAdWithoutGame(AdData adData, Throwable e) throws Exception {
        return new Pair<>(adData, null);
    }

    /**
     * 加载discovery页配置，同时保存一份到本地
     */
    private Observable<List<AppConfigEntity>> loadConfigData() {
        // Server config, or the stored copy when the server gives none, is filtered into
        // functionCards and saved back to storage.
        return discoveryRepo
                .getDiscoveryPageConfig()
                .flatMap(this::onDiscoveryConfigResult)
                .map(this::filterFunctionCards)
                .doOnNext(this::saveConfigList);
    }

    private ObservableSource<List<AppConfigEntity>> onDiscoveryConfigResult(GLResult result) throws Exception {
        // A null payload shows a toast that depends on network availability and falls back to the
        // stored config list, which errors if nothing was stored.
        AppConfigEntity config = (AppConfigEntity) result.getSpecific();
        if (config == null) {
            if (NetworkUtil.isNetAvailable(AppProfile.getContext())) {
                ToastUtil.showToast(AppProfile.getContext(), R.string.load_network_error_retry_toast);
            } else {
                ToastUtil.showToast(AppProfile.getContext(), R.string.not_net_tip_toast);
            }
            return loadCacheConfigList().subscribeOn(Schedulers.io());
        } else {
            // Only the children of the page config are used as the config list.
            return Observable.just(config.getItemList());
        }
    }

    /**
     * 将配置项筛选后放入 {@link #functionCards} 中
     */
    private List<AppConfigEntity> filterFunctionCards(List configList) throws Exception {
        // When configList is null, functionCards is not cleared, so the previous contents are
        // posted and returned again.
        if (configList != null) {
            functionCards.clear();
            // Both filters change configList in place before it is copied into functionCards.
            ConfigBlockHelper.filterForDiscovery(configList);
            ListUtils.filter(configList, FeedDiscoveryPageViewModel::isGameTypeConfig);
            if (CollectionUtil.isNoEmpty(configList)) {
                functionCards.addAll(configList);
            }
        }
        // Posts on every load, including the cached fallback path.
        mConfigListLd.postValue(functionCards);
        return functionCards;
    }

    private static boolean isGameTypeConfig(AppConfigEntity config) {
        // Predicate for ListUtils.filter: true for config type 99.
        return Sdks.serviceConfigSdk.configManager().configType(config) == 99;
    }

    private void saveConfigList(List configList) throws Exception {
        // Empty lists are not written, so a stored list is not overwritten by an empty one; the
        // saved list is always functionCards.
        if (!configList.isEmpty()) {
            String data = JsonUtil.toJsonString(configList);
            homeRepo.updateSetting(Util.d(""), data);
        }
    }

    private Observable<AppConfigEntity> loadGameTypeData() {
        // Combines the game center config, its config result and the full game list into one
        // category config.
        return Observable.zip(homeRepo.getGameCenterConfig(Util.d("")),
                homeRepo.getGameCenterConfigResult(Util.d("")),
                homeRepo.getGameCenterList(),
                (config, result, gameList) -> mergeGameTypeConfig(config, result, gameList));
    }

    /**
     * 去掉没有对应游戏的分类，有配置结果时在头部插入一项
     */
    private static AppConfigEntity mergeGameTypeConfig(AppConfigEntity config, GLResult result, List<GameInfoEntity> gameList) throws Exception {
        // Drops categories with no matching game; e.g. categories [Action, Puzzle] with games only
        // tagged Action leave [Action], and a non-empty result then adds a header item at position
        // 0.
        List<AppConfigEntity> itemList = config.getItemList() != null ? config.getItemList() : new ArrayList<>();
        ListUtils.filter(itemList, category -> hasNoGameInCategory(gameList, category));
        if (result != null && result.getSpecific() != null
                && CollectionUtil.isNoEmpty(((AppConfigEntity) result.getSpecific()).getItemList())) {
            itemList.add(0, new AppConfigEntity(Util.d(""), ""));
        }
        config.setItemList(itemList);
        return config;
    }

    private static boolean hasNoGameInCategory(List<GameInfoEntity> gameList, AppConfigEntity category) {
        // True when no game in the list lists the category's name among its categories.
        return ListUtils.find(gameList, game -> isInCategory(category, game)) == null;
    }

    private static boolean isInCategory(AppConfigEntity category, GameInfoEntity game) {
        // Matches on the category name, requiring basic info and categories to be present.
        return game.getGameBasicInfo() != null && game.getGameBasicInfo().getCategories() != null
                && game.getGameBasicInfo().getCategories().contains(category.name);
    }

    private Observable<List<GameInfoEntity>> loadRecommendGame(int type) {
        // Resolves recommended app keys into games, stores them in mGameInfoList, and turns any
        // error into an empty list without touching mGameInfoList.
        return discoveryRepo
                .loadRecommendGame(type)
                .flatMap(this::loadGameInfo)
                .doOnNext(this::setGameInfoList)
                .onErrorReturn(FeedDiscoveryPageViewModel::emptyArrayListOnError);

    }

    /**
     * Replaces mGameInfoList with the resolved list.
     */
    private void setGameInfoList(List list) throws Exception {
        mGameInfoList = list;
    }

    /**
     * Error fallback that yields a new empty list.
     */
    private static List emptyArrayListOnError(Throwable e) throws Exception {
        return new ArrayList();
    }


    private Observable<List<GameMemorabiliaGameInfoWrapper>> loadGameMemorabiliaRecommendList() {
        // A failed ad request yields an empty list, so this source never fails the refresh zip.
        return getUserRepos().getAdRepo()
                .loadAiAdRx(Util.d(""), GAME_MEMORABILIA_MAX_SIZE)
                .onErrorReturn(FeedDiscoveryPageViewModel::emptyListOnAdError)
                .map(this::toAiAdWrappers);
    }

    private List<GameMemorabiliaGameInfoWrapper> toAiAdWrappers(List<AiAdEntity> entities) throws Exception {
        List<GameMemorabiliaGameInfoWrapper> result = new ArrayList<>();
        // Each ad with a non-empty square id costs one synchronous game lookup; ads whose game is
        // not found are dropped.
        for (AiAdEntity entity : entities) {
            if (!TextUtils.isEmpty(entity.getSquareId())) {
                GameInfoEntity gameInfoEntity = homeRepo.loadGameByIdSync(entity.getSquareId());
                if (gameInfoEntity != null) {
                    GameMemorabiliaData wrapData = new GameMemorabiliaData.FromAiAd(entity);
                    result.add(new GameMemorabiliaGameInfoWrapper(wrapData,gameInfoEntity));
                }
            }
        }
        return result;
    }

    /**
     * Empty fallback for a failed ad request.
     */
    private static List<AiAdEntity> emptyListOnAdError(Throwable e) throws Exception {
        return Collections.emptyList();
    }


    private Observable<List<GameMemorabiliaGameInfoWrapper>> loadRedDotData() {
        // Runs on an io thread, and any error becomes an empty list.
        return Observable.fromCallable(this::loadRedDotWrappers)
                .subscribeOn(Schedulers.io())
                .onErrorReturn(FeedDiscoveryPageViewModel::emptyListOnRedDotError);
    }

    private List<GameMemorabiliaGameInfoWrapper> loadRedDotWrappers() throws Exception {
        // Yields at most one wrapper; a missing ad, empty square id or unknown game each give an
        // empty list.
        IGameTabRedDotConfig redDotConfig = GameTabRedDotManager.INSTANCE.getRedDotForOtherScenes(Util.d(""), true);
        if (redDotConfig != null && redDotConfig.getAdData() != null) {
            AdData adData = redDotConfig.getAdData();
            String squareId = adData.getConnectedSquareId();
            if (TextUtils.isEmpty(squareId)) {
                return new ArrayList();
            }
            GameInfoEntity gameInfoEntity = homeRepo.loadGameByIdSync(squareId);
            if (gameInfoEntity == null) {
                return new ArrayList();
            }
            GameMemorabiliaData wrapData = new GameMemorabiliaData.FromRedDotAdData(adData,redDotConfig);
            GameMemorabiliaGameInfoWrapper wrapper = new GameMemorabiliaGameInfoWrapper(wrapData,gameInfoEntity);
            return Collections.singletonList(wrapper);
        }

        return new ArrayList();
    }

    /**
     * Empty fallback for a failed red-dot lookup.
     */
    private static List<GameMemorabiliaGameInfoWrapper> emptyListOnRedDotError(Throwable throwable) throws Exception {
        return new ArrayList();
    }

    private void cacheGameMemoryIcon(GameMemorabiliaGameInfoWrapper wrapper) {
        try {
            // For icons that qualify, the WebP thumbnail is downloaded first, then the original;
            // any exception is swallowed so preloading never affects the refresh.
            String imageUrl = wrapper.getGameMemorabilia().getIcon();
            if (needThumbnail(imageUrl)) {
                String thumbUrl = NosUtil.toWebpUrl(imageUrl);
                GLImageLoader.build(ContextProvider.getGlobalContext()).options().download(thumbUrl, Integer.MIN_VALUE, Integer.MIN_VALUE);
            }
            GLImageLoader.build(ContextProvider.getGlobalContext()).options().download(imageUrl, Integer.MIN_VALUE, Integer.MIN_VALUE);
        } catch (Exception e) {
            // 预缓存图标失败时忽略
        }
    }

    private void tryCacheFirstGameMemory(List<GameMemorabiliaGameInfoWrapper> wrappers) {
        // Does nothing for an empty list or a first item without memory data.
        if (wrappers == null || wrappers.isEmpty()) {
            return;
        }
        GameMemorabiliaGameInfoWrapper wrapper = wrappers.get(0);
        if (wrapper == null || wrapper.getGameMemorabilia() == null) {
            return;
        }
        // The download runs on the disk IO executor, off the refresh chain.
        getExecutors().diskIO().execute(() -> cacheGameMemoryIcon(wrapper));
    }

    /**
     * 加载游戏更新数据（同步方式）
     * @return 过滤后的可更新游戏列表，如果失败返回空列表
     */
    @WorkerThread
    private List<GameInfoEntity> loadFilteredUpdatableGamesSync() {
        // Returns empty unless the my-game v2 experiment is on.
        if (!Sdks.serviceConfigSdk.abtestHelper().isMyGameV2()) {
            return Collections.emptyList();
        }

        IGameCenterRepoForHome gameCenterRepo = Sdks.serviceGameCenterSdk.getGameCenterRepoForHome();
        if (gameCenterRepo == null) {
            return Collections.emptyList();
        }

        try {
            // 同步获取各种游戏列表
            List<GameInfoEntity> pending = gameCenterRepo.getPendingInstallGames().blockingFirst(Collections.emptyList());
            List<GameInfoEntity> inProgress = gameCenterRepo.getDownloadingInProgressGames().blockingFirst(Collections.emptyList());
            List<GameInfoEntity> updatables = gameCenterRepo.getUpdatableGames().blockingFirst(Collections.emptyList());

            // 过滤：排除已在pending或inprogress里的游戏
            Set<String> excludedSquareIds = new HashSet<>();
            for (GameInfoEntity g : pending) {
                if (g.getSquareId() != null) excludedSquareIds.add(g.getSquareId());
            }
            for (GameInfoEntity g : inProgress) {
                if (g.getSquareId() != null) excludedSquareIds.add(g.getSquareId());
            }

            List<GameInfoEntity> filtered = new ArrayList<>();
            for (GameInfoEntity g : updatables) {
                if (g.getSquareId() != null && excludedSquareIds.contains(g.getSquareId())) continue;
                filtered.add(g);
            }

            return filtered;
        } catch (Exception e) {
            // 静默处理异常
            return Collections.emptyList();
        }
    }

    private Observable<List<ChronicleCardWrapper>> loadReturnUserBigCardData() {
        // Delegates to the return-user data manager.
        return LostUserReachDataManager.loadReturnUserBigCardData();
    }

    private ObservableSource<List<GameInfoEntity>> loadGameInfo(List<String> appKeyList) {
        // The request uses a de-duplicated set of keys, while the mapping keeps the order of the
        // original key list.
        return homeRepo.loadGameListById(new HashSet<>(appKeyList)).map(gameInfoMap -> mapGameInfoList(appKeyList, gameInfoMap));
    }

    private static List mapGameInfoList(List<String> appKeyList, Map<String, GameInfoEntity> gameInfoMap) throws Exception {
        List<GameInfoEntity> gameInfoEntityList = new ArrayList<>();
        // Missing keys are skipped and repeated keys repeat the game; keys [a, b, a] with only a
        // found give [gameA, gameA].
        ListUtils.foreach(appKeyList, appKey -> addGameInfoIfPresent(gameInfoMap, gameInfoEntityList, appKey));
        return gameInfoEntityList;
    }

    private static void addGameInfoIfPresent(Map<String, GameInfoEntity> gameInfoMap, List<GameInfoEntity> gameInfoEntityList, String appKey) {
        // Adds the game only when the map has an entry for the key.
        GameInfoEntity gameInfoEntity = gameInfoMap.get(appKey);
        if (gameInfoEntity != null) {
            gameInfoEntityList.add(gameInfoEntity);
        }
    }

    private boolean needThumbnail(String url) {
        // The lowercased URL must contain the marker and NosUtil must recognise its host.
        if (url != null && url.toLowerCase().contains(Util.d(""))) {
            return NosUtil.containsHost(url);
        }
        return false;
    }

    @Override
    public LiveData fetchFromRepoImpl(Object obj) {
        // Untyped entry point that casts the bound to Double; any other type throws
        // ClassCastException.
        return fetchFromRepoImpl((Double)obj);
    }

    /**
     * Observers receive functionCards after each config load.
     */
    public LiveData<List<AppConfigEntity>> getConfigListLd() {
        return mConfigListLd;
    }

    public void loadGameInfoList() {
        // Each emission records the current time; the subscription is not kept.
        homeRepo.getGameCenterListRx()
                .subscribeOn(Schedulers.io())
                .subscribe(this::updateLastRefreshTime);
    }

    /**
     * Records the time of the latest game-center list emission.
     */
    private void updateLastRefreshTime(List list) throws Exception {
        mLastRefreshTime = System.currentTimeMillis();
    }

    public boolean shouldRefreshData(long refreshTime) {
        // E.g. last refresh at 1000 ms: asking with 1500 gives true and with 900 false; before any
        // load the value is 0 and the result is false.
        return mLastRefreshTime != 0 && mLastRefreshTime <= refreshTime;
    }

    /**
     * 等待回流用户区域数据加载完成（如果需要）
     * 处理流程：
     * 1. 检查配置列表中是否有回流用户区域模块（配置类型为168）
     * 2. 如果没有，直接返回原始配置列表
     * 3. 如果有，检查是否已有缓存数据
     * 4. 如果已有缓存数据，立即返回配置列表
     * 5. 如果没有缓存数据，等待数据回调或超时（200ms）后再返回
     *
     * @param configList 原始配置列表
     * @return 配置列表（等待完成后）
     */
    private Observable<List<AppConfigEntity>> waitForReturnUserZoneDataIfNeeded(List<AppConfigEntity> configList) {

        // 如果配置列表中没有回流用户区域模块，直接返回
        if (!containsReturnUserZoneModule(configList)) {
            return Observable.just(configList);
        }

        // 使用LostUserReachDataManager的内部流来等待数据
        LostUserReachDataManager dataManager = LostUserReachDataManager.INSTANCE;

        // 如果已经有缓存数据，直接返回
        List<MaterialItem> cachedData = dataManager.getMaterialItems();
        String logTag = Util.d("");
        if (cachedData != null && !cachedData.isEmpty()) {
            LogUtil.i(logTag, Util.d(""));
            return Observable.just(configList);
        }

        // 否则等待数据回调（带超时）
        LogUtil.i(logTag, Util.d(""));

        // Only the first item from the manager stream is taken; if it does not arrive within 200
        // ms an empty Optional is used. Either way the emitted value is discarded, so this only
        // delays the config list until the data has arrived or the wait has expired.
        return Observable.zip(
                Observable.just(configList),
                // 超时200ms后以空数据继续
                dataManager.getMaterialItemsObservable().take(1L)
                        .timeout(200L, TimeUnit.MILLISECONDS, Observable.just(Optional.empty())),
                (config, dataOrNull) -> {
                    return keepListAfterReturnUserZone(config,dataOrNull);
                }
        ).take(1L);
    }

    /**
     * Returns the config list unchanged; the second value only marks that the wait finished.
     */
    private static List<AppConfigEntity> keepListAfterReturnUserZone(List<AppConfigEntity> config, Optional dataOrNull) throws Exception {
        LogUtil.i(Util.d(""), Util.d(""));
        return config;
    }

    /**
     * 检查配置列表中是否有回流用户区域模块
     */
    private boolean containsReturnUserZoneModule(List<AppConfigEntity> configList) {
        // Returns true at the first config of type 168.
        if (CollectionUtil.isEmpty(configList)) {
            return false;
        }

        for (AppConfigEntity config : configList) {
            int type = Sdks.serviceConfigSdk.configManager().configType(config);
            if (type == 168) {
                return true;
            }
        }
        return false;
    }

    /**
     * 处理回流用户区域模块
     *
     * <p>1. 从LostUserReachDataManager获取已经拉取好的数据
     * <p>2. 提取需要展示的字段：
     *    - 主图：第一个game的icon
     *    - 游戏信息：第一个game的gameName和link
     *    - 礼包图标列表：第一个game的extra.giftIcons
     *    - 后续游戏图标：index 1-3的游戏图标，最多3个
     * <p>3. 构建ReturnUserZoneWrapData并添加到业务列表中
     */
    private void handleReturnUserZoneModule(List<IFeed> businessList, AppConfigEntity originalConfig, List<String> gameList) {
        // 当前用户应展示大卡时，不处理回流分区
        boolean isCurrentUserAllow = LostUserReachDataManager.shouldShowBigCardForCurrentUser();
        String logTag = Util.d("");

        if (isCurrentUserAllow) {
            LogUtil.i(logTag, Util.d(""));
            return;
        }

        // 1. 从LostUserReachDataManager获取已经拉取好的数据
        LostUserReachDataManager dataManager = LostUserReachDataManager.INSTANCE;
        List<MaterialItem> materialItems = dataManager.getMaterialItems();

        // Without material items or an extra on the first item, nothing is added.
        if (materialItems == null || materialItems.isEmpty()) {
            LogUtil.w(logTag, Util.d(""));
            return;
        }

        // 2. 提取主游戏信息（第一个game）
        MaterialItem mainGame = materialItems.get(0);
        MaterialItemExtra mainGameExtra = mainGame.getExtra();
        if (mainGameExtra == null) {
            LogUtil.w(logTag, Util.d(""));
            return;
        }

        // 查询GameEntity获取更准确的信息
        GameInfoEntity mainGameEntity = null;
        // The game center cache is checked only when the first item has a square id.
        if (mainGame.getSquareId() != null) {
            mainGameEntity = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(mainGame.getSquareId());
        }

        // 主图：优先从GameEntity获取icon，否则从extra获取
        String mainImgUrl;
        // Icon order: cached game icon, then extra game icon, then extra image.
        if (mainGameEntity != null && !TextUtils.isEmpty(mainGameEntity.getIcon())) {
            mainImgUrl = mainGameEntity.getIcon();
        } else if (!TextUtils.isEmpty(mainGameExtra.getGameIcon())) {
            mainImgUrl = mainGameExtra.getGameIcon();
        } else {
            // 如果extra中没有gameIcon，使用image
            mainImgUrl = mainGameExtra.getImage();
        }

        // 游戏名称：优先从extra获取，否则从GameEntity获取
        String gameName = "";
        // The name comes from extra first; with neither source it stays empty.
        if (!TextUtils.isEmpty(mainGameExtra.getGameName())) {
            gameName = mainGameExtra.getGameName();
        } else if (mainGameEntity != null) {
            gameName = mainGameEntity.getName();
        }

        // 游戏链接：从extra.link获取
        String link = mainGameExtra.getLink();

        // 礼包图标列表：从extra.giftIcons获取，为空时使用空列表
        List<String> giftIcons = mainGameExtra.getGiftIcons() != null ? mainGameExtra.getGiftIcons() : new ArrayList<>();

        // 3. 提取要展示的游戏图标列表（index 1-3，去重）
        List<String> displayGameIcons = new ArrayList<>();
        // At most items 1 to 3 are used; with 5 items indices 1 to 3 are read, and with 2 items
        // only index 1; duplicate or empty icons are skipped.
        for (int i = 1; i <= 3 && i < materialItems.size(); i++) {
            MaterialItem item = materialItems.get(i);
            String icon = getGameIconBySquareId(item);
            if (!TextUtils.isEmpty(icon) && !displayGameIcons.contains(icon)) {
                displayGameIcons.add(icon);
            }
        }

        // The zone item is appended after config items added earlier in the same pass.
        businessList
                .add(new ReturnUserZoneWrapData(originalConfig, mainGame.getSquareId(), mainImgUrl, gameName,link, giftIcons, displayGameIcons, mainGame));
        // 收集游戏ID（用于后续查询游戏详情）
        if (gameList != null) {
            // The main game's app key is collected only when it was found in the cache.
            if (mainGameEntity != null) {
                gameList.add(mainGameEntity.getAppKey());
            }
        }
        LogUtil.i(logTag, Util.d("")
                + mainGame.getSquareId() + Util.d("") + displayGameIcons.size());
    }

    /**
     * 根据squareId获取游戏图标
     * 优先从GameEntity获取，如果没有则从extra中获取
     */
    private String getGameIconBySquareId(MaterialItem item) {
        // Returns null for a null item or when no icon is found in the game entity or extra.
        if (item == null) {
            return null;
        }

        // 优先从GameEntity获取
        if (item.getSquareId() != null) {
            // The game center cache icon is preferred over the item's own data.
            GameInfoEntity gameEntity = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(item.getSquareId());
            if (gameEntity != null && !TextUtils.isEmpty(gameEntity.getIcon())) {
                return gameEntity.getIcon();
            }
        }

        // 如果GameEntity中没有，从extra中获取
        MaterialItemExtra extra = item.getExtra();
        // Extra game icon is tried before the extra image.
        if (extra != null) {
            if (!TextUtils.isEmpty(extra.getGameIcon())) {
                return extra.getGameIcon();
            }
            if (!TextUtils.isEmpty(extra.getImage())) {
                return extra.getImage();
            }
        }

        return null;
    }
}
