package com.netease.gl.servicefeed.user.repo;

import com.netease.gl.serviceuser.repo.UInfoRepo;
import android.util.Pair;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.LiveDatas;
import com.netease.gl.service.base.pagelife.PageLifeManager;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicefeed.user.cache.CurrentRoleDataCache;
import com.netease.gl.servicefeed.user.db.entity.AccessConfigEntity;
import com.netease.gl.servicefeed.user.db.entity.sns.LocationPoint;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.servicefeed.user.proto.model.UserSnsInfoFullEntity;
import com.netease.gl.servicefeed.user.proto.role.BindBnRoleProto;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.event.BindingRoleChangeEvent;
import com.netease.gl.serviceim.event.UpdateBnRoleEvent;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NeteaseJ2CProtect
public class UInfoRepoImp extends UserRepoImp implements UInfoRepo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String BLACKLIST_TAG = "blacklist";
    private static final String TAG = "UInfoRepo";
    private static final int MAX_COUNT = 100;

    private AccessConfigEntity accessConfigEntity;
    private boolean isNewUser;
    private String ngPushToken;
    private boolean isNewUserForAvatar = false;
    private boolean needSyncFavEmoji = false;

    private List<String> loginUserTopicList = new ArrayList<>();

    private List<? extends UserInfo> userInfoPojoList = new ArrayList<>();
    private Map<String, UserInfo> gmUserInfo = new HashMap<>();

    private final Map<String, Boolean> bdCache = new HashMap<>();
    private final Map<String, List<String>> bdListCache = new HashMap<>();

    private void addBdListForUserCache(List<String> result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 95571, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        bdListCache.put(uid, result);
    }

    private void addBdListForRoleCache(String otherUid, String gameType, String roleId, List<String> result) {
        if (PatchProxy.proxy(new Object[]{otherUid, gameType, roleId, result}, this, changeQuickRedirect, false, 95572, new Class[]{String.class, String.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        bdListCache.put(
                String.format(Util.d(""), otherUid, gameType, roleId),
                result);
    }

    private void addBdCache(Map<String, Boolean> res) {
        if (PatchProxy.proxy(new Object[]{res}, this, changeQuickRedirect, false, 95577, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        bdCache.putAll(res);
    }

    public UInfoRepoImp(UserRepoImp me, UserRepos parent) {
        super(me, parent);
        needSyncFavEmoji = false;
    }

    private final Function<String, LiveData<UserInfo>> getUserDetailProtoFunction = new Function<String, LiveData<UserInfo>>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public LiveData<UserInfo> apply(String input) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 95980, new Class[]{String.class}, LiveData.class);
            return proxyResult.isSupported ? (LiveData) proxyResult.result : getUserDetailProto(input);
        }
    };

    private final Function<Pair<String, LocationPoint>, LiveData<UserInfo>> getUserDetailWithLocationProtoFunction = new Function<Pair<String, LocationPoint>, LiveData<UserInfo>>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public LiveData<UserInfo> apply(Pair<String, LocationPoint> input) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 95982, new Class[]{Pair.class}, LiveData.class);
            return proxyResult.isSupported ? (LiveData) proxyResult.result : getUserDetailProto(input.first, input.second);
        }
    };

    private final Function<String, LiveData<UserInfo>> queryUserInfoFunction = new Function<String, LiveData<UserInfo>>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public LiveData<UserInfo> apply(String input) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 95986, new Class[]{String.class}, LiveData.class);
            return proxyResult.isSupported ? (LiveData) proxyResult.result : queryUserInfo(input);
        }
    };

    private final Function<Pair<String, LocationPoint>, LiveData<UserInfo>> queryUserInfoWithLocationFunction = new Function<Pair<String, LocationPoint>, LiveData<UserInfo>>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public LiveData<UserInfo> apply(Pair<String, LocationPoint> input) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 95984, new Class[]{Pair.class}, LiveData.class);
            return proxyResult.isSupported ? (LiveData) proxyResult.result : queryUserInfo(input.first);
        }
    };

    private final Function<String, LiveData<UserSnsInfoFullEntity>> queryUserSnsInfoFunction = new Function<String, LiveData<UserSnsInfoFullEntity>>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public LiveData<UserSnsInfoFullEntity> apply(String input) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 95988, new Class[]{String.class}, LiveData.class);
            return proxyResult.isSupported ? (LiveData) proxyResult.result : queryUserSnsInfo(input);
        }
    };

    private final Function<String, LiveData<UserSnsInfoFullEntity>> getUserSnsInfoProtoFunction = new Function<String, LiveData<UserSnsInfoFullEntity>>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public LiveData<UserSnsInfoFullEntity> apply(String input) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 95990, new Class[]{String.class}, LiveData.class);
            return proxyResult.isSupported ? (LiveData) proxyResult.result : getUserSnsInfoProto(input);
        }
    };

    LiveDatas.Chain<String, UserInfo> getUserDetailProtoQueryChain = LiveDatas.chain(getUserDetailProtoFunction, queryUserInfoFunction);
    LiveDatas.Chain<String, UserInfo> getUserDetailQueryProtoChain = LiveDatas.chain(queryUserInfoFunction, getUserDetailProtoFunction);
    LiveDatas.Chain<Pair<String, LocationPoint>, UserInfo> getUserDetailWithLocationProtoQueryChain = LiveDatas.chain(getUserDetailWithLocationProtoFunction, queryUserInfoWithLocationFunction);
    LiveDatas.Chain<String, UserSnsInfoFullEntity> getUserSnsInfoProtoQueryChain = LiveDatas.chain(getUserSnsInfoProtoFunction, queryUserSnsInfoFunction);
    LiveDatas.Chain<String, UserSnsInfoFullEntity> getUserSnsInfoQueryProtoChain = LiveDatas.chain(queryUserSnsInfoFunction, getUserSnsInfoProtoFunction);

    private LiveData<GLResult<RoleEntity>> bindBnRoleProto(String bnRoleId, String gameId, String bnRoleName, String serverId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bnRoleId, gameId, bnRoleName, serverId}, this, changeQuickRedirect, false, 95369, new Class[]{String.class, String.class, String.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData<GLResult<RoleEntity>> exposed = new MutableLiveData<>();
        LiveData<BindBnRoleProto> liveData = protoExecutor.execute(new BindBnRoleProto(bnRoleId, gameId, bnRoleName, serverId), new GLProtoExecutor.Callback<BindBnRoleProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPostExecute(BindBnRoleProto result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 96153, new Class[]{BindBnRoleProto.class}, Void.TYPE).isSupported || !result.getResult().isSuccess()) {
                    return;
                }
                RoleEntity roleEntity = result.getRoleEntity();
                if (roleEntity != null) {
                    inactiveCurrentActiveRole();
                    CurrentRoleDataCache.getInstance().setMyCurrentRole(result.getRoleEntity());
                    updateRole(result.getRoleEntity());
                    getMyUserInfoTracker().roleCount();
                    EventbusUtil.post(new BindingRoleChangeEvent(0, result.getRoleEntity()));
                    updateBindRoleSupportChat(result.getRoleEntity());
                    followGameRoleFriends(result.getRoleEntity());
                    PageLifeManager.INSTANCE.onRoleChanged(result.getRoleEntity(), CurrentRoleDataCache.getInstance().getMyCurrentRole());
                } else {
                    EventbusUtil.post(new UpdateBnRoleEvent());
                }
            }
        });
        liveData.observeForever(new Observer<BindBnRoleProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(BindBnRoleProto result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 96155, new Class[]{BindBnRoleProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                liveData.removeObserver(this);
                exposed.postValue(new GLResult<>(result.getResult(), result.getRoleEntity()));
            }
        });
        return exposed;
    }


    private final UInfoRepo.MyUserInfoTracker myUserInfoTracker = new UInfoRepo.MyUserInfoTracker() {

        public static ChangeQuickRedirect changeQuickRedirect;

        private final MutableLiveData<Object> expUpdated = new MutableLiveData<>();
        private boolean updating;
        private boolean outOfDate;
        private boolean getRoleEver;

        @Override
        public void setUpdating() {
            updating = true;
        }

        @Override
        public boolean isUpdating() {
            return updating;
        }

        @Override
        public void info() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95825, new Class[0], Void.TYPE).isSupported) {
                expUpdated.postValue(this);
            }
        }

        @Override
        public void feedCount() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95823, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            outOfDate = true;
            expUpdated.postValue(this);
        }

        @Override
        public void followedCount() {
            outOfDate = true;
        }

        @Override
        public void roleCount() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95824, new Class[0], Void.TYPE).isSupported) {
                expUpdated.postValue(this);
            }
        }

        @Override
        public void getRoleDone() {
            getRoleEver = true;
        }

        @Override
        public boolean getRoleEver() {
            return getRoleEver;
        }

        @Override
        public boolean outOfDate() {
            return outOfDate;
        }

        @Override
        public void upToDate() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95826, new Class[0], Void.TYPE).isSupported) {
                outOfDate = false;
                updating = false;
                expUpdated.postValue(this);
            }
        }

        @Override
        public LiveData<Object> updated() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95827, new Class[0], LiveData.class);
            return proxyResult.isSupported ? (LiveData) proxyResult.result : LiveDatas.initAware(expUpdated);
        }
    };
}
