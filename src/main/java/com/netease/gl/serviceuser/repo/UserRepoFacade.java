/*
 * Declares UInfoRepo, a wide user-info repository contract, and the nested UserRepoFacadeOps type
 * that getMyUserInfoTracker returns. Methods returning LiveData give values to observe, methods
 * returning Observable or Single give RxJava streams for the caller to subscribe to, and methods
 * returning plain values or void finish before they return. In the shown code, an INFO sync calls
 * recordEvent, clearRoleDataAsync and applyUserSync in that order, and fetch callbacks call
 * saveUserInfos.
 */
package com.netease.gl.serviceuser.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;

import com.google.gson.JsonArray;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.service.sdk.base.model.Paging;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.servicecc.entity.CCLiveStatuesEntity;
import com.netease.gl.serviceim.business.game.gamegroup.model.GuildApplyEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.executor.RequestExecutor;
import com.netease.gl.serviceuser.bean.UserEditBean;
import com.netease.gl.serviceuser.db.entity.BlacklistEntity;
import com.netease.gl.serviceuser.db.entity.DoNotDisturbEntity;
import com.netease.gl.serviceuser.db.entity.JsSelectPictureIdEntity;
import com.netease.gl.serviceuser.db.entity.NewUnlockMedalEntity;
import com.netease.gl.serviceuser.db.entity.RegisteredRoleEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.db.entity.sns.LocationPoint;
import com.netease.gl.serviceuser.proto.BatchQueryProto;
import com.netease.gl.serviceuser.proto.GetRoleListByAccountsProto;
import com.netease.gl.serviceuser.proto.model.ConfigModel;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.RoleModel;
import com.netease.gl.serviceuser.proto.model.UserInfoSyncData;
import com.netease.gl.serviceuser.proto.model.UserInfoSyncPojo;
import com.netease.gl.serviceuser.proto.model.UserProfileModel;
import com.netease.share.sticker.model.StickerItem;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Set;

import io.reactivex.Single;
import io.reactivex.Observable;

/**
 * Extends RequestExecutor, the same base interface as SyncTaskRepo, so every implementation is
 * also a RequestExecutor.
 */
public interface UInfoRepo extends RequestExecutor {
    LiveData observeUser(String id, boolean refresh);

    /**
     * Returned as MutableLiveData, so callers can write to it as well as observe it. The same
     * holds for every other getter here that returns MutableLiveData.
     */
    MutableLiveData getStateLiveData();

    LiveData loadPage(int page, int size);

    /**
     * The eight String arguments are matched only by position, and the compiler will not catch two
     * swapped Strings, so call sites must keep this exact order.
     */
    Observable submitProfile(String first, String second, String third, int type, String fourth, String fifth, String sixth, String seventh, String eighth);

    LiveData observeById(String id);

    LiveData checkById(String id);

    Observable requestById(String id);

    /**
     * Three Strings come before two long bounds and an int limit, all matched by position only.
     */
    LiveData queryRange(String first, String second, String third, long start, long end, int limit);

    Observable requestPage(int page, int size, String id);

    Observable requestByIds(Set ids);

    void clearAll();

    void removeById(String id);

    Observable requestAll();

    List listByKeys(String id, String key);

    LiveData observeByKeys(String id, String key);

    /**
     * The caller owns the returned Disposable and disposes it to stop receiving callbacks.
     */
    Disposable subscribe(RequestCallback callback);

    LiveData observeAll();

    LiveData observeList();

    List listById(String id);

    LiveData observeSince(String id, long time);

    Observable fetchById(String id);

    List listByPair(String id, String key);

    LiveData observeForList(List list, String first, String second, String third);

    LiveData observeWithFlag(String id, boolean flag);

    BatchQueryProto queryBatch(List ids);

    DoNotDisturbEntity getDoNotDisturb(String id);

    LiveData observeDetail(String id);

    List listAll();

    LiveData observeForIds(List ids);

    LiveData observeCurrent();

    LiveData addSticker(StickerItem item);

    RoleEntity findRole(String first, String second, String third);

    LiveData observePair(String id, String key);

    Observable fetchLatest();

    Observable fetchConfig();

    Observable fetchByType(int type);

    MutableLiveData getLiveDataById(String id);

    boolean isEnabled();

    LiveData observeStatus(String id);

    /**
     * UInfoFetchCallback passes the user list of a successful GetUserInfoProto to this method.
     */
    void saveUserInfos(List users);

    LiveData observeForSet(Set ids);

    LiveData observeState();

    LiveData observeTriple(String first, String second, String third);

    Observable fetchWithAuth(AuthEntity auth);

    void updateFlag(String id, String key, boolean flag, long time);

    LiveData observeInfo(String id);

    LiveData observeSummary();

    LiveData observeProfile(String id);

    LiveData observeUserInfo(String id);

    Observable fetchPair(String id, String key);

    boolean isActive();

    LiveData observeRoles(String id);

    RoleEntity getRole(String id);

    Observable streamPair(String id, String key);

    Observable fetchPage(String id, int page, int size);

    MutableLiveData getResultLiveData();

    LiveData observeUpdates();

    Observable submitList(List list);

