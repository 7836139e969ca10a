package com.netease.gl.servicefeed.feed.repo;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import io.reactivex.Observable;

import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.minor.MinorHelper;
import com.netease.gl.service.base.proto.AppStartProto;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AiAdEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AppGameInfoItem;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouAdEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.MaterialItem;
import com.netease.gl.servicefeed.feed.proto.ad.AdServingAiProto;
import com.netease.gl.servicefeed.feed.proto.ad.AdServingBeidouProto;
import com.netease.gl.servicefeed.feed.proto.ad.AdServingCommonProto;
import com.netease.gl.servicefeed.feed.proto.ad.AdServingRedDotProto;
import com.netease.gl.servicefeed.feed.proto.ad.GetCpsRecMaterialProto;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.xcrash.Util;

import java.util.Collections;
import java.util.List;

public class AdRepoImp extends UserRepoImp implements AdRepo {


    public AdRepoImp(UserRepoImp builder, UserRepos repos) {
        super(builder,repos);
    }

    @Override
    public Observable<List<AdData>> loadAdList() {
        // Ads are not served in minor mode
        return Rx2Creator.createObservable(MinorHelper::isMinorMode).flatMap(minorsMode -> {
                    if (minorsMode) {
                        throw new IllegalStateException(Util.d(""));
                    }
                    String squareId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareIdForNet();
                    RoleEntity entity = !TextUtils.isEmpty(squareId) ? repos.getUInfoRepo().getCircleSelectedRole(squareId) : null;
                    AppStartProto.Param param = new AppStartProto.Param();
                    if (entity != null) {
                        param.roleId = entity.getRoleId();
                        param.appKey = entity.getAppKey();
                        param.server = entity.getServer();
                    }
                    AppStartProto appStartProto = new AppStartProto(param);
                    return protoExecutor.rxExecute(appStartProto);

        })
                .map(proto -> {
                    if (proto.getAdList() == null){
                        throw new IllegalStateException(Util.d(""));
                    }
                    return proto.getAdList();
                });


    }

    @Override
    public Observable<List<AdData>> loadAdDataRx(List<String> ids) {
        return loadAdDataRx(ids,null);
    }

    @Override
    public Observable<List<AdData>> loadAdDataRx(List<String> ids, String scene) {
        return loadAdDataRx(ids,scene,null);
    }

    @Override
    public Observable<List<AdData>> loadAdDataRx(List<String> ids, String scene,String squareId) {
        if (MinorHelper.isMinorMode()) {
            return Rx2Creator.createObservable(() -> {
                throw new IllegalStateException(Util.d(""));
            });
        }
        RoleEntity entity = !TextUtils.isEmpty(squareId) ? repos.getUInfoRepo().getCircleSelectedRole(squareId) : null;
        return protoExecutor.rxExecute(new AdServingCommonProto(ids, scene,squareId, entity != null ? entity.getAppKey() : null,
                entity != null ? entity.getRoleId() : null, entity != null ? entity.getServer() : null)).map(proto -> {
            if (proto == null || proto.getGlAdList() == null){
                throw new NullPointerException(Util.d(""));
            }
            return proto.getGlAdList();

        });

    }

    @Override
    public Observable<List<AdData>> loadGameTabRedDotList() {
        return Rx2Creator.createObservable(() -> MinorHelper.isMinorMode()).flatMap(minorsMode -> {
            if (minorsMode) {
                throw new IllegalStateException(Util.d(""));
            }
            String squareId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareIdForNet();
            RoleEntity entity =
                    !TextUtils.isEmpty(squareId) && repos != null  && repos.getUInfoRepo() != null ? repos.getUInfoRepo().getCircleSelectedRole(squareId) : null;
            return protoExecutor.rxExecute(new AdServingRedDotProto(entity != null ? entity.getAppKey() : null,
                    entity != null ? entity.getRoleId() : null, entity != null ? entity.getServer() : null));
        }).map(proto -> {
            if (proto.getRedDotList() == null){
                throw new IllegalStateException(Util.d(""));
            }
            return proto.getRedDotList();

        });
    }

    @Override
    public Observable<List<BeidouAdEntity>> loadBeidouAdRx(String fid, List<String> linkIds) {
        return Rx2Creator.createObservable(MinorHelper::isMinorMode).flatMap(minorsMode -> {
            if (minorsMode) {
                throw new IllegalStateException(Util.d(""));
            }
            return protoExecutor.rxExecute(new AdServingBeidouProto(fid, linkIds));
        }).map(proto -> {
            if (proto.getAdList() == null){
                throw new IllegalStateException(Util.d(""));
            }
            return proto.getAdList();

        });
    }

    @Override
    @WorkerThread
    public List<BeidouAdEntity> loadBeidouAdSync(String fid, List<String> linkIds) {
        if (MinorHelper.isMinorMode()) {
            return Collections.emptyList();
        }
        AdServingBeidouProto proto = protoExecutor.executeSynchronous(new AdServingBeidouProto(fid, linkIds));
        return proto != null && proto.getAdList() != null ? proto.getAdList() : Collections.emptyList();
    }

    @Override
    public Observable<List<AiAdEntity>> loadAiAdRx(String fid, int count) {
        return Rx2Creator.createObservable(MinorHelper::isMinorMode).flatMap(minorsMode -> {
            if (minorsMode) {
                throw new IllegalStateException(Util.d(""));
            }
            return protoExecutor.rxExecute(new AdServingAiProto(fid, count));
        }).map(proto -> {
            if (proto.getAdList() == null){
                throw new IllegalStateException(Util.d(""));
            }
            return proto.getAdList();

        });
    }

    @Override
    public Observable<List<MaterialItem>> loadCpsRecMaterialRx(String gid, String fid, List<AppGameInfoItem> data) {
        return Rx2Creator.createObservable(MinorHelper::isMinorMode).flatMap(minorsMode -> {
            if (minorsMode) {
                throw new IllegalStateException(Util.d(""));
            }
            return protoExecutor.rxExecute(new GetCpsRecMaterialProto(gid, fid, data));
        }).map(proto -> {
            if (proto.getItems() == null){
                throw new IllegalStateException(Util.d(""));
            }
            return proto.getItems();

        });
    }
}
