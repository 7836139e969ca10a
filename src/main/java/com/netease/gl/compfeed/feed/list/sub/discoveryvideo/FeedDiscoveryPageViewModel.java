/*
 * Builds the item list for a discovery feed page whose paging key is a hot value of type Double.
 * On a refresh, fetchFromRepoImpl starts doRefreshData. It zips the remote page config with an
 * ad-based game recommendation list. handleConfigList and handleGameMemorabilia then fill the
 * shared mWrapDataList, and cards with a positive showIndex are held back in mShowIndexSet.
 * hookAfterFetchData later puts mWrapDataList and a title in front of the refreshed base list and
 * inserts the held cards at their showIndex offsets. loadCacheData rebuilds the config items from
 * JSON stored in homeRepo settings and posts them through mCacheDataLd.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.discovery.entity.DiscoveryGameLibWrapper;
import com.netease.gl.compfeed.discovery.entity.GameMemorabiliaGameInfoWrapper;
import com.netease.gl.compfeed.discovery.entity.RecommendGameMemorabiliaWrapper;
import com.netease.gl.compfeed.feed.list.adapter.block.ConfigBlockHelper;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.model.RecommendTitleData;
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AiAdEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData;
import com.netease.gl.servicefeed.feed.repo.DiscoveryRepo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import com.netease.gl.glbase.util.rxjava.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import reactive.RxObservable;
import io.reactivex.SingleSource;

/**
 * getMaxValue and getMinValue set the up flag as a side effect, and fetchFromRepoImpl reads that
 * flag to pick between a refresh and a load-more.
 */
@SuppressLint("CheckResult")
public class FeedDiscoveryPageViewModel extends FeedDataSourceViewModel<Double> {

    private static final String TAG = "FeedHotDataSourceViewMo";
    /**
     * Passed to every PatchProxy.proxy call together with a per-method number. Each method, and
     * most lambdas, run their own body only when the returned PatchProxyResult is not supported;
     * otherwise the proxied result is returned in its place.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cards whose ext.showIndex is above zero, kept sorted ascending by handleConfigList.
     * hookAfterFetchData removes each card once it is inserted, so a card that does not fit yet
     * stays here for a later call.
     */
    private List<AppConfigEntity> mShowIndexSet;
    @NonNull
    private List<AppConfigEntity> functionCards = new ArrayList<>();
    /**
     * Header items rebuilt on each refresh. hookAfterFetchData puts them in front of the result
     * and uses their count as the offset for showIndex positions.
     */
    private List<IFeed> mWrapDataList;
    private int mPage = 0;
    /**
     * True after getMinValue (load-more), false after getMaxValue (refresh).
     */
    private boolean up;
    /**
     * Stays 0 until loadGameInfoList's stream first emits; shouldRefreshData treats 0 as never
     * loaded.
     */
    private long mLastRefreshTime = 0;
    /**
     * Number of entries requested from loadAiAdRx for the recommendation strip.
     */
    public static final int GAME_MEMORABILIA_MAX_SIZE = 20;
    private MutableLiveData<List<AppConfigEntity>> mConfigListLd;
    private MutableLiveData<List<IFeed>> mCacheDataLd;
    /**
     * Written by loadRecommendGame when its lookup succeeds; an error keeps the previous value,
     * because onErrorReturn comes after doOnNext.
     */
    private List<GameInfoEntity> mGameInfoList;
    private AppConfigEntity mGameTypeConfig;
    /**
     * Null until refreshRepo assigns it, and loadConfigData calls it directly, so refreshRepo has
     * to run before a refresh fetch.
     */
    private DiscoveryRepo discoveryRepo;

    {
        mWrapDataList = new ArrayList<>();
        mShowIndexSet = new ArrayList<>();
        mConfigListLd = new MutableLiveData<>();
        mCacheDataLd = new MutableLiveData<>();
    }


    public FeedDiscoveryPageViewModel(Application application) {
        super(application);
    }

