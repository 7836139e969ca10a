package com.netease.gl.servicefeed.user.repo;

import com.netease.gl.serviceuser.repo.UInfoRepo;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.ConfigManagerHelper;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicefeed.component.Sdks;
import com.netease.gl.servicefeed.feed.proto.YiWanTuanWhiteUserCheckProto;
import com.netease.gl.servicefeed.user.db.entity.NewUnlockMedalEntity;
import com.netease.gl.servicefeed.user.db.entity.SettingEntity;
import com.netease.gl.servicefeed.user.proto.GameSensitiveUserProto;
import com.netease.gl.servicefeed.user.proto.PreCheckCpsDownloadTaskProto;
import com.netease.gl.servicefeed.user.proto.SdcLogProto;
import com.netease.gl.servicefeed.user.proto.SdcLogProtoV2;
import com.netease.gl.servicefeed.user.proto.UserCrowdProto;
import com.netease.gl.servicefeed.user.proto.UserLastActiveProto;
import com.netease.gl.servicefeed.user.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceim.business.chatroom.model.bot.BotMeta;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.team.model.BotInfo;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import rxbase.RxObservable;

import io.reactivex.functions.Consumer;

import rxmain.MainSchedulers;

@NeteaseJ2CProtect
public class UInfoRepoImp extends UserRepoImp implements UInfoRepo {

    private final Map<String, Boolean> bdCache = new HashMap<>();
    private boolean isNewUser;
    private boolean isNewUserForAvatar = false;
    private boolean needSyncFavEmoji = false;

    @Override
    public RxObservable<PreCheckCpsDownloadTaskProto> preCheckCpsDownloadTask(String channelId, String clientVersion, String clientOS,
                                                                              int downloadNum, String areaCode, String appVersion,
                                                                              String deviceId, String taskTypeParams, String launchId) {
        return protoExecutor.rxExecute(new PreCheckCpsDownloadTaskProto(channelId, clientVersion, clientOS, downloadNum, areaCode, appVersion, deviceId, taskTypeParams, launchId));
    }

    @Override
    public void insertRecord(RecordEntity recordEntity) {
        database.userInfoDao().insertRecord(recordEntity);
    }

    @Override
    public void insertSetting(SettingEntity entity) {
        database.settingsDao().insert(entity);
    }

