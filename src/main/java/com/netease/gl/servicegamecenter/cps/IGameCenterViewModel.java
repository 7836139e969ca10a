/*
 * Declares the Rx streams a game-center model offers: center content from the network or from
 * cache as view-holder data, game search by a text condition, the current and history
 * auto-download game lists, a notification flag for one app key, and main ad data.
 */
package com.netease.gl.servicegamecenter.cps;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;

import java.util.List;

public interface IGameCenterViewModel {

    @NonNull
    Observable<List<BaseViewHolderData>> getGameCenterInfoNet();

    @NonNull
    Observable<List<BaseViewHolderData>> getGameCenterInfoCache();

    @NonNull
    Observable<List<GameInfoEntity>> searchForGame(@NonNull String searchCondition);

    @NonNull Observable<List<GameInfoEntity>> getAutoDownloadList();

    @NonNull Observable<List<GameInfoEntity>> getHistoryAutoDownloadGameList();

    @NonNull
    Observable<Boolean> getNotifyConfigState(String appKey);

    Observable<List<AdData>> getGameCenterMainAd();
}
