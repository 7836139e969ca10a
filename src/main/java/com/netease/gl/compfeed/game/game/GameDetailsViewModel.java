/*
 * Supplies the game detail screen with data loaded through the base view model's repositories:
 * game info, gifts, the latest game memorabilia, a special time result, a recommended feed and a
 * feed author's user info. The game info and memorabilia observables are composed to work on IO
 * and deliver on the main thread. No scheduler is applied here to the gift or user info
 * observables. The two LiveData methods return repository results or values posted locally.
 * getFeedIdList works on its own, turning a game entity's feed list into plain feed ids.
 */
package com.netease.gl.compfeed.game.game;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.bean.discovery.GameMemorabilia;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicegamecenter.bean.GiftInfo;
import com.netease.gl.servicegamecenter.proto.GetSpecialZennoRioTimeResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class GameDetailsViewModel extends DefaultViewModel {

    public GameDetailsViewModel(Application app) {
        super(app);
    }

    public Observable<GameInfoEntity> getGameDetails(String gameId) {
        return getHomeRepo()
                .loadGameById(gameId)
                .compose(Rx2Schedulers.observableIoToMain());
    }

    /**
     * Passes empty strings for the two trailing arguments and composes no schedulers, so the
     * subscriber decides the threads.
     */
    public Observable<GiftInfo> getGift(String gameId) {
        return getGameCenterRepo()
                .getGift(gameId, "", "");
    }


    /**
     * Returns null, not an empty list, when the entity is null or has no feeds. Entries with empty
     * ids are skipped, so the result can be shorter than the feed list.
     */
    public List<String> getFeedIdList(GameInfoEntity entity) {
        List<String> feedIdList = null;
        if (entity != null) {
            if (!CollectionUtil.isEmpty(entity.getFeedList())) {
                feedIdList = new ArrayList<>();
                for (GameInfoEntity.FeedList item : entity.getFeedList()) {
                    if (!TextUtils.isEmpty(item.getFeedId())) {
                        // only the part before this separator is the feed id
                        String separator = Util.d("xw==\n");
                        if (!item.getFeedId().contains(separator)) {
                            feedIdList.add(item.getFeedId());
                        } else {
                            // String.split treats its argument as a regular expression, and index
                            // 0 keeps the text before the first match, so an id "A<sep>B" is added
                            // as "A".
                            feedIdList.add(item.getFeedId().split(separator)[0]);
                        }
                    }

                }
            }
        }
        return feedIdList;
    }

    /**
     * observeForever registers the observer with no lifecycle owner. On each emission from the
     * repository it posts the first specific feed, or null when the result is null or its list is
     * empty. postValue lets this happen from any thread.
     */
    public LiveData<FeedEntity> getRecommendationLFeed(String id) {
        MutableLiveData<FeedEntity> data = new MutableLiveData<>();
        getFeedRepo()
                .getRecommendationList(id, null, 0L)
                .observeForever(feedResultGLResult -> {
                    if (feedResultGLResult != null && CollectionUtil.isNoEmpty(feedResultGLResult.getSpecific())) {
                        data.postValue(feedResultGLResult.getSpecific().get(0));
                    } else {
                        data.postValue(null);
                    }
                });
        return data;
    }

    public Observable<UserInfoEntity> getFeedUserInfo(String id) {

        // Hands the repository's user info query to Rx2Creator as a lambda, so the query is made
        // by the created observable and not by this method.
        return Rx2Creator.createObservable(() -> getFeedRepo().queryUserInfo(id));
    }


    public LiveData<GLResult<GetSpecialZennoRioTimeResult>> getSpecialZennoRioTime(String gameId) {
        return getGameCenterRepo().getSpecialZennoRioTime(gameId);
    }

    public Observable<GLResult<GameMemorabilia>> getHotEvent(String gameId) {
        return getDiscoveryRepo().loadLastGameMemorabilia(gameId).compose(Rx2Schedulers.observableIoToMain());
    }
}
