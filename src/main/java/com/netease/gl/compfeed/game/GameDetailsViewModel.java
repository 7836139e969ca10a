/*
 * Gives a game details screen access to repositories for the game record, gift data, the latest
 * memorabilia event, a special time result, feed user info and a recommended feed. getGameDetails
 * and getHotEvent add observableIoToMain to their observables; getGift and getFeedUserInfo return
 * their observables without that step. getFeedIdList turns the game's feed list into plain ids.
 */
package com.netease.gl.compfeed.game;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.bean.discovery.GameMemorabilia;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.servicegamecenter.bean.GiftInfo;
import com.netease.gl.servicegamecenter.proto.GetSpecialZennoRioTimeResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class GameDetailsViewModel extends DefaultViewModel {

    public GameDetailsViewModel(Application application) {
        super(application);
    }

    public Observable<GameInfoEntity> getGameDetails(String gameId) {
        return getHomeRepo().loadGameById(gameId).compose(Rx2Schedulers.observableIoToMain());
    }

    public Observable<GiftInfo> getGift(String gameId) {
        return getGameCenterRepo().getGift(gameId, "", "");
    }

    public Observable<GLResult<GameMemorabilia>> getHotEvent(String gameId) {
        return getDiscoveryRepo().loadLastGameMemorabilia(gameId).compose(Rx2Schedulers.observableIoToMain());
    }

    public LiveData<GLResult<GetSpecialZennoRioTimeResult>> getSpecialZennoRioTime(final String gameId) {

        return getGameCenterRepo().getSpecialZennoRioTime(gameId);
    }

    /**
     * Returns null, not an empty list, when the entity or its feed list is missing. Entries with
     * empty ids are skipped, so the result can still be empty, and the order follows the feed
     * list.
     */
    public List<String> getFeedIdList(GameInfoEntity gameInfoEntity) {
        if (gameInfoEntity != null && !CollectionUtil.isEmpty(gameInfoEntity.getFeedList())) {
            List<String> idList = new ArrayList<>();
            for (GameInfoEntity.FeedList item : gameInfoEntity.getFeedList()) {
                if (!TextUtils.isEmpty(item.getFeedId())) {
                    // keep only the part of the id before the separator
                    if (item.getFeedId().contains(Util.d("xw==\n"))){
                        // String.split treats the separator as a regular expression, and element 0
                        // is the text before its first match.
                        idList.add(item.getFeedId().split(Util.d("xw==\n"))[0]);
                    } else {
                        idList.add(item.getFeedId());
                    }
                }
            }

            return idList;

        } else {
            return null;
        }
    }

    public Observable<UserInfoEntity> getFeedUserInfo(String userId) {
        // The repository query is wrapped in a lambda and handed to Rx2Creator.createObservable,
        // which decides when it runs.
        return Rx2Creator.createObservable(() -> getFeedRepo().queryUserInfo(userId));
    }

    /**
     * Requests the recommendation list with a null second argument and 0, then publishes only its
     * first specific entry, or null when the result or its list is empty. postValue lets the
     * callback update the value from any thread, and observeForever keeps the observer registered
     * without a lifecycle owner.
     */
    public LiveData<FeedEntity> getRecommendationLFeed(String gameId) {
        MutableLiveData<FeedEntity> data = new MutableLiveData<>();

        getFeedRepo().getRecommendationList(gameId, null, 0)
                .observeForever(result -> {
                    if (result != null && CollectionUtil.isNoEmpty(result.getSpecific())) {
                        data.postValue(result.getSpecific().get(0));
                    } else {
                        data.postValue(null);
                    }
                });
        return data;
    }

}
