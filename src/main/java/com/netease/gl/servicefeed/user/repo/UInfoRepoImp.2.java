package com.netease.gl.servicefeed.user.repo;


import com.netease.gl.serviceuser.repo.UInfoRepo;
import android.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.pagelife.PageLifeManager;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicefeed.feed.proto.GetActiveListProto;
import com.netease.gl.servicefeed.user.cache.CurrentRoleDataCache;
import com.netease.gl.servicefeed.user.proto.FollowGameRoleFriendsProto;
import com.netease.gl.servicefeed.user.proto.model.ActiveInfoEntity;
import com.netease.gl.servicefeed.user.proto.role.BindGameRoleGMSdkProto;
import com.netease.gl.servicefeed.user.proto.role.BindGameRoleGmTicketProto;
import com.netease.gl.servicefeed.user.proto.role.BindGameRoleProto;
import com.netease.gl.servicefeed.user.proto.role.DeviceFingerprintBindProto;
import com.netease.gl.servicefeed.user.proto.role.RoleBindByLogTokenProto;
import com.netease.gl.servicefeed.user.proto.role.RolePasswordBindProto;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.event.BindingRoleChangeEvent;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLResult;

import com.netease.gl.glbase.util.rxjava.RxSchedulers;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Repository for binding game roles and loading activity info. Each bind method, on success,
 * switches the cached current role and notifies listeners before the caller receives the result.
 */
