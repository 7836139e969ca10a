/*
 * Turns CC live-room requests into proto objects, runs them through the inherited protoExecutor,
 * and adapts each reply for callers. getCCLiveInfo and getCCLiveInfoNew return LiveData filled by
 * a one-shot observer, initCCToken returns the finished proto, and the rest return RxJava
 * Observables that map the reply into a GLResult, a bare entity or list, or an error. Every method
 * except the constructor and getCCLiveByCcIds first asks PatchProxy whether a patch reachable
 * through the static changeQuickRedirect handles the call, and if so returns that result instead
 * of running the body; most map lambdas repeat the check with their own id. Only
 * getRandomVoiceLive, getCCLiveByCcIds and getCCRoomAudioPage add scheduling here.
 */
package com.netease.gl.servicecc.repo;

import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.servicecc.CCRepo;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicecc.entity.CCLiveRecommendListEntity;
import com.netease.gl.servicecc.entity.CCLivingAnchor;
import com.netease.gl.servicecc.entity.CCWatchHistoryListEntity;
import com.netease.gl.servicecc.helper.CCGameSquare;
import com.netease.gl.servicecc.proto.CCFollowingLivingAnchorsProto;
import com.netease.gl.servicecc.proto.CCGameMapProto;
import com.netease.gl.servicecc.proto.CCLiveByCcIdsProto;
import com.netease.gl.servicecc.proto.CCLiveCbgAttractProto;
import com.netease.gl.servicecc.proto.CCLiveInfoProto;
import com.netease.gl.servicecc.proto.CCLiveRecommendProto;
import com.netease.gl.servicecc.proto.CCLiveStreamProto;
import com.netease.gl.servicecc.proto.CCLiveUserTokenProto;
import com.netease.gl.servicecc.proto.CCPincodeProto;
import com.netease.gl.servicecc.proto.CCRoomAudioPageProto;
import com.netease.gl.servicecc.proto.CCRoomDetailFromChannelProto;
import com.netease.gl.servicecc.proto.CCRoomDetailProto;
import com.netease.gl.servicecc.proto.CCUploadInfoProto;
import com.netease.gl.servicecc.proto.CCWatchHistoryProto;
import com.netease.gl.servicecc.proto.CCWatchHistoryRemoveProto;
import com.netease.gl.servicecc.proto.CCWatchOftenProto;
import com.netease.gl.servicecc.proto.ExchangeLiveRoomNumProto;
import com.netease.gl.servicecc.proto.GetRandomCCLiveProto;
import com.netease.gl.servicenet.proto.exception.CommonProtoException;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

/**
 * Takes protoExecutor from its superclass chain and implements CCRepo; the only field it declares
 * is the static patch hook below, so instances keep no request state between calls.
 */
public class CCRepoImp extends UserRepoImp implements CCRepo {
    /**
     * Static, so one value serves every instance and also the anonymous observers and lambdas
     * below, which name it without an instance; each PatchProxy.proxy call passes it so a patch
     * can be found for that call's id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both arguments go straight to UserRepoImp; nothing else is set up here, so protoExecutor
     * must already be usable once the superclass constructor returns.
     */
    public CCRepoImp(UserRepoImp parent, UserRepos repo) {
        super(parent, repo);
    }

    @Override
    public final LiveData<GLResult<CCLiveEntity>> getCCLiveInfo(String roomNum) {
        // The integer passed here differs from every other call site in this class, so a patch can
        // tell this method apart; when isSupported is true the patch's result is cast and
        // returned, and no request is sent.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roomNum}, this, changeQuickRedirect, false, 102192, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData<GLResult<CCLiveEntity>>) proxyResult.result;
        }
        // Returned to the caller at once and still empty; it gets at most one value later, when
        // the request's LiveData first emits.
        MutableLiveData<GLResult<CCLiveEntity>> r = new MutableLiveData<>();

        final LiveData<CCLiveInfoProto> liveData = protoExecutor.execute(new CCLiveInfoProto(roomNum));