    @Override
    public void insertUnlockMedal(NewUnlockMedalEntity entity) {
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                database.newUnlockMedalDao().insert(entity);
            }
        });
    }

    @Override
    public Boolean isBdUser(JsonArray userIdArray) {
        List<String> userIdList = new ArrayList<>();
        for (JsonElement userId : userIdArray) {
            if (userId.isJsonPrimitive()) {
                userIdList.add(userId.getAsString());
            }
        }

        return isBdUser(userIdList);
    }

    @Nullable
    @Override
    public Boolean isBdUser(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return Boolean.FALSE;
        }

        final Boolean bdStatus = bdCache.get(uid);
        if (bdStatus != null) {
            return bdStatus;
        } else {
            final Map<String, Boolean> bdUserMap = getBdResultBlock(uid);
            return bdUserMap.get(uid);
        }
    }

    @Override
    public Boolean isBdUser(List<String> uids) {
        if (uids == null || uids.isEmpty()) {
            return Boolean.FALSE;
        }

        for (String uid : uids) {
            if (Boolean.TRUE.equals(bdCache.get(uid))) {
                return Boolean.TRUE;
            }
        }

        boolean ret = false;
        Map<String, Boolean> bdUserList = getBdResultBlock(uids);
        for (Boolean bdUser : bdUserList.values()) {
            boolean isBdUser = bdUser != null ? bdUser.booleanValue() : false;
            ret |= isBdUser;
        }
        return ret;
    }

    @Nullable
    @Override
    public Boolean isBdUserFromCache(String uid) {
        return bdCache.get(uid);
    }

    /**
     * 有 uid 是 bd 用户、且 blackUids 中的 uid 都不是 bd 用户时返回 true
     */
    @Override
    public boolean isBdUserWithoutBlack(List<String> uids, List<String> blackUids) {
        if (uids == null || uids.isEmpty()) {
            return false;
        }

        if (blackUids == null) {
            blackUids = new ArrayList<>();
        }

        for (String blackUid : blackUids) {
            if (Boolean.TRUE.equals(bdCache.get(blackUid))) {
                return false;
            }
        }

        for (String uid : uids) {
            if (Boolean.TRUE.equals(bdCache.get(uid))) {
                return true;
            }
        }

        List<String> allUids = new ArrayList<>(uids);
        if (!blackUids.isEmpty()) {
            allUids.addAll(blackUids);
        }
        boolean ret = false;
        Map<String, Boolean> bdUserList = getBdResultBlock(allUids);
        for (Map.Entry<String, Boolean> entry : bdUserList.entrySet()) {
            String uid = entry.getKey();
            Boolean bdUser = entry.getValue();
            boolean isBdUser = bdUser != null ? bdUser.booleanValue() : false;
            if (isBdUser) {
                if (!TextUtils.isEmpty(uid) && blackUids.contains(uid)) {
                    return false;
                }
                ret = true;
            }
        }
        return ret;
    }

    /**
     * 返回当前用户 uid 是否是内测用户（在人群圈选中命中）
     */
    @WorkerThread
    @Override
    public boolean isBetaUser() {
        return protoExecutor.executeSynchronous(new UserCrowdProto(Util.decode(""))).getHit();
    }

    /**
     * 是否绑定了严查游戏角色
     */
    @Override
    public Disposable isBindRoleListSupportChat(final RequestCallback<Boolean> callback) {
        return Rx2Creator.createObservable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        List<RoleEntity> roles = getBindRolesSync(getUid());
                        if (roles != null) {
                            //有一个游戏角色需要支持聊天即可
                            for (int i = 0; i < roles.size(); i++) {
                                if (ConfigManagerHelper.isSupportGameChatBlock(roles.get(i).getAppKey(), roles.get(i).getServer())) {
                                    return Boolean.TRUE;
                                }
                            }
                        }
                        return Boolean.FALSE;
                    }
                })
                .subscribeOn(executors.diskIOScheduler())
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(Boolean.FALSE);
                        }
                    }
                });
    }

    @Override
    public RxObservable<Boolean> isGameSensitiveUser(String uid) {
        return protoExecutor.rxExecute(new GameSensitiveUserProto(uid))
                .map(GameSensitiveUserProto::isSensitiveUser);
    }

    @Override
    public boolean isNeedSyncFavEmoji() {
        return needSyncFavEmoji;
    }

    @Override
    public boolean isNewUser() {
        return isNewUser;
    }

    @Override
    public boolean isNewUserForAvatar() {
        return isNewUserForAvatar;
    }

    /** 查询绑定角色 */
    @Override
    public final RoleEntity isRoleBinding(final String uid, String server, String appKey) {
        RoleEntity isRoleBinding = null;
        try {
            isRoleBinding = database.userInfoDao().queryRoleSync(uid, server, appKey);
            if (isRoleBinding != null ) {
                if (isRoleBinding.getFlag() == 0) {
                    return isRoleBinding;
                } else if (isRoleBinding.getFlag() == 1){
                    return isRoleBinding;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public RxObservable<Boolean> isYiWanTuanWhiteListUser() {
        return protoExecutor.rxExecute(new YiWanTuanWhiteUserCheckProto())
                .map(YiWanTuanWhiteUserCheckProto::getWhiteListUser);
    }

    @WorkerThread
    @Override
    public List<NimUserInfo> loadUserInfoByUid(Set<String> uids) {
        return loadUserInfoByUid(uids, true);
    }

    @WorkerThread
    @Override
    public List<NimUserInfo> loadUserInfoFromRemote(Set<String> uids) {
        if (uids == null || uids.isEmpty()) {
            return null;
        }
        final List<UserInfo> callbackList = new ArrayList<>();
        final List<String> fromRemoteList = new ArrayList<>();
        final List<String> gmList = new ArrayList<>();
        final List<String> botList = new ArrayList<>();//探小忙uid list
        final List<String> chatroomBotList = new ArrayList<>(); //聊天室探小忙uid list

        ListUtils.foreach(new ArrayList<>(uids), uid -> {
            if (UserInfoDbHelper.isGMUid(uid)) {
                gmList.add(uid);
            } else if (UserInfoDbHelper.isBotUid(uid)) {
                botList.add(uid);
            } else if(UserInfoDbHelper.isServiceChatroomBotUid(uid)){
                chatroomBotList.add(uid);
            }else {
                fromRemoteList.add(uid);
            }
        });

        List<UserInfo> userInfos = new ArrayList<>();
        try {
            final List<UserInfo> fromRemoteInfos = (List<UserInfo>) Sdks.getServiceUserSdk().queryUserInfoList(fromRemoteList).blockingGet();
            if (fromRemoteInfos != null) {
                userInfos.addAll(fromRemoteInfos);
            }
        } catch (Throwable throwable) {
        }

        List<String> gmLoadList = new ArrayList<>();
        ListUtils.foreach(gmList, s -> {
            if (!isGMInfoAvailable(s)) {
                gmLoadList.add(s);
            } else {
                callbackList.add(getAvailableGmUserInfo(s));
            }
        });
        final List<? extends UserInfo> gmFromRemotes = queryGMUserinfoInternal(new ArrayList<>(gmLoadList));
        callbackList.addAll(userInfos);
        if (gmFromRemotes != null) {
            callbackList.addAll(gmFromRemotes);
        }

        //--------------探小忙 botUid start-----------------
        List<BotInfo> botInfos = new ArrayList<>();
        List<String> toLoadBotUids = new ArrayList<>();
        ListUtils.foreach(botList, s -> {
            toLoadBotUids.add(s);
        });

        List<BotInfo> requestBotInfoList = requestBotInfoList(toLoadBotUids);
        if (requestBotInfoList != null) {
            botInfos.addAll(requestBotInfoList);
        }
        //--------------探小忙 botUid end-----------------

        //--------------聊天室内 探小忙 botUid start-----------------
        List<BotMeta> chatroomBotInfoList = new ArrayList<>();
        List<String> toLoadChatroomBotUids = new ArrayList<>();
        ListUtils.foreach(chatroomBotList, chatroomBotUid -> {
            toLoadChatroomBotUids.add(chatroomBotUid);
        });
        List<BotMeta> requestChatroomBots = requestChatroomBotInfoList(toLoadChatroomBotUids);
        if (requestChatroomBots != null) {
            chatroomBotInfoList.addAll(requestChatroomBots);
        }
        //--------------聊天室内 探小忙 botUid end-------------------


        List<NimUserInfo> resultList = new ArrayList<>();
        ListUtils.foreach(callbackList, info -> {
            resultList.add(new NativeNimUserInfo(info));
        });
        ListUtils.foreach(botInfos, info -> {
            resultList.add(new NativeNimUserInfo(info));
        });
        ListUtils.foreach(chatroomBotInfoList, info -> {
            resultList.add(new NativeNimUserInfo(info));
        });
        return resultList;
    }

    @Override
    public LiveData<Boolean> logSdcProto(String uid, String needLogInfo) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        protoExecutor.execute(new SdcLogProto(uid, needLogInfo), new GLProtoExecutor.Callback<SdcLogProto>() {
            @Override
            public void onPostExecute(SdcLogProto proto) {
                super.onPostExecute(proto);

                Boolean result = null;
                if (proto.getResult().isSuccess()) {
                    LogUtil.d(Util.decode(""), Util.decode(""));
                    result = Boolean.TRUE;
                }
                liveData.postValue(result);
            }
        });

        return liveData;
    }

    @Override
    public LiveData<Boolean> logSdcProtoV2(String uid, String infoJsonStr) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        protoExecutor.execute(new SdcLogProtoV2(uid, infoJsonStr), new GLProtoExecutor.Callback<SdcLogProtoV2>() {
            @Override
            public void onPostExecute(SdcLogProtoV2 proto) {
                super.onPostExecute(proto);
                Boolean result = null;
                if (proto.getResult().isSuccess()) {
                    LogUtil.d(Util.decode(""), Util.decode(""));
                    result = Boolean.TRUE;
                }
                liveData.postValue(result);
            }
        });

        return liveData;
    }

    @Override
    public final LiveData<List<RoleEntity>> mockRoles() {
        return database.userInfoAQDao().queryRoles();
    }

    /** 用户活跃时间统计 */
    @Override
    public final RxObservable<Boolean> postUserLastActive() {
        return this.protoExecutor.rxExecute(new UserLastActiveProto()).map(it -> it.getResult() != null && it.getResult().isSuccess())
                .compose(Rx2Schedulers.observableIoToMain());
    }
}
