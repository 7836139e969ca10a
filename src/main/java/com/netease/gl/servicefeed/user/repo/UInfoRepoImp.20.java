package com.netease.gl.servicefeed.user.repo;

import com.netease.gl.serviceuser.repo.UInfoRepo;
import android.text.TextUtils;
import android.util.Pair;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicefeed.feed.bean.SeckillInfoResult;
import com.netease.gl.servicefeed.feed.proto.SeckillInfoProto;
import com.netease.gl.servicefeed.user.bean.NotifySettingModuleEntity;
import com.netease.gl.servicefeed.user.bean.cbg.CbgRecommendData;
import com.netease.gl.servicefeed.user.db.entity.BlacklistEntity;
import com.netease.gl.servicefeed.user.db.entity.DoNotDisturbEntity;
import com.netease.gl.servicefeed.user.db.entity.JsSelectPictureIdEntity;
import com.netease.gl.servicefeed.user.db.entity.SettingEntity;
import com.netease.gl.servicefeed.user.proto.GetNotifyConfCommonModuleProto;
import com.netease.gl.servicefeed.user.proto.GetUserRoleListProto;
import com.netease.gl.servicefeed.user.proto.PrivilegeSignInProto;
import com.netease.gl.servicefeed.user.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.servicefeed.user.proto.model.UserInfoPojoDbFull;
import com.netease.gl.serviceim.business.game.gamegroup.model.GuildApplyEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.team.model.BotInfo;
import com.netease.gl.serviceim.entity.GroupNotificationEntity;
import com.netease.gl.serviceim.entity.RecentContactEntity;
import com.netease.gl.serviceim.net.CbgRecommendEquipProto;
import com.netease.gl.servicenet.proto.result.GLResult;

import com.netease.gl.glbase.util.rxjava.RxSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import observables.RxObservable;
import observables.RxSingleSource;

import io.reactivex.functions.Consumer;


/**
 * Every method first asks the Robust PatchProxy whether a hot patch has taken it over. If
 * isSupported is true, the patched result is returned as is and the body below never runs. The
 * argument and Class arrays passed to PatchProxy must match the method's real parameters.
 */
