package com.netease.gl.servicefeed.user.repo;


import com.netease.gl.serviceuser.repo.UInfoRepo;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicecc.entity.CCLiveStatuesEntity;
import com.netease.gl.servicefeed.feed.bean.ActSignInInfo;
import com.netease.gl.servicefeed.feed.bean.TaskContinueSignInInfo;
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo;
import com.netease.gl.servicefeed.feed.proto.CumulativeLoginConfigProto;
import com.netease.gl.servicefeed.feed.proto.CumulativeLoginGrantPrizeProto;
import com.netease.gl.servicefeed.feed.proto.CumulativeLoginInfoProto;
import com.netease.gl.servicefeed.feed.proto.GetBnGameListProto;
import com.netease.gl.servicefeed.feed.proto.GetCompletedUnAppliedInfosProto;
import com.netease.gl.servicefeed.feed.proto.GetContinueSignInInfoProto;
import com.netease.gl.servicefeed.feed.proto.GetContinueSignInInfoProtoV2;
import com.netease.gl.servicefeed.user.bean.BnGameEntity;
import com.netease.gl.servicefeed.user.db.entity.BlacklistEntity;
import com.netease.gl.servicefeed.user.proto.BlackListGetProto;
import com.netease.gl.servicefeed.user.proto.CbgEquipUrlProto;
import com.netease.gl.servicefeed.user.proto.CheckCommandProto;
import com.netease.gl.servicefeed.user.proto.CircleMedalUserInfoProto;
import com.netease.gl.servicefeed.user.proto.GetBnRoleListProto;
import com.netease.gl.servicefeed.user.proto.GetCbgEquipByIdProto;
import com.netease.gl.servicefeed.user.proto.GetExpEmoticonsProto;
import com.netease.gl.servicefeed.user.proto.GetExpHomeInfoV2Proto;
import com.netease.gl.servicefeed.user.proto.GetNormalEmoticonsProto;
import com.netease.gl.servicefeed.user.proto.SecurityGetCertificationTokenProto;
import com.netease.gl.servicefeed.user.proto.sticker.EditorStickerItemListProto;
import com.netease.gl.servicefeed.user.proto.sticker.EditorStickerListProto;
import com.netease.gl.servicefeed.user.proto.sticker.EditorStickerPackageByIdProto;
import com.netease.gl.serviceim.net.sticker.GetEmoticonListProto;
import com.netease.gl.serviceim.net.sticker.GetFavEmojiProto;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.share.sticker.model.StickerCategory;

import com.netease.gl.glbase.util.rxjava.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

import reactive.ProtoObservables;
import io.reactivex.Observable;

/**
 * Repository that serves user info over the network and the local database.
 */