    @Override
    public void refreshRepo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43089, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs the base refresh first, then takes the discovery repo, so loadConfigData sees the
        // repo for this refresh.
        super.refreshRepo();
        discoveryRepo = RepoHelper.getDiscoveryRepo();
    }

    @Override
    public LiveData<GLResult<List<IFeed>>> fetchFromRepoImpl(Double time) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 43094, new Class[]{Double.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData<GLResult<List<IFeed>>> doRefreshReturn;
        // A load-more posts an empty success list without any request, so the page never grows
        // past the first fetch plus whatever hookAfterFetchData inserts.
        if (up) {
            doRefreshReturn = new MutableLiveData<>();
            doRefreshReturn.postValue(new GLResult<>(GLProtoResult.SUCCESS, new ArrayList<>()));
        } else {
            doRefreshReturn = new MutableLiveData<>();
            mPage = 0;
            // The LiveData is returned at once and filled later by doRefreshData's subscriber on a
            // background thread, so callers must observe it rather than read it.
            doRefreshData(doRefreshReturn);
        }

        return doRefreshReturn;
    }

    private void doRefreshData(MutableLiveData<GLResult<List<IFeed>>> doRefreshReturn) {
        if (PatchProxy.proxy(new Object[]{doRefreshReturn}, this, changeQuickRedirect, false, 43099, new Class[]{MutableLiveData.class}, Void.TYPE).isSupported) {
            return;
        }
        // zip2 emits only when both sources have emitted. Ad errors are already turned into an
        // empty list, so errors from the config request or from the mapping steps are what reach
        // the error handler below.
        RxObservable.zip2(loadConfigData(), loadGameMemorabiliaRecommendList(), (configList, gameMemorabiliaList) -> {
            PatchProxyResult zipProxyResult = PatchProxy.proxy(new Object[]{configList, gameMemorabiliaList}, this, changeQuickRedirect, false, 43121, new Class[]{List.class, List.class}, GLResult.class);
            if (zipProxyResult.isSupported) {
                return (GLResult<List<IFeed>>) zipProxyResult.result;
            }
            // Order matters here: config items are appended first, then the recommendation wrapper
            // is inserted at index 0, so it leads the header. The GLResult carries an empty list;
            // the header items reach the page through mWrapDataList in hookAfterFetchData.
            mWrapDataList.clear();
            // Uses functionCards rather than configList; they are the same instance, because
            // loadConfigData's map returns functionCards.
            handleConfigList(mWrapDataList, functionCards);
            handleGameMemorabilia(mWrapDataList, gameMemorabiliaList);
            return new GLResult<List<IFeed>>(GLProtoResult.SUCCESS, new ArrayList<>());
        })
                .subscribeOn(RxSchedulers.background())
                .subscribe(doRefreshReturn::postValue, throwable -> {
                    if (PatchProxy.proxy(new Object[]{doRefreshReturn, throwable}, this, changeQuickRedirect, false, 43120, new Class[]{MutableLiveData.class, Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Log.w(Util.d(""), Util.d(""), throwable);
                    // Both shared lists are emptied so hookAfterFetchData adds no stale header or
                    // positioned cards after a failed refresh; UNKNOWN is then posted as the
                    // result.
                    mShowIndexSet.clear();
                    mWrapDataList.clear();
                    doRefreshReturn.postValue(new GLResult<>(GLProtoResult.UNKNOWN));
                });
    }


    private SingleSource<List<GameInfoEntity>> loadGameInfo(List<String> gameIds) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gameIds},this,changeQuickRedirect,false,43098,new Class[]{List.class},SingleSource.class);
        if(proxyResult.isSupported){
            return (SingleSource) proxyResult.result;
        }
        // The HashSet removes duplicate ids from the request, and the loop below walks the
        // original gameIds to keep their order. For example, ids [a, b, a] with only a in the map
        // give [a, a]; ids missing from the map are dropped.
        return homeRepo.loadGameListById(new HashSet<>(gameIds))
                .map(gameMap -> {
                    PatchProxyResult mapProxyResult = PatchProxy.proxy(new Object[]{gameIds,gameMap},null,changeQuickRedirect,true,43122,new Class[]{List.class,Map.class},List.class);
                    if(mapProxyResult.isSupported){
                        return (List) mapProxyResult.result;
                    }
                    List<GameInfoEntity> gameInfoEntities = new ArrayList<>();
                    ListUtils.foreach(gameIds, gameId -> {
                        if(PatchProxy.proxy(new Object[]{gameMap,gameInfoEntities,gameId},null,changeQuickRedirect,true,43123,new Class[]{Map.class,List.class,String.class},Void.TYPE).isSupported){
                            return;
                        }
                        GameInfoEntity gameInfoEntity = gameMap.get(gameId);
                        if (gameInfoEntity != null) {
                            gameInfoEntities.add(gameInfoEntity);
                        }
                    });
                    return gameInfoEntities;
                });
    }

    private RxObservable<List<GameMemorabiliaGameInfoWrapper>> loadGameMemorabiliaRecommendList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,43107,new Class[0],RxObservable.class);
        if(proxyResult.isSupported){
            return (RxObservable<List<GameMemorabiliaGameInfoWrapper>>) proxyResult.result;
        }
        // Requests up to GAME_MEMORABILIA_MAX_SIZE entries; any failure becomes an empty list, so
        // this source never fails the refresh zip by itself.
        RxObservable<List<AiAdEntity>> r = getUserRepos().getAdRepo().loadAiAdRx(Util.d(""),GAME_MEMORABILIA_MAX_SIZE).
                onErrorReturn(throwable -> {
                    PatchProxyResult errorProxyResult = PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 43112, new Class[]{Throwable.class}, List.class);
                    if (errorProxyResult.isSupported) {
                        return (List) errorProxyResult.result;
                    }
                    return Collections.emptyList();
                });

        return r.map(aiAdEntities -> {
            List<GameMemorabiliaGameInfoWrapper> result = new ArrayList<>();
            PatchProxyResult mapProxyResult = PatchProxy.proxy(new Object[]{aiAdEntities},this,changeQuickRedirect,false,43111,new Class[]{List.class},List.class);
            if(mapProxyResult.isSupported){
                return (List<GameMemorabiliaGameInfoWrapper>) mapProxyResult.result;
            }
            // Each ad with a non-empty squareId is looked up with loadGameByIdSync on the stream's
            // own thread. Ads with no id or no local game are skipped, so the result can be
            // shorter than the ad list.
            for (AiAdEntity aiAdEntity : aiAdEntities) {
                if (!TextUtils.isEmpty(aiAdEntity.getSquareId())) {
                    GameInfoEntity gameInfoEntity = homeRepo.loadGameByIdSync(aiAdEntity.getSquareId());
                    if(gameInfoEntity != null){
                        result.add(new GameMemorabiliaGameInfoWrapper(aiAdEntity,gameInfoEntity));
                    }
                }
            }

            return result;
        });
    }

    private RxObservable<List<AppConfigEntity>> loadConfigData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,43095,new Class[0],RxObservable.class);
        if(proxyResult.isSupported){
            return (RxObservable<List<AppConfigEntity>>) proxyResult.result;
        }
        // Besides the list it returns, this stream has two side effects: it posts to mConfigListLd
        // and writes the list as JSON to homeRepo settings in doOnNext.
        return discoveryRepo.getDiscoveryPageConfig()
                .map(glResult -> {
                    PatchProxyResult mapProxyResult = PatchProxy.proxy(new Object[]{glResult},this,changeQuickRedirect,false,43129,new Class[]{GLResult.class},List.class);
                    if(mapProxyResult.isSupported){
                        return (List) mapProxyResult.result;
                    }
                    // Cleared before reading the response, so a null specific payload leaves
                    // functionCards empty rather than holding the last refresh's cards.
                    functionCards.clear();
                    AppConfigEntity configEntity = glResult.getSpecific();
                    if (configEntity != null) {
                        List<AppConfigEntity> configEntities = configEntity.getItemList();
                        ConfigBlockHelper.filterForDiscovery(configEntities);
                        // The return value of ListUtils.filter is ignored, so only what it does to
                        // configEntities in place takes effect. Its predicate is true for config
                        // type 99.
                        ListUtils.filter(configEntities, entity -> {
                            PatchProxyResult filterProxyResult = PatchProxy.proxy(new Object[]{entity},null,changeQuickRedirect,true,43130,new Class[]{AppConfigEntity.class},Boolean.TYPE);
                            if(filterProxyResult.isSupported){
                                return ((Boolean) filterProxyResult.result).booleanValue();
                            }
                            return Sdks.serviceConfigSdk.configManager().configType(entity) == 99;
                        });
                        if (CollectionUtil.isNoEmpty(configEntities)) {
                            functionCards.addAll(configEntities);
                        }
                    }
                    mConfigListLd.postValue(functionCards);
                    return functionCards;
                })
                .doOnNext(configList -> {
                    if(PatchProxy.proxy(new Object[]{configList},this,changeQuickRedirect,false,43128,new Class[]{List.class},Void.TYPE).isSupported){
                        return;
                    }
                    String json = JsonUtil.toJsonString(configList);
                    homeRepo.updateSetting(Util.d(""), json);
                });
    }

    /**
     * 游戏分类配置
     */
    private RxObservable<AppConfigEntity> loadGameTypeData() {
        // Zips three homeRepo sources. The kept category list is filtered with a predicate that is
        // true when no game in gameInfoList lists that category's name. An extra entry is inserted
        // at index 0 when the separate config result has a non-empty item list. appConfigEntity is
        // changed in place and returned.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,43096,new Class[0],RxObservable.class);
        if(proxyResult.isSupported){
            return (RxObservable<AppConfigEntity>) proxyResult.result;
        }
        RxObservable<AppConfigEntity> rxObservable = RxObservable.zip3(homeRepo.getGameCenterConfig(Util.d("")),
                homeRepo.getGameCenterConfigResult(Util.d("")),
                homeRepo.getGameCenterList(),
                (appConfigEntity, gameTypeConfigResult, gameInfoList) -> {
                    PatchProxyResult zipProxyResult = PatchProxy.proxy(new Object[]{appConfigEntity,gameTypeConfigResult,gameInfoList},null,changeQuickRedirect,true,43125,new Class[]{AppConfigEntity.class,GLResult.class,List.class},AppConfigEntity.class);
                    if(zipProxyResult.isSupported){
                        return (AppConfigEntity) zipProxyResult.result;
                    }
                    // A null item list is swapped for a new list, which setItemList stores back on
                    // the entity below.
                    List<AppConfigEntity> resultEntities = appConfigEntity.getItemList() != null ? appConfigEntity.getItemList() : new ArrayList<>();

                    //遍历所有分类
                    ListUtils.filter(resultEntities, it -> {
                        PatchProxyResult filterProxyResult = PatchProxy.proxy(new Object[]{gameInfoList,it},null,changeQuickRedirect,true,43126,new Class[]{List.class,AppConfigEntity.class},Boolean.TYPE);
                        if(filterProxyResult.isSupported){
                            return ((Boolean) filterProxyResult.result).booleanValue();
                        }
                        return ListUtils.find(gameInfoList, elem ->{
                            PatchProxyResult findProxyResult = PatchProxy.proxy(new Object[]{it,elem},null,changeQuickRedirect,true,43127,new Class[]{AppConfigEntity.class,GameInfoEntity.class},Boolean.TYPE);
                            if(findProxyResult.isSupported){
                                return ((Boolean) findProxyResult.result).booleanValue();
                            }
                            if(elem.getGameBasicInfo() != null && elem.getGameBasicInfo().getCategories() != null){
                                return elem.getGameBasicInfo().getCategories().contains(it.name);
                            }
                            return false;
                        }) == null;
                    });
                    if (gameTypeConfigResult != null && gameTypeConfigResult.getSpecific() != null && CollectionUtil.isNoEmpty(gameTypeConfigResult.getSpecific().getItemList())) {
                        resultEntities.add(0, new AppConfigEntity(Util.d(""), ""));
                    }
                    appConfigEntity.setItemList(resultEntities);
                    return appConfigEntity;
                });
        return rxObservable;
    }


    private RxObservable<List<GameInfoEntity>> loadRecommendGame(int recommendSize) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{recommendSize},this,changeQuickRedirect,false,43097,new Class[]{int.class},RxObservable.class);
        if(proxyResult.isSupported){
            return (RxObservable<List<GameInfoEntity>>) proxyResult.result;
        }
        // The recommended ids are resolved to games through loadGameInfo. Any error in the chain
        // yields an empty list instead of failing.
        return discoveryRepo.loadRecommendGame(recommendSize)
                .flatMap(this::loadGameInfo)
                .doOnNext(gameInfoEntities -> mGameInfoList = gameInfoEntities)
                .onErrorReturn(throwable -> {
                    PatchProxyResult errorProxyResult = PatchProxy.proxy(new Object[]{throwable},null,changeQuickRedirect,true,43124,new Class[]{Throwable.class},List.class);
                    if(errorProxyResult.isSupported){
                        return (List) errorProxyResult.result;
                    }
                    return new ArrayList<>();
                });
    }


    @Override
    public List hookAfterFetchData(List result, boolean isRefresh) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy call.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result,new Byte(isRefresh ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,43103,new Class[]{List.class,Boolean.TYPE},List.class);
        if(proxyResult.isSupported){
            return (List) proxyResult.result;
        }
        // Runs the base hook first, so the insertions below act on its output.
        result = super.hookAfterFetchData(result, isRefresh);
        if (isRefresh) {
            // The title goes in only when the base list has items; mWrapDataList is then placed
            // before it, leaving the title at index mWrapDataList.size().
            if (CollectionUtil.isNoEmpty(result)) {
                result.add(0, new RecommendTitleData(Util.d("")));
            }
            if (CollectionUtil.isNoEmpty(mWrapDataList)) {
                result.addAll(0, mWrapDataList);
            }
        }
        Iterator<AppConfigEntity> appConfigEntityIterator = mShowIndexSet.iterator();
        // Offset applied even when isRefresh is false, so showIndex is always counted from the end
        // of mWrapDataList's length in the list passed in.
        int indexAppend = mWrapDataList.size();
        while (appConfigEntityIterator.hasNext()) {
            AppConfigEntity appConfigEntity = appConfigEntityIterator.next();
            int showIndex = appConfigEntity.getExt() != null ? appConfigEntity.getExt().showIndex : -1;
            // The size check keeps the add index valid, since an index equal to size appends. For
            // example, with 2 header items, a title and 5 feeds, the size is 8. A card with
            // showIndex 3 goes in at 5, making the size 9. A later card with showIndex 7 needs a
            // size of at least 9 and is appended at 9. The ascending sort lets earlier insertions
            // extend the reach of later ones.
            if (showIndex > 0 && result.size() >= (showIndex + indexAppend)) {
                if (Sdks.serviceConfigSdk.configManager().configType(appConfigEntity) == 93 && CollectionUtil.isNoEmpty(appConfigEntity.getItemList())) {
                    // Sub-items are walked backward and each is inserted at the same index, so
                    // they end up in item-list order. Categories with no cached games are skipped.
                    for (int j = appConfigEntity.getItemList().size()-1; j >= 0 ; j--) {
                        AppConfigEntity item = appConfigEntity.getItemList().get(j);
                        List<GameInfoEntity> gameInfoEntityList = Sdks.serviceGameCenterSdk.gameCenterCache().getByCategoryName(item.name);
                        if(gameInfoEntityList == null && RepoHelper.getHomeRepo() != null){
                            gameInfoEntityList = RepoHelper.getHomeRepo().getByCategoryName(item.name);
                        }
                        if (CollectionUtil.isNoEmpty(gameInfoEntityList)) {
                            result.add(showIndex + indexAppend, new DiscoveryGameLibWrapper(item, 19743, gameInfoEntityList));
                        }
                    }
                } else {
                    result.add(showIndex + indexAppend, new AppConfigWrapData(appConfigEntity));
                }
                // A card is removed only after it is placed, so cards past the current list length
                // are tried again on the next call.
                appConfigEntityIterator.remove();
            }
        }
        return result;
    }


    public LiveData<List<AppConfigEntity>> getConfigListLd() {
        return mConfigListLd;
    }

    /**
     * Used as the open upper bound for the hot key. As a double it is about 9.22e18.
     */
    private static final long MAX_VALUE = Long.MAX_VALUE;

    @Override
    public Double getMaxValue() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,43090,new Class[0],Double.class);
        if(proxyResult.isSupported){
            return (Double) proxyResult.result;
        }
        // Also marks the next fetch as a refresh.
        up = false;
        return Long.valueOf(MAX_VALUE).doubleValue();
    }

    @Override
    public Double getMinValue() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,43091,new Class[0],Double.class);
        if(proxyResult.isSupported){
            return (Double) proxyResult.result;
        }
        // Marks the next fetch as a load-more. With an empty list it returns the open bound
        // instead of a hot value.
        up = true;
        if (getList().size() <= 0) {
            return Long.valueOf(MAX_VALUE).doubleValue();
        }
        return findMinData();
    }

    private double findMinData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,43092,new Class[0],Double.TYPE);
        if(proxyResult.isSupported){
            return ((Double) proxyResult.result).doubleValue();
        }
        List<IFeed> result = getList();
        if (result != null && !result.isEmpty()) {
            // Scans from the end because wrapper, title and config items are not FeedEntity. The
            // hot value of the last feed is the lowest one loaded so far. If no FeedEntity exists,
            // MAX_VALUE is returned.
            for (int i = result.size()-1; i >= 0 ; i--) {
                if(result.get(i) instanceof FeedEntity){
                    return ((FeedEntity) result.get(i)).getHot();
                }
            }
        }
        return (double) MAX_VALUE;
    }

    /**
     * 如果config不为空，把AppConfigEntity放到相应的位置的item中，并且维护一个mShowIndexSet，valid ShowIndex集合
     */
    private void handleConfigList(List<IFeed> result,List<AppConfigEntity> items) {
        if(PatchProxy.proxy(new Object[]{result,items},this,changeQuickRedirect,false,43100,new Class[]{List.class,List.class},Void.TYPE).isSupported){
            return;
        }
        // Cleared on every call, including the one from loadCacheData, so whichever call ran last
        // decides which cards hookAfterFetchData positions.
        mShowIndexSet.clear();
        if (CollectionUtil.isEmpty(items)) {
            return;
        }
        ListUtils.foreach(items, entity -> {
            if(PatchProxy.proxy(new Object[]{result,entity},this,changeQuickRedirect,false,43118,new Class[]{List.class,AppConfigEntity.class},Void.TYPE).isSupported){
                return;
            }
            // A positive showIndex wins over type 93: such a card is held back and only expanded
            // by category in hookAfterFetchData. Other cards are appended to result in item order.
            if (entity.getExt() != null && entity.getExt().showIndex > 0) {
                mShowIndexSet.add(entity);
            } else if (Sdks.serviceConfigSdk.configManager().configType(entity) == 93) {
                ListUtils.foreach(entity.getItemList(), subElem -> {
                    if(PatchProxy.proxy(new Object[]{result,subElem},null,changeQuickRedirect,true,43119,new Class[]{List.class,AppConfigEntity.class},Void.TYPE).isSupported){
                        return;
                    }
                    // Looks in the game center cache first, then in the home repo if the cache
                    // returns null. The category becomes a DiscoveryGameLibWrapper only when games
                    // are found.
                    List<GameInfoEntity> gameInfoEntityList = Sdks.serviceGameCenterSdk.gameCenterCache().getByCategoryName(subElem.name);
                    if (gameInfoEntityList == null && RepoHelper.getHomeRepo() != null) {
                        gameInfoEntityList = RepoHelper.getHomeRepo().getByCategoryName(subElem.name);
                    }
                    if (CollectionUtil.isNoEmpty(gameInfoEntityList)) {
                        result.add(new DiscoveryGameLibWrapper(subElem, 19743, gameInfoEntityList));
                    }

                });
            } else {
                result.add(new AppConfigWrapData(entity));
            }
        });
        Collections.sort(mShowIndexSet, (o1, o2) -> {
            PatchProxyResult compareProxyResult = PatchProxy.proxy(new Object[]{o1,o2},null,changeQuickRedirect,true,43117,new Class[]{AppConfigEntity.class,AppConfigEntity.class},Integer.TYPE);
            if(compareProxyResult.isSupported){
                return ((Integer) compareProxyResult.result).intValue();
            }
            // Reads getExt() without a null check. Only entries with a non-null ext and a positive
            // showIndex were added above, and hookAfterFetchData relies on this ascending order.
            return Integer.compare(o1.getExt().showIndex, o2.getExt().showIndex);
        });

    }

    private void handleGameMemorabilia(List<IFeed> result, List<GameMemorabiliaGameInfoWrapper> gameMemorabiliaWrapperList){
        if(PatchProxy.proxy(new Object[]{result,gameMemorabiliaWrapperList},this,changeQuickRedirect,false,43101,new Class[]{List.class,List.class},Void.TYPE).isSupported){
            return;
        }
        if (CollectionUtil.isNoEmpty(gameMemorabiliaWrapperList)) {
            // Inserted at index 0 as one wrapper holding the whole list; an empty list adds
            // nothing.
            result.add(0, new RecommendGameMemorabiliaWrapper(gameMemorabiliaWrapperList));
        }
    }

    private void handleGameType(List<IFeed> result,AppConfigEntity entity){
        if(PatchProxy.proxy(new Object[]{result,entity},this,changeQuickRedirect,false,43102,new Class[]{List.class,AppConfigEntity.class},Void.TYPE).isSupported){
            return;
        }
        // Adds nothing when the entity is null or has no items; otherwise the card goes at the
        // head of result.
        if(entity != null && CollectionUtil.isNoEmpty(entity.getItemList())){
            result.add(0,new AppConfigWrapData(entity));
        }
    }


    public boolean shouldRefreshData(long enterTimeStamp) {
        // True only after loadGameInfoList has emitted at least once and that time is not later
        // than enterTimeStamp. For example, last refresh 1000 with entry 1500 gives true, entry
        // 900 gives false, and never loaded gives false.
        return mLastRefreshTime != 0 && mLastRefreshTime <= enterTimeStamp;
    }

    public void loadGameInfoList() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,43093,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // Only the emission time is kept; the emitted list itself is ignored.
        homeRepo.getGameCenterListRx()
                .subscribeOn(RxSchedulers.background())
                .subscribeNext(result -> {
                    if(PatchProxy.proxy(new Object[]{result},this,changeQuickRedirect,false,43131,new Class[]{List.class},Void.TYPE).isSupported){
                        return;
                    }
                    mLastRefreshTime = System.currentTimeMillis();
                });
    }


    public LiveData<List<IFeed>> getCacheDataLd() {
        return mCacheDataLd;
    }
    public Disposable loadCacheData(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,43104,new Class[0],Disposable.class);
        if(proxyResult.isSupported){
            return (Disposable) proxyResult.result;
        }
        // Both cached sources must emit for the zip to produce items, and a failure in either only
        // prints the stack trace. handleConfigList writes into a fresh list but also resets
        // mShowIndexSet from the cached config. The caller owns the returned Disposable.
        return RxObservable.zip2(loadCacheConfigList(), loadCacheGameAd(), (appConfigEntities, squareGamePair) ->{
            PatchProxyResult zipProxyResult = PatchProxy.proxy(new Object[]{appConfigEntities,squareGamePair},this,changeQuickRedirect,false,43116,new Class[]{List.class,Pair.class},List.class);
            if(zipProxyResult.isSupported){
                return (List<IFeed>) zipProxyResult.result;
            }
            List<IFeed> items = new ArrayList<>();
            handleConfigList(items, appConfigEntities);
            return items;
        })
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(aBoolean -> {
                    if(PatchProxy.proxy(new Object[]{aBoolean},this,changeQuickRedirect,false,43115,new Class[]{List.class},Void.TYPE).isSupported){
                        return;
                    }
                    mCacheDataLd.postValue(aBoolean);
                }, Throwable::printStackTrace);
    }

    private RxObservable<Pair<AdData, GameInfoEntity>> loadCacheGameAd() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,43105,new Class[0],RxObservable.class);
        if(proxyResult.isSupported){
            return (RxObservable<Pair<AdData, GameInfoEntity>>) proxyResult.result;
        }
        // Reads stored ad JSON from homeRepo settings and passes it on to loadGame to be paired
        // with its game.
        return Rx2Creator.createObservable(() ->{
            PatchProxyResult adProxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,43114,new Class[0],AdData.class);
            if(adProxyResult.isSupported){
                return (AdData) adProxyResult.result;
            }
            String cacheJson = homeRepo.querySettingBlock(Util.d(""));
            return JsonUtil.fromJson(cacheJson, AdData.class);
        })
            .flatMap(adData -> loadGame(adData));
    }

    private RxObservable<List<AppConfigEntity>> loadCacheConfigList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,43106,new Class[0],RxObservable.class);
        if(proxyResult.isSupported){
            return (RxObservable<List<AppConfigEntity>>) proxyResult.result;
        }
        return Rx2Creator.createObservable(() -> {
            PatchProxyResult cacheProxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,43113,new Class[0],List.class);
            if(cacheProxyResult.isSupported){
                return (List) cacheProxyResult.result;
            }
            String cacheJson = homeRepo.querySettingBlock(Util.d(""));
            List<AppConfigEntity> appConfigEntities = JsonUtil.fromJson(cacheJson,new TypeToken<List<AppConfigEntity>>(){});
            // Turns a missing or unparseable cache into an error, which fails the loadCacheData
            // zip instead of passing on a null list.
            Objects.requireNonNull(appConfigEntities, Util.d(""));
            return appConfigEntities;
        });
    }

    private SingleSource<Pair<AdData, GameInfoEntity>> loadGame(AdData adData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{adData},this,changeQuickRedirect,false,43088,new Class[]{AdData.class},SingleSource.class);
        if(proxyResult.isSupported){
            return (SingleSource) proxyResult.result;
        }
        // Only ads whose link type equals the given constant trigger a lookup; all others are
        // paired with a null game at once.
        if (!TextUtils.equals(Util.d(""), adData.adLinkType)) {
            return RxObservable.just(new Pair<>(adData, null));
        } else {
            // adData.link is used as the game id. A lookup error still yields the ad paired with a
            // null game, so this source does not fail on a missing game.
            return homeRepo.loadGameById(adData.link)
                    .map(gameInfoEntity -> {
                        PatchProxyResult mapProxyResult = PatchProxy.proxy(new Object[]{adData,gameInfoEntity},null,changeQuickRedirect,true,43133,new Class[]{AdData.class,GameInfoEntity.class},Pair.class);
                        if(mapProxyResult.isSupported){
                            return (Pair) mapProxyResult.result;
                        }
                        return new Pair<>(adData, gameInfoEntity);
                    })
                    .onErrorReturn(throwable -> {
                        PatchProxyResult errorProxyResult = PatchProxy.proxy(new Object[]{adData,throwable},null,changeQuickRedirect,true,43132,new Class[]{AdData.class,Throwable.class},Pair.class);
                        if(errorProxyResult.isSupported){
                            return (Pair) errorProxyResult.result;
                        }
                        return new Pair<>(adData, null);
                    });
        }
    }
}
