package com.netease.gl.servicefeed.user.repo;


import com.netease.gl.serviceuser.repo.UInfoRepo;
import android.util.Pair;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceconfig.game.HonorMedalInfo;
import com.netease.gl.servicefeed.feed.bean.PaintedEggTaskApplyInfo;
import com.netease.gl.servicefeed.feed.bean.RecommendUserEntity;
import com.netease.gl.servicefeed.feed.model.Paging;
import com.netease.gl.servicefeed.feed.proto.GetPaintedEggTaskApplyInfoProto;
import com.netease.gl.servicefeed.feed.proto.discovery.RecentPlayGameProto;
import com.netease.gl.servicefeed.user.cache.ChatRoleDataCache;
import com.netease.gl.servicefeed.user.cache.RecentPlayGameCache;
import com.netease.gl.servicefeed.user.cache.UserInfoCache;
import com.netease.gl.servicefeed.user.proto.GetExpEmoticonsProto;
import com.netease.gl.servicefeed.user.proto.GetNewUnlockMedalProto;
import com.netease.gl.servicefeed.user.proto.GetNotifyDisturbProto;
import com.netease.gl.servicefeed.user.proto.GetOptServerParamProto;
import com.netease.gl.servicefeed.user.proto.GetPlaymateListProto;
import com.netease.gl.servicefeed.user.proto.GetRecommendNewProto;
import com.netease.gl.servicefeed.user.proto.GetRecommendProto;
import com.netease.gl.servicefeed.user.proto.GetRecommendRolesProto;
import com.netease.gl.servicefeed.user.proto.GetRoleAuthInfoProto;
import com.netease.gl.servicefeed.user.proto.GetRoleAuthTicketProto;
import com.netease.gl.servicefeed.user.proto.NickChangeLimitCountInfoProto;
import com.netease.gl.servicefeed.user.proto.RecommendUserProto;
import com.netease.gl.servicefeed.user.proto.model.RoleAuthInfo;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.servicefeed.user.proto.neteasevip.MyPlatformPrivilegeProto;
import com.netease.gl.servicefeed.user.proto.neteasevip.NeteaseVipIsBlackProto;
import com.netease.gl.servicefeed.user.proto.neteasevip.PlatformPrivilegeEntity;
import com.netease.gl.serviceim.business.game.event.ChatRoleFetchedEvent;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.share.sticker.model.StickerCategory;

import rxschedulers.RxSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import io.reactivex.Observable;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * Repository for user-related requests. Every public method first hands its arguments to the
 * Robust patch proxy. When an installed patch reports isSupported, the patch's result is returned
 * and the body below it never runs.
 */
