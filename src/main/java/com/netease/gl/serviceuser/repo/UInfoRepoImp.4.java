/*
 * Repository of user-related operations layered on UserRepoImp. Most methods send a proto request
 * through the inherited protoExecutor and hand the reply back as LiveData or an RxJava Observable,
 * often converted into a NetResult, an ApiResult or a Pair. Local state lives in the inherited
 * database DAOs (do-not-disturb, blacklist, role, medal and notification tables) and in the
 * in-memory loginUserTopicList. Several LiveData bridges remove their observer after the first
 * emission, so each call yields one result, while queryUserPage, updateGameRoles, uploadStickers
 * and sendSticker keep forwarding every emission. blockUser chains three steps in order: the IM
 * SDK blacklist call, then the server AddBlacklistProto, then a disk insert of the
 * BlacklistEntity.
 */
package com.netease.gl.serviceuser.repo;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtil;
import com.netease.gl.glbase.util.QueryChains;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.glbase.util.rxjava.RxObservables;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.ConfigManagerHelper;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.serviceim.business.game.event.GameRoleChangedEvent;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.net.sticker.AddStickerListProto;
import com.netease.gl.serviceim.net.sticker.AddStickerProto;
import com.netease.gl.servicenet.proto.ProtoExecutor;
import com.netease.gl.servicenet.proto.result.NetResult;
import com.netease.gl.serviceuser.cache.UserCache;
import com.netease.gl.serviceuser.db.entity.BlacklistEntity;
import com.netease.gl.serviceuser.db.entity.DoNotDisturbEntity;
import com.netease.gl.serviceuser.proto.BatchUserInfoProto;
import com.netease.gl.serviceuser.proto.GameTabHelper;
import com.netease.gl.serviceuser.proto.GetGameServerListProto;
import com.netease.gl.serviceuser.proto.GetMedalDetailProto;
import com.netease.gl.serviceuser.proto.GetRegisteredGameListProto;
import com.netease.gl.serviceuser.proto.GetRoleListProto;
import com.netease.gl.serviceuser.proto.GetUserConfigProto;
import com.netease.gl.serviceuser.proto.GetUserIdentityProto;
import com.netease.gl.serviceuser.proto.ImageSendEvent;
import com.netease.gl.serviceuser.proto.QueryUserPageProto;
import com.netease.gl.serviceuser.proto.UpdateGameRolesProto;
import com.netease.gl.serviceuser.proto.UpdateUserProfileProto;
import com.netease.gl.serviceuser.proto.UserNotifyConfigProto;
import com.netease.gl.serviceuser.proto.UserNotifySettingProto;
import com.netease.gl.serviceuser.proto.VideoPlayState;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.gl.serviceuser.proto.neteasevip.GetNeteaseVipInfoProto;
import com.netease.gl.serviceuser.proto.neteasevip.GetNeteaseVipStatusProto;
import com.netease.gl.serviceuser.proto.neteasevip.GetVipListProto;
import com.netease.gl.serviceuser.proto.sticker.EditorStickerItemListProto;
import com.netease.gl.serviceuser.proto.sticker.GetStickerPackProto;
import com.netease.share.sticker.model.StickerItem;
import com.netease.share.sticker.model.StickerManager;