        // observeForever is not bound to any lifecycle owner, so the observer stays registered
        // until removed; removal happens as the first real step of onChanged.
        liveData.observeForever(new Observer<CCLiveInfoProto>() {
            @Override
            public void onChanged(@Nullable CCLiveInfoProto proto) {
                // Inside the anonymous observer, this is the observer itself, so the patch check
                // is keyed on the observer instance rather than the repository.
                if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 102220, new Class[]{CCLiveInfoProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Removing before handling makes the listener one-shot: later emissions of
                // liveData are ignored and liveData stops referencing this observer, which would
                // otherwise stay attached for good.
                liveData.removeObserver(this);
                // Example: a null proto, or a proto whose getResultEntity() is null, leads to
                // GLResult(UNKNOWN), so a reply that carries a server result but no entity is
                // reported as UNKNOWN instead of its own result.
                if (proto != null && proto.getResultEntity() != null) {
                    // postValue may be called from any thread; the value reaches r's observers on
                    // the main thread.
                    r.postValue(new GLResult<>(proto.getResult(), proto.getResultEntity()));
                } else {
                    r.postValue(new GLResult<>(GLProtoResult.UNKNOWN));

                }
            }
        });
        return r;
    }

    @Override
    public final LiveData<GLResult<CCLiveEntity>> getCCLiveInfoNew(String roomNum) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roomNum}, this, changeQuickRedirect, false, 102193, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData<GLResult<CCLiveEntity>>) proxyResult.result;
        }
        // Same one-shot LiveData pattern and null handling as getCCLiveInfo, but the request sent
        // for the room number is a CCRoomDetailProto.
        MutableLiveData<GLResult<CCLiveEntity>> r = new MutableLiveData<>();

        final LiveData<CCRoomDetailProto> liveData = protoExecutor.execute(new CCRoomDetailProto(roomNum));

        liveData.observeForever(new Observer<CCRoomDetailProto>() {
            @Override
            public void onChanged(@Nullable CCRoomDetailProto proto) {
                // Keyed on the anonymous observer, like the check in getCCLiveInfo's observer,
                // with its own id.
                if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 102222, new Class[]{CCRoomDetailProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                liveData.removeObserver(this);
                if (proto != null && proto.getResultEntity() != null) {
                    r.postValue(new GLResult<>(proto.getResult(), proto.getResultEntity()));
                } else {
                    r.postValue(new GLResult<>(GLProtoResult.UNKNOWN));

                }
            }
        });
        return r;
    }

    @Override
    public final Observable<GLResult<CCLiveEntity>> getCCLiveInfoNewRx(String roomNum) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roomNum}, this, changeQuickRedirect, false, 102194, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<GLResult<CCLiveEntity>>) proxyResult.result;
        }
        // Unlike getCCLiveInfoNew there is no null or success check: result and entity are wrapped
        // as they arrive, so a failed reply reaches subscribers as a GLResult carrying its result,
        // not as an Observable error.
        return protoExecutor.rxExecute(new CCRoomDetailProto(roomNum))
                .map(ccRoomDetailProto -> {
                    // Inside a lambda the check passes a null receiver and true for the static
                    // flag, since the lambda body does not run against a repository instance.
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{ccRoomDetailProto}, null, changeQuickRedirect, true, 102216, new Class[]{CCRoomDetailProto.class}, GLResult.class);
                    if (patchResult.isSupported) {
                        return (GLResult<CCLiveEntity>) patchResult.result;
                    }
                    return new GLResult<>(ccRoomDetailProto.getResult(), ccRoomDetailProto.getResultEntity());
                });
    }

    @Override
    public Observable<GLResult<CCLiveEntity>> getCCLiveInfoWithChannelId(String channelId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{channelId}, this, changeQuickRedirect, false, 102195, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<GLResult<CCLiveEntity>>) proxyResult.result;
        }
        // CCRoomDetailFromChannelProto takes a list, so the single channel id is wrapped in a
        // one-element list.
        ArrayList<String> channelList = new ArrayList<>();
        channelList.add(channelId);
        return protoExecutor.rxExecute(new CCRoomDetailFromChannelProto(channelList))
                .map(ccRoomDetailFromChannelProto -> {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{ccRoomDetailFromChannelProto}, null, changeQuickRedirect, true, 102215, new Class[]{CCRoomDetailFromChannelProto.class}, GLResult.class);
                    if (patchResult.isSupported) {
                        return (GLResult<CCLiveEntity>) patchResult.result;
                    }
                    // Example: a channel that matches nothing gives an empty list and a GLResult
                    // with the reply's result and null data; when the list has entries only the
                    // first is returned and any others are dropped.
                    if (ccRoomDetailFromChannelProto.getCcLiveEntityList().isEmpty()) {
                        return new GLResult<CCLiveEntity>(ccRoomDetailFromChannelProto.getResult(), null);
                    }
                    return new GLResult<>(ccRoomDetailFromChannelProto.getResult(), ccRoomDetailFromChannelProto.getCcLiveEntityList().get(0));
                });
    }

    @Override
    public Observable<CCLiveRecommendListEntity> getCCLiveRecommend(int pageNo, int type, String tags, String payloadId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(pageNo), new Integer(type), tags, payloadId}, this, changeQuickRedirect, false, 102201, new Class[]{Integer.TYPE, Integer.TYPE, String.class, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<CCLiveRecommendListEntity>) proxyResult.result;
        }
        return protoExecutor.rxExecute(new CCLiveRecommendProto(pageNo, type, tags, payloadId))
                .map(ccLiveRecommendProto -> {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{ccLiveRecommendProto}, null, changeQuickRedirect, true, 102210, new Class[]{CCLiveRecommendProto.class}, CCLiveRecommendListEntity.class);
                    if (patchResult.isSupported) {
                        return (CCLiveRecommendListEntity) patchResult.result;
                    }
                    // Only a successful result lets the entity through; otherwise the exception
                    // thrown inside map ends the Observable with onError carrying the reply's code
                    // and message, so subscribers see failures only in their error handler.
                    if (ccLiveRecommendProto.getResult().isSuccess()) {
                        return ccLiveRecommendProto.getRecommendListEntity();
                    } else {
                        throw new CommonProtoException(ccLiveRecommendProto.getResult().getCode(), ccLiveRecommendProto.getResult().getMessage());
                    }
                });
    }

    @Override
    public Observable<CCWatchHistoryListEntity> getCCWatchHistory(int pageNo, int type, String payloadId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(pageNo), new Integer(type), payloadId}, this, changeQuickRedirect, false, 102203, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<CCWatchHistoryListEntity>) proxyResult.result;
        }
        // Same success-or-throw rule as getCCLiveRecommend, applied to the watch-history page for
        // pageNo, type and payloadId.
        return protoExecutor.rxExecute(new CCWatchHistoryProto(pageNo, type, payloadId))
                .map(ccWatchHistoryProto -> {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{ccWatchHistoryProto}, null, changeQuickRedirect, true, 102208, new Class[]{CCWatchHistoryProto.class}, CCWatchHistoryListEntity.class);
                    if (patchResult.isSupported) {
                        return (CCWatchHistoryListEntity) patchResult.result;
                    }
                    if (ccWatchHistoryProto.getResult().isSuccess()) {
                        return ccWatchHistoryProto.getWatchHistoryListEntity();
                    } else {
                        throw new CommonProtoException(ccWatchHistoryProto.getResult().getCode(), ccWatchHistoryProto.getResult().getMessage());
                    }
                });
    }

    @Override
    public Observable<List<CCLivingAnchor>> getFollowingLivingAnchors(String payloadId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{payloadId}, this, changeQuickRedirect, false, 102200, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<List<CCLivingAnchor>>) proxyResult.result;
        }
        return protoExecutor.rxExecute(new CCFollowingLivingAnchorsProto(payloadId))
                .map(ccFollowingLivingAnchorsProto -> {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{ccFollowingLivingAnchorsProto}, null, changeQuickRedirect, true, 102211, new Class[]{CCFollowingLivingAnchorsProto.class}, List.class);
                    if (patchResult.isSupported) {
                        return (List<CCLivingAnchor>) patchResult.result;
                    }
                    // Success yields the anchor list as given by getAnchorList; any other result
                    // becomes a CommonProtoException on the error path.
                    if (ccFollowingLivingAnchorsProto.getResult().isSuccess()) {
                        return ccFollowingLivingAnchorsProto.getAnchorList();
                    } else {
                        throw new CommonProtoException(ccFollowingLivingAnchorsProto.getResult().getCode(), ccFollowingLivingAnchorsProto.getResult().getMessage());
                    }
                });
    }

    @Override
    public Observable<List<CCLivingAnchor>> getCCWatchOftenAnchors() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102204, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<List<CCLivingAnchor>>) proxyResult.result;
        }
        // The lambda parameter holds a CCWatchOftenProto despite its name; on success the list
        // comes from getWatchOftenListEntity, and failures throw as in the methods above.
        return protoExecutor.rxExecute(new CCWatchOftenProto())
                .map(ccFollowingLivingAnchorsProto -> {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{ccFollowingLivingAnchorsProto}, null, changeQuickRedirect, true, 102207, new Class[]{CCWatchOftenProto.class}, List.class);
                    if (patchResult.isSupported) {
                        return (List<CCLivingAnchor>) patchResult.result;
                    }
                    if (ccFollowingLivingAnchorsProto.getResult().isSuccess()) {
                        return ccFollowingLivingAnchorsProto.getWatchOftenListEntity();
                    } else {
                        throw new CommonProtoException(ccFollowingLivingAnchorsProto.getResult().getCode(), ccFollowingLivingAnchorsProto.getResult().getMessage());
                    }
                });
    }

    @Override
    public Observable<Boolean> removeCCLiveWatchHistory(List<Integer> removeId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{removeId}, this, changeQuickRedirect, false, 102202, new Class[]{List.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<Boolean>) proxyResult.result;
        }
        return protoExecutor.rxExecute(new CCWatchHistoryRemoveProto(removeId))
                .map(ccWatchHistoryRemoveProto -> {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{ccWatchHistoryRemoveProto}, null, changeQuickRedirect, true, 102209, new Class[]{CCWatchHistoryRemoveProto.class}, Boolean.class);
                    if (patchResult.isSupported) {
                        return (Boolean) patchResult.result;
                    }
                    // The body emits TRUE only on success and never FALSE; a failed removal
                    // arrives as a CommonProtoException, so callers must treat onError, not a
                    // false value, as failure.
                    if (ccWatchHistoryRemoveProto.getResult().isSuccess()) {
                        return Boolean.TRUE;
                    } else {
                        throw new CommonProtoException(ccWatchHistoryRemoveProto.getResult().getCode(), ccWatchHistoryRemoveProto.getResult().getMessage());
                    }
                });
    }

    public Observable<List<CCGameSquare>> getCCGameTypeSquareList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102199, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<List<CCGameSquare>>) proxyResult.result;
        }
        return protoExecutor.rxExecute(new CCGameMapProto())
                .map(CCGameMapProto::getCcGameSquareList);
    }

    @Override
    public Observable<CCLiveEntity> getRandomVoiceLive() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102190, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<CCLiveEntity>) proxyResult.result;
        }
        // getRoomInfo is emitted directly with no result check; this is the only method here that
        // composes a transformer, from Rx2Schedulers, before returning.
        return protoExecutor.rxExecute(new GetRandomCCLiveProto())
                .map(GetRandomCCLiveProto::getRoomInfo)
                .compose(Rx2Schedulers.<CCLiveEntity>observableIoToMain());
    }

    @Override
    public final Observable<GLResult<CCLiveEntity>> parseCCPincode(String pincode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pincode}, this, changeQuickRedirect, false, 102196, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<GLResult<CCLiveEntity>>) proxyResult.result;
        }
        // The pincode string is sent as given; no trimming or validation happens here.
        return protoExecutor.rxExecute(new CCPincodeProto(pincode))
                .map(ccPincodeProto -> {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{ccPincodeProto}, null, changeQuickRedirect, true, 102214, new Class[]{CCPincodeProto.class}, GLResult.class);
                    if (patchResult.isSupported) {
                        return (GLResult<CCLiveEntity>) patchResult.result;
                    }
                    // Result and entity are passed through unchecked, so callers must read the
                    // GLResult's result to tell a recognised pincode from a failure.
                    return new GLResult<>(ccPincodeProto.getResult(), ccPincodeProto.getResultEntity());
                });
    }


    public Observable<GLResult<String>> getTokenForCC() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102188, new Class[0], Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<GLResult<String>>) proxyResult.result;
        }
        // Uses this.protoExecutor explicitly, yet it is the same inherited executor the other
        // methods reach without the prefix.
        return this.protoExecutor.rxExecute(new CCLiveUserTokenProto())
                .map(ccLiveUserTokenProto -> {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{ccLiveUserTokenProto}, null, changeQuickRedirect, true, 102219, new Class[]{CCLiveUserTokenProto.class}, GLResult.class);
                    if (patchResult.isSupported) {
                        return (GLResult<String>) patchResult.result;
                    }
                    // A non-null reply supplies its own GLResult through getTokenResult; otherwise
                    // a fixed GLResult built only from a GLProtoResult with code 200 and an empty
                    // message is returned.
                    if (ccLiveUserTokenProto != null) {
                        return ccLiveUserTokenProto.getTokenResult();
                    } else {
                        return new GLResult<String>(new GLProtoResult(200, ""));
                    }


                });
    }


    /**
     * Returns the proto object from executeSynchronous rather than a LiveData or Observable, so
     * the caller reads results straight from the returned CCUploadInfoProto.
     */
    public CCUploadInfoProto initCCToken() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102187, new Class[0], CCUploadInfoProto.class);
        if (proxyResult.isSupported) {
            return (CCUploadInfoProto) proxyResult.result;
        }
        // Unlike the rxExecute calls, the value handed back here is the proto itself, with no
        // mapping applied.
        return this.protoExecutor.executeSynchronous(new CCUploadInfoProto());
    }

    @Override
    public Observable<GLResult<List<CCLiveEntity>>> getCCLiveStream(String reqType, long groupId, List<String> grams) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reqType, new Long(groupId), grams}, this, changeQuickRedirect, false, 102189, new Class[]{String.class, Long.TYPE, List.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<GLResult<List<CCLiveEntity>>>) proxyResult.result;
        }
        // reqType, groupId and grams go into the proto unchanged; the long groupId is boxed only
        // for the patch check above.
        return protoExecutor.rxExecute(new CCLiveStreamProto(reqType, groupId, grams))
                .map(ccLiveStreamProto -> {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{ccLiveStreamProto}, null, changeQuickRedirect, true, 102218, new Class[]{CCLiveStreamProto.class}, GLResult.class);
                    if (patchResult.isSupported) {
                        return (GLResult<List<CCLiveEntity>>) patchResult.result;
                    }
                    // When the reply has a list it is passed through as is; otherwise an empty
                    // ArrayList replaces it, so subscribers handed this GLResult get a list they
                    // can iterate without a null check.
                    if (ccLiveStreamProto != null && ccLiveStreamProto.getCcLiveEntityList() != null) {
                        return new GLResult<>(ccLiveStreamProto.getResult(), ccLiveStreamProto.getCcLiveEntityList());
                    } else {
                        return new GLResult<List<CCLiveEntity>>(ccLiveStreamProto.getResult(), new ArrayList<>());
                    }
                });
    }

    @Override
    public Observable<GLResult<List<CCLiveEntity>>> getCCLiveByCcIds(List<Long> ccIds) {
        // Has no patch check in the method or its lambda; subscribeOn moves subscription, and so
        // the upstream request, onto the IO scheduler.
        return protoExecutor.rxExecute(new CCLiveByCcIdsProto(ccIds))
                .map(proto -> new GLResult<List<CCLiveEntity>>(proto.getResult(), proto.getCcLiveEntityList()))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<GLResult<List<CCLiveEntity>>> getCCRoomAudioPage(int pageNo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(pageNo)}, this, changeQuickRedirect, false, 102191, new Class[]{Integer.TYPE}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<GLResult<List<CCLiveEntity>>>) proxyResult.result;
        }
        // The reply's result is not checked; subscribeOn below runs the request on the IO
        // scheduler.
        return protoExecutor.rxExecute(new CCRoomAudioPageProto(pageNo))
                .map(ccRoomAudioPageProto -> {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{ccRoomAudioPageProto}, null, changeQuickRedirect, true, 102217, new Class[]{CCRoomAudioPageProto.class}, GLResult.class);
                    if (patchResult.isSupported) {
                        return (GLResult<List<CCLiveEntity>>) patchResult.result;
                    }
                    // Reads the proto's public liveEntityList field directly and wraps it
                    // unchanged, so the data may be whatever that field holds, null included.
                    return new GLResult<>(ccRoomAudioPageProto.getResult(), ccRoomAudioPageProto.liveEntityList);
                }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<GLResult<CCLiveEntity>> getCCLiveForCbg(String cbgRoleId,
                                                       List<Pair<String, String>> paramCcList,
                                                       String equipments,
                                                       String appInfo,
                                                       String defaultCcId,
                                                       List<String> expectedGameTypes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cbgRoleId, paramCcList, equipments, appInfo, defaultCcId, expectedGameTypes}, this, changeQuickRedirect, false, 102197, new Class[]{String.class, List.class, String.class, String.class, String.class, List.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<GLResult<CCLiveEntity>>) proxyResult.result;
        }
        // All six arguments are forwarded in the same order to CCLiveCbgAttractProto; paramCcList
        // keeps its Pair entries as given.
        return protoExecutor.rxExecute(new CCLiveCbgAttractProto(cbgRoleId, paramCcList, equipments, appInfo, defaultCcId, expectedGameTypes))
                .map(proto -> {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 102213, new Class[]{CCLiveCbgAttractProto.class}, GLResult.class);
                    if (patchResult.isSupported) {
                        return (GLResult<CCLiveEntity>) patchResult.result;
                    }
                    // Result and entity from getCcLiveEntity are wrapped unchecked, so a failed
                    // lookup shows up only in the GLResult's result.
                    return new GLResult<>(proto.getResult(), proto.getCcLiveEntity());
                });
    }

    @Override
    public Observable<GLResult<CCLiveEntity>> exchangeLiveRoomRx(String ccLiveNum) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ccLiveNum}, this, changeQuickRedirect, false, 102198, new Class[]{String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<GLResult<CCLiveEntity>>) proxyResult.result;
        }
        // ExchangeLiveRoomNumProto is built with ccLiveNum and a fixed true flag; callers cannot
        // change that flag through this method.
        return protoExecutor.rxExecute(new ExchangeLiveRoomNumProto(ccLiveNum, true))
                .map(proto -> {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 102212, new Class[]{ExchangeLiveRoomNumProto.class}, GLResult.class);
                    if (patchResult.isSupported) {
                        return (GLResult<CCLiveEntity>) patchResult.result;
                    }
                    // The entity comes from getCcLiveData and is wrapped with the reply's result,
                    // with no success check, as in parseCCPincode.
                    return new GLResult<>(proto.getResult(), proto.getCcLiveData());
                });
    }
}