@NeteaseJ2CProtect
public class UInfoRepoImp extends UserRepoImp implements UInfoRepo {
    // Robust hot-fix redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Delegates to the inherited role query with a null second argument.
     */
    @Override
    public final LiveData<GLResult<List<RoleEntity>>> getRoleByUid(String uid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 95314, new Class[]{String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData<GLResult<List<RoleEntity>>>) result.result;
        }
        return queryRoleByUid(uid, null);
    }

    @Override
    public Set<String> getReqFailedUInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95334, new Class[0], Set.class);
        if (result.isSupported) {
            return (Set) result.result;
        }
        return UserInfoCache.getInstance().getReqFailedUids();
    }

    @Override
    public LiveData<GLResult<RoleAuthInfo>> getRoleAuthInfo(AuthEntity authEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{authEntity}, this, changeQuickRedirect, false, 95260, new Class[]{AuthEntity.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<GLResult<RoleAuthInfo>> data = new MutableLiveData<>();
        final LiveData<GetRoleAuthInfoProto> protoLiveData = protoExecutor.execute(new GetRoleAuthInfoProto(authEntity));
        // observeForever needs no lifecycle owner, so this observer is removed by hand on the
        // first emission. Without that it would stay attached and post again on every later
        // emission.
        protoLiveData.observeForever(new Observer<GetRoleAuthInfoProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GetRoleAuthInfoProto proto) {
                if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96022, new Class[]{GetRoleAuthInfoProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Removed before posting so only the first response reaches the returned LiveData.
                protoLiveData.removeObserver(this);
                data.postValue(new GLResult<>(proto.getResult(), proto.getRoleAuthInfo()));
            }
        });
        return data;
    }

    @Override
    public Observable<GLResult<String>> getRoleAuthTicket(String npKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{npKey}, this, changeQuickRedirect, false, 95269, new Class[]{String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Pairs the response result with the ticket. The request is subscribed on the network IO
        // scheduler from the inherited executors.
        return protoExecutor.rxExecute(new GetRoleAuthTicketProto(npKey))
                .map(new Function<GetRoleAuthTicketProto, GLResult<String>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public GLResult<String> apply(GetRoleAuthTicketProto getRoleAuthTicketProto) throws Exception {
                        PatchProxyResult applyResult = PatchProxy.proxy(new Object[]{getRoleAuthTicketProto}, this, changeQuickRedirect, false, 95942, new Class[]{GetRoleAuthTicketProto.class}, GLResult.class);
                        if (applyResult.isSupported) {
                            return (GLResult) applyResult.result;
                        }
                        return new GLResult<>(getRoleAuthTicketProto.getResult(), getRoleAuthTicketProto.getTicket());
                    }
                })
                .subscribeOn(executors.networkIOScheduler());
    }

    /**
     * 运营配置下发
     */
    @Override
    public LiveData<Pair<String, String>> getOptParam(String uid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 95318, new Class[]{String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<Pair<String, String>> data = new MutableLiveData<>();
        LiveData<GetOptServerParamProto> protoLiveData = protoExecutor.execute(new GetOptServerParamProto(uid));
        protoLiveData.observeForever(new Observer<GetOptServerParamProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GetOptServerParamProto getOptServerParamProto) {
                if (PatchProxy.proxy(new Object[]{getOptServerParamProto}, this, changeQuickRedirect, false, 96016, new Class[]{GetOptServerParamProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                protoLiveData.removeObserver(this);
                // The pair is ordered as (uuid, sign).
                data.postValue(new Pair<>(getOptServerParamProto.getUuid(), getOptServerParamProto.getSign()));
            }
        });
        return data;
    }

    @Override
    public Observable<List<String>> getRecentGameListRx(AuthEntity authEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{authEntity}, this, changeQuickRedirect, false, 95506, new Class[]{AuthEntity.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Accounts that are not URS get an empty list at once, with no request and no cache
        // lookup.
        if (authEntity != null && authEntity.isNotUrsAccount()){
            return Observable.just(new ArrayList<>());
        }
        // A null authEntity is not rejected here. The cache is then read and written under a null
        // uid.
        String uid = authEntity != null ? authEntity.getUid() : null;
        RecentPlayGameCache cache = RecentPlayGameCache.INSTANCE;
        List<String> loginAppKeyList = cache.getLoginGameList(uid);
        // Three paths. A cached list is returned as is. If a query for this uid is already in
        // flight, the cache's pending observable is reused. Otherwise this call starts the
        // request.
        if(loginAppKeyList == null){
            if (cache.getIsQuery(uid)){
                return cache.getLoginRoleListRx(uid);
            }else {
                // Marked as in flight before the request starts. Callers that arrive meanwhile
                // then take the getIsQuery branch instead of sending a duplicate request.
                cache.setQueryState(uid, true);
                // Converting the response, and whatever cache update follows, is left to
                // toRecentGameList. The query state is not cleared in this method.
                return protoExecutor.rxExecute(new RecentPlayGameProto(authEntity)).subscribeOn(RxSchedulers.io())
                        .map(proto -> toRecentGameList(uid, proto));
            }
        }else{
            return Observable.just(loginAppKeyList);
        }

    }

    @Override
    public List<String> getRecentGameListSync(AuthEntity authEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{authEntity}, this, changeQuickRedirect, false, 95507, new Class[]{AuthEntity.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Unlike the Rx variant, a null authEntity returns null here rather than an empty list.
        if(authEntity == null){
            return null;
        }
        RecentPlayGameCache cache = RecentPlayGameCache.INSTANCE;
        List<String> loginAppKeyList = cache.getLoginGameList(authEntity.getUid());
        if(loginAppKeyList == null){
            if(cache.getIsQuery(authEntity.getUid())){
                // Another caller's query is still in flight, so the cache provides the list for
                // this uid.
                loginAppKeyList = cache.getLoginRoleListSync(authEntity.getUid());
            }else {
                cache.setQueryState(authEntity.getUid(), true);
                // The app key list is read straight from the returned proto. The call therefore
                // returns only after the response is available.
                loginAppKeyList = protoExecutor.executeSynchronous(new RecentPlayGameProto(authEntity)).getAppKeyList();
                // The flag is cleared before caching so later callers see the cached list through
                // the first check.
                cache.setQueryState(authEntity.getUid(), false);
                cache.addLoginGameList(authEntity.getUid(), loginAppKeyList);
            }
        }
        return loginAppKeyList;
    }

    @Override
    public Observable<GLResult<List<PaintedEggTaskApplyInfo>>> getPaintedEggTaskApplyInfo(String appKey, String eggId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appKey, eggId}, this, changeQuickRedirect, false, 95610, new Class[]{String.class, String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return protoExecutor.rxExecute( new GetPaintedEggTaskApplyInfoProto(appKey, eggId))
                .flatMap(new Function<GetPaintedEggTaskApplyInfoProto, SingleSource<GLResult<List<PaintedEggTaskApplyInfo>>>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public SingleSource<GLResult<List<PaintedEggTaskApplyInfo>>> apply(GetPaintedEggTaskApplyInfoProto getPaintedEggTaskApplyInfoProto) throws Exception {
                        PatchProxyResult applyResult = PatchProxy.proxy(new Object[]{getPaintedEggTaskApplyInfoProto}, this, changeQuickRedirect, false, 95969, new Class[]{GetPaintedEggTaskApplyInfoProto.class}, SingleSource.class);
                        if (applyResult.isSupported) {
                            return (SingleSource) applyResult.result;
                        }
                        // Pairs the response result with the apply info list. Wrapping it in just
                        // makes this flatMap behave like a map.
                        return Observable.just(new GLResult<>(getPaintedEggTaskApplyInfoProto.getResult(), getPaintedEggTaskApplyInfoProto.getApplyInfoList()));
                    }
                });
    }

    @Override
    public Observable<GetRecommendRolesProto> getRecommendRoles(String appKey, String nextCursor, String gameUid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appKey, nextCursor, gameUid}, this, changeQuickRedirect, false, 95518, new Class[]{String.class, String.class, String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return protoExecutor.rxExecute(new GetRecommendRolesProto(appKey, nextCursor, gameUid));
    }

    @Override
    public Observable<List<RecommendUserEntity>> getRecommendUsers(String appKey, String uid, List<String> pids) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appKey, uid, pids}, this, changeQuickRedirect, false, 95514, new Class[]{String.class, String.class, List.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Results are delivered through the shared io-to-main transformer.
        return protoExecutor.rxExecute( new RecommendUserProto(appKey, uid, pids))
                .map(proto -> toRecommendUserList(proto)).compose(Rx2Schedulers.observableIoToMain());
    }

    @Override
    public LiveData<Paging<List<? extends UserInfo>>> getRecommendedProto(Paging<List<? extends UserInfo>> paging) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paging}, this, changeQuickRedirect, false, 95358, new Class[]{Paging.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<Paging<List<? extends UserInfo>>> data = new MutableLiveData<>();
        // The page size and the score cursor both come from the incoming paging object.
        LiveData<GetRecommendProto> protoLiveData = protoExecutor.execute(new GetRecommendProto(paging.getSize(), paging.getScore()));
        protoLiveData.observeForever(new Observer<GetRecommendProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(GetRecommendProto proto) {
                if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96116, new Class[]{GetRecommendProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                protoLiveData.removeObserver(this);
                // On failure null is posted, so observers must handle a null page. On success the
                // paging object builds the next page from the returned users and the next score.
                data.postValue(proto.getResult().isSuccess()
                        ? paging.result(proto.getUserInfos(), proto.getNextScore()) : null);
            }
        });
        return data;
    }

    @Override
    public LiveData<GLResult<List<? extends UserInfo>>> getRecommendedUserProto() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95359, new Class[0], LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<GLResult<List<? extends UserInfo>>> data = new MutableLiveData<>();
        LiveData<GetRecommendNewProto> protoLiveData = protoExecutor.execute(new GetRecommendNewProto());
        protoLiveData.observeForever(new Observer<GetRecommendNewProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(GetRecommendNewProto proto) {
                if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96120, new Class[]{GetRecommendNewProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                protoLiveData.removeObserver(this);
                // A null proto posts nothing, and the returned LiveData then never emits.
                if (proto != null) {
                    data.postValue(new GLResult<>(proto.getResult(), proto.getUserInfoList()));
                }
            }
        });
        return data;
    }

    @Override
    public LiveData<GLResult<Pair<List<ChatRoleEntity>, Boolean>>> getPlaymateList(int page, int pageSize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{page, pageSize}, this, changeQuickRedirect, false, 95379, new Class[]{Integer.TYPE, Integer.TYPE}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<GLResult<Pair<List<ChatRoleEntity>, Boolean>>> mutableLiveData = new MutableLiveData<>();
        // The executor callback persists the playmates before the LiveData observer below turns
        // them into the result. It saves them to the IM message store, updates the chat role
        // cache, and then broadcasts ChatRoleFetchedEvent. A null proto or null list skips all
        // three.
        LiveData<GetPlaymateListProto> protoLiveData = protoExecutor.execute(new GetPlaymateListProto(page, pageSize), new GLProtoExecutor.Callback<GetPlaymateListProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPostExecute(GetPlaymateListProto proto) {
                if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 95812, new Class[]{GetPlaymateListProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (proto == null || proto.getPlaymateList() == null) {
                    return;
                }
                List<ChatRoleEntity> roleList = proto.getPlaymateList();
                com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.msgService().saveChatRole(roleList);
                ChatRoleDataCache.getInstance().addOrUpdateChatRole(roleList);
                EventbusUtil.post(new ChatRoleFetchedEvent(null));
            }
        });

        // Same one-shot observation as in the other LiveData methods.
        protoLiveData.observeForever(new Observer<GetPlaymateListProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GetPlaymateListProto proto) {
                if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 95816, new Class[]{GetPlaymateListProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                protoLiveData.removeObserver(this);
                if (proto != null && proto.getPlaymateList() != null) {
                    // setValue, not postValue. The value is set synchronously from the observer
                    // callback, which LiveData invokes on the main thread.
                    mutableLiveData.setValue(new GLResult<>(proto.getResult(),
                            new Pair<>(proto.getPlaymateList(), proto.isHasNext())));
                } else {
                    // A missing list always yields an empty list with hasNext false. The result
                    // part is null only when the proto itself is null.
                    mutableLiveData.setValue(new GLResult<>(
                            proto == null ? null : proto.getResult(),
                            new Pair<>(Collections.emptyList(), false)));
                }

            }
        });
        return mutableLiveData;
    }

    /**
     * 根据传入的uid 查询 netease vip 相关信息
     */
    @Override
    public Observable<NeteaseVipIsBlackProto> getNeteaseVipIsBlack(String uid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 95497, new Class[]{String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // The raw proto observable is returned unmapped. Callers read the fields themselves.
        return protoExecutor.rxExecute(new NeteaseVipIsBlackProto(uid));
    }

    @Override
    public Observable<List<PlatformPrivilegeEntity>> getPlatformPrivilegeProtoObservable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95495, new Class[0], Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Mapping to entities is left to toPlatformPrivilegeList. No scheduler is applied here.
        return protoExecutor.rxExecute(new MyPlatformPrivilegeProto())
                .map(proto -> toPlatformPrivilegeList(proto));
    }

    @Override
    public LiveData<List<StickerCategory>> getPrivilegeEmotionConfigProto() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95430, new Class[0], LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<List<StickerCategory>> liveData = new MutableLiveData<>();
        LiveData<GetExpEmoticonsProto> protoLiveData = protoExecutor.execute(new GetExpEmoticonsProto());
        protoLiveData.observeForever(new Observer<GetExpEmoticonsProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GetExpEmoticonsProto getExpEmoticonsProto) {
                if (PatchProxy.proxy(new Object[]{getExpEmoticonsProto}, this, changeQuickRedirect, false, 95844, new Class[]{GetExpEmoticonsProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                protoLiveData.removeObserver(this);
                // Posts the category list exactly as the proto holds it.
                liveData.postValue(getExpEmoticonsProto.getCategoryList());
            }
        });
        return liveData;
    }

    @Override
    public Observable<List<HonorMedalInfo>> getNewUnlockMedalListRx() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95513, new Class[0], Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Conversion is left to toNewUnlockMedalList. No scheduler is applied here.
        return protoExecutor.rxExecute(new GetNewUnlockMedalProto())
                .map(proto -> toNewUnlockMedalList(proto));
    }

    @Override
    public LiveData<NickChangeLimitCountInfoProto> getNickChangeLimitCountInfn() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95539, new Class[0], LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        // The executor's LiveData is returned directly, without the one-shot wrapper used
        // elsewhere. Observers see every value it emits.
        return protoExecutor.execute(new NickChangeLimitCountInfoProto());
    }

    @Override
    public Observable<Boolean> getNotifyConfigState(final String fromServer) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fromServer}, this, changeQuickRedirect, false, 95470, new Class[]{String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // The fromServer argument goes straight into the request. Turning the response into a
        // Boolean is left to toNotifyConfigState.
        return protoExecutor.rxExecute(new GetNotifyDisturbProto(fromServer))
                .map(proto -> toNotifyConfigState(proto));
    }

}
