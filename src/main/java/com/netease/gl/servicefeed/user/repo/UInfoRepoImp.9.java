package com.netease.gl.servicefeed.user.repo;

import com.netease.gl.serviceuser.repo.UInfoRepo;
import android.text.TextUtils;
import android.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.CommonCircleConfigHelper;
import com.netease.gl.service.base.pagelife.PageLifeManager;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.component.Sdks;
import com.netease.gl.servicefeed.feed.cache.SquareCache;
import com.netease.gl.servicefeed.feed.proto.ApplyDrinkTaskPrizeProto;
import com.netease.gl.servicefeed.feed.proto.ApplySleepTaskPrizeProto;
import com.netease.gl.servicefeed.feed.proto.ApplyTaskPrizeProto;
import com.netease.gl.servicefeed.feed.proto.AsyncBindRolesProto;
import com.netease.gl.servicefeed.user.cache.CurrentRoleDataCache;
import com.netease.gl.servicefeed.user.proto.BindAuthRoleProto;
import com.netease.gl.servicefeed.user.proto.BindUserTag;
import com.netease.gl.servicefeed.user.proto.model.LoginSilenceRoleEntity;
import com.netease.gl.servicefeed.user.proto.role.BindGameRoleSilentlyProto;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.event.BindingRoleChangeEvent;
import com.netease.gl.serviceim.net.ArchiveTeamProto;
import com.netease.gl.serviceim.net.CCLiveTeamMuteProto;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import io.reactivex.Observable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import tasks.BackgroundTasks;

