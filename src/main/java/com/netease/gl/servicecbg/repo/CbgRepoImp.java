/*
 * Builds CBG request protos and runs them through the inherited protoExecutor, either blocking on
 * the calling thread or as RxJava Observable and Single streams. Each finished proto is mapped to
 * the entity or GLResult that callers consume. Every public method, and the map lambdas that build
 * results, first calls the Robust PatchProxy and returns its result instead whenever that result
 * reports isSupported. getCbgShareIdSync also keeps the share id in user settings through
 * UInfoRepo and falls back to it when the request fails.
 */
package com.netease.gl.servicecbg.repo;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import io.reactivex.Single;
import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.servicecbg.model.CbgFloatingShareEntity;
import com.netease.gl.servicecbg.model.CbgSellerUserEntity;
import com.netease.gl.servicecbg.model.CbgTagEntity;
import com.netease.gl.servicecbg.model.CbgZoneDetailEntity;
import com.netease.gl.servicecbg.model.CbgZoneEntity;
import com.netease.gl.servicecbg.proto.AddCbgConsultFeedDetailProto;
import com.netease.gl.servicecbg.proto.AddCbgFeedDetailProto;
import com.netease.gl.servicecbg.proto.CbgConsultAnswerReportProto;
import com.netease.gl.servicecbg.proto.CbgConsultStatusProto;
import com.netease.gl.servicecbg.proto.CbgFloatingShareProto;
import com.netease.gl.servicecbg.proto.CbgIsMeKolSellerProto;
import com.netease.gl.servicecbg.proto.CbgSellerProto;
import com.netease.gl.servicecbg.proto.CbgShareInfoProto;
import com.netease.gl.servicecbg.proto.CbgZoneProto;
import com.netease.gl.servicecbg.proto.GetCbgZoneProto;
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * Extends UserRepoImp, whose protoExecutor performs all request work in this class; the methods
 * hold no state of their own.
 */
public class CbgRepoImp extends UserRepoImp implements CbgRepo {
    /**
     * Passed to every PatchProxy.proxy call below, including the ones in the static-style lambda
     * checks that pass null as the instance and true as the static flag.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Hands both repositories unchanged to UserRepoImp, which sets up the protoExecutor used here.
     */
    public CbgRepoImp(UserRepoImp userRepoImp, UserRepos userRepos) {
        super(userRepoImp, userRepos);
    }