@NeteaseJ2CProtect
public class UInfoRepoImp extends UserRepoImp implements UInfoRepo {
    /**
     * This field stays null unless a hot patch for this class is loaded. PatchProxy reads it in
     * every method before the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Obtain black list forcefully from cloud.
     */
    @Override
    public MutableLiveData<BlackListGetProto> getBlacklistFromNet() {
        // When a hot patch is loaded for this method, PatchProxy runs it and sets isSupported. In
        // that case the patch's result is returned and the body below is skipped. Every method
        // here opens with the same check.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95456, new Class[0], MutableLiveData.class);
        if (result.isSupported) {
            return (MutableLiveData) result.result;
        }
        MutableLiveData<BlackListGetProto> exposed = new MutableLiveData<>();
        LiveData<BlackListGetProto> live = protoExecutor.execute(new BlackListGetProto());
        live.observeForever(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable BlackListGetProto data) {
                if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 95894, new Class[]{BlackListGetProto.class}, Void.TYPE).isSupported) {
                    // Detaching on the first value makes this a one-shot bridge. Later emissions
                    // of live are ignored, and live no longer holds a reference to this observer.
                    live.removeObserver(this);
                    if (data != null) {
                        try {
                            List<BlacklistEntity> blacklistEntityList = new ArrayList();
                            // A null server list leaves blacklistEntityList empty, and saving it
                            // then empties the local table.
                            if (data.getBlacklist() != null) {
                                for (String uid : data.getBlacklist()) {
                                    blacklistEntityList.add(new BlacklistEntity(uid));
                                }
                            }
                            // The database write goes to the disk executor, so it never runs on
                            // the thread that delivers LiveData callbacks.
                            executors.diskIO().execute(() -> this.saveBlacklist(blacklistEntityList));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // This runs even when data is null or building the list failed, so callers
                    // still receive the response. setValue is allowed here because observeForever
                    // callbacks are delivered on the main thread.
                    exposed.setValue(data);
                }
            }

            // Called on the disk executor only, from onChanged above.
            private void saveBlacklist(List<BlacklistEntity> blacklistEntityList) {
                if (!PatchProxy.proxy(new Object[]{blacklistEntityList}, this, changeQuickRedirect, false, 95896, new Class[]{List.class}, Void.TYPE).isSupported) {
                    // The table is cleared before inserting, so the local blacklist mirrors the
                    // latest server list instead of keeping uids the server no longer returns.
                    database.blacklistDao().deleteAll();
                    database.blacklistDao().insert(blacklistEntityList);
                }
            }

            // The raw Observer type delivers Object; this overload casts it and hands off to the
            // typed onChanged above. The same pattern is used by every observer in this class.
            @Override
            public void onChanged(@Nullable Object o) {
                if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 95895, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    this.onChanged((BlackListGetProto) o);
                }
            }
        });
        return exposed;
    }

    @Override
    public Observable<GLResult<List<BnGameEntity>>> getBnGameList(String queryId, String gameUid) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{queryId, gameUid}, this, changeQuickRedirect, false, 95650, new Class[]{String.class, String.class}, Observable.class);
        if (patchResult.isSupported) {
            return (Observable) patchResult.result;
        }
        return protoExecutor.rxExecute(new GetBnGameListProto(queryId, gameUid)).map(result -> {
            return mapBnGameListResult(result);
        });
    }

    @Override
    public LiveData<GLResult<GetBnRoleListProto>> getBnRoleListProto(String gameId, String queryId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameId, queryId}, this, changeQuickRedirect, false, 95268, new Class[]{String.class, String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        // The proto's result code and the proto itself are wrapped together in one GLResult for
        // callers.
        MutableLiveData<GLResult<GetBnRoleListProto>> exposed = new MutableLiveData<>();
        LiveData<GetBnRoleListProto> data = protoExecutor.execute(new GetBnRoleListProto(gameId, queryId));
        data.observeForever(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable GetBnRoleListProto getBnRoleListProto) {
                if (!PatchProxy.proxy(new Object[]{getBnRoleListProto}, this, changeQuickRedirect, false, 95915, new Class[]{GetBnRoleListProto.class}, Void.TYPE).isSupported) {
                    data.removeObserver(this);
                    // postValue may be called from any thread. If several posts happen before the
                    // main thread runs, only the last one is kept.
                    exposed.postValue(new GLResult(getBnRoleListProto.getResult(), getBnRoleListProto));
                }
            }

            @Override
            public void onChanged(@Nullable Object o) {
                if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 95916, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    this.onChanged((GetBnRoleListProto) o);
                }
            }
        });
        return exposed;
    }

    @Override
    public MutableLiveData<List<CCLiveStatuesEntity>> getCCLiveNotifyListFromDB() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95531, new Class[0], MutableLiveData.class);
        if (result.isSupported) {
            return (MutableLiveData) result.result;
        }
        MutableLiveData<List<CCLiveStatuesEntity>> data = new MutableLiveData<>();
        // An empty LiveData is returned at once and filled later from the disk executor, so
        // observers first see no value.
        executors.diskIO().execute(() -> loadCCLiveNotifyList(data));
        return data;
    }

    @Override
    public Observable<GetCbgEquipByIdProto> getCbgEquipById(String equipId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{equipId}, this, changeQuickRedirect, false, 95544, new Class[]{String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return protoExecutor.rxExecute(new GetCbgEquipByIdProto(equipId));
    }

    @Override
    public LiveData<CbgEquipUrlProto> getCbgInfo(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 95543, new Class[]{String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        // Only non-empty urls are trimmed; null and empty urls reach the proto unchanged.
        if (!TextUtils.isEmpty(url)) {
            url = url.trim();
        }
        LiveData<CbgEquipUrlProto> cbgInfoLiveData = this.protoExecutor.execute(new CbgEquipUrlProto(url));
        return cbgInfoLiveData;
    }

    @Override
    public CbgEquipInfo getCbgInfoSync(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 95542, new Class[]{String.class}, CbgEquipInfo.class);
        if (result.isSupported) {
            return (CbgEquipInfo) result.result;
        }
        // This blocks the calling thread until the response arrives. Unlike getCbgInfo, the url is
        // passed on without trimming.
        CbgEquipInfo equipInfo = this.protoExecutor.executeSynchronous(new CbgEquipUrlProto(url)).cbgEquipInfo;
        return equipInfo;
    }

    @Override
    public LiveData<SecurityGetCertificationTokenProto> getCertificationToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95545, new Class[0], LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        LiveData<SecurityGetCertificationTokenProto> cerToken = protoExecutor.execute(new SecurityGetCertificationTokenProto());
        return cerToken;
    }

    @Override
    @SuppressLint({"CheckResult"})
    public MutableLiveData<CheckCommandProto> getCheckCommandProto(String code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 95540, new Class[]{String.class}, MutableLiveData.class);
        if (result.isSupported) {
            return (MutableLiveData) result.result;
        }
        MutableLiveData<CheckCommandProto> proto = new MutableLiveData();
        // The raw response passes through mapCheckCommandProto before reaching either callback.
        protoExecutor.rxExecute(new CheckCommandProto(code)).map(proto1 -> {
            return mapCheckCommandProto(proto1);
        }).subscribeOn(RxSchedulers.defaultScheduler()).observeOn(RxSchedulers.defaultScheduler()).subscribe(p -> {
            onCheckCommandLoaded(proto, p);
        }, err_p -> {
            onCheckCommandFailed(proto, err_p);
        });
        return proto;
    }

    @Override
    public ProtoObservables<GLResult<CircleMedalUserInfoProto>> getCircleMedalInfo(String gameId, String gameUid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameId, gameUid}, this, changeQuickRedirect, false, 95524, new Class[]{String.class, String.class}, ProtoObservables.class);
        if (result.isSupported) {
            return (ProtoObservables) result.result;
        }
        return protoExecutor.rx2Execute(new CircleMedalUserInfoProto(gameId, gameUid)).map(res -> {
            return mapCircleMedalInfoResult(res);
        });
    }

    @Override
    public GetCompletedUnAppliedInfosProto getCompletedUnAppliedInfosBlock(String region, List<String> uids, int type, String gameCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{region, uids, new Integer(type), gameCode}, this, changeQuickRedirect, false, 95604, new Class[]{String.class, List.class, Integer.TYPE, String.class}, GetCompletedUnAppliedInfosProto.class);
        if (result.isSupported) {
            return (GetCompletedUnAppliedInfosProto) result.result;
        }
        // This blocks the calling thread until the response arrives.
        GetCompletedUnAppliedInfosProto obs = protoExecutor.executeSynchronous(new GetCompletedUnAppliedInfosProto(region, uids, type, gameCode));
        return obs;
    }

    @Override
    public Observable<GLResult<TaskContinueSignInInfo>> getContinueSignInInfo(String gameCode) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{gameCode}, this, changeQuickRedirect, false, 95646, new Class[]{String.class}, Observable.class);
        if (patchResult.isSupported) {
            return (Observable) patchResult.result;
        }
        // The single-argument variant uses the first sign-in proto and maps to
        // TaskContinueSignInInfo. The overload taking roleId uses GetContinueSignInInfoProtoV2 and
        // maps to ActSignInInfo.
        return protoExecutor.rxExecute(new GetContinueSignInInfoProto(gameCode)).map(result -> {
            return mapContinueSignInInfoResult(result);
        });
    }

    @Override
    public Observable<GLResult<ActSignInInfo>> getContinueSignInInfo(String gameCode, String roleId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameCode, roleId}, this, changeQuickRedirect, false, 95647, new Class[]{String.class, String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // The roleId is sent along with gameCode, so the answer is per role rather than per game
        // account.
        return protoExecutor.rxExecute(new GetContinueSignInInfoProtoV2(gameCode, roleId)).map(v -> {
            return mapActSignInInfoResult(v);
        });
    }

    @Override
    public Observable<CumulativeLoginConfigProto> getCumulativeLoginConfig(String gameCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameCode}, this, changeQuickRedirect, false, 95641, new Class[]{String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return this.protoExecutor.rxExecute(new CumulativeLoginConfigProto(gameCode));
    }

    @Override
    public Observable<CumulativeLoginGrantPrizeProto> getCumulativeLoginGrantPrize(String gameCode, int prizeId, String roleId, String uid, String channel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameCode, new Integer(prizeId), roleId, uid, channel}, this, changeQuickRedirect, false, 95642, new Class[]{String.class, Integer.TYPE, String.class, String.class, String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // prizeId is boxed with Integer.valueOf before it is passed to the proto.
        return this.protoExecutor.rxExecute(new CumulativeLoginGrantPrizeProto(gameCode, Integer.valueOf(prizeId), roleId, uid, channel));
    }

    @Override
    public Observable<CumulativeLoginInfoProto> getCumulativeLoginInfo(String region, String gameCode, String uid, String channel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{region, gameCode, uid, channel}, this, changeQuickRedirect, false, 95643, new Class[]{String.class, String.class, String.class, String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return this.protoExecutor.rxExecute(new CumulativeLoginInfoProto(region, gameCode, uid, channel));
    }

    @Override
    public CumulativeLoginInfoProto getCumulativeLoginInfoSync(String region, String gameCode, String uid, String channel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{region, gameCode, uid, channel}, this, changeQuickRedirect, false, 95644, new Class[]{String.class, String.class, String.class, String.class}, CumulativeLoginInfoProto.class);
        if (result.isSupported) {
            return (CumulativeLoginInfoProto) result.result;
        }
        // This is the synchronous form of getCumulativeLoginInfo and blocks the calling thread
        // until the response arrives.
        return this.protoExecutor.executeSynchronous(new CumulativeLoginInfoProto(region, gameCode, uid, channel));
    }

    @Override
    public Observable<EditorStickerItemListProto> getEditorStickerItemListObservable(int offset, int count, String packageId) {
        Observable<EditorStickerItemListProto> editorStickerItemListProtoRxObservable;
        // The patch check uses if/else instead of an early return here; the effect is the same as
        // in the other methods.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(offset), new Integer(count), packageId}, this, changeQuickRedirect, false, 95288, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Observable.class);
        if (result.isSupported) {
            editorStickerItemListProtoRxObservable = (Observable) result.result;
        } else {
            // The proto takes packageId first and then offset and count, which differs from this
            // method's parameter order.
            editorStickerItemListProtoRxObservable = protoExecutor.rxExecute(new EditorStickerItemListProto(packageId, offset, count));
        }
        return editorStickerItemListProtoRxObservable;
    }

    @Override
    public Observable<EditorStickerListProto> getEditorStickerListObservable(int offset) {
        Observable<EditorStickerListProto> editorStickerListProtoRxObservable;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(offset)}, this, changeQuickRedirect, false, 95286, new Class[]{Integer.TYPE}, Observable.class);
        if (result.isSupported) {
            editorStickerListProtoRxObservable = (Observable) result.result;
        } else {
            editorStickerListProtoRxObservable = protoExecutor.rxExecute(new EditorStickerListProto(offset));
        }
        return editorStickerListProtoRxObservable;
    }

    @Override
    public Observable<EditorStickerPackageByIdProto> getEditorStickerListObservable(List<String> ids) {
        Observable<EditorStickerPackageByIdProto> editorStickerPackageByIdProtoRxObservable;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 95287, new Class[]{List.class}, Observable.class);
        if (result.isSupported) {
            editorStickerPackageByIdProtoRxObservable = (Observable) result.result;
        } else {
            editorStickerPackageByIdProtoRxObservable = protoExecutor.rxExecute(new EditorStickerPackageByIdProto(ids));
        }
        return editorStickerPackageByIdProtoRxObservable;
    }

    @Override
    public LiveData<GetEmoticonListProto> getEmoticonList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95435, new Class[0], LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<GetEmoticonListProto> exposed = new MutableLiveData<>();
        LiveData<GetEmoticonListProto> data = protoExecutor.execute(new GetEmoticonListProto());
        data.observeForever(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(GetEmoticonListProto getEmoticonListProto) {
                if (!PatchProxy.proxy(new Object[]{getEmoticonListProto}, this, changeQuickRedirect, false, 95854, new Class[]{GetEmoticonListProto.class}, Void.TYPE).isSupported) {
                    // The observer detaches on the first value, so exposed receives exactly one
                    // response from this request.
                    data.removeObserver(this);
                    exposed.postValue(getEmoticonListProto);
                }
            }

            @Override
            public void onChanged(Object obj) {
                if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95855, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    onChanged((GetEmoticonListProto) obj);
                }
            }
        });
        return exposed;
    }

    @Override
    public LiveData<List<StickerCategory>> getEmotionConfigProto() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95429, new Class[0], LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        // This merges normal and bubble sticker categories into one list, posted once both
        // requests have answered.
        MutableLiveData<List<StickerCategory>> exposed = new MutableLiveData<>();
        LiveData<GetNormalEmoticonsProto> normal_data = protoExecutor.execute(new GetNormalEmoticonsProto());
        normal_data.observeForever(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable GetNormalEmoticonsProto getNormalEmoticonsProto) {
                if (!PatchProxy.proxy(new Object[]{getNormalEmoticonsProto}, this, changeQuickRedirect, false, 95840, new Class[]{GetNormalEmoticonsProto.class}, Void.TYPE).isSupported) {
                    normal_data.removeObserver(this);
                    // The bubble request starts only after the normal list has arrived, so the two
                    // calls run one after the other, never in parallel.
                    LiveData<GetExpEmoticonsProto> bubble_data = protoExecutor.execute(new GetExpEmoticonsProto());
                    bubble_data.observeForever(new Observer() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onChanged(@Nullable GetExpEmoticonsProto getExpEmoticonsProto) {
                            if (!PatchProxy.proxy(new Object[]{getExpEmoticonsProto}, this, changeQuickRedirect, false, 95842, new Class[]{GetExpEmoticonsProto.class}, Void.TYPE).isSupported) {
                                bubble_data.removeObserver(this);
                                List<StickerCategory> all = new ArrayList();
                                // Nothing is posted when the normal list is missing, even if the
                                // bubble list has data. A missing bubble list still posts the
                                // normal categories alone. Normal categories always come first: 3
                                // normal and 2 bubble categories give 5 entries, with the normal
                                // ones at indices 0 to 2.
                                if (!(getNormalEmoticonsProto == null || getNormalEmoticonsProto.getCategoryList() == null)) {
                                    all.addAll(getNormalEmoticonsProto.getCategoryList());
                                    if (!(getExpEmoticonsProto == null || getExpEmoticonsProto.getCategoryList() == null)) {
                                        all.addAll(getExpEmoticonsProto.getCategoryList());
                                    }
                                    exposed.postValue(all);
                                }
                            }
                        }

                        @Override
                        public void onChanged(@Nullable Object obj) {
                            if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95843, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                onChanged((GetExpEmoticonsProto) obj);
                            }
                        }
                    });
                }
            }

            @Override
            public void onChanged(@Nullable Object obj) {
                if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95841, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    onChanged((GetNormalEmoticonsProto) obj);
                }
            }
        });
        return exposed;
    }

    @Override
    public Observable<GetExpHomeInfoV2Proto> getExpHomeInfoProtoObservable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95491, new Class[0], Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return this.protoExecutor.rxExecute(new GetExpHomeInfoV2Proto());
    }

    @Override
    public LiveData<GetFavEmojiProto> getFavEmotionProto() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95431, new Class[0], LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<GetFavEmojiProto> exposed = new MutableLiveData<>();
        // Unlike the other observers in this class, this one never removes itself, so every later
        // emission of the request LiveData is forwarded to exposed.
        this.protoExecutor.execute(new GetFavEmojiProto()).observeForever(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable GetFavEmojiProto getFavEmojiProto) {
                if (!PatchProxy.proxy(new Object[]{getFavEmojiProto}, this, changeQuickRedirect, false, 95846, new Class[]{GetFavEmojiProto.class}, Void.TYPE).isSupported) {
                    exposed.postValue(getFavEmojiProto);
                }
            }

            @Override
            public void onChanged(@Nullable Object obj) {
                if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95847, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    onChanged((GetFavEmojiProto) obj);
                }
            }
        });
        return exposed;
    }

}
