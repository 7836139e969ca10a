/*
 * Supplies the game center screen with reactive data streams built from the repositories inherited
 * from DefaultViewModel. Most methods pass a repository Observable straight through or reshape it.
 * The auto-download list joins download records to game entities by square id. The main page list
 * zips two config results with recent-gift data into typed view-holder rows. Search keeps the full
 * game list in a field after its first fetch so later searches filter in memory, and several paths
 * return an Observable of an empty list instead of querying.
 */
package com.netease.gl.servicegamecenter.cps.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.AutoDownloadEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.bean.GameServiceData;
import com.netease.gl.servicegamecenter.bean.GiftInfo;
import com.netease.gl.servicegamecenter.cps.IGameCenterViewModel;
import com.netease.gl.serviceoauth.model.WeChatUserInfo;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GameCenterViewModel extends DefaultViewModel implements IGameCenterViewModel {
    private static final String TAG = "GameCenterViewModel";
    /**
     * Disposables held here are disposed and the list emptied in onCleared.
     */
    private List<Disposable> mDisposableList = new ArrayList<>();

    public GameCenterViewModel(Application app) {
        super(app);
    }

    /**
     * Always emits a GameServiceData, even an empty one when there is no gift result, so the zip
     * in getGameCenterInfoCache still receives an item; row type 2 is then skipped because its
     * gift info is null.
     */
    private Observable<GameServiceData> getGameServiceData() {
        return getGameCenterRepo().getRecentGiftInfo().map(giftResult -> {
            GameServiceData gameServiceData = new GameServiceData();
            if (giftResult != null && giftResult.getSpecific() != null) {
                GiftInfo giftInfo = giftResult.getSpecific();
                gameServiceData.setGiftInfo(giftInfo);
                if (giftInfo.getAppInfo() != null && !TextUtils.isEmpty(giftInfo.getAppInfo().getAppKey())) {
                    // Synchronous lookup inside map, so it runs on whichever thread emits the gift
                    // result.
                    gameServiceData.setGameInfoEntity(getHomeRepo().loadGameByAppkeySync(giftInfo.getAppInfo().getAppKey()));
                }
            }
            return gameServiceData;
        });
    }

    public Observable<WeChatUserInfo> getBindWeChatInfo() {
        return getOAuthRepo().getBindWeChatInfo();
    }

    /**
     * Not logged in gives an empty list without touching the network; otherwise download records
     * are fetched, then the matching games are loaded and joined to them.
     */
    @Override
    public final Observable<List<GameInfoEntity>> getAutoDownloadList() {
        // 不登陆情况下额外处理
        if (!RepoHelper.isLogined()) {
            return Rx2Creator.createObservable(() -> new ArrayList<>());
        } else {
            return getGameCenterRepo().getAutoDownloadList().flatMap(autoDownloadEntities -> {
                // A set removes repeated square ids before the lookup; records with an empty
                // square id are left out and can never match.
                Set<String> squareIds = new HashSet<>();
                for (AutoDownloadEntity autoDownloadEntity : autoDownloadEntities) {
                    if (!TextUtils.isEmpty(autoDownloadEntity.getSquareId())) {
                        squareIds.add(autoDownloadEntity.getSquareId());
                    }
                }
                // With no usable ids the game lookup is skipped entirely.
                if (squareIds.size() == 0) {
                    return Rx2Creator.createObservable(() -> new ArrayList<>());
                }
                return getHomeRepo().loadGameListByIds(squareIds).map(gameInfoEntities -> {
                    List<GameInfoEntity> finalList = new ArrayList<>();

                    // The outer loop fixes the output order to the record order. For example,
                    // records s2, s1 with games returned as s1, s2 yield [s2 game, s1 game]. If
                    // two records share a square id, the same entity is added twice and keeps the
                    // later record.
                    for (AutoDownloadEntity autoDownloadEntity : autoDownloadEntities) {
                        for (GameInfoEntity entity : gameInfoEntities) {
                            if (TextUtils.equals(entity.getSquareId(), autoDownloadEntity.getSquareId())) {
                                entity.setAutoDownloadEntity(autoDownloadEntity);
                                finalList.add(entity);
                            }
                        }
                    }
                    return finalList;
                });
            });
        }
    }

    @Override
    public final Observable<List<GameInfoEntity>> getHistoryAutoDownloadGameList() {
        // The preference key depends on whether a uid is present; when one is, it is formatted
        // into the key.
        String key = TextUtils.isEmpty(RepoHelper.getUid()) ? Util.d("") : String.format(Util.d(""), RepoHelper.getUid());
        String gameIdsString = GlSharePreferencesUtil.getString(ContextProvider.getGlobalContext(), key, "");
        List<String> gameIds = null;
        // A missing or empty stored string leaves gameIds null and skips JSON parsing.
        if (!TextUtils.isEmpty(gameIdsString)) {
            gameIds = JsonUtil.fromJson(gameIdsString, new TypeToken<List<String>>() {
            });
        }
        // A null gameIds, whether unparsed or produced by the parse, gives an empty list.
        if (gameIds == null) {
            return Rx2Creator.createObservable(() -> new ArrayList<>());
        }
        // Converting to a HashSet drops repeated ids and does not keep the stored order.
        return getHomeRepo().loadGameListByIds(new HashSet(gameIds));
    }

    @Override
    public Observable<List<AdData>> getGameCenterMainAd() {
        // One page key is requested, so the list is sized to one.
        List<String> pages = new ArrayList<>(1);
        pages.add(Util.d(""));
        return getAdRepo().loadAdDataRx(pages);
    }

    @Override
    public Observable<List<BaseViewHolderData>> getGameCenterInfoNet() {
        // The value emitted by cacheGameCenterConfig is not used. Each emission only triggers a
        // fresh read of the cached data through getGameCenterInfoCache.
        Observable<List<BaseViewHolderData>> observable = getHomeRepo().cacheGameCenterConfig().flatMap(baseViewHolderData -> {
            Observable<List<BaseViewHolderData>> cacheData = getGameCenterInfoCache();
            return cacheData;
        });
        return observable;
    }

    @Override
    public Observable<List<BaseViewHolderData>> getGameCenterInfoCache() {
        // zip waits for one item from each of the three sources and fails if any of them errors.
        // Rows are built in order: type 1 recent gift config, type 2 gift service data, type 3
        // header text, then one type 4 row per hot item.
        Observable<List<BaseViewHolderData>> observable = Observable.zip(
                getHomeRepo().getGameCenterConfigResult(Util.d("")),
                getHomeRepo().getGameCenterConfigResult(Util.d("")),
                getGameServiceData(),
                (recentGiftResult, hotReconmentResult, gameServiceData) -> {
                    List<BaseViewHolderData> viewHolderList = new ArrayList<>();
                    if (recentGiftResult != null && recentGiftResult.getSpecific() != null) {
                        viewHolderList.add(new BaseViewHolderData(1, recentGiftResult.getSpecific()));
                    }

                    if (gameServiceData != null && gameServiceData.getGiftInfo() != null) {
                        viewHolderList.add(new BaseViewHolderData(2, gameServiceData));
                    }
                    // The header is added only when there is at least one item, so it never
                    // appears without items below it.
                    if (hotReconmentResult != null && hotReconmentResult.getSpecific() != null && !CollectionUtil.isEmpty(hotReconmentResult.getSpecific().getItemList())) {
                        viewHolderList.add(new BaseViewHolderData(3, ContextProvider.getGlobalContext().getString(R.string.hot_recomment)));
                        for (AppConfigEntity item : hotReconmentResult.getSpecific().getItemList()) {
                            viewHolderList.add(new BaseViewHolderData(4, item));
                        }
                    }
                    return viewHolderList;
                });
        return observable;
    }

    @Override
    public Observable<Boolean> getNotifyConfigState(String token) {
        return getUInfoRepo().getNotifyConfigState(token);
    }

    @Override
    public Observable<List<GameInfoEntity>> searchForGame(String key) {
        // Once a network search has stored the full list, matching runs in memory on the io
        // scheduler and is delivered on the main thread.
        if (mGameList != null) {
            return Rx2Creator.createObservable(() -> {
                List<GameInfoEntity> searchGameList = new ArrayList<>();
                for (GameInfoEntity entity : mGameList) {
                    if (SearchMatchHelper.isKeyMatch(entity.getName(), key)) {
                        searchGameList.add(entity);
                    }
                }
                return searchGameList;
            }).compose(Rx2Schedulers.observableIoToMain());
        }

        // The lambda parameter mGameList shadows the field. It is filtered with the hideGameSearch
        // predicate and then assigned to the field in the next map.
        return getHomeRepo().getGameCenterList().map(mGameList -> {
            ListUtils.filter(mGameList, entity -> entity.hideGameSearch());
            return mGameList;
        }).map(mGameList -> {
            List<GameInfoEntity> searchGameList = new ArrayList<>();
            this.mGameList = mGameList;
            for (GameInfoEntity entity : mGameList) {
                if (SearchMatchHelper.isKeyMatch(entity.getName(), key)) {
                    searchGameList.add(entity);
                }
            }
            return searchGameList;
        }).compose(Rx2Schedulers.observableIoToMain());

    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Entries that are null or already disposed are skipped.
        for (Disposable disposable : mDisposableList) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        mDisposableList.clear();
    }

    /**
     * Null until the first network search emits; later searches read it instead of calling the
     * repository.
     */
    private List<GameInfoEntity> mGameList;
}
