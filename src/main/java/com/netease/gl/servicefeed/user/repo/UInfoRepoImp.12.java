package com.netease.gl.servicefeed.user.repo;

import com.netease.gl.serviceuser.repo.UInfoRepo;
import android.util.Pair;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.proto.StrategyIntersectionProto;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.component.Sdks;
import com.netease.gl.servicefeed.feed.bean.ActDrawInfo;
import com.netease.gl.servicefeed.feed.bean.ActSleepInfoResult;
import com.netease.gl.servicefeed.feed.proto.GetActMultiDrawInfoProto;
import com.netease.gl.servicefeed.feed.proto.GetActSleepInfoProto;
import com.netease.gl.servicefeed.feed.proto.GetActTaskInfoProto;
import com.netease.gl.servicefeed.user.db.entity.BlacklistEntity;
import com.netease.gl.servicefeed.user.proto.FeedbackConfigProto;
import com.netease.gl.servicefeed.user.proto.GetAllMuteProto;
import com.netease.gl.servicefeed.user.proto.GetAuthRoleListProto;
import com.netease.gl.servicefeed.user.proto.GetBindRolePwdProto;
import com.netease.gl.servicefeed.user.proto.GetBindingListByAccountProto;
import com.netease.gl.servicefeed.user.proto.GetRoleAlbumProto;
import com.netease.gl.servicefeed.user.proto.model.ActiveInfoEntity;
import com.netease.gl.serviceuser.proto.model.AuthRoleDataEntity;
import com.netease.gl.servicefeed.user.proto.model.BindRolePwdEntity;
import com.netease.gl.servicefeed.user.proto.model.MuteEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import observable.RxObservable;
import io.reactivex.functions.Function;

