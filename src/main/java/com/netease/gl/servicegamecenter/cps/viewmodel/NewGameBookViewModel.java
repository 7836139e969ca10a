/*
 * Builds the row list for a game-center screen that combines a configuration banner with two
 * sections of games, one for games that can be played and one for games that can be booked.
 * loadData zips the banner request from loadBannerConfig with the game pipeline from loadGameList
 * and posts the resulting rows to mListDataLd. The game pipeline splits the server list by button
 * type, asks for booking status of the bookable games, then sorts them. The split lists are kept
 * in two fields between pipeline stages. Every method first asks PatchProxy for a registered
 * replacement and returns that result when isSupported is true.
 */
package com.netease.gl.servicegamecenter.cps.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NewGameBookViewModel extends DefaultViewModel {
    /**
     * Redirect target handed to every PatchProxy.proxy call; while it holds no replacement, each
     * method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the latest row list for the screen; a load error posts null here, so observers must
     * handle a null list.
     */
    private final MutableLiveData<List<BaseViewHolderData>> mListDataLd = new MutableLiveData<>();
    /**
     * Written by the split stage of loadGameList and read by its sort stage, so these fields are
     * only meaningful after the split stage has run.
     */
    private List<GameInfoEntity> mGameListForBook, mGameListForPlay;

    public NewGameBookViewModel(Application application) {
        super(application);
    }

    private Observable<AppConfigEntity> loadBannerConfig() {
        // Config load errors are turned into an empty AppConfigEntity, so a failed banner never
        // fails the zip in loadData; the banner row is then only skipped if the empty entity has
        // no items.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108823, new Class[0], Observable.class);
        return result.isSupported
                ? (Observable) result.result
                : getHomeRepo()
                .getGameCenterConfig(Util.d(""))
                .onErrorReturn(throwable -> {
                    PatchProxyResult errorResult = PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 108832, new Class[]{Throwable.class}, AppConfigEntity.class);
                    return errorResult.isSupported ? (AppConfigEntity) errorResult.result : new AppConfigEntity();
                });
    }

    private Observable<Map<String, GameBookingResultEntity>> loadGameBookStatus(List<GameInfoEntity> entityList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entityList}, this, changeQuickRedirect, false, 108826, new Class[]{List.class}, Observable.class);
        return result.isSupported
                ? (Observable) result.result
                : getGameCenterRepo().getGameBookingResultRx(entityList);
    }

    /**
     * Emits the pair (play list, book list), with the book list sorted by booking status and
     * preorder weight.
     */
    private Observable<Pair<List<GameInfoEntity>, List<GameInfoEntity>>> loadGameList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108824, new Class[0], Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        HomeRepo homeRepo = RepoHelper.getHomeRepo();
        // Without a HomeRepo the pipeline still runs, starting from an empty game list.
        Observable<List<GameInfoEntity>> gameListSource = homeRepo == null ? Observable.just(new ArrayList<>(0)) : homeRepo.getGameCenterListRx();
        return gameListSource
                .map(entityList -> {
                    PatchProxyResult splitResult = PatchProxy.proxy(new Object[]{entityList}, this, changeQuickRedirect, false, 108830, new Class[]{List.class}, Pair.class);
                    if (splitResult.isSupported) {
                        return (Pair) splitResult.result;
                    }
                    List<GameInfoEntity> bookList = new ArrayList<>(), openList = new ArrayList<>();
                    ListUtils.foreach(entityList, entity -> {
                        if (!PatchProxy.proxy(new Object[]{openList, bookList, entity}, null, changeQuickRedirect, true, 108831, new Class[]{List.class, List.class, GameInfoEntity.class}, Void.TYPE).isSupported) {
                            // Games with no button type, or with a type matching neither compared
                            // value, end up in neither list and are not shown.
                            if (TextUtils.isEmpty(entity.getAndroidBtnType())) {
                                return;
                            }
                            String btnType = entity.getAndroidBtnType();
                            if (btnType.equals(Util.d(""))) {
                                bookList.add(entity);
                            } else if (btnType.equals(Util.d(""))) {
                                openList.add(entity);
                            }
                        }
                    });
                    // Stored so the later map stage can reach both lists after flatMap has
                    // replaced the pair with the booking-status map.
                    mGameListForBook = bookList;
                    mGameListForPlay = openList;
                    return new Pair<>(openList, bookList);
                })
                .flatMap(pair -> {
                    // Only the bookable games (pair.second) are sent for booking status; the play
                    // list is never queried.
                    PatchProxyResult statusResult = PatchProxy.proxy(new Object[]{pair}, this, changeQuickRedirect, false, 108829, new Class[]{Pair.class}, ObservableSource.class);
                    return statusResult.isSupported
                            ? (ObservableSource) statusResult.result
                            : loadGameBookStatus((List<GameInfoEntity>) pair.second);
                })
                .map(bookResultEntityMap -> {
                    PatchProxyResult sortResult = PatchProxy.proxy(new Object[]{bookResultEntityMap}, this, changeQuickRedirect, false, 108828, new Class[]{Map.class}, Pair.class);
                    if (sortResult.isSupported) {
                        return (Pair) sortResult.result;
                    }
                    // Sorts the stored book list in place, so the pair returned below carries the
                    // sorted order.
                    sortList(mGameListForBook, (Map<String, GameBookingResultEntity>) bookResultEntityMap);
                    return new Pair<>(mGameListForPlay, mGameListForBook);
                });
    }

    private void sortList(final List<GameInfoEntity> list, final Map<String, GameBookingResultEntity> bookResultEntityMap) {
        if (PatchProxy.proxy(new Object[]{list, bookResultEntityMap}, this, changeQuickRedirect, false, 108825, new Class[]{List.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        // With a null or empty status map the sort is skipped and the book list keeps the order in
        // which the server returned it.
        if (bookResultEntityMap != null && !bookResultEntityMap.isEmpty()) {
            // booked games first, then by descending pre-order weight
            Collections.sort(list, (game1, game2) -> {
                PatchProxyResult compareResult = PatchProxy.proxy(new Object[]{bookResultEntityMap, game1, game2}, null, changeQuickRedirect, true, 108827, new Class[]{Map.class, GameInfoEntity.class, GameInfoEntity.class}, Integer.TYPE);
                if (compareResult.isSupported) {
                    return (Integer) compareResult.result;
                }
                // A game counts as booked only when the map has an entry for its square id and
                // that entry reports success; a missing entry counts as not booked.
                boolean b = bookResultEntityMap.get(game2.getSquareId()) != null && bookResultEntityMap.get(game2.getSquareId()).isBookSucceed();
                // When exactly one of the two games is booked, booking status alone sets their
                // order; otherwise the higher preorder weight comes first, e.g. game1 weight 5 and
                // game2 weight 3 give Integer.compare(3, 5) = -1, placing game1 ahead.
                return (b ^ (bookResultEntityMap.get(game1.getSquareId()) != null
                        && bookResultEntityMap.get(game1.getSquareId())
                        .isBookSucceed()))
                        ? b ? -1
                        : 1
                        : Integer.compare(game2.getPreOrderWeight(), game1.getPreOrderWeight());
            });
        }
    }

    public MutableLiveData<List<BaseViewHolderData>> getListDataLd() {
        return mListDataLd;
    }

    @SuppressLint("CheckResult")
    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108822, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // zip emits only once both sources have emitted, pairing their first items; an error from
        // the game pipeline goes to the error handler below.
        Observable.zip(loadBannerConfig(), loadGameList(), (appConfigEntity, pair) -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{appConfigEntity, pair}, null, changeQuickRedirect, true, 108835, new Class[]{AppConfigEntity.class, Pair.class}, List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
            // view types: 0 config banner, 1 section title, 2 game item
            List<BaseViewHolderData> list = new ArrayList<>();
            // The banner row is added only when the config has items, so a failed config request
            // adds no banner.
            if (CollectionUtil.isNoEmpty(appConfigEntity.getItemList())) {
                list.add(new BaseViewHolderData(0, appConfigEntity));
            }
            // Each non-empty section gets one title row followed by one row per game; empty
            // sections add neither, e.g. two play games and no book games give three rows.
            if (CollectionUtil.isNoEmpty(pair.first)) {
                list.add(new BaseViewHolderData(1, Util.d("")));
                ListUtils.foreach(pair.first, entity1 -> {
                    if (!PatchProxy.proxy(new Object[]{list, entity1}, null, changeQuickRedirect, true, 108837, new Class[]{List.class, GameInfoEntity.class}, Void.TYPE).isSupported) {
                        list.add(new BaseViewHolderData(2, entity1));
                    }
                });
            }
            if (CollectionUtil.isNoEmpty(pair.second)) {
                list.add(new BaseViewHolderData(1, Util.d("")));
                ListUtils.foreach(pair.second, entity1 -> {
                    if (!PatchProxy.proxy(new Object[]{list, entity1}, null, changeQuickRedirect, true, 108836, new Class[]{List.class, GameInfoEntity.class}, Void.TYPE).isSupported) {
                        list.add(new BaseViewHolderData(2, entity1));
                    }
                });
            }
            return list;
        })
                .compose(Rx2Schedulers.observableIoToMain()).subscribe(list -> {
            // postValue makes the update safe even if the callback is not on the main thread;
            // Rx2Schedulers.observableIoToMain already moves it there.
            if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 108834, new Class[]{List.class}, Void.TYPE).isSupported) {
                mListDataLd.postValue(list);
            }
        }, throwable -> {
            if (!PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 108833, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                throwable.printStackTrace();
                // Posting null lets observers tell a failed load apart from a successful load with
                // no rows, which posts an empty list.
                mListDataLd.postValue(null);
            }
        });
    }
}
