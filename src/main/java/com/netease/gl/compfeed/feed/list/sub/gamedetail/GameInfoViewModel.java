/*
 * Holds the game detail page's data as LiveData. loadGameCenterData collects game ids from config
 * cards by their config type and hands the id set to loadGameCenterDataById. That method loads
 * game info on a background thread, fetches booking status where it is needed, and then posts the
 * map to mGameCenterLd. loadGamePageImageAdDataList fetches image ad cards separately. Both loads
 * post null on error, so observers must handle a null value.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity;
import com.netease.xcrash.Util;

import io.reactivex.observers.DisposableObserver;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GameInfoViewModel extends DefaultViewModel {
    /**
     * Holds the latest game info map from loadGameCenterDataById, or null after a failed load.
     */
    private final MutableLiveData<Map<String, GameInfoEntity>> mGameCenterLd = new MutableLiveData<>();
    private final MutableLiveData<List<AdData>> mAdDataList = new MutableLiveData<>(); // 图片广告卡片

    public GameInfoViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 读取配置 ext 中的开关数据
     */
    private boolean showFriendStatus(AppConfigEntity config) {
        // The result stays false when config is null, when the ext string does not parse as a JSON
        // object, or when the key is missing or not a boolean. Each of these cases throws and the
        // exception is swallowed.
        boolean showStatus = false;
        if (null != config) {
            try {
                JsonObject jsonObject = new JsonParser().parse(config.getExtString()).getAsJsonObject();
                showStatus = jsonObject.get(Util.d("")).getAsBoolean();
            } catch (Exception e) {
            }
        }
        return showStatus;
    }

    public MutableLiveData<List<AdData>> getAdDataList() {
        return mAdDataList;
    }

    public MutableLiveData<Map<String, GameInfoEntity>> getGameCenterLd() {
        return mGameCenterLd;
    }

    /**
     * Walks the cards and evaluates the friend-status switch for each card whose config type is
     * 95.
     */
    private void loadGameFriendState(List<? extends AppConfigEntity> list) {
        Set<String> allGameIds = new HashSet<>();

        ListUtils.foreach(list, card -> {
            int type = Sdks.serviceConfigSdk.configManager().configType(card);
            if (type == 95) {
                showFriendStatus(card);
            }
        });

    }


    /**
     * Does nothing when CollectionUtil reports the list empty. The HashSet drops ids that repeat
     * across cards. The network load runs only if at least one id was collected.
     */
    public void loadGameCenterData(List<? extends AppConfigEntity> list) {
        LogUtil.d(Util.d(""), Util.d("") + Thread.currentThread().getName());
        if (!CollectionUtil.isEmpty(list)) {
            Set<String> idList = new HashSet<>();
            for (AppConfigEntity card : list) {
                switch (Sdks.serviceConfigSdk.configManager().configType(card)) {
                    // For types 45 and 92, every child item's value is added as a game id.
                    case 45:
                    case 92:


                        if (!CollectionUtil.isEmpty(card.getItemList())) {
                            for (AppConfigEntity item : card.getItemList()) {
                                idList.add(item.value);
                            }
                        }
                        break;
                    // For these container types, only children whose own config type is 46 count.
                    // For example, a type-112 card with children of types 46, 46 and 45 adds two
                    // ids.
                    case 112:
                    case 166:
                    case 99:
                    case 98:
                    case 113:
                    case 114:
                        if (!CollectionUtil.isEmpty(card.getItemList())) {
                            for (AppConfigEntity item : card.getItemList()) {
                                if (Sdks.serviceConfigSdk.configManager().configType(item) == 46) {
                                    idList.add(item.value);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            if (!idList.isEmpty()) {
                loadGameCenterDataById(idList);
            }
        }
    }

    /**
     * Loads games for the ids. Still on the background thread inside map, it gathers the bookable
     * games that have no cached booking result and loads their booking status synchronously, so
     * that status is fetched before the map reaches observers.
     */
    @SuppressLint("CheckResult")
    public void loadGameCenterDataById(Set<String> idList) {
        getGlobalRepos().getHomeRepo().loadGameListById(idList)
                .map(gameInfoListMap -> {
                    List<String> gameBookList = new ArrayList<>();
                    for (GameInfoEntity gameInfo : gameInfoListMap.values()) {
                        GameBookingResultEntity gameBookingResultEntity = getGlobalRepos()
                                .getUserRepos().getGameCenterRepo().getBookResultCache(gameInfo.getSquareId());

                        // A game is queried only if it is bookable and has no cached booking
                        // result, so a repeated load skips games whose result is already cached.
                        if (gameInfo.isBookAble() && gameBookingResultEntity == null) {
                            gameBookList.add(gameInfo.getSquareId());
                        }
                    }
                    if (CollectionUtil.isNoEmpty(gameBookList)) {
                        Sdks.serviceGameCenterSdk.getGameCenterRepo().getGameBookingStatusSync(gameBookList); //预约状态
                    }
                    return gameInfoListMap;
                })
                .subscribeOn(RxSchedulers.background())
                .subscribeWith(new DisposableObserver<Map<String, GameInfoEntity>>() {
                    @Override
                    public void onNext(@NonNull Map<String, GameInfoEntity> map) {
                        mGameCenterLd.postValue(map);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Posting null replaces any earlier map, which lets observers detect the
                        // failed load.
                        mGameCenterLd.postValue(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Requests ads for one fixed slot key and posts the resulting list, or null on error, to
     * mAdDataList.
     */
    public void loadGamePageImageAdDataList() {
        List<String> list = Collections.singletonList(Util.d(""));
        getAdRepo().loadAdDataRx(list)
                .subscribeOn(RxSchedulers.background())
                .subscribeWith(new DisposableObserver<List<AdData>>() {
                    @Override
                    public void onNext(List<AdData> list) {
                        mAdDataList.postValue(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mAdDataList.postValue(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
