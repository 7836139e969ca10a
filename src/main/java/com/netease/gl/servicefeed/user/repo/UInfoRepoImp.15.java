package com.netease.gl.servicefeed.user.repo;


import com.netease.gl.serviceuser.repo.UInfoRepo;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Pair;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.service.sdk.base.model.Single;
import com.netease.gl.servicefeed.component.Sdks;
import com.netease.gl.servicefeed.feed.bean.discovery.ActMilestoneInfo;
import com.netease.gl.servicefeed.feed.model.ModulePrizeListData;
import com.netease.gl.servicefeed.feed.proto.GetMobileEmailMsgEntryProto;
import com.netease.gl.servicefeed.feed.proto.GetModulePrizeListDimenRole;
import com.netease.gl.servicefeed.feed.proto.GetModulePrizeListDimenUser;
import com.netease.gl.servicefeed.feed.proto.act.GetMilestoneInfoProto;
import com.netease.gl.servicefeed.user.cache.LoginRoleListCache;
import com.netease.gl.servicefeed.user.db.entity.AdminSyncFeedEntity;
import com.netease.gl.servicefeed.user.db.entity.DoNotDisturbEntity;
import com.netease.gl.servicefeed.user.db.entity.InfluenceEntity;
import com.netease.gl.servicefeed.user.db.entity.SettingEntity;
import com.netease.gl.servicefeed.user.proto.GetAllMuteProto;
import com.netease.gl.servicefeed.user.proto.GetLoginRoleListProto;
import com.netease.gl.servicefeed.user.proto.GetNotifyConfCCLiveProto;
import com.netease.gl.servicefeed.user.proto.GetNotifyDisturbProto;
import com.netease.gl.servicefeed.user.proto.gamemap.GetMaxLoginDaysProto;
import com.netease.gl.servicefeed.user.proto.model.ExperienceCardInfo;
import com.netease.gl.servicefeed.user.proto.model.LoginSilenceRoleEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.servicefeed.user.proto.neteasevip.GetNeteaseVipCustomizedListProto;
import com.netease.gl.servicefeed.user.proto.neteasevip.GetNeteaseVipExperienceCardProto;
import com.netease.gl.servicefeed.user.proto.neteasevip.GetNeteaseVipInfoProto;
import com.netease.gl.servicefeed.user.proto.neteasevip.NeteaseVipCustomizedInfo;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import scheduling.RxSchedulers;

import java.util.ArrayList;
import java.util.List;
import observable.RxObservable;

@NeteaseJ2CProtect
public class UInfoRepoImp extends UserRepoImp implements UInfoRepo {
    // Hot-patch redirect consulted by every PatchProxy hook.
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<String> loginUserTopicList = new ArrayList<>();

