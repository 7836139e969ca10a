/*
 * Turns server proto responses into ApiResult wrappers or plain values, and keeps the local
 * database tables for blacklist, do-not-disturb, admin sync feed, roles, user info and live
 * notifications in step with server state. It also sorts account ids into lists by cache hit or by
 * account kind. Network requests go through the inherited protoExecutor, and some database writes
 * are moved onto executors.io() so the caller's thread is not blocked. Shared state is the
 * inherited database, uid and executors, plus the gmUserInfo map that collectGmUserInfo reads.
 */
package com.netease.gl.serviceuser.repo;
import android.text.TextUtils;
import android.util.Log;
import androidx.lifecycle.MutableLiveData;

import api.ApiResult;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import bot.BotDetail;
import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.servicecc.entity.CCLiveStatuesEntity;
import com.netease.gl.serviceim.business.functionservice.ProfileEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.team.model.BotInfo;
import com.netease.gl.serviceim.entity.GodLikeNimUserInfo;
import com.netease.gl.serviceim.helper.UserIdHelper;
import com.netease.gl.serviceim.net.DmFriendTagProto;
import com.netease.gl.serviceim.net.FriendBehaviorProto;
import com.netease.gl.serviceim.net.FriendBehaviorWithExpProto;
import com.netease.gl.serviceim.net.ImResultProto;
import com.netease.gl.servicenet.proto.exception.CommonProtoException;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.bean.ProfileUpdateBean;
import com.netease.gl.serviceuser.cache.CurrentRoleCache;
import com.netease.gl.serviceuser.db.entity.AdminSyncFeedEntity;
import com.netease.gl.serviceuser.db.entity.BlacklistEntity;
import com.netease.gl.serviceuser.db.entity.DoNotDisturbEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.ActionResultProto;
import com.netease.gl.serviceuser.proto.BindResultProto;
import com.netease.gl.serviceuser.proto.BlackListGetProto;
import com.netease.gl.serviceuser.proto.ComplaintAddProto;
import com.netease.gl.serviceuser.proto.DetailProto;
import com.netease.gl.serviceuser.proto.GetGameServerListProto;
import com.netease.gl.serviceuser.proto.ItemResultProto;
import com.netease.gl.serviceuser.proto.ListResultProto;
import com.netease.gl.serviceuser.proto.MuteSwitchProto;
import com.netease.gl.serviceuser.proto.PlainResultProto;
import com.netease.gl.serviceuser.proto.ProfileListProto;
import com.netease.gl.serviceuser.proto.RecommendListProto;
import com.netease.gl.serviceuser.proto.ResponseProto;
import com.netease.gl.serviceuser.proto.RoleBindProto;
import com.netease.gl.serviceuser.proto.RoleIdProto;
import com.netease.gl.serviceuser.proto.StateResultProto;
import com.netease.gl.serviceuser.proto.UserListProto;
import com.netease.gl.serviceuser.proto.ValueResultProto;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;
import com.netease.gl.serviceuser.proto.model.MuteEntity;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.gl.serviceuser.proto.model.UserRecordProto;
import event.MutedTargetsEvent;
import gm.GmAccountHelper;
import loginrole.RoleSyncProto;
import service.ServiceCenter;
import simpleproto.BasicResultProto;
import simpleproto.DataResultProto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UInfoRepoImp extends UserRepoImp implements UInfoRepo, UserRepo {

    /**
     * Profiles for GM accounts, keyed by user id; collectGmUserInfo counts an id as cached only
     * when it has an entry here.
     */
    private Map<String, UserInfoPojoProto> gmUserInfo = new HashMap<>();

    /**
     * Runs on the caller's thread: true adds a blacklist row for accid and false removes it, so
     * repeated calls with the same flag converge on the same table state.
     */
    private void setUserFlag(boolean userFlag, String accid) {
        if(userFlag) {
            database.blacklistDao().insert(new BlacklistEntity(accid));
        }else {
            database.blacklistDao().delete(new BlacklistEntity(accid));
        }
    }

    private static void addUserInfo(List resultList, UserInfoPojoProto userInfoModel) {
        // Records without a uinfo block are dropped rather than added with blank fields, so every
        // entry in resultList carries a nick and icon.
        if (userInfoModel == null || userInfoModel.getUinfo() == null) {
            return;
        }
        GodLikeNimUserInfo gUserInfo = new GodLikeNimUserInfo(userInfoModel.getUid(),
                userInfoModel.getUinfo().getNick(),
                userInfoModel.getUinfo().getIcon(), userInfoModel.getUinfo().getFrame(), userInfoModel.getUinfo().getMedal());
        gUserInfo.setSquareMedals(userInfoModel.getUinfo().getSquareMedals());
        gUserInfo.setCooperatePartnerSquares(userInfoModel.getUinfo().getCooperatePartnerSquares());
        gUserInfo.setIdentityType(userInfoModel.getUinfo().getIdentityType());
        gUserInfo.setUpdateTime(userInfoModel.getUinfo().getUpdateTime());
        resultList.add(gUserInfo);
    }

    private static void addBotInfo(List resultList, BotInfo botInfo) {
        // Bots carry no frame or medal, so both are passed as empty strings.
        GodLikeNimUserInfo gUserInfo = new GodLikeNimUserInfo(botInfo.botId,
                botInfo.name,
                botInfo.icon, "", "");
        resultList.add(gUserInfo);
    }

    /**
     * Same shape as addBotInfo but built from the richer BotDetail cache entry; frame and medal
     * are again empty.
     */
    private static void addCachedUser(List resultList, BotDetail cachedBotDetail) {
        GodLikeNimUserInfo gUserInfo = new GodLikeNimUserInfo(cachedBotDetail.getId(),
                cachedBotDetail.getName(),
                cachedBotDetail.getIcon(), "", "");
        resultList.add(gUserInfo);
    }

    private void refreshUserCache() {
        try {
            // Looks up the current role row for uid (second argument 1) and pushes it into the
            // CurrentRoleCache singleton; on any exception the cache keeps its previous value and
            // only a log line is written.
            CurrentRoleCache.getInstance().update(database.userInfoDao().queryCurrentRole(uid, 1));
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), "updateCurrentRoleEntity", e);
        }
    }

    /**
     * Each entity matches exactly one branch, checked in order: muted, unmuted of type "MUTE",
     * admin sync feed, function switch. For example [A muted, B unmuted "MUTE", C admin feed]
     * inserts A, deletes B, batches C, and posts an event listing only A.
     */
    private void handleMuteEntities(List<MuteEntity> entities) {
        // A null list returns before any event is posted; an empty list still posts an event with
        // an empty id list.
        if (entities == null) return;
        List<AdminSyncFeedEntity> adminSyncFeedEntities = new ArrayList<>();
        List<ProfileEntity> functionSwitch = new ArrayList<>();
        List<String> unSubIds = new ArrayList<>();
        for (MuteEntity muteEntity : entities) {
            if (muteEntity == null) continue;
            if (muteEntity.isMuted()) {
                // Muted targets are written one row at a time and also collected so the event can
                // report them for unsubscribing.
                database.doNotDisturbDao().insert(new DoNotDisturbEntity(muteEntity.getTargetId(), muteEntity.updateTime, muteEntity.userProfileType));
                unSubIds.add(muteEntity.getTargetId());
            } else if ("MUTE".equals(muteEntity.userProfileType)) {
                database.doNotDisturbDao().deleteByUidAndType(muteEntity.getTargetId(), muteEntity.userProfileType);
            } else if (muteEntity.isAdminSyncFeed()) {
                adminSyncFeedEntities.add(new AdminSyncFeedEntity(muteEntity.getTargetId(), muteEntity.updateTime, muteEntity.value));
            } else if (muteEntity.isFunctionServiceEnableSwitch()) {
                ProfileEntity profile = toProfileEntity(muteEntity);
                if (profile != null) {
                    functionSwitch.add(profile);
                }
            }
        }
        // Admin feed rows and profile switches are written in one batch each, after the loop, and
        // only when the batch has items.
        if (!adminSyncFeedEntities.isEmpty()) {
            database.adminSyncFeedDao().insertAll(adminSyncFeedEntities);
        }
        if (!functionSwitch.isEmpty()){
            ServiceCenter.getInstance().getProfileService().updateProfiles(functionSwitch);
        }
        // Posted after all database writes above, so listeners see the updated tables.
        EventBusHelper.post(new MutedTargetsEvent(unSubIds));
    }

    private void addRemoteUsers(List resultList, Set remoteAccounts) {
        // Only a non-null, non-empty lookup result is appended; otherwise resultList is left
        // unchanged.
        List gUsers = queryUserInfos(remoteAccounts);
        if (gUsers != null && !gUsers.isEmpty()) {
            resultList.addAll(gUsers);
        }
    }

    private List fetchUserInfos(Set accounts) {
        // Plain pass-through to the inherited batch lookup.
        return getUserInfoBatch2(accounts);
    }

    final void cacheRole2(RoleEntity entity) {
        if (entity == null) return;
        // Returns at once; the insert happens later on the io executor, and a failure is only
        // printed, so callers get no completion or error signal.
        executors.io().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    database.userInfoDao().insertRole(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Stores the role only when no local copy exists or the given one is newer.
    private void insertRoleIfNewer(RoleEntity entity) {
        // A null role is ignored, so callers can pass lookup results without checking them.
        if (entity == null) {
            return;
        }
        try {
            RoleEntity localRole = queryRoleSync(entity.getAppKey(), entity.getServer(), entity.getRoleId());
            // Equal timestamps do not overwrite: local 100 vs incoming 100 keeps the local row,
            // while incoming 101 replaces it.
            if (localRole == null || entity.getUpdateTime() > localRole.getUpdateTime()) {
                database.userInfoDao().insertRole(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ObservableSource convertSilenceRole(LoginSilenceRoleEntity entity) {
        // Wraps the silent-login role in a RoleSyncProto and returns the executor's observable
        // without mapping its result.
        return protoExecutor.execute(new RoleSyncProto(entity));
    }

    private static void sortByCachedUser(List<String> notCachedAccountList, List<Object> cachedBotList, String userId) {
        // Bot detail cache hits go to cachedBotList; misses are queued in notCachedAccountList for
        // a remote fetch.
        BotDetail cachedBotDetail = ServiceCenter.getInstance().getBotService().getBotDetailCache().get(userId);
        if (cachedBotDetail == null) {
            notCachedAccountList.add(userId);
        } else {
            cachedBotList.add(cachedBotDetail);
        }
    }

    private static void collectBotInfo(List notCachedAccountList, List botInfoList, String userId) {
        // Like sortByCachedUser but reads the BotInfo cache, so the two helpers can split the same
        // ids differently.
        BotInfo botInfo = ServiceCenter.getInstance().getBotService().getBotInfoCache().get(userId);
        if (botInfo == null) {
            notCachedAccountList.add(userId);
        } else {
            botInfoList.add(botInfo);
        }
    }

    private void collectGmUserInfo(List cachedList, List notCachedAccountList, String userId) {
        // A hit adds the raw UserInfoPojoProto, not a converted user info, to cachedList.
        UserInfoPojoProto userInfoModel = gmUserInfo.get(userId);
        if (userInfoModel != null) {
            cachedList.add(userInfoModel);
        } else {
            notCachedAccountList.add(userId);
        }
    }

    final void updateRoleFlag(String appKey, String server, String roleId, int flag, long updateTime) {
        // The WHERE clause includes the current uid, so only this account's copy of the role is
        // changed.
        database.execSQL("update roles set flag=?, ut=? where uid=? and appKey=? and server=? and roleId=?", flag, updateTime, uid, appKey, server, roleId);
        // Only flag -1 also saves settings locally, and that happens after the row update.
        if (flag == -1) {
            saveSettingToLocal(appKey, server, roleId);
        }
    }

    private static ApiResult convertResult(BasicResultProto result) {
        // Result-only wrapper; the ApiResult carries no data payload.
        return new ApiResult<>(result.getResult());
    }

    private static ApiResult convertStatusResult(DataResultProto result) {
        // Keeps both the result status and the payload from the response.
        return new ApiResult<>(result.getResult(), result.getData());
    }

    private void deleteLiveStatus(CCLiveStatuesEntity live) {
        // Runs on the caller's thread with no exception handling of its own.
        database.ccLiveNotifyDao().delete(live);
    }

    private void deleteLiveStatusByTeamId(String teamId) {
        try {
            // Rows are deleted one at a time outside a transaction, so if one fails the rows
            // already deleted stay deleted and the rest remain.
            ListUtils.forEach(database.ccLiveNotifyDao().queryByTeamId(teamId), this::deleteLiveStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadLiveStatuses(MutableLiveData liveData) {
        try {
            // postValue lets this run off the main thread; a null value tells observers the query
            // failed.
            liveData.postValue(database.ccLiveNotifyDao().queryAll());
        } catch (Exception e) {
            liveData.postValue(null);
        }
    }

    private static ApiResult wrapProfileListResult(ProfileListProto inner) {
        // Pairs the result status with the profile list from the response.
        return new ApiResult<>(inner.getResult(), inner.getProfileList());
    }

    private static ApiResult wrapPlainResult(PlainResultProto result) {
        // Result-only wrapper, same shape as convertResult but for PlainResultProto.
        return new ApiResult<>(result.getResult());
    }

    /**
     * The id goes through two independent splits. The first puts GM ids in the GM list, or else
     * the current user's ids in the user list, or in neither list. The second always puts the id
     * in exactly one of the friend or stranger lists. A GM id that is not a friend ends up in both
     * the GM and stranger lists.
     */
    private static void classifyUserId(List<String> gmUserIdList, List<String> myUserIdList, List<String> myFriendUserIdList, List<String> strangerUserIdList, String userId) {
        //Classify them
        if (GmAccountHelper.isGmAccount(userId)) {
            gmUserIdList.add(userId);
        } else if (UserIdHelper.isMyUser(userId)) {
            myUserIdList.add(userId);
        }
        if (UserIdHelper.isMyFriend(userId)) {
            myFriendUserIdList.add(userId);
        } else {
            strangerUserIdList.add(userId);
        }
    }

    private ObservableSource reportUser(String myUid, String reportUid, String gameAppKey, String serverId, List images, String description) {
        // The reporter must be the logged-in uid and target and game key must be non-empty;
        // serverId, images and description are not checked here.
        if (TextUtils.isEmpty(myUid) || !myUid.equals(getUid())
                || TextUtils.isEmpty(reportUid) || TextUtils.isEmpty(gameAppKey)) {
            // Rejected input gets a local failure result with code 40033 and FALSE data, and no
            // request is sent.
            return Observable.just(new ApiResult<>(new GLProtoResult(40033,
                    "\u4e3e\u62a5\u8d26\u53f7\u6216\u76ee\u6807\u5df2\u5931\u6548"), Boolean.FALSE));
        }
        ComplaintAddProto refreshProto = ComplaintAddProto.create(myUid, gameAppKey, reportUid, serverId, images, description);
        return protoExecutor.execute(refreshProto)
                .map(proto -> wrapComplaintResult((ComplaintAddProto) proto));
    }

    private static ApiResult wrapComplaintResult(ComplaintAddProto proto) {
        // The Boolean payload copies the success flag, so callers can read either one.
        return new ApiResult<>(proto.getResult(), Boolean.valueOf(proto.getResult().isSuccess()));
    }

    private static ApiResult wrapActionResult(ActionResultProto proto) {
        return new ApiResult<>(proto.getResult());
    }

    private void saveSessionMessage(String targetId, String msgExt, String teamId) {
        // An empty target or msgExt leaves the fold state untouched.
        if (TextUtils.isEmpty(targetId) || TextUtils.isEmpty(msgExt)) {
            return;
        }
        // Only the exact value "1" means folded; any other non-empty value unfolds. The time
        // passed on is always 0L.
        boolean isTeamFolded = TextUtils.equals(msgExt, "1");
        setTeamAssistantFolded(targetId, teamId, isTeamFolded,0L);
    }

    private void updateUserIcon(String icon, long updateTime) {
        // Reads the stored row first so that only icon and update time change and every other
        // column keeps its value.
        UserInfoEntity userInfoEntity = database.userInfoDao().queryRaw(uid);
        // An empty icon skips the write entirely, including the timestamp.
        if (!TextUtils.isEmpty(icon)) {
            userInfoEntity.setIcon(icon);
            userInfoEntity.setUpdateTime(updateTime);
            try {
                database.userInfoDao().insertRaw(userInfoEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void updateUserProfile(ProfileUpdateBean profile, long updateTime) {
        // Partial merge: empty strings, gender 0 and updateTime 0 keep the stored values. For
        // example, nick "A" with all other fields empty and updateTime 0 changes only the nick.
        UserInfoEntity userInfoEntity = database.userInfoDao().queryRaw(uid);
        if (!TextUtils.isEmpty(profile.icon)) {
            userInfoEntity.setIcon(profile.icon);
        }
        if (!TextUtils.isEmpty(profile.nick)) {
            userInfoEntity.setNick(profile.nick);
        }
        if (!TextUtils.isEmpty(profile.intro)) {
            userInfoEntity.setIntro(profile.intro);
        }
        if (!TextUtils.isEmpty(profile.birth)) {
            userInfoEntity.setBirth(profile.birth);
        }
        if (!TextUtils.isEmpty(profile.location)){
            userInfoEntity.setLocation(profile.location);
        }
        if (profile.gender != 0){
            userInfoEntity.setGender(profile.gender);
        }
        if (updateTime != 0) {
            userInfoEntity.setUpdateTime(updateTime);
        }
        try {
            // Insert is used as a write-back of the full merged row; a failure is only printed.
            database.userInfoDao().insertRaw(userInfoEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the user info the same way as addUserInfo and also removes the account from set, so
     * after all records are processed the set holds only ids that had no usable record.
     */
    private static void addMemberInfo(List resultList, Set set, UserRecordProto userRecordProto) {
        if (userRecordProto == null || userRecordProto.getUinfo() == null) {
            return;
        }
        GodLikeNimUserInfo gUserInfo = new GodLikeNimUserInfo(userRecordProto.getUid(),
                userRecordProto.getUinfo().getNick(),
                userRecordProto.getUinfo().getIcon(), userRecordProto.getUinfo().getFrame(), userRecordProto.getUinfo().getMedal());
        gUserInfo.setSquareMedals(userRecordProto.getUinfo().getSquareMedals());
        gUserInfo.setCooperatePartnerSquares(userRecordProto.getUinfo().getCooperatePartnerSquares());
        gUserInfo.setIdentityType(userRecordProto.getUinfo().getIdentityType());
        gUserInfo.setUpdateTime(userRecordProto.getUinfo().getUpdateTime());
        resultList.add(gUserInfo);
        set.remove(gUserInfo.getAccount());
    }

    private ObservableSource syncBlacklist(BlackListGetProto proto) {
        // A null response or null list becomes an error instead of clearing the local blacklist.
        if (proto == null || proto.getBlacklist() == null) {
            return Observable.error(new IllegalStateException("invalid blacklist response"));
        }
        List<BlacklistEntity> blacklistEntities = new ArrayList<>();
        for (String uid : (List<String>) proto.getBlacklist()) {
            // Empty ids are skipped so no blank rows are stored.
            if (!TextUtils.isEmpty(uid)) {
                blacklistEntities.add(new BlacklistEntity(uid));
            }
        }
        // Nothing touches the database until a subscriber arrives, because Observable.create
        // defers the work.
        return Observable.create(emitter -> replaceBlacklistAsync(blacklistEntities, emitter));
    }

    private void replaceBlacklistAsync(List blacklistEntities, ObservableEmitter emitter) {
        // Moves the replacement onto the io executor; the emitter is signalled from that thread.
        executors.io().execute(() -> replaceBlacklist(blacklistEntities, emitter));
    }

    private void replaceBlacklist(List blacklistEntities, ObservableEmitter emitter) {
        try {
            // Delete-all and insert share one transaction; if either throws, endTransaction runs
            // without success, so the old list is rolled back and readers never see a half-written
            // table.
            database.beginTransaction();
            try {
                database.blacklistDao().deleteAll();
                database.blacklistDao().insert(blacklistEntities);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            // TRUE and completion are emitted only after the transaction has ended; only
            // RuntimeException is caught and passed to onError.
            emitter.onNext(Boolean.TRUE);
            emitter.onComplete();
        } catch (final RuntimeException e) {
            Logger.error("blacklist", "refresh blacklist failed", e);
            emitter.onError(e);
        }
    }

    private static void postData(MutableLiveData<DetailProto> liveData, DetailProto profile) {
        // postValue allows delivery from any thread.
        liveData.postValue(profile);
    }

    private static void postError(MutableLiveData<DetailProto> liveData, Throwable throwable) {
        // The throwable is not passed on; observers see only null as the failure signal.
        liveData.postValue(null);
    }

    private static DetailProto passDetail(DetailProto detail) {
        // Identity mapper that passes the detail through unchanged.
        return detail;
    }

    private Boolean updateMuteState(boolean muted, String targetId, MuteSwitchProto proto) {
        // Local state changes only when the server reports success; otherwise the table is
        // untouched and FALSE is returned.
        if (proto.getResult().isSuccess()) {
            if (muted) {
                DoNotDisturbEntity entity = database.doNotDisturbDao().queryByUidAndType(targetId, "MUTE");
                // Re-muting keeps the stored updateTime of an existing "MUTE" row, or uses 0 when
                // none exists.
                long updateTime = entity != null ? entity.updateTime : 0L;
                database.doNotDisturbDao().insert(new DoNotDisturbEntity(targetId, updateTime, "MUTE"));
            } else {
                // Unmuting removes only the "MUTE"-type row for the target; other types for that
                // target remain.
                database.doNotDisturbDao().deleteByUidAndType(targetId, "MUTE");
            }
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    private static ApiResult wrapValueResult(ValueResultProto result) {
        // Pairs the result status with the value payload.
        return new ApiResult<>(result.getResult(), result.getData());
    }

    private static ApiResult wrapRecommendList(RecommendListProto proto) {
        // Reads the recommend list field directly rather than through a getter.
        return new ApiResult<>(proto.getResult(), proto.recommendUserList);
    }

    private static ApiResult convertResponseResult(ResponseProto serverResult) {
        // The whole response object is the payload, so callers can read any of its fields.
        return new ApiResult<>(serverResult.getResult(), serverResult);
    }

    private static List extractList(UserListProto result) {
        // Null responses and empty lists both give a fresh empty list, so callers never receive
        // null.
        if (result != null && CollectionUtils.isNotEmpty(result.getUserList())) {
            return result.getUserList();
        } else {
            return new ArrayList<>();
        }
    }

    private static List cloneIfNeed(List in) {
        // Always copies into a new ArrayList, whatever the input.
        return new ArrayList<>(in);
    }

    private static String extractBindResult(BindResultProto result) {
        // A failed bind is reported as an empty string rather than an error.
        if (result.getResult().isSuccess()) {
            return result.getValue();
        } else{
            return "";
        }
    }

    private static ApiResult convertFriendTagResult(DmFriendTagProto proto) {
        // Pairs the result status with the friend tags.
        return new ApiResult<>(proto.getResult(), proto.getTags());
    }

    private static List extractServerList(GetGameServerListProto result) {
        // Returns a fresh empty list for a null response or a null server list.
        if (result != null && result.getServerList() != null) {
            return result.getServerList();
        } else {
            return new ArrayList<>(0);
        }
    }

    private static ApiResult wrapFriendBehavior(FriendBehaviorProto result) {
        // Payload is the single behavior info object.
        return new ApiResult<>(result.getResult(), result.getBehaviorInfo());
    }

    private static ApiResult wrapFriendBehaviorWithExp(FriendBehaviorWithExpProto result) {
        // Payload is the behavior object from the response that also carries exp data.
        return new ApiResult<>(result.getResult(), result.getBehavior());
    }

    private static ApiResult wrapFriendBehaviorResult(FriendBehaviorProto result) {
        // Same proto type as wrapFriendBehavior but carries the behavior list instead.
        return new ApiResult<>(result.getResult(), result.getBehaviorList());
    }

    private static ApiResult wrapImResult(ImResultProto result) {
        // Pairs the IM result status with its data.
        return new ApiResult<>(result.getResult(), result.getData());
    }

    private static ApiResult wrapListResult(ListResultProto result) {
        // Pairs the result status with the list data.
        return new ApiResult<>(result.getResult(), result.getData());
    }

    private static ApiResult wrapItemResult(ItemResultProto result) {
        // Pairs the result status with the single item data.
        return new ApiResult<>(result.getResult(), result.getData());
    }

    private static ApiResult wrapStateResult(StateResultProto result) {
        // Pairs the result status with the state data.
        return new ApiResult<>(result.getResult(), result.getData());
    }

    private static ApiResult wrapRoleBindResult(RoleBindProto result) {
        // The whole bind response is the payload, like convertResponseResult.
        return new ApiResult<>(result.getResult(), result);
    }

    /**
     * Three outcomes: success returns the role id, code 807 returns an empty string with no error,
     * and any other failure throws with the server's code and message so the stream fails.
     */
    private static String extractRoleId(RoleIdProto result) throws CommonProtoException {
        if (result.getResult().isSuccess()) {
            return result.getRoleId();
        } else if (result.getResult().getCode() == 807){
            return "";
        } else {
            throw new CommonProtoException(result.getResult().getCode(), result.getResult().getMessage());
        }
    }

}