@NeteaseJ2CProtect
public class UInfoRepoImp extends UserRepoImp implements UInfoRepo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private LiveData<GLResult<RoleEntity>> deviceFingerprintBindProto(String deviceId, String verifyTicket, String gameId, String zoneId, String alias) {
        // When a PatchProxy patch is installed for this method, its result is returned and the
        // body below is skipped. The same guard opens every method here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{deviceId, verifyTicket, gameId, zoneId, alias}, this, changeQuickRedirect, false, 95368, new Class[]{String.class, String.class, String.class, String.class, String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<GLResult<RoleEntity>> data = new MutableLiveData<>();
        // The callback only changes shared state when the request succeeded. A failed bind leaves
        // the cached role, events and page state untouched.
        LiveData<DeviceFingerprintBindProto> liveData = protoExecutor.execute(new DeviceFingerprintBindProto(deviceId, verifyTicket, gameId, zoneId, alias), new GLProtoExecutor.Callback<DeviceFingerprintBindProto>() {
            @Override
            public void onPostExecute(DeviceFingerprintBindProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96149, new Class[]{DeviceFingerprintBindProto.class}, Void.TYPE).isSupported && proto.getResult().isSuccess()) {
                    // Old bind info is cleared before the new role is cached, so nothing stale
                    // survives the switch.
                    resetBindRoleInfo();
                    CurrentRoleDataCache.getInstance().setMyCurrentRole(proto.getRoleEntity());
                    followGameRoleFriends(proto.getRoleEntity());
                    getMyUserInfoTracker().roleCount();

                    EventbusUtil.post(new BindingRoleChangeEvent(0, proto.getRoleEntity()));
                    bindGameReset(proto.getRoleEntity());
                    // 绑定游戏角色成功
                    setCid(proto.getRoleEntity());
                    // The second argument is read from the cache after setMyCurrentRole above, so
                    // it reflects the role that was just stored.
                    PageLifeManager.INSTANCE.onRoleChanged(proto.getRoleEntity(), CurrentRoleDataCache.getInstance().getMyCurrentRole());
                }
            }
        });
        // observeForever has no lifecycle owner, so the observer removes itself on its first
        // value. Otherwise it would keep this LiveData and the returned wrapper alive. LiveData
        // requires this call on the main thread, so callers must invoke the bind methods there.
        liveData.observeForever(new Observer<DeviceFingerprintBindProto>() {
            @Override
            public void onChanged(DeviceFingerprintBindProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96151, new Class[]{DeviceFingerprintBindProto.class}, Void.TYPE).isSupported) {
                    liveData.removeObserver(this);
                    // postValue lets this run from any thread. The wrapper gets exactly one value,
                    // and failures are delivered too, carrying whatever role entity the proto
                    // holds.
                    data.postValue(new GLResult<>(proto.getResult(), proto.getRoleEntity()));
                }
            }
        });
        // The caller observes this wrapper rather than the proto LiveData. It only ever sees the
        // GLResult, never the proto object.
        return data;
    }

    /**
     * Binds by log token and returns the result through the same one-shot wrapper as the other
     * bind methods.
     */
    private LiveData<GLResult<RoleEntity>> bindRoleByLogTokenProto(String gameId, String keyToken, String roleId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameId, keyToken, roleId}, this, changeQuickRedirect, false, 95367, new Class[]{String.class, String.class, String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<GLResult<RoleEntity>> data = new MutableLiveData<>();
        LiveData<RoleBindByLogTokenProto> liveData = protoExecutor.execute(new RoleBindByLogTokenProto(gameId, keyToken, roleId), new GLProtoExecutor.Callback<RoleBindByLogTokenProto>() {
            @Override
            public void onPostExecute(RoleBindByLogTokenProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96145, new Class[]{RoleBindByLogTokenProto.class}, Void.TYPE).isSupported && proto.getResult().isSuccess()) {
                    resetBindRoleInfo();
                    CurrentRoleDataCache.getInstance().setMyCurrentRole(proto.getRoleEntity());
                    followGameRoleFriends(proto.getRoleEntity());
                    getMyUserInfoTracker().roleCount();

                    EventbusUtil.post(new BindingRoleChangeEvent(0, proto.getRoleEntity()));
                    bindGameReset(proto.getRoleEntity());
                    // 绑定游戏角色成功
                    setCid(proto.getRoleEntity());
                    PageLifeManager.INSTANCE.onRoleChanged(proto.getRoleEntity(), CurrentRoleDataCache.getInstance().getMyCurrentRole());
                }
            }
        });
        liveData.observeForever(new Observer<RoleBindByLogTokenProto>() {
            @Override
            public void onChanged(RoleBindByLogTokenProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96147, new Class[]{RoleBindByLogTokenProto.class}, Void.TYPE).isSupported) {
                    liveData.removeObserver(this);
                    data.postValue(new GLResult<>(proto.getResult(), proto.getRoleEntity()));
                }
            }
        });
        return data;
    }

    /**
     * Binds by role name and password. The side effects are identical to the other bind paths.
     */
    private LiveData<GLResult<RoleEntity>> bindRoleByRolePwdProto(String roleName, String passWord, String gameId, String zoneId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roleName, passWord, gameId, zoneId}, this, changeQuickRedirect, false, 95364, new Class[]{String.class, String.class, String.class, String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<GLResult<RoleEntity>> data = new MutableLiveData<>();
        LiveData<RolePasswordBindProto> liveData = protoExecutor.execute(new RolePasswordBindProto(roleName, passWord, gameId, zoneId), new GLProtoExecutor.Callback<RolePasswordBindProto>() {
            @Override
            public void onPostExecute(RolePasswordBindProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96130, new Class[]{RolePasswordBindProto.class}, Void.TYPE).isSupported && proto.getResult().isSuccess()) {
                    resetBindRoleInfo();
                    CurrentRoleDataCache.getInstance().setMyCurrentRole(proto.getRoleEntity());
                    followGameRoleFriends(proto.getRoleEntity());
                    getMyUserInfoTracker().roleCount();

                    EventbusUtil.post(new BindingRoleChangeEvent(0, proto.getRoleEntity()));
                    bindGameReset(proto.getRoleEntity());
                    // 绑定游戏角色成功
                    setCid(proto.getRoleEntity());
                    PageLifeManager.INSTANCE.onRoleChanged(proto.getRoleEntity(), CurrentRoleDataCache.getInstance().getMyCurrentRole());
                }
            }
        });
        liveData.observeForever(new Observer<RolePasswordBindProto>() {
            @Override
            public void onChanged(RolePasswordBindProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96132, new Class[]{RolePasswordBindProto.class}, Void.TYPE).isSupported) {
                    liveData.removeObserver(this);
                    data.postValue(new GLResult<>(proto.getResult(), proto.getRoleEntity()));
                }
            }
        });
        return data;
    }

    /**
     * Binds the given role using a ticket. Unlike the other bind paths, the change event carries
     * the entity passed in rather than the one returned by the server.
     */
    private LiveData<GLResult<RoleEntity>> bindRoleProto(RoleEntity entity, String ticket) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, ticket}, this, changeQuickRedirect, false, 95363, new Class[]{RoleEntity.class, String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<GLResult<RoleEntity>> data = new MutableLiveData<>();
        LiveData<BindGameRoleProto> liveData = protoExecutor.execute(new BindGameRoleProto(entity, ticket), new GLProtoExecutor.Callback<BindGameRoleProto>() {
            @Override
            public void onPostExecute(BindGameRoleProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96126, new Class[]{BindGameRoleProto.class}, Void.TYPE).isSupported && proto.getResult().isSuccess()) {
                    resetBindRoleInfo();
                    CurrentRoleDataCache.getInstance().setMyCurrentRole(proto.getRoleEntity());
                    followGameRoleFriends(proto.getRoleEntity());
                    getMyUserInfoTracker().roleCount();

                    // This is the request entity, not proto.getRoleEntity(). Listeners receive the
                    // role the caller asked for.
                    EventbusUtil.post(new BindingRoleChangeEvent(0, entity));
                    bindGameReset(proto.getRoleEntity());
                    // 绑定游戏角色成功
                    setCid(proto.getRoleEntity());
                    PageLifeManager.INSTANCE.onRoleChanged(proto.getRoleEntity(), CurrentRoleDataCache.getInstance().getMyCurrentRole());
                }
            }
        });
        liveData.observeForever(new Observer<BindGameRoleProto>() {
            @Override
            public void onChanged(BindGameRoleProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96128, new Class[]{BindGameRoleProto.class}, Void.TYPE).isSupported) {
                    liveData.removeObserver(this);
                    data.postValue(new GLResult<>(proto.getResult(), proto.getRoleEntity()));
                }
            }
        });
        return data;
    }

    /**
     * Binds from a ticket alone, through the GM SDK proto. The role comes entirely from the
     * response.
     */
    private LiveData<GLResult<RoleEntity>> bindRoleProto(String ticket) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ticket}, this, changeQuickRedirect, false, 95365, new Class[]{String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<GLResult<RoleEntity>> data = new MutableLiveData<>();
        LiveData<BindGameRoleGMSdkProto> liveData = protoExecutor.execute(new BindGameRoleGMSdkProto(ticket), new GLProtoExecutor.Callback<BindGameRoleGMSdkProto>() {
            @Override
            public void onPostExecute(BindGameRoleGMSdkProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96134, new Class[]{BindGameRoleGMSdkProto.class}, Void.TYPE).isSupported && proto.getResult().isSuccess()) {
                    resetBindRoleInfo();
                    CurrentRoleDataCache.getInstance().setMyCurrentRole(proto.getRoleEntity());
                    followGameRoleFriends(proto.getRoleEntity());
                    getMyUserInfoTracker().roleCount();

                    EventbusUtil.post(new BindingRoleChangeEvent(0, proto.getRoleEntity()));
                    bindGameReset(proto.getRoleEntity());
                    // 绑定游戏角色成功
                    setCid(proto.getRoleEntity());
                    PageLifeManager.INSTANCE.onRoleChanged(proto.getRoleEntity(), CurrentRoleDataCache.getInstance().getMyCurrentRole());
                }

            }
        });
        liveData.observeForever(new Observer<BindGameRoleGMSdkProto>() {
            @Override
            public void onChanged(BindGameRoleGMSdkProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96136, new Class[]{BindGameRoleGMSdkProto.class}, Void.TYPE).isSupported) {
                    liveData.removeObserver(this);
                    data.postValue(new GLResult<>(proto.getResult(), proto.getRoleEntity()));
                }
            }
        });
        return data;
    }

    /**
     * Binds from a GM ticket alone. The role comes entirely from the response.
     */
    private LiveData<GLResult<RoleEntity>> bindRoleByGmTicketProto(String gmTicket) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gmTicket}, this, changeQuickRedirect, false, 95366, new Class[]{String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<GLResult<RoleEntity>> data = new MutableLiveData<>();
        LiveData<BindGameRoleGmTicketProto> liveData = protoExecutor.execute(new BindGameRoleGmTicketProto(gmTicket), new GLProtoExecutor.Callback<BindGameRoleGmTicketProto>() {
            @Override
            public void onPostExecute(BindGameRoleGmTicketProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96138, new Class[]{BindGameRoleGmTicketProto.class}, Void.TYPE).isSupported && proto.getResult().isSuccess()) {
                    resetBindRoleInfo();
                    CurrentRoleDataCache.getInstance().setMyCurrentRole(proto.getRoleEntity());
                    followGameRoleFriends(proto.getRoleEntity());
                    getMyUserInfoTracker().roleCount();

                    EventbusUtil.post(new BindingRoleChangeEvent(0, proto.getRoleEntity()));
                    bindGameReset(proto.getRoleEntity());
                    // 绑定游戏角色成功
                    setCid(proto.getRoleEntity());
                    PageLifeManager.INSTANCE.onRoleChanged(proto.getRoleEntity(), CurrentRoleDataCache.getInstance().getMyCurrentRole());
                }
            }
        });
        liveData.observeForever(new Observer<BindGameRoleGmTicketProto>() {
            @Override
            public void onChanged(BindGameRoleGmTicketProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96143, new Class[]{BindGameRoleGmTicketProto.class}, Void.TYPE).isSupported) {
                    liveData.removeObserver(this);
                    data.postValue(new GLResult<>(proto.getResult(), proto.getRoleEntity()));
                }
            }
        });
        return data;
    }

    /**
     * Wraps a single role into a one-element list so the list overload handles both cases.
     */
    private void followGameRoleFriends(RoleEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 95361, new Class[]{RoleEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        List<RoleEntity> entities = new ArrayList<>();
        entities.add(entity);
        followGameRoleFriends(entities);
    }

    private void followGameRoleFriends(List<RoleEntity> listRivals) {
        if (PatchProxy.proxy(new Object[]{listRivals}, this, changeQuickRedirect, false, 95362, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fire-and-forget: no callback is passed and no result is observed. A failure here does
        // not affect the bind result already being delivered.
        protoExecutor.execute(new FollowGameRoleFriendsProto(listRivals));

    }

    /**
     * Fetches activity info for the given uids on the io scheduler. The result pairs the show-mine
     * flag with the entity list, for example ("1", [a, b]) for two entries.
     */
    private Observable<GLResult<Pair<String, List<ActiveInfoEntity>>>> getActiveInfoInternal(List<String> uids) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uids}, this, changeQuickRedirect, false, 95523, new Class[]{List.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return protoExecutor.rxExecute(new GetActiveListProto(uids)).map(new Function<GetActiveListProto, GLResult<Pair<String, List<ActiveInfoEntity>>>>() {
            @Override
            public GLResult<Pair<String, List<ActiveInfoEntity>>> apply(GetActiveListProto data) throws Exception {
                PatchProxyResult applyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 95946, new Class[]{GetActiveListProto.class}, GLResult.class);
                if (applyResult.isSupported) {
                    return (GLResult<Pair<String, List<ActiveInfoEntity>>>) applyResult.result;
                }
                // The GLResult status from the proto is kept even on failure. Callers must check
                // it before trusting the pair contents.
                return new GLResult<>(data.getResult(), new Pair<>(data.getShowMineActive(), data.getActiveInfoEntities()));
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Returns null while database is unset, so callers must handle a missing updater.
     */
    private UserInfoUpdater createUserInfoUpdater() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95422, new Class[0], UserInfoUpdater.class);
        return result.isSupported ? (UserInfoUpdater) result.result : database == null ? null : new UserInfoUpdater(database.userInfoDao(), myUserInfoTracker, uid);
    }
}
