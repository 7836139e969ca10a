package com.netease.gl.servicefeed.feed.repo;

import androidx.annotation.WorkerThread;

import be.m_2;

import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AiAdEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AppGameInfoItem;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouAdEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.MaterialItem;
import com.netease.gl.servicenet.executor.UserExecuteRepo;

import java.util.List;

public interface AdRepo extends UserExecuteRepo {

    m_2<List<AdData>> loadAdList();

    m_2<List<AdData>> loadGameTabRedDotList();

    m_2<List<AiAdEntity>> loadAiAdRx(String cpsType, int num);

    m_2<List<AdData>> loadAdDataRx(List<String> ids, String apmScene, String requestId);

    m_2<List<AdData>> loadAdDataRx(List<String> ids, String loc);

    m_2<List<AdData>> loadAdDataRx(List<String> ids);

    m_2<List<BeidouAdEntity>> loadBeidouAdRx(String loc, List<String> clientParams);

    @WorkerThread
    List<BeidouAdEntity> loadBeidouAdSync(String loc, List<String> clientParams);

    m_2<List<MaterialItem>> loadCpsRecMaterialRx(String tab, String gameCodes, List<AppGameInfoItem> marketAppInfoList);
}
