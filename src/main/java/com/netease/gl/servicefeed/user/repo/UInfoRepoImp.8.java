package com.netease.gl.servicefeed.user.repo;

import com.netease.gl.serviceuser.repo.UInfoRepo;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicefeed.component.Sdks;
import com.netease.gl.servicefeed.feed.bean.WinActDrawInfo;
import com.netease.gl.servicefeed.feed.proto.ActLuckDrawProto;
import com.netease.gl.servicefeed.feed.proto.act.ActBindRoleProto;
import com.netease.gl.servicefeed.user.bean.UserInfoUpdate;
import com.netease.gl.servicefeed.user.cache.CurrentRoleDataCache;
import com.netease.gl.servicefeed.user.db.entity.BlacklistEntity;
import com.netease.gl.servicefeed.user.db.entity.DoNotDisturbEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.servicefeed.user.proto.UpdateUserInfoProto;
import com.netease.gl.servicefeed.user.proto.blacklist.BlackListAddProto;
import com.netease.gl.servicefeed.user.proto.role.AddRoleProto;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.net.sticker.AddFavEmojiProto;
import com.netease.gl.serviceim.net.sticker.UpdateEmoticonListProto;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.share.sticker.model.StickerItem;
import com.netease.share.sticker.model.StickerManager;
import com.netease.share.sticker.model.v2.CategoryDataNew;
import com.netease.share.sticker.model.v2.StickerManagerNew;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.Observable;

