package com.netease.gl.servicefeed.user.repo;

import com.netease.gl.serviceuser.repo.UInfoRepo;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.helper.ConfigManagerHelper;
import com.netease.gl.service.base.pagelife.PageLifeManager;
import com.netease.gl.service.base.proto.UnBindRoleProto;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicefeed.component.Sdks;
import com.netease.gl.servicefeed.feed.proto.search.SearchAssociatePageProto;
import com.netease.gl.servicefeed.user.cache.CurrentRoleDataCache;
import com.netease.gl.servicefeed.user.proto.GetUserRoleListProto;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.servicefeed.user.proto.model.UserInfoPojoDbFull;
import com.netease.gl.servicefeed.user.proto.role.SwitchRoleProto;
import com.netease.gl.servicefeed.user.proto.role.UdidRoleBindProto;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.event.BindingRoleChangeEvent;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@NeteaseJ2CProtect
public class UInfoRepoImp extends UserRepoImp implements UInfoRepo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private LiveData<GLResult<List<RoleEntity>>> queryRoleByUid(String uid, String appKey) {
        if (PatchProxy.isSupport(new Object[]{uid, appKey}, this, changeQuickRedirect, false, 95319, new Class[]{String.class, String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{uid, appKey}, this, changeQuickRedirect, false, 95319, new Class[]{String.class, String.class}, LiveData.class);
        }
        final MutableLiveData<GLResult<List<RoleEntity>>> mld = new MutableLiveData<>();
        LiveData<GetUserRoleListProto> dataSrc = protoExecutor.execute(new GetUserRoleListProto(uid, appKey), new GLProtoExecutor.Callback<GetUserRoleListProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPostExecute(GetUserRoleListProto proto) {
                if (PatchProxy.isSupport(new Object[]{proto}, this, changeQuickRedirect, false, 96018, new Class[]{GetUserRoleListProto.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{proto}, this, changeQuickRedirect, false, 96018, new Class[]{GetUserRoleListProto.class}, Void.TYPE);
                    return;
                }
                if ((proto != null) && proto.getResult().isSuccess()) {
                    try {
                        if (appKey == null) {
                            database.userInfoDao().clearCurrentRole(uid);
                        } else {
                            database.userInfoDao().clearCurrentRole(uid, appKey);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //保存im 对应的角色信息
                    com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.msgService().saveRole(proto.getRoleEntities());
                    if (proto.getRoleEntities() != null) {
                        for (RoleEntity roleEntity : proto.getRoleEntities()) {
                            if (TextUtils.isEmpty(roleEntity.getUid())) {
                                roleEntity.setUid(uid);
                            }
                            UInfoRepoImp.access$1600(UInfoRepoImp.this, roleEntity);
                        }
                    }
                    if (uid != null && getUid() != null && uid.equals(getUid())) {
                        UInfoRepoImp.access$1700(UInfoRepoImp.this);
                        getMyUserInfoTracker().roleCount();
                        getMyUserInfoTracker().getRoleDone();
                    }
                }
            }
        });
        dataSrc.observeForever(new Observer<GetUserRoleListProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GetUserRoleListProto pGetUserRoleListProto) {
                if (PatchProxy.isSupport(new Object[]{pGetUserRoleListProto}, this, changeQuickRedirect, false, 96020, new Class[]{GetUserRoleListProto.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{pGetUserRoleListProto}, this, changeQuickRedirect, false, 96020, new Class[]{GetUserRoleListProto.class}, Void.TYPE);
                    return;
                }
                dataSrc.removeObserver(this);
                mld.postValue(new GLResult<>(pGetUserRoleListProto.getResult(), pGetUserRoleListProto.getRoleEntities()));
            }
        });
        return mld;
    }

    private LiveData<List<RoleEntity>> queryRoles(String uid, int type) {
        if (PatchProxy.isSupport(new Object[]{uid, new Integer(type)}, this, changeQuickRedirect, false, 95411, new Class[]{String.class, Integer.TYPE}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{uid, new Integer(type)}, this, changeQuickRedirect, false, 95411, new Class[]{String.class, Integer.TYPE}, LiveData.class);
        }
        return database.userInfoDao().queryRoles(uid, type);
    }

    private LiveData<List<RoleEntity>> queryRoles(String uid, Set<Integer> gameIds) {
        if (PatchProxy.isSupport(new Object[]{uid, gameIds}, this, changeQuickRedirect, false, 95414, new Class[]{String.class, Set.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{uid, gameIds}, this, changeQuickRedirect, false, 95414, new Class[]{String.class, Set.class}, LiveData.class);
        }
        return database.userInfoDao().queryBindRoles(uid, gameIds);
    }

    private LiveData<List<RoleEntity>> queryRoles(String uid, Set<Integer> gameIds, String platform) {
        if (PatchProxy.isSupport(new Object[]{uid, gameIds, platform}, this, changeQuickRedirect, false, 95415, new Class[]{String.class, Set.class, String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{uid, gameIds, platform}, this, changeQuickRedirect, false, 95415, new Class[]{String.class, Set.class, String.class}, LiveData.class);
        }
        return database.userInfoDao().queryBindRoles(uid, gameIds, platform);
    }

    private LiveData<UserInfo> queryUserInfo(String uid) {
        if (PatchProxy.isSupport(new Object[]{uid}, this, changeQuickRedirect, false, 95398, new Class[]{String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{uid}, this, changeQuickRedirect, false, 95398, new Class[]{String.class}, LiveData.class);
        }
        return Transformations.map(database.userInfoAQDao().queryFull(uid), new Function<UserInfoPojoDbFull, UserInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public UserInfo apply(UserInfoPojoDbFull pUserInfoPojoDbFull) {
                return pUserInfoPojoDbFull;
            }
        });
    }

    private MutableLiveData<SearchAssociatePageProto> searchAssociatePage(String pInputKeyWord, String pTypeList, String pNextPageToken, String pPageSize) {
        if (PatchProxy.isSupport(new Object[]{pInputKeyWord, pTypeList, pNextPageToken, pPageSize}, this, changeQuickRedirect, false, 95580, new Class[]{String.class, String.class, String.class, String.class}, MutableLiveData.class)) {
            return (MutableLiveData) PatchProxy.accessDispatch(new Object[]{pInputKeyWord, pTypeList, pNextPageToken, pPageSize}, this, changeQuickRedirect, false, 95580, new Class[]{String.class, String.class, String.class, String.class}, MutableLiveData.class);
        }
        final MutableLiveData<SearchAssociatePageProto> liveData = new MutableLiveData<>();
        final LiveData<SearchAssociatePageProto> result = protoExecutor.execute(new SearchAssociatePageProto(pInputKeyWord, pTypeList, pNextPageToken, pPageSize));
        result.observeForever(new Observer<SearchAssociatePageProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable SearchAssociatePageProto pSearchAssociatePageProto) {
                if (PatchProxy.isSupport(new Object[]{pSearchAssociatePageProto}, this, changeQuickRedirect, false, 95956, new Class[]{SearchAssociatePageProto.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{pSearchAssociatePageProto}, this, changeQuickRedirect, false, 95956, new Class[]{SearchAssociatePageProto.class}, Void.TYPE);
                    return;
                }
                if (pSearchAssociatePageProto != null) {
                    liveData.setValue(pSearchAssociatePageProto);
                }
                result.removeObserver(this);
            }
        });
        return liveData;
    }

    private MutableLiveData<Team> searchTeamById(String pTid) {
        if (PatchProxy.isSupport(new Object[]{pTid}, this, changeQuickRedirect, false, 95581, new Class[]{String.class}, MutableLiveData.class)) {
            return (MutableLiveData) PatchProxy.accessDispatch(new Object[]{pTid}, this, changeQuickRedirect, false, 95581, new Class[]{String.class}, MutableLiveData.class);
        }
        final MutableLiveData<Team> liveData = new MutableLiveData<>();
        com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.teamService().searchTeam(pTid, new RequestCallback<Team>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Team pTeam) {
                if (PatchProxy.isSupport(new Object[]{pTeam}, this, changeQuickRedirect, false, 95958, new Class[]{Team.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{pTeam}, this, changeQuickRedirect, false, 95958, new Class[]{Team.class}, Void.TYPE);
                } else {
                    liveData.postValue(pTeam);
                }
            }

            @Override
            public void onFailed(int pI) {

            }

            @Override
            public void onException(Throwable pThrowable) {

            }
        });
        return liveData;
    }

    private <T> List<Set<T>> subWithLen(Set<T> set, int maxSize) {
        if (PatchProxy.isSupport(new Object[]{set, new Integer(maxSize)}, this, changeQuickRedirect, false, 95406, new Class[]{Set.class, Integer.TYPE}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{set, new Integer(maxSize)}, this, changeQuickRedirect, false, 95406, new Class[]{Set.class, Integer.TYPE}, List.class);
        }
        if ((set == null) || (set.size() == 0) || (maxSize < 1)) {
            return null;
        }
        List<Set<T>> result = new ArrayList<>();
        Set<T> subSet = new HashSet<>();
        for (T element : set) {

            subSet.add(element);
            if (subSet.size() >= maxSize) {
                result.add(new HashSet<T>(subSet));
                subSet.clear();
            }

        }
        if (!subSet.isEmpty()) {
            result.add(new HashSet<T>(subSet));
        }
        return result;
    }

    private LiveData<GLProtoResult> switchRoleProto(RoleEntity pRoleEntity) {
        if (PatchProxy.isSupport(new Object[]{pRoleEntity}, this, changeQuickRedirect, false, 95360, new Class[]{RoleEntity.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{pRoleEntity}, this, changeQuickRedirect, false, 95360, new Class[]{RoleEntity.class}, LiveData.class);
        }
        final MutableLiveData<GLProtoResult> result = new MutableLiveData<>();
        final LiveData<SwitchRoleProto> proto = protoExecutor.execute(new SwitchRoleProto(pRoleEntity), new GLProtoExecutor.Callback<SwitchRoleProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPostExecute(SwitchRoleProto pSwitchRoleProto) {
                if (PatchProxy.isSupport(new Object[]{pSwitchRoleProto}, this, changeQuickRedirect, false, 96122, new Class[]{SwitchRoleProto.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{pSwitchRoleProto}, this, changeQuickRedirect, false, 96122, new Class[]{SwitchRoleProto.class}, Void.TYPE);
                    return;
                }
                if (pSwitchRoleProto.getResult().isSuccess()) {
                    UInfoRepoImp.access$500(UInfoRepoImp.this);
                    UInfoRepoImp.access$2000(UInfoRepoImp.this, pSwitchRoleProto.getRoleEntity().getAppKey(), pSwitchRoleProto.getRoleEntity().getServer(), pSwitchRoleProto.getRoleEntity().getRoleId(), 1, System.currentTimeMillis());
                    getMyUserInfoTracker().roleCount();
                    UInfoRepoImp.access$2300(UInfoRepoImp.this, pSwitchRoleProto.getRoleEntity());
                    EventbusUtil.post(new BindingRoleChangeEvent(0, pSwitchRoleProto.getRoleEntity()));
                    fetchChatRoleDetailInfo(pSwitchRoleProto.getRoleEntity());
                    //切换角色通知到上报处,
                    PageLifeManager.INSTANCE.onRoleChanged(null, CurrentRoleDataCache.getInstance().getMyCurrentRole());
                }
            }
        });
        proto.observeForever(new Observer<SwitchRoleProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable SwitchRoleProto pSwitchRoleProto) {
                if (PatchProxy.isSupport(new Object[]{pSwitchRoleProto}, this, changeQuickRedirect, false, 96124, new Class[]{SwitchRoleProto.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{pSwitchRoleProto}, this, changeQuickRedirect, false, 96124, new Class[]{SwitchRoleProto.class}, Void.TYPE);
                } else {
                    result.postValue(pSwitchRoleProto.getResult());
                    proto.removeObserver(this);
                }
            }
        });
        return result;
    }

    private LiveData<GLProtoResult> udidBindRoleProto(String pUid, String pToken, String pRoleId) {
        if (PatchProxy.isSupport(new Object[]{pUid, pToken, pRoleId}, this, changeQuickRedirect, false, 95374, new Class[]{String.class, String.class, String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{pUid, pToken, pRoleId}, this, changeQuickRedirect, false, 95374, new Class[]{String.class, String.class, String.class}, LiveData.class);
        }
        final MutableLiveData<GLProtoResult> result = new MutableLiveData<>();
        final LiveData<UdidRoleBindProto> proto = protoExecutor.execute(new UdidRoleBindProto(pUid, pToken, pRoleId));
        proto.observeForever(new Observer<UdidRoleBindProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(UdidRoleBindProto pUdidRoleBindProto) {
                if (PatchProxy.isSupport(new Object[]{pUdidRoleBindProto}, this, changeQuickRedirect, false, 95798, new Class[]{UdidRoleBindProto.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{pUdidRoleBindProto}, this, changeQuickRedirect, false, 95798, new Class[]{UdidRoleBindProto.class}, Void.TYPE);
                } else {
                    proto.removeObserver(this);
                    result.postValue(pUdidRoleBindProto.getResult());
                }
            }
        });
        return result;
    }

    private final LiveData<GLProtoResult> unBindRoleProto(RoleEntity pRoleEntity) {
        if (PatchProxy.isSupport(new Object[]{pRoleEntity}, this, changeQuickRedirect, false, 95324, new Class[]{RoleEntity.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{pRoleEntity}, this, changeQuickRedirect, false, 95324, new Class[]{RoleEntity.class}, LiveData.class);
        }
        final MutableLiveData<GLProtoResult> result = new MutableLiveData<>();
        final LiveData<UnBindRoleProto> proto = protoExecutor.execute(new UnBindRoleProto(pRoleEntity), new GLProtoExecutor.Callback<UnBindRoleProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPostExecute(UnBindRoleProto pUnBindRoleProto) {
                if (PatchProxy.isSupport(new Object[]{pUnBindRoleProto}, this, changeQuickRedirect, false, 96032, new Class[]{UnBindRoleProto.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{pUnBindRoleProto}, this, changeQuickRedirect, false, 96032, new Class[]{UnBindRoleProto.class}, Void.TYPE);
                    return;
                }
                if (pUnBindRoleProto.getResult().isSuccess() && (pRoleEntity != null)) {
                    UInfoRepoImp.access$2000(UInfoRepoImp.this, pRoleEntity.getAppKey(), pRoleEntity.getServer(), pRoleEntity.getRoleId(), -1, System.currentTimeMillis());
                    getMyUserInfoTracker().roleCount();
                    UInfoRepoImp.access$1700(UInfoRepoImp.this);
                    EventbusUtil.post(new BindingRoleChangeEvent(1, pRoleEntity));
                }
            }
        });
        proto.observeForever(new Observer<UnBindRoleProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable UnBindRoleProto pUnBindRoleProto) {
                if (PatchProxy.isSupport(new Object[]{pUnBindRoleProto}, this, changeQuickRedirect, false, 96034, new Class[]{UnBindRoleProto.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{pUnBindRoleProto}, this, changeQuickRedirect, false, 96034, new Class[]{UnBindRoleProto.class}, Void.TYPE);
                } else {
                    proto.removeObserver(this);
                    result.postValue(pUnBindRoleProto.getResult());
                }
            }
        });
        return result;
    }

    private final LiveData<GLProtoResult> unBindRoleProtoNoTracker(RoleEntity pRoleEntity) {
        if (PatchProxy.isSupport(new Object[]{pRoleEntity}, this, changeQuickRedirect, false, 95325, new Class[]{RoleEntity.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{pRoleEntity}, this, changeQuickRedirect, false, 95325, new Class[]{RoleEntity.class}, LiveData.class);
        }
        final MutableLiveData<GLProtoResult> result = new MutableLiveData<>();
        final LiveData<UnBindRoleProto> proto = protoExecutor.execute(new UnBindRoleProto(pRoleEntity), new GLProtoExecutor.Callback<UnBindRoleProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPostExecute(UnBindRoleProto pUnBindRoleProto) {
                if (PatchProxy.isSupport(new Object[]{pUnBindRoleProto}, this, changeQuickRedirect, false, 96036, new Class[]{UnBindRoleProto.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{pUnBindRoleProto}, this, changeQuickRedirect, false, 96036, new Class[]{UnBindRoleProto.class}, Void.TYPE);
                    return;
                }
                if (pUnBindRoleProto.getResult().isSuccess() && (pRoleEntity != null)) {
                    UInfoRepoImp.access$2000(UInfoRepoImp.this, pRoleEntity.getAppKey(), pRoleEntity.getServer(), pRoleEntity.getRoleId(), -1, System.currentTimeMillis());
                    UInfoRepoImp.access$1700(UInfoRepoImp.this);
                    EventbusUtil.post(new BindingRoleChangeEvent(1, pRoleEntity));
                }
            }
        });
        proto.observeForever(new Observer<UnBindRoleProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable UnBindRoleProto pUnBindRoleProto) {
                if (PatchProxy.isSupport(new Object[]{pUnBindRoleProto}, this, changeQuickRedirect, false, 96038, new Class[]{UnBindRoleProto.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{pUnBindRoleProto}, this, changeQuickRedirect, false, 96038, new Class[]{UnBindRoleProto.class}, Void.TYPE);
                } else {
                    proto.removeObserver(this);
                    result.postValue(pUnBindRoleProto.getResult());
                }
            }
        });
        return result;
    }

    private void updateBindRoleSupportChat(final RoleEntity roleEntity) {
        if (PatchProxy.isSupport(new Object[]{roleEntity}, this, changeQuickRedirect, false, 95396, new Class[]{RoleEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{roleEntity}, this, changeQuickRedirect, false, 95396, new Class[]{RoleEntity.class}, Void.TYPE);
        } else {
            if (roleEntity == null) return;
            executors.diskIO().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 95821, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 95821, new Class[0], Void.TYPE);
                        return;
                    }
                    final String key = Util.d("");
                    String str = getSettingSync(key);
                    if (TextUtils.isEmpty(str)) {
                        boolean supportChatBlock = ConfigManagerHelper.isSupportGameChatBlock(roleEntity.getAppKey(), roleEntity.getServer());
                        if (supportChatBlock) {
                            executors.mainThread().execute(() -> {
                                if (PatchProxy.isSupport(new Object[]{roleEntity}, null, changeQuickRedirect, true, 95822, new Class[]{RoleEntity.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{roleEntity}, null, changeQuickRedirect, true, 95822, new Class[]{RoleEntity.class}, Void.TYPE);
                                } else {
                                    Sdks.getServiceIMSdk().getGlAssistantHelper().sendRoleBindTextMessage(AppProfile.getContext().getString(
                                            com.netease.gl.servicefeed.R.string.service_u_info_repo_congratulations_on_your_successful_role_binding__in_addition_to_massive_benefits__god_also_supports_interactive_game_chat__now_you_can_chat_with_friends_in_game_quickly_), AppProfile.getContext().getString(com.netease.gl.servicefeed.R.string.service_u_info_repo_go_to_see), roleEntity.getAppKey());
                                }
                            });
                            final String val = Util.d("");
                            updateSettingSync(key, val);
                        }
                    }
                }
            });
            Sdks.getServiceIMSdk().getChatRoomHelper().notifyChatroomRoleBind(roleEntity);
        }
    }
}