@NeteaseJ2CProtect
public class UInfoRepoImp extends UserRepoImp implements UInfoRepo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Map<String, List<String>> bdListCache = new HashMap<>();

    @Override
    public MutableLiveData<List<BlacklistEntity>> getBlacklistFromDB() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95457, new Class[0], MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        final MutableLiveData<List<BlacklistEntity>> data = new MutableLiveData<>();
        executors.diskIO().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95897, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    List<BlacklistEntity> list = database.blacklistDao().query();
                    data.postValue(list);
                } catch (Exception e) {
                    e.printStackTrace();
                    data.postValue(null);
                }
            }
        });
        return data;
    }

    @Override
    public RxObservable<GLResult<Map<String, Boolean>>> getBdResult(String bd) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bd}, this, changeQuickRedirect, false, 95576, new Class[]{String.class}, RxObservable.class);
        if (proxyResult.isSupported) {
            return (RxObservable) proxyResult.result;
        }
        return getBdResult(Collections.singletonList(bd));
    }

    @Override
    @WorkerThread
    public List<String> getBdListForUser() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95568, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        } else if ((bdListCache.containsKey(uid)) && (bdListCache.get(uid) != null)) {
            return bdListCache.get(uid);
        } else {
            return getBdListForUserBlock();
        }
    }

    @Override
    @WorkerThread
    public List<String> getBdListForRole(String appKey, String roleId, String serverId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appKey, roleId, serverId}, this, changeQuickRedirect, false, 95570, new Class[]{String.class, String.class, String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        } else {
            String key = String.format(Util.d(""), appKey, roleId, serverId);
            if ((bdListCache.containsKey(key)) && bdListCache.get(key) != null) {
                return bdListCache.get(key);
            } else {
                return getBdListForRoleBlock(appKey, roleId, serverId);
            }
        }
    }

    @Override
    public RxObservable<GLResult<Map<String, Boolean>>> getBdResult(List<String> params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 95575, new Class[]{List.class}, RxObservable.class);
        if (proxyResult.isSupported) {
            return (RxObservable) proxyResult.result;
        }
        StrategyIntersectionProto strategyIntersectionProto = new StrategyIntersectionProto(params);
        return protoExecutor.rxExecute(strategyIntersectionProto)
                .map(strategyIntersectionProto1 -> toBdResult(strategyIntersectionProto1));
    }

    @Override
    public Map<String, Boolean> getBdResultBlock(String bd) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bd}, this, changeQuickRedirect, false, 95561, new Class[]{String.class}, Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        return getBdResultBlock(Collections.singletonList(bd));
    }

    @Override
    public Map<String, Boolean> getBdResultBlock(List<String> bd) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bd}, this, changeQuickRedirect, false, 95562, new Class[]{List.class}, Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        StrategyIntersectionProto strategyIntersectionProto = new StrategyIntersectionProto(bd);
        Map<String, Boolean> result = protoExecutor.executeSynchronous(strategyIntersectionProto).getIdIsExists();
        addBdCache(result);
        return result;
    }

    @Override
    public RxObservable<List<MuteEntity>> getAllMute() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95479, new Class[0], RxObservable.class);
        if (proxyResult.isSupported) {
            return (RxObservable) proxyResult.result;
        }
        return protoExecutor.rxExecute(new GetAllMuteProto())
                .map(getAllMuteProto -> toAllMuteList(getAllMuteProto));
    }

    @Override
    public final MutableLiveData<AppConfigEntity> getAndUpdateFeedbackConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95455, new Class[0], MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        MutableLiveData<AppConfigEntity> result = new MutableLiveData<>();
        LiveData<FeedbackConfigProto> feedbackConfigLiveData = protoExecutor.execute(new FeedbackConfigProto());
        Observer<FeedbackConfigProto> observer = new Observer<FeedbackConfigProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable FeedbackConfigProto proto) {
                if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 95892, new Class[]{FeedbackConfigProto.class}, Void.TYPE).isSupported) {
                    return;
                }

                feedbackConfigLiveData.removeObserver(this);//移除监听
                if (proto != null) {
                    //保存FeedbackConfig
                    Sdks.getServiceConfigSdk().configManager().saveConfigEntity(AppProfile.getContext(), proto.getFeedbackConfig(), 29);
                    result.postValue(proto.getFeedbackConfig());
                }
            }
        };
        feedbackConfigLiveData.observeForever(observer);
        return result;
    }

    @Override
    public RxObservable<GLResult<AuthRoleDataEntity>> getAuthRoleList(String uid1) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid1}, this, changeQuickRedirect, false, 95270, new Class[]{String.class}, RxObservable.class);
        if (proxyResult.isSupported) {
            return (RxObservable) proxyResult.result;
        }
        return protoExecutor.rxExecute(new GetAuthRoleListProto(uid1))
                .map(
                        new Function<GetAuthRoleListProto, GLResult<AuthRoleDataEntity>>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public GLResult<AuthRoleDataEntity> apply(GetAuthRoleListProto proto) throws Exception {
                                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 95963, new Class[]{GetAuthRoleListProto.class}, GLResult.class);
                                if (proxyResult.isSupported) {
                                    return (GLResult<AuthRoleDataEntity>) proxyResult.result;
                                }
                                return new GLResult<>(proto.getResult(), proto.getAuthRoleDataEntity());
                            }
                        })
                .subscribeOn(executors.networkIOScheduler());
    }

    @Override
    public LiveData<List<RoleEntity>> getBindRolesByAppKey(String uid, String appKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, appKey}, this, changeQuickRedirect, false, 95294, new Class[]{String.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        Set<Integer> sets = new HashSet<>();
        sets.add(0);
        sets.add(1);
        return queryRoles(uid, sets, appKey);
    }

    @Override
    public final LiveData<List<RoleEntity>> getBindRoles(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 95293, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        Set<Integer> sets = new HashSet<>();
        sets.add(0);
        sets.add(1);
        return queryRoles(uid, sets);
    }

    @Override
    public final List<RoleEntity> getBindRolesSync(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 95295, new Class[]{String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        Set<Integer> sets = new HashSet<>();
        sets.add(0);
        sets.add(1);
        return queryRolesSync(uid, sets);
    }

    @Override
    public final List<RoleEntity> getActiveRolesSync(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 95298, new Class[]{String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        Set<Integer> sets = new HashSet<>();
        sets.add(1);
        return queryRolesSync(uid, sets);
    }

    @Override
    public final LiveData<List<RoleEntity>> getActiveRoles(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 95297, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return queryRoles(uid, 1);
    }

    @Override
    public RxObservable<GLResult<BindRolePwdEntity>> getBindRolePwd(String appKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appKey}, this, changeQuickRedirect, false, 95591, new Class[]{String.class}, RxObservable.class);
        if (proxyResult.isSupported) {
            return (RxObservable) proxyResult.result;
        }
        return protoExecutor.rxExecute(new GetBindRolePwdProto(appKey))
                .map(getBindRolePwd -> toBindRolePwdResult(getBindRolePwd));
    }

    @Override
    public RxObservable<GLResult<List<RoleEntity>>> getBindingListByMyAccount(String appKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appKey}, this, changeQuickRedirect, false, 95323, new Class[]{String.class}, RxObservable.class);
        if (proxyResult.isSupported) {
            return (RxObservable) proxyResult.result;
        }
        return protoExecutor.rxExecute(new GetBindingListByAccountProto(appKey))
                .map(proto -> toBindingListResult(proto));
    }

    @Override
    public LiveData<GetRoleAlbumProto> getAppRoleImageList(String uid, String appKey, String roleId, long minId, long maxId, int count) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, appKey, roleId, new Long(minId), new Long(maxId), new Integer(count)}, this, changeQuickRedirect, false, 95449, new Class[]{String.class, String.class, String.class, long.class, long.class, int.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData<GetRoleAlbumProto> result = new MutableLiveData<>();
        LiveData<GetRoleAlbumProto> liveData = protoExecutor.execute(new GetRoleAlbumProto(uid, appKey, roleId, minId, maxId, count > 0 ? count : 20));
        Observer<GetRoleAlbumProto> observer = new Observer<GetRoleAlbumProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GetRoleAlbumProto getRoleAlbumProto) {
                if (!PatchProxy.proxy(new Object[]{getRoleAlbumProto}, this, changeQuickRedirect, false, 95887, new Class[]{GetRoleAlbumProto.class}, Void.TYPE).isSupported) {
                    result.postValue(getRoleAlbumProto);
                }
            }
        };
        liveData.observeForever(observer);
        return result;
    }

    @Override
    public GetActTaskInfoProto getActTaskInfoBlock(String uid, List<String> roleList, String zoneId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, roleList, zoneId}, this, changeQuickRedirect, false, 95601, new Class[]{String.class, List.class, String.class}, GetActTaskInfoProto.class);
        if (proxyResult.isSupported) {
            return (GetActTaskInfoProto) proxyResult.result;
        }
        GetActTaskInfoProto actTaskInfoProto = new GetActTaskInfoProto(uid, roleList, zoneId);
        return protoExecutor.executeSynchronous(actTaskInfoProto);
    }

    @Override
    public RxObservable<GetActTaskInfoProto> getActTaskInfo(String uid, List<String> roleList, String zoneId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, roleList, zoneId}, this, changeQuickRedirect, false, 95600, new Class[]{String.class, List.class, String.class}, RxObservable.class);
        if (proxyResult.isSupported) {
            return (RxObservable) proxyResult.result;
        }
        GetActTaskInfoProto actTaskInfoProto = new GetActTaskInfoProto(uid, roleList, zoneId);
        return protoExecutor.rxExecute(actTaskInfoProto);
    }

    @Override
    public RxObservable<GLResult<ActSleepInfoResult>> getActSleepInfo(String uid, List<String> roleIdList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, roleIdList}, this, changeQuickRedirect, false, 95624, new Class[]{String.class, List.class}, RxObservable.class);
        if (proxyResult.isSupported) {
            return (RxObservable) proxyResult.result;
        }
        return protoExecutor.rxExecute(new GetActSleepInfoProto(uid, roleIdList))
                .map(getActSleepInfoProto -> toActSleepInfoResult(getActSleepInfoProto));
    }

    @Override
    public RxObservable<GLResult<List<ActDrawInfo>>> getActMultiDrawInfo(String uid, List<String> roleList, int multiDraw) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, roleList, new Integer(multiDraw)}, this, changeQuickRedirect, false, 95632, new Class[]{String.class, List.class, Integer.TYPE}, RxObservable.class);
        if (proxyResult.isSupported) {
            return (RxObservable) proxyResult.result;
        }
        return protoExecutor.rxExecute(new GetActMultiDrawInfoProto(uid, roleList, multiDraw))
                .map(getActMultiDrawInfoProto -> toActMultiDrawInfoResult(getActMultiDrawInfoProto));
    }

    @Override
    public final RxObservable<GLResult<Pair<String, List<ActiveInfoEntity>>>> getActiveInfo(List<String> logIdList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{logIdList}, this, changeQuickRedirect, false, 95522, new Class[]{List.class}, RxObservable.class);
        if (proxyResult.isSupported) {
            return (RxObservable) proxyResult.result;
        }

        if (logIdList.size() <= 100) {
            return getActiveInfoInternal(logIdList);
        } else {
            // query in chunks of 100 ids and zip the chunk results together
            int size = logIdList.size();
            LogUtil.d(Util.d(""), Util.d("") + size);

            int divide = size / 100;
            int modulo = size % 100;
            if (modulo > 0) {
                divide++;
            }
            LogUtil.d(Util.d(""), Util.d("") + divide);
            LogUtil.d(Util.d(""), Util.d("") + modulo);

            List<RxObservable<GLResult<Pair<String, List<ActiveInfoEntity>>>>> list = new ArrayList<>();
            for (int i = 0; i < divide; i++) {
                int startIndex = i * 100;
                int lastIndex = i == divide - 1 && modulo > 0 ? (modulo + startIndex) : (100 + startIndex);
                LogUtil.d(Util.d(""), Util.d("") + startIndex + Util.d("") + lastIndex);
                RxObservable<GLResult<Pair<String, List<ActiveInfoEntity>>>> rxObservable = getActiveInfoInternal(logIdList.subList(startIndex, lastIndex));
                list.add(rxObservable);
            }

            RxObservable<GLResult<Pair<String, List<ActiveInfoEntity>>>> rxObservable = RxObservable.zip(list
                    , new Function<Object[], GLResult<Pair<String, List<ActiveInfoEntity>>>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public GLResult<Pair<String, List<ActiveInfoEntity>>> apply(Object[] objects) {
                            final String global_TAG = Util.d("");
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 95944, new Class[]{Object[].class}, GLResult.class);
                            if (proxyResult.isSupported) {
                                return (GLResult) proxyResult.result;
                            }

                            boolean success = false;
                            List<ActiveInfoEntity> results = new ArrayList<>();
                            String ztId = "";

                            for (Object o : objects) {
                                try {
                                    GLResult<Pair<String, List<ActiveInfoEntity>>> result = (GLResult<Pair<String, List<ActiveInfoEntity>>>) o;
                                    if (result.isSuccess()) {
                                        LogUtil.d(global_TAG, Util.d(""));
                                        success = true;
                                        ztId = result.getSpecific().first;
                                        results.addAll(result.getSpecific().second);
                                    }
                                } catch (Exception e) {
                                    LogUtil.d(global_TAG, e.getMessage());
                                    e.printStackTrace();
                                }
                            }
                            return success
                                    ? new GLResult<>(GLProtoResult.SUCCESS, new Pair<>(ztId, results))
                                    : new GLResult<>(GLProtoResult.UNKNOWN, null);
                        }
                    });
            return rxObservable;
        }

    }

}