    Boolean checkFlag(String id);

    Observable updateSetting(String id, boolean flag, String value);

    List listForAuth(AuthEntity auth);

    void applyConfig(ConfigModel model);

    Observable fetchSession(String id, boolean flag, SessionTypeEnum type);

    /**
     * A Single emits exactly one value or an error, unlike the methods that return Observable.
     */
    Single deferById(String id, boolean flag);

    LiveData observeItem(String id);

    void requestPair(String id, String key, RequestCallback callback);

    Observable fetchItem(String id);

    Observable submitFields(String first, String second, String third, String fourth, String fifth, String sixth, String seventh);

    MutableLiveData getEventLiveData();

    void insertUnlockMedal(NewUnlockMedalEntity entity);

    void requestTriple(String first, String second, String third, RequestCallback callback);

    LiveData observeBatch(List list);

    /**
     * RoleSwitchCallback reaches the tracker through this method after a successful role switch.
     */
    UserRepoFacadeOps getMyUserInfoTracker();

    Observable fetchDetail(String id);

    LiveData observeByTriple(String first, String second, String third);

    Observable streamById(String id);

    Observable fetchStatus();

    Observable fetchSettings();

    Observable fetchWithAuthFlag(AuthEntity auth, boolean flag);

    MutableLiveData getStatusLiveData();

    void insertLiveStatus(CCLiveStatuesEntity entity);

    LiveData observeTags(String id);

    LiveData observeMedals(String id);

    Observable fetchByPair(String id, String key);

    LiveData observeRecord(String id);

    LiveData observeSettings(String id);

    Observable fetchTriple(String first, String second, String third);

    void updateTriple(String first, String second, String third);

    Observable syncWithAuth(AuthEntity auth);

    LiveData observeBlacklist(String id);

    LiveData observeRelation(String id, String key);

    void saveRole(RoleEntity role);

    LiveData observeFollow(String id);

    Observable fetchWithFlags(String id, boolean first, boolean second);

    void updatePair(String id, String key);

    Observable fetchForList(String id, List list);

    LiveData observeLatest();

    LiveData observeUsers(List ids);

    LiveData observeByIdAndKey(String id, String key);

    boolean compareLists(List first, List second);

    MutableLiveData getUpdateLiveData();

    MutableLiveData getItemLiveData(String id);

    LiveData observeFields(String first, String second, String third, String fourth, String fifth, String sixth, String seventh);

    String getValue(String key);

    String getCurrentValue();

    MutableLiveData getConfigLiveData();

    Observable fetchWithAuthAndKey(AuthEntity auth, boolean flag, String key);

    Observable fetchByTriple(String first, String second, String third);

    void resetState();

    void markRead(String id);

    /**
     * Fourteen arguments, eleven of them Strings and two of them Lists, are matched only by
     * position, so a swap between arguments of the same type compiles without error. The result
     * comes back as MutableLiveData rather than as a stream.
     */
    MutableLiveData submitRoleInfo(String first, String second, int type, String third, List firstList, String fourth, String fifth, String sixth, List secondList,
            String seventh, String eighth, String ninth, String tenth, String eleventh);

    void deleteById(String id);

    LiveData observeEntry(String id, String key);

    LiveData observePaged(String id, List list, Paging paging);

    void clearCache();

    List listItems(String id);

    UserProfileModel getProfileModel(String id);

    BlacklistEntity getBlacklistEntity(String id);

    Observable fetchBlacklist();

    boolean containsId(String id);

    LiveData observeByFour(String first, String second, String third, String fourth);

    long getLastTime();

    Observable fetchEntry(String id, String key);

    LiveData observeEntries();

    Boolean checkList(List list);

    Observable submitEdit(UserEditBean bean);

    /**
     * SyncUserRepoImp calls this with the INFO sync payload after the follow repo has handled it
     * and before clearRoleDataAsync.
     */
    void recordEvent(UserInfoSyncData data);

    void saveEntry(String id, String key);

    LiveData observeMessages();

    boolean isLoaded();

    Observable fetchForIds(List ids);

    Observable fetchRole(RoleEntity role);

    List listForSet(Set ids);

    Observable fetchUpdates();

    MutableLiveData getEntryLiveData(String id);

    Observable fetchStatusById(String id);

    boolean isReady();

    void sendPair(String id, String key, RequestCallback callback);

    /**
     * Called during an INFO sync before the synced users are put into UserInfoCache and before
     * applyUserSync.
     */
    void clearRoleDataAsync();

    Observable updateList(List list);

    LiveData observeDetailPair(String id, String key);

    GetRoleListByAccountsProto getRoleListByAccounts(String id, List accounts);

    LiveData observeRole(RoleEntity role);

    LiveData observeGame(String id);

    Observable syncList(List list);

    Observable fetchPairForList(String id, String key, List list);

    LiveData observeFourFields(String first, String second, String third, String fourth);

    Observable fetchProfile(String id);

    Observable updateFields(String first, String second, String third, String fourth, String fifth, String sixth, String seventh);

    LiveData loadFourFields(String first, String second, String third, String fourth);

    Observable setFlag(String id, boolean flag);