    /**
     * Blocks until the request completes, so it must not run on the main thread; the executed
     * proto is returned whole and callers read its result fields themselves.
     */
    @WorkerThread
    @Override
    public AddCbgFeedDetailProto addCbgFeedDetailProtoSynchronous(String title, List<CbgEquipInfo> equip_info,
                                                                  List<CbgTagEntity> killTags) {
        // When the proxy result reports isSupported, its object is cast and returned and no
        // request is sent; the same pattern opens every method here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title, equip_info, killTags}, this, changeQuickRedirect,
                false, 101817, new Class[]{String.class, List.class, List.class}, AddCbgFeedDetailProto.class);
        if (result.isSupported) {
            return (AddCbgFeedDetailProto) result.result;
        }
        // The title, equipment list and tag list are handed unchanged to AddCbgFeedDetailProto.
        return protoExecutor.executeSynchronous(new AddCbgFeedDetailProto(title, equip_info, killTags));
    }

    @Override
    public AddCbgConsultFeedDetailProto addCbgConsultFeedDetailProtoSync(String title, List<CbgEquipInfo> giveupEquiplist) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title, giveupEquiplist}, this, changeQuickRedirect,
                false, 101818, new Class[]{String.class, List.class}, AddCbgConsultFeedDetailProto.class);
        if (result.isSupported) {
            return (AddCbgConsultFeedDetailProto) result.result;
        }
        // Runs synchronously like addCbgFeedDetailProtoSynchronous but carries no tag list and has
        // no WorkerThread annotation.
        return protoExecutor.executeSynchronous(new AddCbgConsultFeedDetailProto(title, giveupEquiplist));
    }

    /**
     * 查询能否向买手买号消息发送状态
     */
    @Override
    public Observable<GLResult<Boolean>> cbgConsultState(String token) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 101820,
                new Class[]{String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // rxExecute emits the executed proto, and map pairs its status result with its
        // processFinish flag, so subscribers receive a GLResult<Boolean>.
        return protoExecutor.rxExecute(new CbgConsultStatusProto(token))
                .map(proto -> {
                    // The lambda has its own patch check, so the mapping can be replaced without
                    // replacing the request.
                    PatchProxyResult lambdaResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect,
                            true, 101825, new Class[]{CbgConsultStatusProto.class}, GLResult.class);
                    if (lambdaResult.isSupported) {
                        return (GLResult) lambdaResult.result;
                    }
                    return new GLResult<>(proto.getResult(), proto.getProcessFinish());
                });
    }

    /**
     * 买手主动回复(我想买事件上报)
     */
    @Override
    public Observable<GLProtoResult> consultAnswerReport(String feedId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{feedId}, this, changeQuickRedirect, false, 101819,
                new Class[]{String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return protoExecutor.rxExecute(new CbgConsultAnswerReportProto(feedId))
                .map(proto -> {
                    PatchProxyResult lambdaResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect,
                            true, 101826, new Class[]{CbgConsultAnswerReportProto.class}, GLProtoResult.class);
                    if (lambdaResult.isSupported) {
                        return (GLProtoResult) lambdaResult.result;
                    }
                    // Only the request status is forwarded; the feed id is not echoed back.
                    return proto.getResult();
                });
    }


    @Override
    public Observable<CbgSellerUserEntity> getSellerData(String feedId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{feedId}, this, changeQuickRedirect, false, 101816,
                new Class[]{String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Emits the seller entity parsed by CbgSellerProto; the outcome of the request itself is
        // not wrapped in a GLResult here.
        return protoExecutor.rxExecute(new CbgSellerProto(feedId)).map(proto -> {
            return proto.getSellerUserEntity();
        });
    }

    @Override
    public Observable<CbgFloatingShareEntity> getShareData(String feedId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{feedId}, this, changeQuickRedirect, false, 101815,
                new Class[]{String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Emits the floating share entity from CbgFloatingShareProto in the same way as
        // getSellerData.
        return protoExecutor.rxExecute(new CbgFloatingShareProto(feedId)).map(proto -> {
            return proto.getCbgFloatingShareEntity();
        });
    }

    @Override
    public GLResult<String> getCbgShareIdSync() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 101822,
                new Class[0], GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        // Blocks the caller while the share info request runs.
        CbgShareInfoProto protoShareInfo = protoExecutor.executeSynchronous(new CbgShareInfoProto());
        boolean success = protoShareInfo.getResult().isSuccess();
        // The settings key comes from Util.d and is used both to write the cache on success and to
        // read it on failure, so both branches depend on the same key.
        String key = Util.d("");
        // On failure, a non-empty cached setting turns the outcome into success. For example, if
        // the stored value is the share id "s1", the method returns SUCCESS with "s1". If
        // UInfoRepo is null or nothing is cached, control falls through to the failed proto
        // result.
        if (!success) {
            UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
            if (uInfoRepo != null) {
                String setting = uInfoRepo.getSettingSync(key);
                if (!TextUtils.isEmpty(setting)) {
                    return new GLResult<>(GLProtoResult.SUCCESS, setting);
                }
            }
        } else if (!TextUtils.isEmpty(protoShareInfo.getShareId())) {
            // Only a successful response with a non-empty share id overwrites the cache, so an
            // empty id never erases a stored one.
            UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
            if (uInfoRepo != null) {
                uInfoRepo.updateSetting(key, protoShareInfo.getShareId());
            }
        }
        // Reached on success or on an uncached failure, and it carries the proto's own status and
        // share id, which may be empty.
        return new GLResult<>(protoShareInfo.getResult(), protoShareInfo.getShareId());

    }

    @Override
    public Single<CbgZoneDetailEntity> loadCbgZoneDetail(String token,boolean immediate) {
        // The boolean is boxed as a Byte of 1 or 0 in the argument array, while the type array
        // still declares boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{token, new Byte(immediate ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 101814, new Class[]{String.class, boolean.class}, Single.class);
        if (result.isSupported) {
            return (Single) result.result;
        }
        // rx2Execute yields a Single, unlike the Observable from rxExecute, and immediate is
        // passed through to CbgZoneProto.
        return protoExecutor.rx2Execute(new CbgZoneProto(token,immediate)).map(CbgZoneProto::getCbgZoneDetail);
    }

    @Override
    public Single<CbgZoneEntity> loadCbgZone(String token) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 101823,
                new Class[]{String.class}, Single.class);
        if (result.isSupported) {
            return (Single) result.result;
        }
        // Maps the executed GetCbgZoneProto to its zone entity; it takes no immediate flag, unlike
        // loadCbgZoneDetail.
        return protoExecutor.rx2Execute(new GetCbgZoneProto(token)).map(GetCbgZoneProto::getMCbgZoneEntity);
    }


    @Override
    public Observable<GLResult<Boolean>> isMeKolSeller() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 101821,
                new Class[0], Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Takes no arguments because the request concerns the current user.
        return protoExecutor.rxExecute(new CbgIsMeKolSellerProto())
                .map(proto -> {
                    PatchProxyResult lambdaResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect,
                            true, 101824, new Class[]{CbgIsMeKolSellerProto.class}, GLResult.class);
                    if (lambdaResult.isSupported) {
                        return (GLResult) lambdaResult.result;
                    }
                    // Pairs the request status with the isMeKolSeller flag; subscribers should
                    // check the status before trusting the flag.
                    return new GLResult<>(proto.getResult(), proto.isMeKolSeller());
                });
    }
}