import blacklist.AddBlacklistProto;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import io.reactivex.disposables.Disposable;
import profile.ProfileInfo;
import api.ApiResult;
import services.ServiceHub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public class UInfoRepoImp extends UserRepoImp implements UInfoRepo, UserRepo {

    /**
     * Ordered uids kept only in memory; moveLoginTopicToFront reorders it in place and
     * getLoginUserTopicList returns this same list object, so holders of that reference see later
     * reorders.
     */
    private List<String> loginUserTopicList = new ArrayList<>();
    /**
     * Holds the same two lookup functions as the next chain but lists getUserDetailProtoFunction
     * first; getUserInfo picks this chain when remoteFirst is true.
     */
    QueryChains.Chain<String, UserInfoPojoProto> getUserDetailProtoQueryChain = QueryChains.create(getUserDetailProtoFunction,
            queryUserInfoFunction);
    /**
     * Same functions in the reverse order, with queryUserInfoFunction first; getUserInfo picks
     * this chain when remoteFirst is false.
     */
    QueryChains.Chain<String, UserInfoPojoProto> getUserDetailQueryProtoChain = QueryChains.create(queryUserInfoFunction,
            getUserDetailProtoFunction);

    /**
     * When muting, a time of zero or less falls back to the updateTime of the existing MUTE row
     * for uid, or to 0 if there is none. For example, time 0 with a stored updateTime of 1500
     * re-inserts 1500, and time 2000 inserts 2000 whatever is stored. Unmuting deletes the uid's
     * MUTE row.
     */
    private void setUserMute(boolean mute, String uid, long time) {
        if (mute) {
            DoNotDisturbEntity entity = database.doNotDisturbDao().queryByUidAndType(uid, "MUTE");
            long timestamp = time;
            if (timestamp <= 0) {
                timestamp = entity != null ? entity.updateTime : 0;
            }
            database.doNotDisturbDao().insert(new DoNotDisturbEntity(uid, timestamp, "MUTE"));
        } else {
            database.doNotDisturbDao().deleteByUidAndType(uid, "MUTE");
        }
    }

    /**
     * A null proto or null data throws IllegalStateException instead of returning null; otherwise
     * the proto's data list is returned as is.
     */
    private static List extractMedalList(GetMedalDetailProto proto) {
        if (proto == null || proto.getData() == null) {
            throw new IllegalStateException();
        }
        return proto.getData();
    }

    /**
     * Passes userNotify through unchanged when the proto's result succeeded; a failed result
     * throws IllegalStateException with a fixed message.
     */
    private static Boolean checkNotifyConfigResult(boolean userNotify, UserNotifyConfigProto proto) {
        if (!proto.getResult().isSuccess()) {
            throw new IllegalStateException("set user notify config error");
        }

        return userNotify;
    }

    @Override
    public LiveData setUserNotifyConfig(String _uid, boolean needNotify) {
        MutableLiveData<NetResult> result = new MutableLiveData<>();
        LiveData<UserNotifySettingProto> liveData = protoExecutor.executeLive(new UserNotifySettingProto(_uid, needNotify));
        liveData.observeForever(new Observer<UserNotifySettingProto>() {
            @Override
            public void onChanged(UserNotifySettingProto resultProto) {
                liveData.removeObserver(this);
                NetResult resultObj = resultProto == null ? new NetResult(-1, "") : resultProto.getResult();
                result.postValue(resultObj);
            }
        });
        return result;
    }

    @Override
    public MutableLiveData muteLiveChat() {
        final MutableLiveData data = new MutableLiveData();
        protoExecutor.executeRx(new ImageSendEvent("CC_LIVE_MUTE")).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(response -> handleMuteResult(this, data, (ImageSendEvent) response),
                        error -> postError(data, (Throwable) error));
        return data;
    }

    @Override
    public LiveData fetchRoleList(int offset, int limit) {
        final MutableLiveData liveData = new MutableLiveData<>();
        LiveData<GetRoleListProto> resultPack = protoExecutor.executeLiveWithCallback(new GetRoleListProto(offset, limit), new ProtoExecutor.ProtoCallback<GetRoleListProto>() {

            @Override
            public void onResponse(GetRoleListProto response) {
                // A null response or null data returns early, so the role service, UserCache and
                // the event bus are touched only when a list arrived.
                if (response == null || response.getData() == null) {
                    return;
                }
                List roleInfos = response.getData();
                Sdks.serviceIMSdk.getGameRoleService().saveRoles(roleInfos);
                UserCache.getInstance().putRoles(roleInfos);
                EventBusHelper.post(new GameRoleChangedEvent(null));
            }
        });
        resultPack.observeForever(new Observer<GetRoleListProto>() {
            @Override
            public void onChanged(GetRoleListProto result) {
                resultPack.removeObserver(this);
                if (result == null || result.getData() == null) {
                    // On a missing reply or missing data the caller still gets a value: Pair(empty
                    // list, false), with a null result code when the whole proto was null.
                    liveData.setValue(new ApiResult<>(result == null ? null : result.getResult(), new Pair(Collections.emptyList(), false)));
                } else {
                    liveData.setValue(new ApiResult<>(result.getResult(), new Pair(result.getData(), result.hasMore())));
                }
            }
        });


        return liveData;
    }

    @Override
    public io.reactivex.Observable updateUserProfile(String name, String avatar, String headFrame, int gender, String birthday, String intro,
                                     String defaultAvatar, String status, String personality) {
        // Errors from executeRx pass through unchanged; only successful replies are mapped by
        // toUpdateProfileResult.
        return protoExecutor.executeRx(new UpdateUserProfileProto(name, avatar, headFrame, gender, birthday, intro, defaultAvatar,
                status, personality))
                .map(result -> toUpdateProfileResult((UpdateUserProfileProto) result));
    }

    @Override
    public LiveData getNeteaseVipInfo(String vipList) {
        LiveData liveData = protoExecutor.executeLive(new GetNeteaseVipInfoProto((vipList)));
        return liveData;
    }

    @Override
    public LiveData getUserDetailLive(String uid) {
        return fetchUserInfo(uid);
    }

    @Override
    public io.reactivex.Observable getUserDetail(String uid) {
        return switchCurrentRole(uid, null);
    }

    @Override
    public LiveData queryUserPage(String name, String role, String category, long fromTs, long toTs, int pageSize) {
        final MutableLiveData liveData = new MutableLiveData<>();
        // A page size of zero or less falls back to 20. For example, -1 becomes 20 and 50 stays
        // 50.
        int size = pageSize > 0 ? pageSize : 20;
        LiveData<QueryUserPageProto> pack = protoExecutor.executeLive(new QueryUserPageProto(name, role, category, fromTs, toTs, size));
        // The observer is never removed, so every later emission of pack, including a null one, is
        // posted to liveData.
        pack.observeForever(new Observer<QueryUserPageProto>() {
            @Override
            public void onChanged(QueryUserPageProto result) {
                liveData.postValue(result);
            }
        });
        return liveData;
    }

    @Override
    public io.reactivex.Observable getStickerItemList(int editId, int offset, String strategy) {
        return protoExecutor.executeRx(new EditorStickerItemListProto(strategy, editId, offset));
    }

    @Override
    public io.reactivex.Observable getUserInfoBatch(Set uidSet) {
        // The uid set goes to queryUserInfos2 when the callable runs, and its list is then
        // narrowed by filterUserInfoList before emission.
        return RxObservables.fromCallable(() -> queryUserInfos2(uidSet))
                .map(roles -> filterUserInfoList((List) roles));
    }

    @Override
    public void clearSystemMessages() {
        // Failures of the delete are only printed, so callers never receive an exception from this
        // method.
        try {
            database.notificationAQDao().deleteSystemMsg();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void moveLoginTopicToFront(final String uid) {
        // Lists with zero or one entry are left untouched, so a uid missing from a one-entry list
        // is not added. For example, [a] with uid b stays [a].
        if (loginUserTopicList == null || loginUserTopicList.isEmpty() || loginUserTopicList.size() == 1) {
            return;
        }
        Iterator<String> iterator = loginUserTopicList.iterator();
        // Every matching entry is removed, not just the first, before uid goes to index 0. For
        // example, [a, b, a] with uid a becomes [a, b], and with uid c it becomes [c, a, b, a].
        while (iterator.hasNext()) {
            if (TextUtils.equals(iterator.next(), uid)) {
                iterator.remove();
            }
        }
        loginUserTopicList.add(0, uid);
    }

    @Override
    public io.reactivex.Observable getNeteaseVipStatus() {
        // Each successful reply is reduced by extractVipStatus before reaching subscribers.
        return protoExecutor.executeRx(new GetNeteaseVipStatusProto())
                .map(result -> extractVipStatus((GetNeteaseVipStatusProto) result));
    }

    @Override
    public List getBindRoles(String myUid, String source) {
        return queryBindRoles3(myUid, source);
    }

    @Override
    public LiveData getUserStatus(String sourceUid, String targetUid) {
        MutableLiveData<NetResult> result = new MutableLiveData<>();
        LiveData<VideoPlayState> liveData = protoExecutor.executeLive(new VideoPlayState(sourceUid, targetUid));
        liveData.observeForever(new Observer<VideoPlayState>() {
            @Override
            public void onChanged(VideoPlayState resultProto) {
                liveData.removeObserver(this);
                NetResult resultObj = resultProto == null ? new NetResult(-1, "") : resultProto.getResult();
                result.postValue(resultObj);
            }
        });
        return result;
    }

    @Override
    public Disposable checkGameChatBlocked(final RequestCallback callback) {

        return RxObservables.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Returns true at the first role bound to the current uid whose appKey and server
                // pass ConfigManagerHelper.isSupportGameChatBlock. A null or empty list yields
                // false.
                List<RoleEntity> binds = getBindListByTypes(getUid());
                if (binds != null) {
                    for (int i = 0; i < binds.size(); i++) {
                        if (ConfigManagerHelper.isSupportGameChatBlock(binds.get(i).getAppKey(), binds.get(i).getServer())) {
                            return true;
                        }
                    }
                }
                return false;
            }
        }).subscribeOn(executors.networkIO())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                            public void onValue(Boolean blocked) {
                                if (callback != null) {
                                    callback.onSuccess(blocked);
                                }
                            }

                            @Override
                            public void accept(Object o) {
                                onValue((Boolean) o);
                            }
                        }, new io.reactivex.functions.Consumer() {
                            public void onError(Throwable error) {
                                if (callback != null) {
                                    callback.onSuccess(Boolean.FALSE);
                                }
                            }

                            @Override
                            public void accept(Object o) {
                                onError((Throwable) o);
                            }
                        }
                );
    }

    @Override
    public LiveData getMyUserInfo() {
        if (getMyUserInfoTracker().isEnabled()) {
            MutableLiveData result = new MutableLiveData<>();
            final LiveData tracker = getMyUserInfoTracker().getLiveData();
            tracker.observeForever(new Observer<Object>() {
                @Override
                public void onChanged(Object o) {
                    tracker.removeObserver(this);
                    // This delayed path always uses the local-first chain, whatever the tracker's
                    // visibility.
                    final LiveData getMyUserInfoDelay = getUserInfo(uid, false);
                    getMyUserInfoDelay.observeForever(new Observer<Object>() {
                        @Override
                        public void onChanged(Object o) {
                            getMyUserInfoDelay.removeObserver(this);
                            result.postValue(o);
                        }
                    });
                }
            });
            return result;
        } else {
            // Visibility is read once before reset(), so the remoteFirst flag below reflects
            // the tracker state before the reset.
            boolean visible = getMyUserInfoTracker().isVisible();
            if (visible) {
                getMyUserInfoTracker().reset();
            }

            return getUserInfo(uid, visible);
        }
    }

    @Override
    public LiveData getRegisteredGames() {
        final MutableLiveData liveData = new MutableLiveData<>();
        LiveData<GetRegisteredGameListProto> pack = protoExecutor.executeLive(new GetRegisteredGameListProto());
        pack.observeForever(new Observer<GetRegisteredGameListProto>() {
            @Override
            public void onChanged(GetRegisteredGameListProto getRegisteredGameListProto) {
                pack.removeObserver(this);
                ApiResult result = new ApiResult<>(getRegisteredGameListProto.getResult(), getRegisteredGameListProto.getData());
                liveData.postValue(result);
            }
        });
        return liveData;
    }

    @Override
    public List getUnlockedMedalSquareIds(String uid) {
        return database.newUnlockMedalDao().querySquareId(uid);
    }

    @Override
    public LiveData getMedalInfo(String uid, long mid) {
        // Returns the executor's LiveData for a GameTabHelper request keyed by uid and mid, with
        // no conversion.
        LiveData result = protoExecutor.executeLive(new GameTabHelper(uid, mid));
        return result;
    }

    @Override
    public io.reactivex.Observable getUserInfoAsync(String uid) {
        // getStringOrEmpty(uid) runs on an io thread and its value is delivered on the Android
        // main thread.
        return io.reactivex.Observable.fromCallable(() -> getStringOrEmpty(uid))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public List queryBindRoles3(String myUid, String source) {
        // Backs getBindRoles, which passes its arguments straight through to this DAO query.
        return database.userInfoDao().queryBindRolesSync(myUid, source);
    }

    @Override
    public LiveData updateGameRoles(List roles, String myUid, String source, String appKey) {
        final MutableLiveData<UpdateGameRolesProto> result = new MutableLiveData<UpdateGameRolesProto>();
        LiveData<UpdateGameRolesProto> liveData = protoExecutor.executeLive(new UpdateGameRolesProto(myUid, source, appKey, roles));
        // The observer is never removed, so each emission of the update proto, null included, is
        // forwarded to result.
        liveData.observeForever(new Observer<UpdateGameRolesProto>() {
            @Override
            public void onChanged(UpdateGameRolesProto resultProto) {
                result.postValue(resultProto);
            }
        });
        return result;
    }

    @Override
    public LiveData getUserInfo(String uid, boolean remoteFirst) {
        // The flag only chooses between the two chains declared at the top; the chain's LiveData
        // is returned directly.
        QueryChains.Chain<String, UserInfoPojoProto> queryChain = remoteFirst ? getUserDetailProtoQueryChain : getUserDetailQueryProtoChain;
        return queryChain.query(uid);
    }

    @Override
    public BatchUserInfoProto syncUserInfo(List uids) {
        // Blocking request through executeSync. saveUserInfos runs only when the result succeeds,
        // but the proto is returned in both cases so the caller can inspect its result.
        BatchUserInfoProto proto = (BatchUserInfoProto) protoExecutor.executeSync(new BatchUserInfoProto(uids, 0));
        if (proto.getResult().isSuccess()) {
            saveUserInfos(proto.getData());
        }
        return proto;
    }

    @Override
    public DoNotDisturbEntity getDoNotDisturb(String uid) {
        return database.doNotDisturbDao().query(uid);
    }

    @Override
    public LiveData getGameServerList(String gameId) {
        final MutableLiveData liveData = new MutableLiveData<>();
        LiveData<GetGameServerListProto> pack = protoExecutor.executeLive(new GetGameServerListProto(gameId));
        // Same one-shot pattern as getRegisteredGames; the parameter named getMedalDetailProto
        // holds the GetGameServerListProto reply.
        pack.observeForever(new Observer<GetGameServerListProto>() {
            @Override
            public void onChanged(GetGameServerListProto getMedalDetailProto) {
                pack.removeObserver(this);
                ApiResult result = new ApiResult<>(getMedalDetailProto.getResult(), getMedalDetailProto.getData());
                liveData.postValue(result);
            }
        });
        return liveData;
    }

    public List buildRoleListFromSet(Set roleSet) {
        // A null or empty set returns null rather than an empty list.
        if (roleSet == null || roleSet.isEmpty()) {
            return null;
        }
        final List<UserInfoPojoProto> finalList = new ArrayList<>();
        List<String> checkList = new ArrayList<>();
        List<String> cachedList = new ArrayList<>();
        List<String> botList = new ArrayList<>();
        List<String> userList = new ArrayList<>();
        // classifyUserId sorts each id into one of four lists: checkList, cachedList, botList or
        // userList. Each list is then resolved by its own lookup below.
        ListUtil.forEach(new ArrayList<String>(roleSet), s -> classifyUserId(cachedList, botList, userList, checkList, s));
        List<UserInfoPojoProto> userWrapper = new ArrayList<>();
        // Any Throwable from the service lookup is swallowed. userWrapper then stays empty, and
        // the other groups are still resolved.
        try {
            List result = (List) ServiceHub.userService().queryUserInfos(checkList).f();
            if (result != null) {
                userWrapper.addAll(result);
            }
        } catch (Throwable t) {

        }
        List<String> combinedList = new ArrayList<>();
        // collectCachedUserInfo fills finalList and combinedList; only the ids collected in
        // combinedList are passed to fetchUserInfos.
        ListUtil.forEach(cachedList, s -> collectCachedUserInfo(finalList, combinedList, s));
        List list = fetchUserInfos(new ArrayList<>(combinedList));
        // finalList order: entries added by collectCachedUserInfo first, then the service lookup
        // results, then the fetched list.
        finalList.addAll(userWrapper);
        if (list != null) {
            finalList.addAll(list);
        }

        List<BotInfo> botList0 = new ArrayList<>();
        List<String> botIdList = new ArrayList<>();
        // Bot ids collected in botIdList are resolved by getBotList and appended after the entries
        // collectBotInfo placed in botList0.
        ListUtil.forEach(botList, s -> collectBotInfo(botIdList, botList0, s));
        List resList = getBotList(botIdList);
        if (resList != null) {
            botList0.addAll(resList);
        }
        List<ProfileInfo> userList0 = new ArrayList<>();
        List<String> userIdList = new ArrayList<>();
        // The userList group is handled the same way: ids gathered by sortByCachedUser are
        // resolved by fetchBotList into ProfileInfo entries.
        ListUtil.forEach(userList, s -> sortByCachedUser(userIdList, userList0, s));
        List newResList = fetchBotList(userIdList);
        if (newResList != null) {
            userList0.addAll(newResList);
        }

        // Output order is user infos, then bots, then ProfileInfo entries, each converted by its
        // own add helper.
        List result = new ArrayList<>();
        ListUtil.forEach(finalList, s -> addUserInfo(result, s));
        ListUtil.forEach(botList0, s -> addBotInfo(result, s));
        ListUtil.forEach(userList0, s -> addCachedUser(result, s));

        return result;
    }

    @Override
    public List getLoginUserTopicList() {
        // Recreates the list if it was set to null, so callers never get null; the live list is
        // returned, not a copy.
        if (loginUserTopicList == null) {
            loginUserTopicList = new ArrayList<>();
        }
        return loginUserTopicList;
    }

    @Override
    public LiveData uploadStickers(List editMessages) {
        MutableLiveData<AddStickerListProto> result = new MutableLiveData<>();
        LiveData<AddStickerListProto> liveData = protoExecutor.executeLive(new AddStickerListProto(editMessages));
        // Never removed, so each emission of the upload proto is forwarded, including a null one.
        liveData.observeForever(new Observer<AddStickerListProto>() {
            @Override
            public void onChanged(AddStickerListProto resultProto) {
                result.postValue(resultProto);
            }
        });
        return result;
    }

    @Override
    public LiveData getCurrentUserDetail() {
        // Delegates to resetCurrentRole for the current uid with a null second argument.
        return resetCurrentRole(uid, null);
    }

    @Override
    public LiveData sendSticker(final StickerItem item) {
        final MutableLiveData<AddStickerProto> result = new MutableLiveData<>();
        StringBuilder stringBuilder = new StringBuilder();
        try {
            if (item != null && (item.getWidth() <= 0 || item.getHeight() <= 0)) {
                stringBuilder.append(JsonUtil.toJson(item));
                stringBuilder.append("\n");
                stringBuilder.append(Log.getStackTraceString(new RuntimeException("sticker size error")));
            }
        } catch (Exception e) {
        }
        // The builder is captured by the observer below and read when the response arrives.
        final StringBuilder finalStringBuilder = stringBuilder;

        LiveData<AddStickerProto> liveData = protoExecutor.executeLive(new AddStickerProto(item));
        liveData.observeForever(new Observer<AddStickerProto>() {
            @Override
            public void onChanged(AddStickerProto resultProto) {
                // Analytics fire only on a successful result. Every emission, including null or
                // failed ones, is still posted to result, and the observer stays attached.
                if (resultProto != null) {
                    if (resultProto.getResult() != null && resultProto.getResult().isSuccess()) {
                        // emotion_num is the collection count at response time plus one. For
                        // example, a count of 4 is sent as "5".
                        int num = StickerManager.getInstance().getStickerCollection().getCount() + 1;
                        Map<String, String> map = new HashMap<>();
                        map.put("emotion_num", "" + num);
                        map.put("emotion_id", item.getEid());
                        String debug = finalStringBuilder.toString();
                        // The debug key is added only when the size check above wrote something.
                        if (!TextUtils.isEmpty(debug)) {
                            map.put("debug", debug);
                        }
                        ServiceHub.analytics().tracker().trackEvent("clk_sticker_2", map);
                    }
                }
                result.postValue(resultProto);
            }
        });
        return result;
    }

    @Override
    public RoleEntity getRoleInfo(String myUid, String appKey, String gameUid) {
        RoleEntity value = null;
        try {
            RoleEntity role = database.userInfoDao().queryRoleSync(myUid, appKey, gameUid);
            if (role != null) {
                if (role.getFlag() == 0 || role.getFlag() == 1) {
                    value = role;
                } else {
                    value = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            value = null;
        }
        return value;
    }

    @Override
    public LiveData getUserIdentity(String uid, String roomToken) {
        final MutableLiveData liveData = new MutableLiveData<>();
        LiveData<GetUserIdentityProto> pack = protoExecutor.executeLive(new GetUserIdentityProto(uid, roomToken));
        pack.observeForever(new Observer<GetUserIdentityProto>() {
            @Override
            public void onChanged(GetUserIdentityProto result) {
                pack.removeObserver(this);
                // The ApiResult carries the reply's result code together with the whole proto as
                // its data.
                liveData.postValue(new ApiResult<>(result.getResult(), result));
            }
        });
        return liveData;
    }

    @Override
    public io.reactivex.Observable getUserConfig() {
        // Each successful reply is converted by toUserConfigResult before reaching subscribers.
        return protoExecutor.executeRx(new GetUserConfigProto())
                .map(result -> toUserConfigResult((GetUserConfigProto) result));
    }

    @Override
    public io.reactivex.Observable getVipList() {
        // Subscribers receive only the reply's data, not the proto.
        return protoExecutor.executeRx(new GetVipListProto())
                .map(result -> ((GetVipListProto) result).getData());
    }

    @Override
    public io.reactivex.Observable getStickerPack(int type) {
        return protoExecutor.executeRx(new GetStickerPackProto(type));
    }

    @Override
    public MutableLiveData blockUser(String uid) {
        // The Pair holds (success, IM failure code). The code is non-null only when the SDK
        // reports onFailed.
        final MutableLiveData<Pair<Boolean, Integer>> result = new MutableLiveData<>();
        // An empty or null uid is rejected at once with setValue, so the returned LiveData already
        // holds (false, null).
        if (TextUtils.isEmpty(uid)) {
            result.setValue(new Pair<Boolean, Integer>(false, null));
            return result;
        }
        Sdks.serviceIMSdk.getBlacklistService().addToBlacklist(uid, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void resultData) {
                // The server request starts only after the IM SDK blacklist call succeeds.
                final LiveData<AddBlacklistProto> liveData = protoExecutor.executeLive(new AddBlacklistProto(uid));
                liveData.observeForever(new Observer<AddBlacklistProto>() {

                    // Runs on the diskIO executor, hence postValue. A RuntimeException from the
                    // insert is logged and reported as (false, null).
                    private void insertBlacklist(String uid, MutableLiveData<Pair<Boolean, Integer>> data) {
                        try {
                            database.blacklistDao().insert(new BlacklistEntity(uid));
                            data.postValue(new Pair<Boolean, Integer>(true, null));
                        } catch (RuntimeException e) {
                            Logger.error("blacklist", "blacklistDao insert failed", e);
                            data.postValue(new Pair<Boolean, Integer>(false, null));
                        }
                    }

                    @Override
                    public void onChanged(AddBlacklistProto result1) {
                        liveData.removeObserver(this);
                        if (result1 != null) {
                            try {
                                // On server success, the follow relation is updated before the
                                // local insert is queued, and only when repos is set. A failed
                                // result or any exception reports (false, null).
                                if (result1.getResult().isSuccess()) {
                                    UserRepos userRepos = repos;
                                    if (userRepos != null) {
                                        userRepos.getFollowRepo().updateRelation(uid, 2L);
                                    }
                                    executors.diskIO().execute(() -> insertBlacklist(uid, result));
                                } else {
                                    result.setValue(new Pair<Boolean, Integer>(false, null));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                result.setValue(new Pair<Boolean, Integer>(false, null));
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                // This is the only path that reports an IM code, carried in the Pair's second
                // element.
                result.setValue(new Pair<Boolean, Integer>(false, code));
            }

            @Override
            public void onException(Throwable error) {
                result.setValue(new Pair<Boolean, Integer>(false, null));
            }
        });
        return result;
    }
}
