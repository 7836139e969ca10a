package com.netease.gl.servicefeed.user.repo;


import com.netease.gl.serviceuser.repo.UInfoRepo;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicefeed.component.Sdks;
import com.netease.gl.servicefeed.user.bean.UserInfoUpdate;
import com.netease.gl.servicefeed.user.cache.UserInfoCache;
import com.netease.gl.servicefeed.user.db.entity.SettingEntity;
import com.netease.gl.serviceuser.event.UpdateStickerEvent;
import com.netease.gl.servicefeed.user.proto.HonorMedalUnwearProto;
import com.netease.gl.servicefeed.user.proto.SetGameConfProto;
import com.netease.gl.servicefeed.user.proto.SetNotifyDisturbProto;
import com.netease.gl.servicefeed.user.proto.UpdateBindRoleProto;
import com.netease.gl.servicefeed.user.proto.UpdateHomePageBgImgProto;
import com.netease.gl.servicefeed.user.proto.UpdateUserIconProto;
import com.netease.gl.servicefeed.user.proto.model.AppUserInfos;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.servicefeed.user.proto.neteasevip.UnUseBubbleProto;
import com.netease.gl.servicefeed.user.proto.neteasevip.UnUseEntryEffectProto;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.net.sticker.TopFavEmojiProto;
import com.netease.gl.serviceim.net.sticker.UpdateEmoticonListProto;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.share.sticker.model.StickerHelper;
import com.netease.share.sticker.model.StickerItem;
import com.netease.share.sticker.model.v2.StickerManagerNew;

import rxscheduler.RxSchedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import rxobservable.RxObservable;

import io.reactivex.functions.Consumer;
import rxfunction.Function2;

/**
 * Repository for the signed-in user's profile, settings, bound roles and sticker lists. Every
 * method first offers its call to PatchProxy, and when the proxy result is supported that result
 * replaces the method body.
 */
