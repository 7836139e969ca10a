/*
 * Declares the ad and recommendation loaders that a feed repository provides, on top of UserRepo.
 * Each loader returns an RxJava Observable of a list, except loadBeidouAdSync, which returns the
 * list directly and is annotated for worker threads.
 */
package com.netease.gl.servicefeed.feed.repo;

import androidx.annotation.WorkerThread;

import io.reactivex.Observable;

import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AiAdEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AppGameInfoItem;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouAdEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.MaterialItem;
import com.netease.gl.service.base.repo.UserRepo;

import java.util.List;

public interface AdRepo extends UserRepo {

    Observable<List<AdData>> loadAdList();

    Observable<List<AdData>> loadGameTabRedDotList();

    Observable<List<AiAdEntity>> loadAiAdRx(String cpsType, int num);

    /**
     * All three loadAdDataRx overloads take a list of ad ids. This one also passes an APM scene
     * and a request id, and the next two take a location or nothing extra.
     */
    Observable<List<AdData>> loadAdDataRx(List<String> ids, String apmScene, String requestId);

    Observable<List<AdData>> loadAdDataRx(List<String> ids, String loc);

    Observable<List<AdData>> loadAdDataRx(List<String> ids);

    Observable<List<BeidouAdEntity>> loadBeidouAdRx(String loc, List<String> clientParams);

    /**
     * This is the blocking form of loadBeidouAdRx, and the annotation restricts it to background
     * threads.
     */
    @WorkerThread
    List<BeidouAdEntity> loadBeidouAdSync(String loc, List<String> clientParams);

    Observable<List<MaterialItem>> loadCpsRecMaterialRx(String tab, String gameCodes, List<AppGameInfoItem> marketAppInfoList);
}
