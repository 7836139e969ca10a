package com.netease.gl.servicegamecenter.cps;

import androidx.annotation.NonNull;

import be.m_2;

import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;

import java.util.List;

public interface IGameCenterViewModel {

    @NonNull
    m_2<List<BaseViewHolderData>> getGameCenterInfoNet();

    @NonNull
    m_2<List<BaseViewHolderData>> getGameCenterInfoCache();

    @NonNull
    m_2<List<GameInfoEntity>> searchForGame(@NonNull String searchCondition);

    @NonNull m_2<List<GameInfoEntity>> getAutoDownloadList();

    @NonNull m_2<List<GameInfoEntity>> getHistoryAutoDownloadGameList();

    @NonNull
    m_2<Boolean> getNotifyConfigState(String appKey);

    m_2<List<AdData>> getGameCenterMainAd();
}