    @Override
    public InfluenceEntity getInfluenceInfoFromCache() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95419, new Class[0], InfluenceEntity.class);
        if (proxyResult.isSupported) {
            return (InfluenceEntity) proxyResult.result;
        }
        SettingEntity settingEntity = this.database.settingsDao().load(Util.d(""));
        if (settingEntity == null || TextUtils.isEmpty(settingEntity.getSetting())) {
            return null;
        }
        return (InfluenceEntity) JsonUtil.fromJson(settingEntity.getSetting(), InfluenceEntity.class);
    }

    @Override
    public MutableLiveData<GetNotifyConfCCLiveProto> getLiveNotifyConf() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95482, new Class[0], MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        MutableLiveData mutableLiveData = new MutableLiveData();
        this.protoExecutor.rxExecute(new GetNotifyConfCCLiveProto()).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.io()).subscribe(proto -> onLiveNotifyConfResult(mutableLiveData, proto), e -> onLiveNotifyConfError(mutableLiveData, e));
        return mutableLiveData;
    }

    @Override
    public RxObservable<GLResult<List<LoginSilenceRoleEntity>>> getLoginRoleListRx(AuthEntity authEntity, boolean z) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{authEntity, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95503, new Class[]{AuthEntity.class, Boolean.TYPE}, RxObservable.class);
        if (proxyResult.isSupported) {
            return (RxObservable) proxyResult.result;
        }
        return getLoginRoleListRx(authEntity, z, false);
    }

    @Override
    public RxObservable<GLResult<List<LoginSilenceRoleEntity>>> getLoginRoleListRx(final AuthEntity authEntity, final boolean z, boolean z2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{authEntity, new Byte(z ? (byte) 1 : (byte) 0), new Byte(z2 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95504, new Class[]{AuthEntity.class, Boolean.TYPE, Boolean.TYPE}, RxObservable.class);
        if (proxyResult.isSupported) {
            return (RxObservable) proxyResult.result;
        } else if (authEntity != null && authEntity.isNotUrsAccount()) {
            return RxObservable.just(new GLResult(GLProtoResult.SUCCESS, new ArrayList()));
        } else {
            final String uid = authEntity != null ? authEntity.getUid() : null;
            List<LoginSilenceRoleEntity> loginRoleList = LoginRoleListCache.INSTANCE.getLoginRoleList(uid, z, z2);
            if (loginRoleList == null) {
                if (LoginRoleListCache.INSTANCE.getIsQuery(uid)) {
                    return LoginRoleListCache.INSTANCE.getLoginRoleListRx(uid, z, z2);
                }
                LoginRoleListCache.INSTANCE.setQueryState(uid, true);
                return this.protoExecutor.rxExecute(new GetLoginRoleListProto(authEntity, Boolean.FALSE)).map(proto -> toLoginRoleListResult(authEntity, uid, z, proto));
            }
            return RxObservable.just(new GLResult(GLProtoResult.SUCCESS, loginRoleList));
        }
    }

    @Override
    public RxObservable<GLResult<List<LoginSilenceRoleEntity>>> getLoginRoleListRxByAppKey(AuthEntity authEntity, boolean z, String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{authEntity, new Byte(z ? (byte) 1 : (byte) 0), str}, this, changeQuickRedirect, false, 95505, new Class[]{AuthEntity.class, Boolean.TYPE, String.class}, RxObservable.class);
        if (proxyResult.isSupported) {
            return (RxObservable) proxyResult.result;
        } else if (authEntity.isNotUrsAccount()) {
            return RxObservable.just(new GLResult(GLProtoResult.SUCCESS, new ArrayList()));
        } else {
            return this.protoExecutor.rxExecute(new GetLoginRoleListProto(authEntity, Boolean.FALSE, str)).map(proto -> toLoginRoleListByAppKeyResult(proto));
        }
    }

    @Override
    public List<String> getLoginUserTopicList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95452, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        if (this.loginUserTopicList == null) {
            this.loginUserTopicList = new ArrayList();
        }
        return this.loginUserTopicList;
    }

    @Override
    public RxObservable<Integer> getMaxLoginDays() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95273, new Class[0], RxObservable.class);
        if (proxyResult.isSupported) {
            return (RxObservable) proxyResult.result;
        }
        return this.protoExecutor.rxExecute(new GetMaxLoginDaysProto()).map(proto -> toMaxLoginDays(proto));
    }

    @Override
    public RxObservable<GLResult<ActMilestoneInfo>> getMilestoneInfo(String str, String str2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 95637, new Class[]{String.class, String.class}, RxObservable.class);
        if (proxyResult.isSupported) {
            return (RxObservable) proxyResult.result;
        }
        return this.protoExecutor.rxExecute(new GetMilestoneInfoProto(str, str2)).map(proto -> toMilestoneInfoResult(proto));
    }

    @Override
    public RxObservable<GLResult<Integer>> getMobileEmailEntryUnRead() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95652, new Class[0], RxObservable.class);
        if (proxyResult.isSupported) {
            return (RxObservable) proxyResult.result;
        }
        return this.protoExecutor.rxExecute(new GetMobileEmailMsgEntryProto()).map(proto -> toMobileEmailUnReadResult(proto)).subscribeOn(RxSchedulers.background());
    }

    @Override
    public RxObservable<GLResult<List<ModulePrizeListData>>> getModulePrizeListDimenRole(String str, List<String> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str, list}, this, changeQuickRedirect, false, 95640, new Class[]{String.class, List.class}, RxObservable.class);
        if (proxyResult.isSupported) {
            return (RxObservable) proxyResult.result;
        }
        return this.protoExecutor.rxExecute(new GetModulePrizeListDimenRole(str, list)).map(role -> toModulePrizeListDimenRoleResult(role));
    }

    @Override
    public RxObservable<GLResult<List<ModulePrizeListData>>> getModulePrizeListDimenUser(String str, List<String> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str, list}, this, changeQuickRedirect, false, 95639, new Class[]{String.class, List.class}, RxObservable.class);
        if (proxyResult.isSupported) {
            return (RxObservable) proxyResult.result;
        }
        return this.protoExecutor.rxExecute(new GetModulePrizeListDimenUser(str, list)).map(user -> toModulePrizeListDimenUserResult(user));
    }

    @Override
    public MutableLiveData<List<DoNotDisturbEntity>> getMuteListFromDB() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95485, new Class[0], MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        MutableLiveData<List<DoNotDisturbEntity>> mutableLiveData = new MutableLiveData<>();
        this.executors.diskIO().execute(() -> loadMuteListFromDB(mutableLiveData));
        return mutableLiveData;
    }

    @Override
    @SuppressLint({"CheckResult"})
    public MutableLiveData<Pair<List<DoNotDisturbEntity>, List<AdminSyncFeedEntity>>> getMuteListFromNet() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95480, new Class[0], MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        MutableLiveData<Pair<List<DoNotDisturbEntity>, List<AdminSyncFeedEntity>>> mutableLiveData = new MutableLiveData<>();
        this.protoExecutor.rxExecute(new GetAllMuteProto()).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.io()).subscribe(proto -> onMuteListFromNetResult(mutableLiveData, proto), e -> onMuteListFromNetError(mutableLiveData, e));
        return mutableLiveData;
    }

    @Override
    @SuppressLint({"CheckResult"})
    public MutableLiveData<List<DoNotDisturbEntity>> getMuteServiceListFromNet() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95481, new Class[0], MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        MutableLiveData<List<DoNotDisturbEntity>> mutableLiveData = new MutableLiveData<>();
        this.protoExecutor.rxExecute(new GetNotifyDisturbProto(Util.d(""))).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.io()).subscribe(proto -> onMuteServiceListResult(mutableLiveData, proto), e -> onMuteServiceListError(mutableLiveData, e));
        return mutableLiveData;
    }

    @Override
    public final LiveData<GLResult<InfluenceEntity>> getMyInfluenceInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95311, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getMyInfluenceInfoProto();
    }

    @Override
    public final LiveData<List<RoleEntity>> getMyRoles() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95291, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        final MutableLiveData mutableLiveData = new MutableLiveData();
        final LiveData<GLResult<List<RoleEntity>>> myRolesWithResult = getMyRolesWithResult();
        myRolesWithResult.observeForever(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable GLResult<List<RoleEntity>> gLResult) {
                Class[] clsArr = {GLResult.class};
                if (PatchProxy.proxy(new Object[]{gLResult}, this, changeQuickRedirect, false, 96010, clsArr, Void.TYPE).isSupported) {
                    return;
                }
                mutableLiveData.postValue(gLResult.getSpecific());
                myRolesWithResult.removeObserver(this);
            }

            @Override
            public void onChanged(@Nullable Object obj) {
                if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 96011, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    onChanged((GLResult) obj);
                }
            }
        });
        return mutableLiveData;
    }

    @Override
    public final LiveData<GLResult<List<RoleEntity>>> getMyRolesWithResult() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95292, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return queryRoleByUid(this.uid, null);
    }

    @Override
    public final LiveData<UserInfo> getMyUserDetailInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95278, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        } else if (getMyUserInfoTracker().isUpdating()) {
            // Wait for the running update to finish before reading the details.
            final MutableLiveData mutableLiveData = new MutableLiveData();
            final LiveData<Object> updated = getMyUserInfoTracker().updated();
            updated.observeForever(new Observer<Object>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // androidx.lifecycle.Observer
                public void onChanged(@Nullable Object obj) {
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95995, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        updated.removeObserver(this);
                        final LiveData userDetail = UInfoRepoImp.this.getUserDetail(UInfoRepoImp.this.uid, false);
                        userDetail.observeForever(new Observer() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void onChanged(@Nullable UserInfo userInfo) {
                                if (!PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 95996, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
                                    userDetail.removeObserver(this);
                                    mutableLiveData.postValue(userInfo);
                                }
                            }

                            @Override
                            public void onChanged(@Nullable Object obj) {
                                if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95997, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                    onChanged((UserInfo) obj);
                                }
                            }
                        });
                    }
                }
            });
            return mutableLiveData;
        } else {
            if (getMyUserInfoTracker().outOfDate()) {
                getMyUserInfoTracker().setUpdating();
            }
            return getUserDetail(this.uid, getMyUserInfoTracker().outOfDate());
        }
    }

    @Override
    public final LiveData<UserInfo> getMyUserDetailInfoForce() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95279, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getUserDetail(this.uid, true);
    }

    @Override
    @SuppressLint({"CheckResult"})
    public final LiveData<UserInfo> getMyUserInfo() {
        MutableLiveData mutableLiveData;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95277, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        final String str = this.uid;
        if (getMyUserInfoTracker().isUpdating()) {
            // Wait for the running update to finish before querying the user info.
            mutableLiveData = new MutableLiveData();
            final LiveData<Object> updated = getMyUserInfoTracker().updated();
            final MutableLiveData mutableLiveData2 = mutableLiveData;
            updated.observeForever(new Observer<Object>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                private static void postUserInfo(MutableLiveData mutableLiveData, Single single) throws Exception {
                    if (!PatchProxy.proxy(new Object[]{mutableLiveData, single}, null, changeQuickRedirect, true, 95994, new Class[]{MutableLiveData.class, Single.class}, Void.TYPE).isSupported) {
                        mutableLiveData.postValue((UserInfo) single.getData());
                    }
                }

                private static void postNoUserInfo(MutableLiveData mutableLiveData, Throwable th) throws Exception {
                    if (!PatchProxy.proxy(new Object[]{mutableLiveData, th}, null, changeQuickRedirect, true, 95993, new Class[]{MutableLiveData.class, Throwable.class}, Void.TYPE).isSupported) {
                        mutableLiveData.postValue(null);
                    }
                }

                @Override // androidx.lifecycle.Observer
                public void onChanged(@Nullable Object obj) {
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95992, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        updated.removeObserver(this);
                        Sdks.getServiceUserSdk().queryUserInfo(str).compose(Rx2Schedulers.observableIoToMain()).subscribe(single -> postUserInfo(mutableLiveData2, single), e -> postNoUserInfo(mutableLiveData2, e));
                    }
                }
            });
        } else {
            if (getMyUserInfoTracker().outOfDate()) {
                getMyUserInfoTracker().setUpdating();
            }
            mutableLiveData = new MutableLiveData();
            Sdks.getServiceUserSdk().queryUserInfo(str, getMyUserInfoTracker().outOfDate()).map(single -> toMyUserInfo(str, single)).compose(Rx2Schedulers.observableIoToMain()).subscribe(single -> onMyUserInfoResult(mutableLiveData, single), e -> onMyUserInfoError(mutableLiveData, e));
        }
        return mutableLiveData;
    }

    @Override
    public final UInfoRepo.MyUserInfoTracker getMyUserInfoTracker() {
        return this.myUserInfoTracker;
    }

    @Override
    public final LiveData<Object> getMyUserInfoUpdated() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95281, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return getMyUserInfoTracker().updated();
    }

    @Override
    public RxObservable<List<NeteaseVipCustomizedInfo>> getNeteaseVipCustomizedInfoObservable(String str, String str2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 95496, new Class[]{String.class, String.class}, RxObservable.class);
        if (proxyResult.isSupported) {
            return (RxObservable) proxyResult.result;
        }
        return this.protoExecutor.rxExecute(new GetNeteaseVipCustomizedListProto(str, str2)).map(GetNeteaseVipCustomizedListProto::getInfo);
    }

    @Override
    public RxObservable<GLResult<ExperienceCardInfo>> getNeteaseVipExperienceCard(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 95494, new Class[]{String.class}, RxObservable.class);
        if (proxyResult.isSupported) {
            return (RxObservable) proxyResult.result;
        }
        return this.protoExecutor.rxExecute(new GetNeteaseVipExperienceCardProto(str)).map(proto -> toExperienceCardResult(proto));
    }

    @Override
    public RxObservable<GetNeteaseVipInfoProto> getNeteaseVipInfoProtoObservable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95493, new Class[0], RxObservable.class);
        if (proxyResult.isSupported) {
            return (RxObservable) proxyResult.result;
        }
        return this.protoExecutor.rxExecute(new GetNeteaseVipInfoProto()).subscribeOn(this.executors.networkIOScheduler());
    }
}
