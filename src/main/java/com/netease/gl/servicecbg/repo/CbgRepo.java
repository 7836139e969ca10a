/*
 * Declares the cbg requests in three return styles: direct results from the WorkerThread-annotated
 * methods, RxJava Observables for feed, consult, seller and share calls, and Singles for the two
 * zone page loads.
 */
package com.netease.gl.servicecbg.repo;

import androidx.annotation.WorkerThread;

import io.reactivex.Observable;
import io.reactivex.Single;

import com.netease.gl.servicecbg.model.CbgFloatingShareEntity;
import com.netease.gl.servicecbg.model.CbgSellerUserEntity;
import com.netease.gl.servicecbg.model.CbgTagEntity;
import com.netease.gl.servicecbg.model.CbgZoneDetailEntity;
import com.netease.gl.servicecbg.model.CbgZoneEntity;
import com.netease.gl.servicecbg.proto.AddCbgConsultFeedDetailProto;
import com.netease.gl.servicecbg.proto.AddCbgFeedDetailProto;
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo;
import com.netease.gl.servicenet.executor.RequestExecutor;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;

import java.util.List;

/**
 * Trading-platform (cbg) requests: feed posting, consult state, seller and share data, the zone
 * page and the kol seller flag. The Sync methods block and run on a worker thread.
 */
public interface CbgRepo extends RequestExecutor {
    /**
     * Posts a feed built from a title, an equipment list and a list of tag entities, and returns
     * the resulting proto directly.
     */
    @WorkerThread
    AddCbgFeedDetailProto addCbgFeedDetailProtoSynchronous(String title, List<CbgEquipInfo> equip_info,
                                                           List<CbgTagEntity> killTags);

    /**
     * The consult variant takes only a title and an equipment list, with no tags.
     */
    @WorkerThread
    AddCbgConsultFeedDetailProto addCbgConsultFeedDetailProtoSync(String title, List<CbgEquipInfo> giveupEquiplist);

    Observable<GLResult<Boolean>> cbgConsultState(String token);

    /**
     * Emits a GLProtoResult rather than a GLResult, so there is no typed payload to read.
     */
    Observable<GLProtoResult> consultAnswerReport(String feedId);

    Observable<CbgSellerUserEntity> getSellerData(String feedId);

    Observable<CbgFloatingShareEntity> getShareData(String feedId);

    @WorkerThread
    GLResult<String> getCbgShareIdSync();

    /**
     * As a Single, it gives exactly one value or an error; the immediate flag is passed along with
     * the token.
     */
    Single<CbgZoneDetailEntity> loadCbgZoneDetail(String token, boolean immediate);

    Single<CbgZoneEntity> loadCbgZone(String token);

    Observable<GLResult<Boolean>> isMeKolSeller();
}