@NeteaseJ2CProtect
public class UInfoRepoImp extends UserRepoImp implements UInfoRepo {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public LiveData<TopFavEmojiProto> topFavEmojiProto(List<StickerItem> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 95434, new Class[]{List.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData mutableLiveData = new MutableLiveData();
        // Each value from the request is passed on to the returned LiveData through postValue.
        // This observer is never removed.
        this.protoExecutor.execute(new TopFavEmojiProto(list)).observeForever(new Observer<TopFavEmojiProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable TopFavEmojiProto topFavEmojiProto) {
                if (!PatchProxy.proxy(new Object[]{topFavEmojiProto}, this, changeQuickRedirect, false, 95852, new Class[]{TopFavEmojiProto.class}, Void.TYPE).isSupported) {
                    mutableLiveData.postValue(topFavEmojiProto);
                }
            }
        });
        return mutableLiveData;
    }

    @Override
    public final LiveData<GLProtoResult> udidBindRole(String str, String str2, String str3) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str, str2, str3}, this, changeQuickRedirect, false, 95310, new Class[]{String.class, String.class, String.class}, LiveData.class);
        // Delegates to the base repo's udidBindRoleProto with the arguments unchanged.
        return proxyResult.isSupported ? (LiveData) proxyResult.result : udidBindRoleProto(str, str2, str3);
    }

    @Override
    public final LiveData<GLProtoResult> unBindRole(RoleEntity roleEntity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roleEntity}, this, changeQuickRedirect, false, 95301, new Class[]{RoleEntity.class}, LiveData.class);
        // unBindRole and unBindRoleNoTracker differ only in which base-repo proto method they
        // call.
        return proxyResult.isSupported ? (LiveData) proxyResult.result : unBindRoleProto(roleEntity);
    }

    @Override
    public final LiveData<GLProtoResult> unBindRoleNoTracker(RoleEntity roleEntity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roleEntity}, this, changeQuickRedirect, false, 95302, new Class[]{RoleEntity.class}, LiveData.class);
        return proxyResult.isSupported ? (LiveData) proxyResult.result : unBindRoleProtoNoTracker(roleEntity);
    }

    @Override
    public LiveData<UnUseBubbleProto> unUseBubble(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 95500, new Class[]{String.class}, LiveData.class);
        // Returns the executor's LiveData directly, with no mapping and no local side effects.
        return proxyResult.isSupported ? (LiveData) proxyResult.result : this.protoExecutor.execute(new UnUseBubbleProto(str));
    }

    @Override
    public LiveData<UnUseEntryEffectProto> unUseEntrySpecialEffect(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 95501, new Class[]{String.class}, LiveData.class);
        return proxyResult.isSupported ? (LiveData) proxyResult.result : this.protoExecutor.execute(new UnUseEntryEffectProto(str));
    }

    @Override
    public LiveData<HonorMedalUnwearProto> unwearHonorMedal(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 95516, new Class[]{String.class}, LiveData.class);
        return proxyResult.isSupported ? (LiveData) proxyResult.result : this.protoExecutor.execute(new HonorMedalUnwearProto(str));
    }

    @Override
    public void updateAppUserInfos(List<AppUserInfos> list) {
        UserInfoUpdater createUserInfoUpdater;
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 95387, new Class[]{List.class}, Void.TYPE).isSupported) {
            // Nothing happens for a null or empty list, or when no updater can be created.
            // Otherwise every UserInfo from every group goes through one updater.
            if (list != null && !list.isEmpty() && (createUserInfoUpdater = createUserInfoUpdater()) != null) {
                for (AppUserInfos listUserInfoList : list) {
                    List<UserInfo> listUserInfoList2 = listUserInfoList.getUserInfos();
                    if (listUserInfoList2 != null && !listUserInfoList2.isEmpty()) {
                        for (UserInfo insert : listUserInfoList2) {
                            createUserInfoUpdater.insert(insert);
                        }
                    }
                }
                // finish is called once, after all inserts, even if every group was empty.
                createUserInfoUpdater.finish();
            }
        }
    }

    @Override
    public LiveData<UpdateEmoticonListProto> updateEmoticonList(List<String> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 95437, new Class[]{List.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        // The returned LiveData gets exactly one value, the proto from the first emission of the
        // request, passed on with postValue so observers receive it on the main thread.
        MutableLiveData mutableLiveData = new MutableLiveData();
        // drop duplicate ids while keeping their order
        ArrayList arrayList = new ArrayList();
        for (String next : list) {
            if (!arrayList.contains(next)) {
                arrayList.add(next);
            }
        }
        // The same deduplicated list is sent to the server and, on success, saved locally as JSON,
        // so both copies hold the same ids in the same order. For example, ids a, b, a become a,
        // b. A null list throws before any request is made.
        final ArrayList arrayList2 = arrayList;
        LiveData execute = this.protoExecutor.execute(new UpdateEmoticonListProto(arrayList2), new GLProtoExecutor.Callback<UpdateEmoticonListProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPostExecute(UpdateEmoticonListProto updateEmoticonListProto) {
                // Local sticker config is only written, reloaded and announced when the request
                // succeeded. On failure the local list keeps its old content.
                if (!PatchProxy.proxy(new Object[]{updateEmoticonListProto}, this, changeQuickRedirect, false, 95856, new Class[]{UpdateEmoticonListProto.class}, Void.TYPE).isSupported && updateEmoticonListProto != null && updateEmoticonListProto.getResult().isSuccess()) {
                    StickerHelper.saveMyEmoticonConfigDat(RepoHelper.getUid(), JsonUtil.toJsonString(arrayList2, new TypeToken<List<String>>() {
                    }));
                    StickerManagerNew.getInstance().getCurrentCategory().loadMyEmoticon();
                    EventbusUtil.post(new UpdateStickerEvent(1));
                }
            }
        });
        execute.observeForever(new Observer<UpdateEmoticonListProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(UpdateEmoticonListProto updateEmoticonListProto) {
                if (!PatchProxy.proxy(new Object[]{updateEmoticonListProto}, this, changeQuickRedirect, false, 95861, new Class[]{UpdateEmoticonListProto.class}, Void.TYPE).isSupported) {
                    // Removing the observer on the first value keeps this one-shot forwarder from
                    // firing again and from staying attached to the request LiveData.
                    execute.removeObserver(this);
                    mutableLiveData.postValue(updateEmoticonListProto);
                }
            }
        });
        return mutableLiveData;
    }

    @Override
    public LiveData<GLProtoResult> updateGameConf(String str, String str2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 95467, new Class[]{String.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData mutableLiveData = new MutableLiveData();
        LiveData execute = this.protoExecutor.execute(new SetGameConfProto(str, str2));
        execute.observeForever(new Observer<SetGameConfProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable SetGameConfProto setGameConfProto) {
                if (!PatchProxy.proxy(new Object[]{setGameConfProto}, this, changeQuickRedirect, false, 95919, new Class[]{SetGameConfProto.class}, Void.TYPE).isSupported) {
                    execute.removeObserver(this);
                    // A null proto is reported as a GLProtoResult with code -1, so callers always
                    // get a result to check.
                    mutableLiveData.postValue(setGameConfProto != null ? setGameConfProto.getResult() : new GLProtoResult(-1, ""));
                }
            }
        });
        return mutableLiveData;
    }

    @Override
    public final LiveData<GLResult<Boolean>> updateHomePageBgImg(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 95284, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData mutableLiveData = new MutableLiveData();
        LiveData execute = this.protoExecutor.execute(new UpdateHomePageBgImgProto(str));
        execute.observeForever(new Observer<UpdateHomePageBgImgProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable UpdateHomePageBgImgProto updateHomePageBgImgProto) {
                if (!PatchProxy.proxy(new Object[]{updateHomePageBgImgProto}, this, changeQuickRedirect, false, 96004, new Class[]{UpdateHomePageBgImgProto.class}, Void.TYPE).isSupported) {
                    execute.removeObserver(this);
                    // A null proto posts nothing, so the returned LiveData then never receives a
                    // value. The Boolean is the proto's under-review flag.
                    if (updateHomePageBgImgProto != null) {
                        mutableLiveData.postValue(new GLResult<>(updateHomePageBgImgProto.getResult(), Boolean.valueOf(updateHomePageBgImgProto.getIsUnderReview())));
                    }
                }
            }
        });
        return mutableLiveData;
    }

    @Override
    public LiveData<GLResult<Boolean>> updateMyUserIcon(final String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 95283, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData mutableLiveData = new MutableLiveData();
        LiveData execute = this.protoExecutor.execute(new UpdateUserIconProto(str), new GLProtoExecutor.Callback<UpdateUserIconProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPostExecute(UpdateUserIconProto updateUserIconProto) {
                // The local icon, the info tracker and the saved account history change only when
                // the upload succeeded and the icon is not waiting for review. An icon under
                // review stays server-side until approved.
                if (!PatchProxy.proxy(new Object[]{updateUserIconProto}, this, changeQuickRedirect, false, 95998, new Class[]{UpdateUserIconProto.class}, Void.TYPE).isSupported && updateUserIconProto.getResult().isSuccess() && !updateUserIconProto.isUnderReview()) {
                    UInfoRepoImp.this.updateLocalIcon(updateUserIconProto.getIcon(), updateUserIconProto.getUpdateTime());
                    UInfoRepoImp.this.getMyUserInfoTracker().info();
                    // The history account is updated only when the server returned an icon and an
                    // auth repo is available.
                    if (updateUserIconProto.getIcon() != null && RepoHelper.getAuthRepo() != null) {
                        RepoHelper.getAuthRepo().updateHistoryAccount(updateUserIconProto.getIcon(), null);
                    }
                }
            }
        });
        execute.observeForever(new Observer<UpdateUserIconProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable UpdateUserIconProto updateUserIconProto) {
                if (!PatchProxy.proxy(new Object[]{updateUserIconProto}, this, changeQuickRedirect, false, 96002, new Class[]{UpdateUserIconProto.class}, Void.TYPE).isSupported) {
                    execute.removeObserver(this);
                    if (updateUserIconProto != null) {
                        // The caller receives the result together with the under-review flag, so
                        // it can tell an applied icon from one still pending review. A null proto
                        // posts nothing.
                        mutableLiveData.postValue(new GLResult<>(updateUserIconProto.getResult(), Boolean.valueOf(updateUserIconProto.isUnderReview())));
                    }
                }
            }
        });
        return mutableLiveData;
    }

    @Override
    public final LiveData<GLProtoResult> updateMyUserInfo(UserInfoUpdate userInfoUpdate) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userInfoUpdate}, this, changeQuickRedirect, false, 95282, new Class[]{UserInfoUpdate.class}, LiveData.class);
        // Delegates to the base repo's updateUserInfoProto. Any local cache update happens there.
        return proxyResult.isSupported ? (LiveData) proxyResult.result : updateUserInfoProto(userInfoUpdate);
    }

    @Override
    public LiveData<GLProtoResult> updateNotifyConfig(String str, String str2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 95466, new Class[]{String.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData mutableLiveData = new MutableLiveData();
        LiveData execute = this.protoExecutor.execute(new SetNotifyDisturbProto(str, str2));
        execute.observeForever(new Observer<SetNotifyDisturbProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable SetNotifyDisturbProto setNotifyDisturbProto) {
                if (!PatchProxy.proxy(new Object[]{setNotifyDisturbProto}, this, changeQuickRedirect, false, 95917, new Class[]{SetNotifyDisturbProto.class}, Void.TYPE).isSupported) {
                    execute.removeObserver(this);
                    // Same contract as updateGameConf: a null proto becomes a -1 result, and the
                    // observer detaches after the first value.
                    mutableLiveData.postValue(setNotifyDisturbProto != null ? setNotifyDisturbProto.getResult() : new GLProtoResult(-1, ""));
                }
            }
        });
        return mutableLiveData;
    }

    public void updateReqFailedUInfo(List<String> list, List<? extends UserInfo> list2) {
        Set<String> set;
        if (!PatchProxy.proxy(new Object[]{list, list2}, this, changeQuickRedirect, false, 95335, new Class[]{List.class, List.class}, Void.TYPE).isSupported) {
            // Uids that were asked for but are still not in the cache are marked as failed
            // requests. Empty uids are skipped.
            if (!(list == null || list.isEmpty())) {
                Set<String> set2 = new HashSet<>();
                for (String next : list) {
                    if (!TextUtils.isEmpty(next) && UserInfoCache.getInstance().getUserInfoEntity(next) == null) {
                        set2.add(next);
                    }
                }
                if (!set2.isEmpty()) {
                    UserInfoCache.getInstance().addReqFailedUids(set2);
                }
            }
            // Each returned user with a uid is taken off the failed set, one removal call per
            // user. This runs after the marking step, so a uid that is both requested and returned
            // does not stay marked as failed.
            if (list2 != null && !list2.isEmpty()) {
                for (UserInfo next2 : list2) {
                    set = new HashSet<>();
                    if (!(next2 == null || TextUtils.isEmpty(next2.getUid()))) {
                        set.add(next2.getUid());
                    }
                    if (!set.isEmpty()) {
                        UserInfoCache.getInstance().removeReqFailedUids(set);
                    }
                }
            }
        }
    }

    @Override
    public RxObservable<GLResult<RoleEntity>> updateRoleRx(String str, String str2, String str3) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str, str2, str3}, this, changeQuickRedirect, false, 95322, new Class[]{String.class, String.class, String.class}, RxObservable.class);
        if (proxyResult.isSupported) {
            return (RxObservable) proxyResult.result;
        }
        // The request runs on the background scheduler. The role is saved to the IM message
        // service and to the local role, and the role count is tracked, only on success with a
        // non-null updated role.
        return this.protoExecutor.rxExecute(new UpdateBindRoleProto(str, str2, str3)).doOnNext(new Consumer<UpdateBindRoleProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(UpdateBindRoleProto updateBindRoleProto) throws Exception {
                if (!PatchProxy.proxy(new Object[]{updateBindRoleProto}, this, changeQuickRedirect, false, 96030, new Class[]{UpdateBindRoleProto.class}, Void.TYPE).isSupported && updateBindRoleProto.getResult().isSuccess() && updateBindRoleProto.getUpdatedRoleEntity() != null) {
                    RoleEntity updatedRoleEntity = updateBindRoleProto.getUpdatedRoleEntity();
                    List<RoleEntity> roles = new ArrayList<>();
                    roles.add(updatedRoleEntity);
                    Sdks.getServiceIMSdk().msgService().saveRole(roles);
                    UInfoRepoImp.this.updateLocalRole(updatedRoleEntity);
                    UInfoRepoImp.this.getMyUserInfoTracker().roleCount();
                }
            }
        }).map(new Function2<UpdateBindRoleProto, GLResult<RoleEntity>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public GLResult<RoleEntity> apply(UpdateBindRoleProto updateBindRoleProto) throws Exception {
                PatchProxyResult applyResult = PatchProxy.proxy(new Object[]{updateBindRoleProto}, this, changeQuickRedirect, false, 96028, new Class[]{UpdateBindRoleProto.class}, GLResult.class);
                // Every response is mapped, including failures, so the emitted GLResult can carry
                // a failed result and a null role.
                return applyResult.isSupported ? (GLResult) applyResult.result : new GLResult<>(updateBindRoleProto.getResult(), updateBindRoleProto.getUpdatedRoleEntity());
            }
        }).subscribeOn(RxSchedulers.background());
    }

    @Override
    public final void updateSetting(final String str, final String str2) {
        if (!PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 95252, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            // Runs the settings insert asynchronously on the disk IO executor and returns at once.
            // Callers must not expect the value to be readable immediately afterwards.
            this.executors.diskIO().execute(() -> this.database.settingsDao().insert(new SettingEntity(str, str2)));
        }
    }

    @Override
    public final void updateSettingSync(final String k, final String v) {
        if (!PatchProxy.proxy(new Object[]{k, v}, this, changeQuickRedirect, false, 95254, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            // Runs the same insert on the calling thread and returns only after the DAO call
            // finishes.
            this.database.settingsDao().insert(new SettingEntity(k, v));
        }
    }
}