@NeteaseJ2CProtect
public class UInfoRepoImp extends UserRepoImp implements UInfoRepo {
    /**
     * Left null until Robust loads a patch for this class, so the normal bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Signs in once and delivers a GLResult whose data is a Pair of (todayExp, tomorrowExp) from
     * the response.
     */
    @Override
    public final LiveData<GLResult> privilegeSignIn() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95312, new Class[0], LiveData.class);
        if (redirect.isSupported) {
            return (LiveData) redirect.result;
        }
        MutableLiveData<GLResult> liveData = new MutableLiveData<>();
        LiveData<PrivilegeSignInProto> old = protoExecutor.execute(new PrivilegeSignInProto());
        // observeForever needs no lifecycle owner, so this observer must remove itself. Otherwise
        // it stays attached to the request's LiveData and reposts on every later emission.
        old.observeForever(new Observer<PrivilegeSignInProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(PrivilegeSignInProto proto) {
                if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96012, new Class[]{PrivilegeSignInProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Detach before posting so only the first response is delivered.
                old.removeObserver(this);
                // postValue may be called from any thread. The value reaches observers on the main
                // thread.
                liveData.postValue(new GLResult<Pair>(proto.getResult(), new Pair(proto.getTodayExp(), proto.getTomorrowExp())));
            }
        });
        return liveData;
    }

    @WorkerThread
    @Override
    public List<BotInfo> queryAllBotList() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95586, new Class[0], List.class);
        if (redirect.isSupported) {
            return (List) redirect.result;
        }
        return database.botInfoDao().queryAll();
    }

    @Override
    public LiveData<List<RecentContactEntity>> queryAllRecentContact(int type) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 95440, new Class[]{Integer.TYPE}, LiveData.class);
        if (redirect.isSupported) {
            return (LiveData) redirect.result;
        }
        return database.recentContactDao().queryAll(type);
    }

    @Override
    public final List<SettingEntity> queryAllSettings() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95253, new Class[0], List.class);
        if (redirect.isSupported) {
            return (List) redirect.result;
        }
        return database.settingsDao().loadAll();
    }

    @Override
    public BlacklistEntity queryBlackList(String uid) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 95458, new Class[]{String.class}, BlacklistEntity.class);
        if (redirect.isSupported) {
            return (BlacklistEntity) redirect.result;
        }
        return database.blacklistDao().query(uid);
    }

    /**
     * Runs the blacklist lookup on the disk IO executor and posts the result.
     */
    @Override
    public LiveData<BlacklistEntity> queryBlackListAsync(final String uid) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 95459, new Class[]{String.class}, LiveData.class);
        if (redirect.isSupported) {
            return (LiveData) redirect.result;
        }
        MutableLiveData<BlacklistEntity> liveData = new MutableLiveData<>();
        executors.diskIO().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95898, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // A failed query posts null, the same value a missing entry gives, so observers
                // cannot tell the two apart.
                try {
                    BlacklistEntity entity = database.blacklistDao().query(uid);
                    liveData.postValue(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                    liveData.postValue(null);
                }
            }
        });
        return liveData;
    }

    /**
     * The GLResult always carries the server result. Data is set only when that result reports
     * success, and is null otherwise.
     */
    @Override
    public RxObservable<GLResult<CbgRecommendData>> queryCbgRecommend(String gameId, String saleSquareId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{gameId, saleSquareId}, this, changeQuickRedirect, false, 95548, new Class[]{String.class, String.class}, RxObservable.class);
        if (redirect.isSupported) {
            return (RxObservable) redirect.result;
        }
        return protoExecutor.rxExecute(new CbgRecommendEquipProto(gameId,saleSquareId))
                .flatMap(proto -> RxObservable.just(new GLResult<CbgRecommendData>(proto.getResult(), proto.getResult().isSuccess()
                        ? proto.getData() : null)));
    }

    @Override
    public RxObservable<GLResult<CbgRecommendData>> queryCbgRecommendByGame(String gameId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{gameId}, this, changeQuickRedirect, false, 95546, new Class[]{String.class}, RxObservable.class);
        if (redirect.isSupported) {
            return (RxObservable) redirect.result;
        }
        // An empty square id means the request is scoped by game only.
        return queryCbgRecommend(gameId, "");
    }

    @Override
    public RxObservable<GLResult<CbgRecommendData>> queryCbgRecommendBySquare(String saleSquareId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{saleSquareId}, this, changeQuickRedirect, false, 95547, new Class[]{String.class}, RxObservable.class);
        if (redirect.isSupported) {
            return (RxObservable) redirect.result;
        }
        // An empty game id means the request is scoped by square only.
        return queryCbgRecommend("", saleSquareId);
    }

    @Override
    public DoNotDisturbEntity queryDoNotDisturbLocalBlock(String uid) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 95478, new Class[]{String.class}, DoNotDisturbEntity.class);
        if (redirect.isSupported) {
            return (DoNotDisturbEntity) redirect.result;
        }
        return database.doNotDisturbDao().query(uid);
    }

    @Override
    public LiveData<List<GroupNotificationEntity>> queryGroupNotificationEntity(int from,int size) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{from, size}, this, changeQuickRedirect, false, 95560, new Class[]{Integer.TYPE, Integer.TYPE}, LiveData.class);
        if (redirect.isSupported) {
            return (LiveData) redirect.result;
        }
        return database.groupNotificationDao().query(from,size);
    }

    @Override
    public List<GuildApplyEntity> queryGuildApply(int from, int size,String guildId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{from, size, guildId}, this, changeQuickRedirect, false, 95552, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, List.class);
        if (redirect.isSupported) {
            return (List) redirect.result;
        }
        return database.guildApplyDao().queryGuildApply(from, size,guildId);
    }

    @Override
    public LiveData<List<GuildApplyEntity>> queryGuildApplyLiveData(int from, int size,String guildId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{from, size, guildId}, this, changeQuickRedirect, false, 95553, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, LiveData.class);
        if (redirect.isSupported) {
            return (LiveData) redirect.result;
        }
        return database.guildApplyDao().queryGuildApplyLiveData(from, size,guildId);
    }

    @Override
    public Integer queryGuildApplyUnread(String guildId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{guildId}, this, changeQuickRedirect, false, 95554, new Class[]{String.class}, Integer.class);
        if (redirect.isSupported) {
            return (Integer) redirect.result;
        }
        return database.guildApplyDao().queryGuildApplyUnread(guildId);
    }

    @Override
    public JsSelectPictureIdEntity queryJsPictureById(String pictureId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{pictureId}, this, changeQuickRedirect, false, 95559, new Class[]{String.class}, JsSelectPictureIdEntity.class);
        if (redirect.isSupported) {
            return (JsSelectPictureIdEntity) redirect.result;
        }
        return database.jsSelectPictureIdDao().queryJsPictureById(pictureId);
    }

    /**
     * Synchronous lookup, so call it from a background thread.
     */
    @WorkerThread
    @Override
    public List<NimUserInfo> queryNimUserInfoByUids(Set<String> uids,boolean isCompany) {
        // The boolean goes to PatchProxy boxed as a Byte, 1 for true and 0 for false. Its declared
        // type stays boolean.class.
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{uids, new Byte(isCompany ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95403, new Class[]{Set.class, boolean.class}, List.class);
        if (redirect.isSupported) {
            return (List) redirect.result;
        }
        return loadUserInfoByUid(uids,isCompany);
    }

    /**
     * One-shot request with the same self-removing observer pattern as privilegeSignIn.
     */
    @Override
    public LiveData<GLResult<List<NotifySettingModuleEntity>>> queryNotifySettingModules() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95517, new Class[0], LiveData.class);
        if (redirect.isSupported) {
            return (LiveData) redirect.result;
        }
        MutableLiveData<GLResult<List<NotifySettingModuleEntity>>> liveData = new MutableLiveData<>();
        LiveData<GetNotifyConfCommonModuleProto> response = protoExecutor.execute(new GetNotifyConfCommonModuleProto());
        response.observeForever(new Observer<GetNotifyConfCommonModuleProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GetNotifyConfCommonModuleProto notifyConfCommonModuleProto) {
                if (PatchProxy.proxy(new Object[]{notifyConfCommonModuleProto}, this, changeQuickRedirect, false, 95936, new Class[]{GetNotifyConfCommonModuleProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                response.removeObserver(this);
                // A null response still posts a GLResult, with both the result and the list null.
                // Observers must handle a null result, not only a failed one.
                liveData.postValue(new GLResult<>(notifyConfCommonModuleProto != null ? notifyConfCommonModuleProto.getResult() : null,
                        notifyConfCommonModuleProto != null ? notifyConfCommonModuleProto.getNotifySettingModuleEntityList() : null));
            }
        });
        return liveData;
    }

    @Override
    public LiveData<List<RecentContactEntity>> queryRecentContactByType(@RecentContactEntity.Type int type, int count) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{type, count}, this, changeQuickRedirect, false, 95441, new Class[]{Integer.TYPE, Integer.TYPE}, LiveData.class);
        if (redirect.isSupported) {
            return (LiveData) redirect.result;
        }
         return database.recentContactDao().queryByType(type, count);
    }

    @Override
    public RecordEntity queryRecord(String uid) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 95550, new Class[]{String.class}, RecordEntity.class);
        if (redirect.isSupported) {
            return (RecordEntity) redirect.result;
        }
         return database.userInfoDao().queryRecord(uid);
    }

    @Override
    public LiveData<RoleEntity> queryRole(String uid, String gameId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{uid, gameId}, this, changeQuickRedirect, false, 95410, new Class[]{String.class, String.class}, LiveData.class);
        if (redirect.isSupported) {
            return (LiveData) redirect.result;
        }
        return database.userInfoDao().queryRole(uid, gameId);
    }

    @Override
    public LiveData<RoleEntity> queryRole(String roleId, String roleUid, String gameId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{roleId, roleUid, gameId}, this, changeQuickRedirect, false, 95416, new Class[]{String.class, String.class, String.class}, LiveData.class);
        if (redirect.isSupported) {
            return (LiveData) redirect.result;
        }
         return database.userInfoDao().queryRole(roleId, roleUid, gameId);
    }

    /**
     * A null gameId makes the refresh clear the user's current roles across all games, not just
     * one game.
     */
    @Override
    public RxObservable<GLResult<List<RoleEntity>>> queryRoleRx(String uid) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 95320, new Class[]{String.class}, RxObservable.class);
        if (redirect.isSupported) {
            return (RxObservable) redirect.result;
        }
        return queryRoleRx(uid, null);
    }

    /**
     * Fetches the user's roles from the server and replaces the cached ones. It then passes the
     * server result and role list downstream.
     */
    @Override
    public RxObservable<GLResult<List<RoleEntity>>> queryRoleRx(final String uid, final String gameId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{uid, gameId}, this, changeQuickRedirect, false, 95321, new Class[]{String.class, String.class}, RxObservable.class);
        if (redirect.isSupported) {
            return (RxObservable) redirect.result;
        }
        return protoExecutor.rxExecute(new GetUserRoleListProto(uid, gameId))
                .doOnNext(new Consumer<GetUserRoleListProto>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(GetUserRoleListProto proto) throws Exception {
                        if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96026, new Class[]{GetUserRoleListProto.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The cache is only touched on success. A failed response leaves the
                        // stored roles as they were.
                        if (proto != null && proto.getResult().isSuccess()) {
                            // Current roles are cleared before the new list is saved, so roles the
                            // server no longer returns do not stay current. If clearing throws,
                            // the error is only logged and saving still goes ahead.
                            try {
                                if (gameId == null) {
                                    database.userInfoDao().clearCurrentRole(uid);
                                } else {
                                    database.userInfoDao().clearCurrentRole(uid, gameId);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The IM service gets the role list before any empty uids are filled
                            // in below.
                            com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.msgService().saveRole(proto.getRoleEntities());
                            if (proto.getRoleEntities() != null) {
                                for (RoleEntity r : proto.getRoleEntities()) {
                                    // Roles that come back without a uid are attributed to the uid
                                    // that was queried.
                                    if (TextUtils.isEmpty(r.getUid())) {
                                        r.setUid(uid);
                                    }

                                    saveRole(r);
                                }
                            }
                        }
                        // Runs whether or not the request succeeded, but only when the queried uid
                        // is the signed-in user. It refreshes the role timestamp and records role
                        // tracking for that user.
                        if (uid != null && getUid() != null && uid.equals(getUid())) {
                            updateRoleTime();
                            getMyUserInfoTracker().roleCount();
                            getMyUserInfoTracker().getRoleDone();
                        }
                    }
                })
                .flatMap(new io.reactivex.functions.Function<GetUserRoleListProto, RxSingleSource<GLResult<List<RoleEntity>>>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public RxSingleSource<GLResult<List<RoleEntity>>> apply(GetUserRoleListProto proto) throws Exception {
                        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96024, new Class[]{GetUserRoleListProto.class}, RxSingleSource.class);
                        if (redirect.isSupported) {
                            return (RxSingleSource<GLResult<List<RoleEntity>>>) redirect.result;
                        }
                        // The role list is passed on even when the result is a failure. Callers
                        // should check the result first.
                        return RxObservable.just(new GLResult<>(proto.getResult(), proto.getRoleEntities()));
                    }
                }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Reads straight from the database on the calling thread.
     */
    @Override
    public RoleEntity queryRoleSync(String uid, String gameId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{uid, gameId}, this, changeQuickRedirect, false, 95418, new Class[]{String.class, String.class}, RoleEntity.class);
        if (redirect.isSupported) {
            return (RoleEntity) redirect.result;
        }
        return database.userInfoDao().queryRoleSource(uid, gameId);
    }

    /**
     * Blocks on the database, so call it from a background thread.
     */
    @WorkerThread
    @Override
    public RoleEntity queryRoleSync(String roleId, String roleUid, String gameId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{roleId, roleUid, gameId}, this, changeQuickRedirect, false, 95417, new Class[]{String.class, String.class, String.class}, RoleEntity.class);
        if (redirect.isSupported) {
            return (RoleEntity) redirect.result;
        }
        return database.userInfoDao().queryRoleSync(roleId, roleUid, gameId);
    }

    /**
     * Returns only the roles bound to the uid for this game. Blocking, so call it from a
     * background thread.
     */
    @WorkerThread
    @Override
    public List<RoleEntity> queryRolesSync(String uid, String gameId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{uid, gameId}, this, changeQuickRedirect, false, 95413, new Class[]{String.class, String.class}, List.class);
        if (redirect.isSupported) {
            return (List) redirect.result;
        }
        return database.userInfoDao().queryBindRolesSync(uid, gameId);
    }

    /**
     * Returns the bound roles of roleUid in any of the given square ids. Blocking, so call it from
     * a background thread.
     */
    @WorkerThread
    @Override
    public List<RoleEntity> queryRolesSync(String roleUid, Set<Integer> squareId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{roleUid, squareId}, this, changeQuickRedirect, false, 95412, new Class[]{String.class, Set.class}, List.class);
        if (redirect.isSupported) {
            return (List) redirect.result;
        }
        return database.userInfoDao().queryBindRolesSync(roleUid, squareId);
    }

    /**
     * Same contract as queryCbgRecommend: the seckill data is present only on success, and the
     * result is always carried.
     */
    @Override
    public RxObservable<GLResult<SeckillInfoResult>>  querySeckillInfo(String roleUid, String serverId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{roleUid, serverId}, this, changeQuickRedirect, false, 95635, new Class[]{String.class, String.class}, RxObservable.class);
        if (redirect.isSupported) {
            return (RxObservable) redirect.result;
        }
        return protoExecutor.rxExecute(new SeckillInfoProto(roleUid,serverId)).map(proto -> new GLResult<>(proto.getResult(),proto.getResult().isSuccess()?proto.getSeckillInfoResult():null));
    }

    /**
     * Loads only the settings whose keys are listed.
     */
    @Override
    public List<SettingEntity> querySettingsSync(List<String> keys) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{keys}, this, changeQuickRedirect, false, 95256, new Class[]{List.class}, List.class);
        if (redirect.isSupported) {
            return (List) redirect.result;
        }
        return database.settingsDao().load(keys);
    }

    /**
     * Exposes the database rows as plain UserInfo. This compiles because UserInfoPojoDbFull is a
     * UserInfo.
     */
    @Override
    public LiveData<List<UserInfo>> queryUserInfo(Set<String> uids) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{uids}, this, changeQuickRedirect, false, 95399, new Class[]{Set.class}, LiveData.class);
        if (redirect.isSupported) {
            return (LiveData) redirect.result;
        }
        return Transformations.map(queryUserInfos(uids), new Function<List<UserInfoPojoDbFull>, List<UserInfo>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public List<UserInfo> apply(List<UserInfoPojoDbFull> input) {
                PatchProxyResult redirect = PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 95829, new Class[]{List.class}, List.class);
                if (redirect.isSupported) {
                    return (List) redirect.result;
                }
                // A new list is built because List<UserInfoPojoDbFull> cannot be cast to
                // List<UserInfo>. The input must not be null, since addAll would throw. An empty
                // input gives an empty list.
                List<UserInfo> result = new ArrayList<>();
                result.addAll(input);
                return result;
            }
        });
    }
}