@NeteaseJ2CProtect
public class UInfoRepoImp extends UserRepoImp implements UInfoRepo {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final LiveData<GLResult<RoleEntity>> bindRole(String unionId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{unionId}, this, changeQuickRedirect, false, 95304, new Class[]{String.class}, LiveData.class);
        return proxyResult.isSupported ? (LiveData) proxyResult.result : bindRoleProto(unionId);
    }

    @Override
    public final LiveData<GLResult<RoleEntity>> bindRoleByLogToken(String areaId, String authToken, String authTokenMac) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{areaId, authToken, authTokenMac}, this, changeQuickRedirect, false, 95305, new Class[]{String.class, String.class, String.class}, LiveData.class);
        return proxyResult.isSupported ? (LiveData) proxyResult.result : bindRoleByLogTokenProto(areaId, authToken, authTokenMac);
    }

    @Override
    public final LiveData<GLResult<RoleEntity>> bindRoleByRolePwd(String roleId, String areaId, String rolePwd, String profileId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roleId, areaId, rolePwd, profileId}, this, changeQuickRedirect, false, 95307, new Class[]{String.class, String.class, String.class, String.class}, LiveData.class);
        return proxyResult.isSupported ? (LiveData) proxyResult.result : bindRoleByRolePwdProto(roleId, areaId, rolePwd, profileId);
    }

    @Override
    public final LiveData<GLResult<RoleEntity>> bindBnRole(String uname, String rolePwd, String areaId, String profileId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uname, rolePwd, areaId, profileId}, this, changeQuickRedirect, false, 95309, new Class[]{String.class, String.class, String.class, String.class}, LiveData.class);
        return proxyResult.isSupported ? (LiveData) proxyResult.result : bindBnRoleProto(uname, rolePwd, areaId, profileId);
    }

    @Override
    public final LiveData<GLResult<RoleEntity>> bindRole(RoleEntity entity, String sourceTab) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity, sourceTab}, this, changeQuickRedirect, false, 95303, new Class[]{RoleEntity.class, String.class}, LiveData.class);
        return proxyResult.isSupported ? (LiveData) proxyResult.result : bindRoleProto(entity, sourceTab);
    }

    @Override
    public final LiveData<GLResult<RoleEntity>> bindRoleByDeviceFingerPrint(String roleId, String areaId, String rolePwd, String uid, String did) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roleId, areaId, rolePwd, uid, did}, this, changeQuickRedirect, false, 95306, new Class[]{String.class, String.class, String.class, String.class, String.class}, LiveData.class);
        return proxyResult.isSupported ? (LiveData) proxyResult.result : deviceFingerprintBindProto(roleId, areaId, rolePwd, uid, did);
    }


    @Override
    public LiveData<GLResult<RoleEntity>> bindRoleSilenceProto(LoginSilenceRoleEntity roleEntity) {
        LiveData<GLResult<RoleEntity>> bindSilenceLiveData;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roleEntity}, this, changeQuickRedirect, false, 95370, new Class[]{LoginSilenceRoleEntity.class}, LiveData.class);
        if (proxyResult.isSupported) {
            bindSilenceLiveData = (LiveData) proxyResult.result;
        } else {
            MutableLiveData<GLResult<RoleEntity>> mutableLiveData = new MutableLiveData<>();
            bindSilenceLiveData = mutableLiveData;
            LiveData<BindGameRoleSilentlyProto> bindGameRoleSilentlyProtoLiveData = protoExecutor.execute(new BindGameRoleSilentlyProto(roleEntity), new GLProtoExecutor.Callback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onPostExecute(BindGameRoleSilentlyProto proto) {
                    if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96157, new Class[]{BindGameRoleSilentlyProto.class}, Void.TYPE).isSupported) {
                        if (proto.getResult().isSuccess()) {
                            if (roleEntity.needActive) {
                                cleanCacheForRoleChange();
                                CurrentRoleDataCache.getInstance().setMyCurrentRole(proto.getRoleEntity());
                            }
                            saveBoundRole(proto.getRoleEntity());
                            EventbusUtil.post(new BindingRoleChangeEvent(0, proto.getRoleEntity()));
                            getMyUserInfoTracker().roleCount();
                            PageLifeManager.INSTANCE.onRoleChanged(proto.getRoleEntity(), CurrentRoleDataCache.getInstance().getMyCurrentRole());
                        }
                    }
                }

                @Override
                public void onPostExecute(Object proto) {
                    if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96158, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        onPostExecute((BindGameRoleSilentlyProto) proto);
                    }
                }
            });
            bindGameRoleSilentlyProtoLiveData.observeForever(new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(BindGameRoleSilentlyProto proto) {
                    if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96159, new Class[]{BindGameRoleSilentlyProto.class}, Void.TYPE).isSupported) {
                        bindGameRoleSilentlyProtoLiveData.removeObserver(this);
                        mutableLiveData.postValue(new GLResult(proto.getResult(), proto.getRoleEntity()));
                    }
                }

                @Override
                public void onChanged(Object obj) {
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 96160, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        onChanged((BindGameRoleSilentlyProto) obj);
                    }
                }
            });
        }
        return bindSilenceLiveData;
    }

    @Override
    public LiveData<Pair<Boolean, List<RoleEntity>>> bindRoleSilenceProto(List<LoginSilenceRoleEntity> roleEntityList) {
        LiveData<Pair<Boolean, List<RoleEntity>>> myMutableLiveData;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roleEntityList}, this, changeQuickRedirect, false, 95371, new Class[]{List.class}, LiveData.class);
        if (proxyResult.isSupported) {
            myMutableLiveData = (LiveData) proxyResult.result;
        } else {
            if (CurrentRoleDataCache.getInstance().getMyCurrentRole() == null && roleEntityList != null && !roleEntityList.isEmpty()) {
                roleEntityList.get(0).needActive = true;
            }
            MutableLiveData<Pair<Boolean, List<RoleEntity>>> mutableLiveData = new MutableLiveData<>();
            myMutableLiveData = mutableLiveData;
            List<BindGameRoleSilentlyProto> protoList = new ArrayList<>();
            for (LoginSilenceRoleEntity roleEntity : roleEntityList) {
                protoList.add(new BindGameRoleSilentlyProto(roleEntity));
            }
            LiveData<List<BindGameRoleSilentlyProto>> bindGameRoleSilentlyProtoLiveData = protoExecutor.execute(protoList, new GLProtoExecutor.Callback2<BindGameRoleSilentlyProto>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPostExecute(List<BindGameRoleSilentlyProto> list) {
                    if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 96161, new Class[]{List.class}, Void.TYPE).isSupported) {
                        List<RoleEntity> roleList = new ArrayList<>();
                        boolean success = false;
                        for (BindGameRoleSilentlyProto silentlyProto : list) {
                            if (silentlyProto.getResult().isSuccess() && silentlyProto.getLoginSilenceRoleEntity() != null && silentlyProto.getRoleEntity() != null) {
                                if (silentlyProto.getLoginSilenceRoleEntity().needActive) {
                                    cleanCacheForRoleChange();
                                    CurrentRoleDataCache.getInstance().setMyCurrentRole(silentlyProto.getRoleEntity());
                                    EventbusUtil.post(new BindingRoleChangeEvent(0, silentlyProto.getRoleEntity()));
                                }
                                saveBoundRole(silentlyProto.getRoleEntity());
                                roleList.add(silentlyProto.getRoleEntity());
                                PageLifeManager.INSTANCE.onRoleChanged(silentlyProto.getRoleEntity(), CurrentRoleDataCache.getInstance().getMyCurrentRole());
                                success = true;
                            }
                        }
                        if (success) {
                            getMyUserInfoTracker().roleCount();
                        }
                        if (CollectionUtil.isNoEmpty(roleList)) {
                            syncBoundRoles(roleList);
                        }
                    }
                }
            });
            bindGameRoleSilentlyProtoLiveData.observeForever(new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(List<BindGameRoleSilentlyProto> bindGameRoleSilentlyProtos) {
                    if (!PatchProxy.proxy(new Object[]{bindGameRoleSilentlyProtos}, this, changeQuickRedirect, false, 95792, new Class[]{List.class}, Void.TYPE).isSupported) {
                        List<RoleEntity> roleEntitys = new ArrayList<>();
                        boolean result = true;
                        Iterator iterator = bindGameRoleSilentlyProtos.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            BindGameRoleSilentlyProto proto = (BindGameRoleSilentlyProto) iterator.next();
                            if (proto.getResult() != null && !proto.getResult().isSuccess()) {
                                result = false;
                                break;
                            }
                            if (proto.getRoleEntity() != null) {
                                roleEntitys.add(proto.getRoleEntity());
                                // the role to activate goes first
                                if (proto.getLoginSilenceRoleEntity() != null && proto.getLoginSilenceRoleEntity().needActive) {
                                    roleEntitys.remove(proto.getRoleEntity());
                                    roleEntitys.add(0, proto.getRoleEntity());
                                }
                            }
                        }
                        mutableLiveData.postValue(new Pair(Boolean.valueOf(result), roleEntitys));
                    }
                }

                @Override
                public void onChanged(Object obj) {
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95793, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        onChanged((List<BindGameRoleSilentlyProto>) (List) obj);
                    }
                }
            });
        }
        return myMutableLiveData;
    }

    @Override
    public LiveData<GLResult<RoleEntity>> bindRoleByGmTicket(String gmTicket) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gmTicket}, this, changeQuickRedirect, false, 95308, new Class[]{String.class}, LiveData.class);
        return proxyResult.isSupported ? (LiveData) proxyResult.result : bindRoleByGmTicketProto(gmTicket);
    }

    @Override
    public void afterLoginAutoBindRole(String gameid) {
        if (!PatchProxy.proxy(new Object[]{gameid}, this, changeQuickRedirect, false, 95653, new Class[]{String.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(gameid) && TextUtils.isEmpty(SquareCache.getInstance().getLastGameSquareId())) {
            GameInfoEntity game = Sdks.getServiceGameCenterSdk().gameCenterCache().getByAppkey(gameid);
            if (game != null) {
                CommonCircleConfigHelper.switchNewCircleIfNeed(game.getSquareId(), false);
                com.netease.gl.servicelog.Sdks.INSTANCE.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), game.getSquareId());
            }
        }
    }

    @Override
    public void archiveTeam(String sessionId, String value, String msgType, final RequestCallback<Void> callback) {
        if (!PatchProxy.proxy(new Object[]{sessionId, value, msgType, callback}, this, changeQuickRedirect, false, 95264, new Class[]{String.class, String.class, String.class, RequestCallback.class}, Void.TYPE).isSupported) {
            Runnable task = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96140, new Class[0], Void.TYPE).isSupported) {
                        final LiveData<ArchiveTeamProto> liveData = UInfoRepoImp.this.protoExecutor.execute(new ArchiveTeamProto(sessionId, value, msgType));
                        liveData.observeForever(new Observer() {

                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void onChanged(ArchiveTeamProto proto) {
                                    if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96141, new Class[]{ArchiveTeamProto.class}, Void.TYPE).isSupported) {
                                        liveData.removeObserver(this);
                                        if (callback != null) {
                                            if (proto != null && proto.getResult().isSuccess()) {
                                                UInfoRepoImp.this.onArchiveSuccess(sessionId, value);
                                                callback.onSuccess(null);
                                            } else {
                                                callback.onFailed(proto.getResult().getCode());
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onChanged(Object obj) {
                                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 96142, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                        onChanged((ArchiveTeamProto) obj);
                                    }
                                }
                            });
                    }
                }
            };
            BackgroundTasks.getInstance().execute(task);
        }
    }

    @Override
    public void archiveTeamCCLive(String sessionId, String value, final RequestCallback<Void> callback) {
        if (!PatchProxy.proxy(new Object[]{sessionId, value, callback}, this, changeQuickRedirect, false, 95266, new Class[]{String.class, String.class, RequestCallback.class}, Void.TYPE).isSupported) {
            Runnable task = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95858, new Class[0], Void.TYPE).isSupported) {
                        final LiveData<CCLiveTeamMuteProto> liveData = UInfoRepoImp.this.protoExecutor.execute(new CCLiveTeamMuteProto(sessionId, value));
                        liveData.observeForever(new Observer() {

                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void onChanged(CCLiveTeamMuteProto proto) {
                                    if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 95859, new Class[]{CCLiveTeamMuteProto.class}, Void.TYPE).isSupported) {
                                        liveData.removeObserver(this);
                                        if (callback != null) {
                                            if (proto != null && proto.getResult().isSuccess()) {
                                                callback.onSuccess(null);
                                            } else {
                                                callback.onFailed(proto.getResult().getCode());
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onChanged(Object obj) {
                                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95860, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                        onChanged((CCLiveTeamMuteProto) obj);
                                    }
                                }
                            });
                    }
                }
            };
            BackgroundTasks.getInstance().execute(task);
        }
    }

    @Override
    public Observable<GLResult<RoleEntity>> bindAuthRole(RoleEntity role) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{role}, this, changeQuickRedirect, false, 95271, new Class[]{RoleEntity.class}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : this.protoExecutor.rxExecute(new BindAuthRoleProto(role)).map(new Function<BindAuthRoleProto, GLResult<RoleEntity>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public GLResult<RoleEntity> apply(BindAuthRoleProto bindAuthRoleProto) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bindAuthRoleProto}, this, changeQuickRedirect, false, 95975, new Class[]{BindAuthRoleProto.class}, GLResult.class);
                return proxyResult.isSupported ? (GLResult) proxyResult.result : new GLResult<>(bindAuthRoleProto.getResult(), bindAuthRoleProto.getUpdatedRoleEntity());
            }
        }).doOnNext(new Consumer<GLResult<RoleEntity>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(GLResult<RoleEntity> result) throws Exception {
                if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 95973, new Class[]{GLResult.class}, Void.TYPE).isSupported && result.isSuccess() && result.getSpecific() != null) {
                    UInfoRepoImp.this.cleanCacheForRoleChange();
                    CurrentRoleDataCache.getInstance().setMyCurrentRole(result.getSpecific());
                    UInfoRepoImp.this.saveBoundRole(result.getSpecific());
                    UInfoRepoImp.this.getMyUserInfoTracker().roleCount();
                    EventbusUtil.post(new BindingRoleChangeEvent(0, role));
                    UInfoRepoImp.this.updateRoleInfo(result.getSpecific());
                    UInfoRepoImp.this.refreshRoleData(result.getSpecific());
                    PageLifeManager.INSTANCE.onRoleChanged(result.getSpecific(), CurrentRoleDataCache.getInstance().getMyCurrentRole());
                }
            }
        }).subscribeOn(this.executors.networkIOScheduler());
    }

    @Override
    public void bindActiveSquareTag(String squareId) {
        if (!PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 95662, new Class[]{String.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(squareId)) {
            List<BindUserTag> list = new ArrayList<>();
            list.add(new BindUserTag(true, squareId));
            rxBindUserTags(true, Util.d(""), list).observeOn(Rx2Schedulers.observableIoToMain()).subscribe(Rx2Creator.emptyConsumer(), Rx2Creator.emptyThrowable());
        }
    }

    @Override
    public Observable<AsyncBindRolesProto> asyncBindRoles(List<AsyncBindRolesProto.SyncBindRoleWrapper> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 95655, new Class[]{List.class}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : this.protoExecutor.rxExecute(new AsyncBindRolesProto(list));
    }

    @Override
    public Observable<ApplyTaskPrizeProto> applyTaskPrize(String taskId, String prizeId, String gameId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{taskId, prizeId, gameId}, this, changeQuickRedirect, false, 95605, new Class[]{String.class, String.class, String.class}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : this.protoExecutor.rxExecute(new ApplyTaskPrizeProto(taskId, prizeId, gameId));
    }

    @Override
    public Observable<ApplySleepTaskPrizeProto> applySleepReward(String taskId, String prizeId, List<String> userIds) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{taskId, prizeId, userIds}, this, changeQuickRedirect, false, 95629, new Class[]{String.class, String.class, List.class}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : this.protoExecutor.rxExecute(new ApplySleepTaskPrizeProto(taskId, prizeId, userIds));
    }

    @Override
    public Observable<ApplyDrinkTaskPrizeProto> applyDrinkReward(String taskId, String prizeId, String roleId, String roleArea) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{taskId, prizeId, roleId, roleArea}, this, changeQuickRedirect, false, 95630, new Class[]{String.class, String.class, String.class, String.class}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : this.protoExecutor.rxExecute(new ApplyDrinkTaskPrizeProto(taskId, prizeId, roleId, roleArea));
    }
}