@NeteaseJ2CProtect
public class UInfoRepoImp extends UserRepoImp implements UInfoRepo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private void updateChatroomRole(String appKey, String server, String roleId) {
        if (PatchProxy.proxy(new Object[]{appKey, server, roleId}, this, changeQuickRedirect, false, 95392, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        Sdks.getServiceIMSdk().chatRoomService().getChatRoomHelper().notifyChatroomRoleUnbind(appKey, server, roleId);
    }

    private void updateCurrentRoleEntity() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95389, new Class[0], Void.TYPE).isSupported) {
            executors.diskIO().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95819, new Class[0], Void.TYPE).isSupported) {
                        UInfoRepoImp.this.updateCurrentRoleEntityBlock();
                    }
                }
            });
        }
    }

    private void updateCurrentRoleEntity(RoleEntity role) {
        if (PatchProxy.proxy(new Object[]{role}, this, changeQuickRedirect, false, 95388, new Class[]{RoleEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            CurrentRoleDataCache.getInstance().setMyCurrentRole(role);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), Util.d(""), e);
        }
    }

    private void updateCurrentRoleEntityBlock() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95390, new Class[0], Void.TYPE).isSupported) {
            try {
                CurrentRoleDataCache.getInstance().setMyCurrentRole(database.userInfoDao().queryCurrentRole(uid, 1));
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), Util.d(""), e);
            }
        }
    }

    private void updateRole(final RoleEntity role) {
        if (PatchProxy.proxy(new Object[]{role}, this, changeQuickRedirect, false, 95395, new Class[]{RoleEntity.class}, Void.TYPE).isSupported || role == null) {
            return;
        }

        try {
            executors.diskIO().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95820, new Class[0], Void.TYPE).isSupported) {
                        RoleEntity roleEntity = UInfoRepoImp.this.queryRoleSync(role.getAppKey(), role.getServer(), role.getRoleId());
                        if (roleEntity == null || role.getUpdateTime() > roleEntity.getUpdateTime()) {
                            UInfoRepoImp.this.database.userInfoDao().insertRole(role);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateRoleFlag(String appKey, String server, String roleId, int flag, long updateTime) {
        if (PatchProxy.proxy(new Object[]{appKey, server, roleId, new Integer(flag), new Long(updateTime)}, this, changeQuickRedirect, false, 95391, new Class[]{String.class, String.class, String.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        database.execSQL(Util.d(""), new Object[]{Integer.valueOf(flag), Long.valueOf(updateTime), uid, appKey, server, roleId});
        if (flag == -1) {
            updateChatroomRole(appKey, server, roleId);
        }
    }

    private void updateRoleSync(RoleEntity role) {
        if (PatchProxy.proxy(new Object[]{role}, this, changeQuickRedirect, false, 95394, new Class[]{RoleEntity.class}, Void.TYPE).isSupported || role == null) {
            return;
        }

        try {
            RoleEntity roleEntity = queryRoleSync(role.getAppKey(), role.getServer(), role.getRoleId());
            if (roleEntity == null || role.getUpdateTime() > roleEntity.getUpdateTime()) {
                database.userInfoDao().insertRole(role);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateTeamArchiveState(final String teamId, String archiveTeamId) {
        if (PatchProxy.proxy(new Object[]{teamId, archiveTeamId}, this, changeQuickRedirect, false, 95267, new Class[]{String.class, String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(archiveTeamId)) {
            return;
        }

        executors.diskIO().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95886, new Class[0], Void.TYPE).isSupported) {
                    UInfoRepoImp.this.database.doNotDisturbDao().insert(new DoNotDisturbEntity(teamId, 0L, Util.d("")));
                }
            }
        });
    }

    private void updateUserIcon(String iconUrl, long updateTime) {
        if (PatchProxy.proxy(new Object[]{iconUrl, new Long(updateTime)}, this, changeQuickRedirect, false, 95384, new Class[]{String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        UserInfoEntity queryRaw = database.userInfoDao().queryRaw(this.uid);
        if (TextUtils.isEmpty(iconUrl)) {
            return;
        }

        queryRaw.setIcon(iconUrl);
        queryRaw.setUpdateTime(updateTime);
        try {
            database.userInfoDao().insertRaw(queryRaw);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private void updateUserInfo(UserInfoUpdate userInfoUpdate, long updateTime) {
        if (PatchProxy.proxy(new Object[]{userInfoUpdate, new Long(updateTime)}, this, changeQuickRedirect, false, 95383, new Class[]{UserInfoUpdate.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        UserInfoEntity queryRaw = database.userInfoDao().queryRaw(this.uid);
        if (!TextUtils.isEmpty(userInfoUpdate.icon)) {
            queryRaw.setIcon(userInfoUpdate.icon);
        }
        if (!TextUtils.isEmpty(userInfoUpdate.nick)) {
            queryRaw.setNick(userInfoUpdate.nick);
        }
        if (!TextUtils.isEmpty(userInfoUpdate.intro)) {
            queryRaw.setIntro(userInfoUpdate.intro);
        }
        if (!TextUtils.isEmpty(userInfoUpdate.birth)) {
            queryRaw.setBirth(userInfoUpdate.birth);
        }
        if (!TextUtils.isEmpty(userInfoUpdate.location)) {
            queryRaw.setLocation(userInfoUpdate.location);
        }
        int i = userInfoUpdate.gender;
        if (i != 0) {
            queryRaw.setGender(i);
        }
        if (updateTime != 0) {
            queryRaw.setUpdateTime(updateTime);
        }

        try {
            database.userInfoDao().insertRaw(queryRaw);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private LiveData<GLProtoResult> updateUserInfoProto(final UserInfoUpdate update) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{update}, this, changeQuickRedirect, false, 95356, new Class[]{UserInfoUpdate.class}, LiveData.class);
        if (!proxyResult.isSupported) {
            final MutableLiveData<GLProtoResult> result = new MutableLiveData<>();
            final LiveData<UpdateUserInfoProto> execute = this.protoExecutor.execute(new UpdateUserInfoProto(update), new GLProtoExecutor.Callback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onPostExecute(UpdateUserInfoProto protocol) {
                    if (!PatchProxy.proxy(new Object[]{protocol}, this, changeQuickRedirect, false, 96108, new Class[]{UpdateUserInfoProto.class}, Void.TYPE).isSupported && protocol.getResult().isSuccess()) {
                        UInfoRepoImp.this.updateUserInfo(protocol.getUpdate(), protocol.getUpdateTime());
                        UInfoRepoImp.this.getMyUserInfoTracker().info();
                        if (protocol.getUpdate() != null) {
                            RepoHelper.getAuthRepo().updateHistoryAccount(protocol.getUpdate().icon, protocol.getUpdate().nick);
                        }
                    }
                }

                @Override // com.netease.gl.servicenet.proto.GLProtoExecutor.Callback
                public void onPostExecute(Object obj) {
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 96109, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        onPostExecute((UpdateUserInfoProto) obj);
                    }
                }
            });

            execute.observeForever(new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged(UpdateUserInfoProto proto) {
                    if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96110, new Class[]{UpdateUserInfoProto.class}, Void.TYPE).isSupported) {
                        execute.removeObserver(this);
                        result.postValue(proto.getResult());
                    }
                }

                @Override
                public void onChanged(Object obj) {
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 96111, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        onChanged((UpdateUserInfoProto) obj);
                    }
                }
            });

            return result;
        }
        return (LiveData) proxyResult.result;
    }

    @Override
    public Observable<ActBindRoleProto> actBindRole(String appKey, String server, String roleId, String roleName, String roleToken) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appKey, server, roleId, roleName, roleToken}, this, changeQuickRedirect, false, 95611, new Class[]{String.class, String.class, String.class, String.class, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }

        return protoExecutor.rxExecute(new ActBindRoleProto(appKey, server, roleId, roleName, roleToken));
    }

    @Override
    public ActBindRoleProto actBindRoleSync(String appKey, String server, String roleId, String roleName, String roleToken) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appKey, server, roleId, roleName, roleToken}, this, changeQuickRedirect, false, 95612, new Class[]{String.class, String.class, String.class, String.class, String.class}, ActBindRoleProto.class);
        if (proxyResult.isSupported) {
            return (ActBindRoleProto) proxyResult.result;
        }

        return protoExecutor.executeSynchronous(new ActBindRoleProto(appKey, server, roleId, roleName, roleToken));
    }

    @Override
    public Observable<GLResult<WinActDrawInfo>> actLuckDrawInfo(String appKey, String server, int i, String roleId, String drawParam1, String drawParam2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appKey, server, Integer.valueOf(i), roleId, drawParam1, drawParam2}, this, changeQuickRedirect, false, 95633, new Class[]{String.class, String.class, Integer.TYPE, String.class, String.class, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return protoExecutor.rxExecute(new ActLuckDrawProto(appKey, server, i, roleId, drawParam1, drawParam2)).f0(v -> {
            return toWinActDrawInfoResult(v);
        });
    }

    @Override
    public LiveData<UpdateEmoticonListProto> addEmoticon(String emoticon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{emoticon}, this, changeQuickRedirect, false, 95436, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        List<String> emoticonList = new ArrayList<>();
        emoticonList.add(emoticon);
        CategoryDataNew category = StickerManagerNew.getInstance().getCurrentCategory();
        if (category != null && category.getMyStickerDataString() != null) {
            emoticonList.addAll(category.getMyStickerDataString());
        }
        return updateEmoticonList(emoticonList);
    }

    @Override
    public LiveData<AddFavEmojiProto> addFavEmojiProto(final StickerItem pItems) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pItems}, this, changeQuickRedirect, false, 95432, new Class[]{StickerItem.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        final MutableLiveData<AddFavEmojiProto> result = new MutableLiveData<>();

        final StringBuilder debugsb = new StringBuilder();
        try {
            if (pItems != null && (pItems.getWidth() <= 0 || pItems.getHeight() <= 0)) {
                debugsb.append(JsonUtil.toJsonString(pItems));
                debugsb.append(Util.d(""));
                debugsb.append(Log.getStackTraceString(new RuntimeException(Util.d(""))));
            }
        } catch (Exception e) {
        }

        protoExecutor.execute(new AddFavEmojiProto(pItems)).observeForever(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable AddFavEmojiProto protocol) {
                if (!PatchProxy.proxy(new Object[]{protocol}, this, changeQuickRedirect, false, 95848, new Class[]{AddFavEmojiProto.class}, Void.TYPE).isSupported) {
                    if (protocol != null && protocol.getResult() != null && protocol.getResult().isSuccess()) {
                        int count = StickerManager.getInstance().getFavStickers().getCount();
                        Map<String, String> trackMap = new HashMap<>();
                        trackMap.put(Util.d(""), (count + 1) + "");
                        trackMap.put(Util.d(""), pItems.getEid());
                        String debugInfo = debugsb.toString();
                        if (!TextUtils.isEmpty(debugInfo)) {
                            trackMap.put(Util.d(""), debugInfo);
                        }
                        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), trackMap);
                    }
                    result.postValue(protocol);
                }
            }

            @Override
            public void onChanged(@Nullable Object obj) {
                if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95849, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    onChanged((AddFavEmojiProto) obj);
                }
            }
        });

        return result;
    }

    @Override
    public LiveData<GLProtoResult> addRegisterRole(String appKey, String server, String roleName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appKey, server, roleName}, this, changeQuickRedirect, false, 95330, new Class[]{String.class, String.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }

        final MutableLiveData<GLProtoResult> result = new MutableLiveData<>();

        final LiveData<AddRoleProto> execute = this.protoExecutor.execute(new AddRoleProto(appKey, server, roleName));
        execute.observeForever(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable AddRoleProto protocol) {
                if (!PatchProxy.proxy(new Object[]{protocol}, this, changeQuickRedirect, false, 96048, new Class[]{AddRoleProto.class}, Void.TYPE).isSupported) {
                    execute.removeObserver(this);
                    result.postValue(protocol.getResult());
                }
            }

            @Override // androidx.lifecycle.Observer
            public void onChanged(@Nullable Object obj) {
                if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 96049, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    onChanged((AddRoleProto) obj);
                }
            }
        });

        return result;
    }

    @Override
    public MutableLiveData<Pair<Boolean, Integer>> addToBlackList(final String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 95460, new Class[]{String.class}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }

        final MutableLiveData<Pair<Boolean, Integer>> result = new MutableLiveData<>();
        if (TextUtils.isEmpty(uid)) {
            result.setValue(new Pair<>(false, null));
        } else {
            com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.friendService().addToBlackList(uid, new RequestCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.netease.gl.coreim.chat.common.interfaces.RequestCallback
                public void onException(Throwable th) {
                    if (!PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 95901, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        result.setValue(new Pair(false, null));
                    }
                }

                @Override // com.netease.gl.coreim.chat.common.interfaces.RequestCallback
                public void onFailed(int i) {
                    if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 95900, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        result.setValue(new Pair(false, Integer.valueOf(i)));
                    }
                }

                @Override // com.netease.gl.coreim.chat.common.interfaces.RequestCallback
                public void onSuccess(Object obj) {
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95902, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        onSuccess((Void) obj);
                    }
                }

                public void onSuccess(Void aVoid) {
                    if (!PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 95899, new Class[]{Void.class}, Void.TYPE).isSupported) {
                        final LiveData<BlackListAddProto> execute = UInfoRepoImp.this.protoExecutor.execute(new BlackListAddProto(uid));
                        execute.observeForever(new Observer() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void onChanged(@Nullable BlackListAddProto protocol) {
                                if (!PatchProxy.proxy(new Object[]{protocol}, this, changeQuickRedirect, false, 95903, new Class[]{BlackListAddProto.class}, Void.TYPE).isSupported) {
                                    execute.removeObserver(this);
                                    if (protocol != null) {
                                        try {
                                            if (protocol.getResult().isSuccess()) {
                                                UserRepos def = UInfoRepoImp.this.repos;
                                                if (def != null) {
                                                    def.getFollowRepo().syncFollowCacheData(uid, 2L);
                                                }
                                                // store the blocked user locally on the disk thread
                                                UInfoRepoImp.this.executors.diskIO().execute(() -> {
                                                    if (!PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 95905, new Class[]{String.class}, Void.TYPE).isSupported) {
                                                        UInfoRepoImp.this.database.blacklistDao().insert(new BlacklistEntity(uid));
                                                    }
                                                });
                                                result.setValue(new Pair(true, null));
                                            } else {
                                                result.setValue(new Pair(false, null));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            result.setValue(new Pair(false, null));
                                        }
                                    }
                                }
                            }

                            @Override // androidx.lifecycle.Observer
                            public void onChanged(@Nullable Object obj) {
                                if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95904, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                    onChanged((BlackListAddProto) obj);
                                }
                            }
                        });
                    }
                }
            });
        }

        return result;
    }
}