    LiveData observeKeyValue(String id, String key);

    Observable deleteList(List list);

    Observable fetchInit();

    LiveData observeUnread();

    LiveData observeUnreadById(String id);

    DoNotDisturbEntity getDoNotDisturbEntry(String id, String key);

    LiveData observeByKey(String key);

    long insertJsPictureId(JsSelectPictureIdEntity entity);

    void insertRecord(RecordEntity entity);

    void refreshUserInfo();

    Observable fetchKeyValue(String id, String key);

    Observable fetchBatch(List list);

    Single deferList(List list);

    Observable fetchUser(String id);

    Observable fetchListWithFlag(List list, boolean flag);

    List listUsers(Set ids);

    Observable fetchSummary();

    List listRoles(Set ids);

    LiveData observeRoleList();

    LiveData observeEdit(UserEditBean bean);

    Observable fetchRelation(String id);

    Observable fetchRoles();

    LiveData observeRoleWithKey(RoleEntity role, String key);

    LiveData observeConfig();

    void updateState(String id, boolean flag, long time);

    boolean hasPending();

    Observable streamUser(String id);

    MutableLiveData getProgressLiveData();

    LiveData observeUserStatus(String id);

    LiveData observeNotices();

    Observable fetchInfo(String id);

    List listForIds(String id, List ids);

    LiveData observeLocation(String id, LocationPoint point);

    /**
     * The last repo step of an INFO sync. It receives a UserInfoSyncPojo that holds the sync
     * timetag and one UserInfoPojoProto per synced entity, after onFollowChanged has received the
     * same object.
     */
    void applyUserSync(UserInfoSyncPojo pojo);

    Observable submitLists(List firstList, String first, String second, List secondList, String third);

    Observable submitListWithType(List list, String first, String second, int type);

    Observable updateKeyValue(String id, String key);

    Observable fetchPending();

    Observable fetchSettingById(String id);

    LiveData observeRoleModel(RoleModel model, String first, String second, String third);

    Observable submitFourWithList(String first, String second, String third, String fourth, List list, String fifth);

    LiveData observeRoleDetail(RoleEntity role);

    List listForSetWithFlag(Set ids, boolean flag);

    LiveData observeThree(String first, String second, String third);

    LiveData observeRoleState();

    /**
     * Returns a plain List built before the call returns. queryGuildApplyLiveData takes the same
     * arguments and returns LiveData instead.
     */
    List queryGuildApply(int offset, int limit, String id);

    LiveData queryGuildApplyLiveData(int offset, int limit, String id);

    Integer queryGuildApplyUnread(String id);

    JsSelectPictureIdEntity queryJsPictureById(String id);

    RecordEntity queryRecord(String id);

    LiveData queryRole(String first, String second, String third);

    RoleEntity queryRoleSync(String first, String second, String third);

    LiveData queryUserSnsInfo(String id);

    LiveData observeAccount(String id);

    List listRecent();

    List listRegistered();

    Observable submitListWithKey(List list, String key);

    Observable fetchMedals();

    Observable fetchWithAuthOptions(AuthEntity auth, boolean first, boolean second);

    Observable updateLists(List firstList, String first, String second, List secondList, String third);

    Observable fetchStickers();

    int setGameGuildApplyRead(String id);

    LiveData observeStickers(List list);

    Observable fetchTags(String id);

    LiveData observeTagList();

    LiveData observeGames();

    Observable fetchListPage(List list, String id, int page, int size);

    Observable syncTriple(String first, String second, String third);

    LiveData observeAuth(AuthEntity auth);

    Observable submitTriple(String first, String second, String third);

    List listRolesById(String id);

    LiveData observeRegisteredRole(RegisteredRoleEntity role);

    Observable submitBatch(List list);

    Observable fetchVersion();

    LiveData observeWithOptions(String id, boolean flag, String first, String second);

    void removeUnlockMedal(NewUnlockMedalEntity entity);

    LiveData observeAccounts();

    void removeLiveStatus(CCLiveStatuesEntity entity);

    UserInfoEntity getUserInfo(String id);

    boolean applyJson(JsonArray array);

    RoleEntity findRoleByPair(String id, String key);

    LiveData observeFriends();

    LiveData observeFriend(String id);

    void setEnabled(boolean enabled);

    Observable fetchAccount(String id);

    LiveData observeBlocked();

    void saveId(String id);

    LiveData observeFiveFields(String first, String second, String third, String fourth, String fifth);

    Observable fetchUsers(List ids);

    LiveData observeUserDetail(String id);

    List listByTriple(String first, String second, String third);

    int updateGuildApply(GuildApplyEntity entity);

    /**
     * The type of the object that getMyUserInfoTracker returns. These declarations set no required
     * order among start, stop, load, reset and clear.
     */
    interface UserRepoFacadeOps {
        boolean isLoaded();

        void info();

        void refresh();

        void start();

        /**
         * getLiveData is the only member here that gives an observable value; the others return a
         * boolean or nothing.
         */
        LiveData getLiveData();

        void stop();

        void reset();

        void load();

        boolean isLoading();

        boolean isExpired();

        void clear();
    }
}
