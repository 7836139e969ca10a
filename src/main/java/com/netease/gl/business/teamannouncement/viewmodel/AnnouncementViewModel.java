/*
 * Backs the announcement screens of a chat group and serves two kinds of group through one API: a
 * plain team, keyed by its team id, and a game guild, keyed by the app key, guild id, user id,
 * role id and server stored by setGangInfo. isGameGuild picks the kind by whether an app key was
 * stored. The one-shot actions, reminding unconfirmed members and confirming, branch on it before
 * calling ChatExtRepo. The query methods turn repo responses into RxJava streams that fail with
 * one of the three nested exception types. Before emitting, they fill the team or guild member
 * cache and, for teams, any missing sender user info. The setters must run before the methods that
 * read those fields.
 */
package com.netease.gl.business.teamannouncement.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.netease.gl.cache.TeamDataCache;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.ChatExtRepo;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity;
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity;
import com.netease.gl.serviceim.cache.GangDataCache;
import com.netease.gl.serviceim.net.AnnouncementFeedbackMemListProto;
import com.netease.gl.serviceim.net.AnnouncementGetByIdsProto;
import com.netease.gl.serviceim.net.AnnouncementListProto;
import com.netease.gl.serviceim.net.GameGuildAnnouncementGetByIdsProto;
import com.netease.gl.serviceim.net.GameGuildAnnouncementListProto;
import com.netease.gl.servicenet.proto.GLBaseProto;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * State is kept in plain fields, not LiveData, so setting a value notifies no one; each request
 * reads the fields at the moment it is built.
 */
public class AnnouncementViewModel extends DefaultViewModel {
    private String mTeamId;
    /**
     * Only stored and returned by this class; no request built here reads it.
     */
    private boolean mConfirmed;
    /**
     * Fixed page size sent with every team and guild list request; the page index comes from the
     * caller.
     */
    private final int PAGE_SIZE = 10;
    private String mAppKey;
    private String mGuildId;
    private String mId;
    private String mRoleId;
    private String mServer;
    /**
     * Set only by setGangInfo; sent as the type argument of silent feedback and with every guild
     * lookup by id.
     */
    private int sessionType;
    /**
     * Set by setmAnnouncementId and read by the shorter feedback member list overloads.
     */
    private String mAnnouncementId;

    public AnnouncementViewModel(Application application) {
        super(application);
    }

    /**
     * Fetched from RepoHelper on each call rather than held in a field, so each request uses
     * whatever repo RepoHelper returns at that moment.
     */
    public ChatExtRepo getChatExtRepo() {
        return RepoHelper.getChatExtRepo();
    }

    public String getTeamId() {
        return mTeamId;
    }

    public void setTeamId(String teamId) {
        mTeamId = teamId;
    }

    public void setmAnnouncementId(String s) {
        mAnnouncementId = s;
    }

    public String getmAppKey() {
        return mAppKey;
    }

    public String getmGuildId() {
        return mGuildId;
    }

    public String getmServer() {
        return mServer;
    }

    public boolean isConfirmed() {
        return mConfirmed;
    }

    public void setConfirmed(boolean isConfirmed) {
        mConfirmed = isConfirmed;
    }

    /**
     * Stores the guild identity used by every guild request built from fields; a non-empty appKey
     * here is what switches isGameGuild to true.
     */
    public void setGangInfo(String appKey, String guildId, String id, String roleId, String server,
                            int sessionType) {
        mAppKey = appKey;
        mGuildId = guildId;
        mId = id;
        mRoleId = roleId;
        mServer = server;
        this.sessionType = sessionType;
    }

    /**
     * TextUtils.isEmpty is true for both null and an empty string, so with no setGangInfo call
     * mAppKey stays null and every branching method takes the team path.
     */
    public boolean isGameGuild() {
        return !TextUtils.isEmpty(mAppKey);
    }

    /**
     * Reminds members who have not confirmed the given announcement and reports the outcome only
     * through toasts; a null entity does nothing at all.
     */
    public void notifyNotConfirmedAnnouncement(Context context, LifecycleOwner lifecycleOwner, AnnouncementEntity
            entity) {
        if (entity != null) {
            // Checked before any request is built, so when offline the user sees the network toast
            // and no repo call happens.
            if (!NetworkUtil.isNetAvailable(context)) {
                ToastUtil.showToast(context, R.string.network_unavailable);
            } else {
                LiveData<GLProtoResult> liveData;
                if (isGameGuild()) {
                    liveData = notifyNotConfirmedGangAnnouncement(entity.id, mAppKey, mGuildId, mId, mRoleId, mServer);
                } else {
                    // The team path needs only mTeamId; if setTeamId never ran, the field is still
                    // null when sent.
                    liveData = notifyNotConfirmedTeamAnnouncement(mTeamId, entity.id);
                }
                // The observer is tied to lifecycleOwner, so a result is delivered only while that
                // owner is active and is dropped if the owner is destroyed first.
                liveData.observe(lifecycleOwner, new Observer<GLProtoResult>() {
                    @Override
                    public void onChanged(GLProtoResult result) {
                        // Detaching on the first delivery makes this a one-shot listener; without
                        // it, a later value on the same LiveData would show the toast again.
                        liveData.removeObserver(this);
                        // A null result shows no toast, so the user gets no feedback in that case.
                        if (result != null) {
                            if (result.isSuccess()) {
                                // The success text is read from the global context's resources,
                                // while the toast itself is shown on the passed context.
                                ToastUtil.showToast(context, ContextProvider.getGlobalContext().getResources().getString(R.string.group_announcement_remind_success));
                            } else {
                                ToastUtil.showToast(context, result.getMessage());
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 提醒未确认的群成员(公会公告)
     */
    public LiveData<GLProtoResult> notifyNotConfirmedGangAnnouncement(String announcementId,
                                                                      String key, String guildId, String userId, String roleId,
                                                                      String serverId) {
        // Sends the guild identity given by the caller; notifyNotConfirmedAnnouncement passes the
        // stored fields here.
        return getChatExtRepo().notifyNotConfirmedGangAnnouncement(announcementId, key, guildId, userId, roleId, serverId);
    }

    /**
     * 提醒未确认的群成员(普通群公告)
     */
    public LiveData<GLProtoResult> notifyNotConfirmedTeamAnnouncement(String teamId,
                                                                      String announcementId) {
        return getChatExtRepo().notifyNotConfirmedTeamAnnouncement(teamId, announcementId);
    }

    public LiveData<GLProtoResult> topOrNotGangAnnouncement(String announcementId,
                                                            String key, String guildId, String userId, String roleId,
                                                            String roleServer, boolean isTop) {
        // Forwards isTop and the caller's guild identity unchanged and returns the repo's LiveData
        // without observing it.
        return getChatExtRepo().topOrNotGangAnnouncement(announcementId, key, guildId, userId,
                roleId, roleServer, isTop);
    }

    public LiveData<GLProtoResult> topOrNotTeamAnnouncement(String teamId, String announcementId,
                                                            boolean isTop) {
        return getChatExtRepo().topOrNotTeamAnnouncement(teamId, announcementId, isTop);
    }

    /**
     * Relays the first result of the confirm request into a new LiveData, so callers get a fresh
     * object that receives at most one value. The type argument is used only on the guild path;
     * the team request takes just the team id and announcement id.
     */
    public LiveData<GLProtoResult> feedbackAnnouncement(LifecycleOwner lifecycleOwner, String announcementId, int type) {
        MutableLiveData<GLProtoResult> result = new MutableLiveData<>();
        LiveData<GLProtoResult> finalLiveData;
        if (isGameGuild()) {
            finalLiveData = feedbackGangAnnouncement(type, announcementId, mAppKey, mGuildId, mId,
                    mRoleId, mServer);
        } else {
            finalLiveData = feedbackTeamAnnouncement(mTeamId, announcementId);
        }
        // As with reminders, the source is observed only while lifecycleOwner is active and is
        // detached after its first value.
        finalLiveData.observe(lifecycleOwner, new Observer<GLProtoResult>() {
            @Override
            public void onChanged(GLProtoResult glProtoResult) {
                finalLiveData.removeObserver(this);
                // postValue hands the value to the main thread, so observers of the returned
                // LiveData see it after this callback returns; a null result is forwarded as null.
                result.postValue(glProtoResult);
            }
        });
        return result;
    }

    /**
     * Confirms an announcement without showing anything and reduces the outcome to a Boolean. With
     * no network, the returned LiveData gets false and no request is made; with a response whose
     * result succeeds, it gets true.
     */
    public MutableLiveData<Boolean> feedbackSilentAnnouncement(Context context, LifecycleOwner lifecycleOwner, AnnouncementEntity entity) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        // A null entity and a missing network both fall to the else branch and post false, so
        // callers cannot tell those cases apart from a failed request.
        if (entity != null && NetworkUtil.isNetAvailable(context)) {
            LiveData<GLProtoResult> finalLiveData;
            if (isGameGuild()) {
                // The stored sessionType is passed in the position where feedbackAnnouncement
                // passes its caller's type argument.
                finalLiveData = feedbackGangAnnouncement(sessionType, entity.id, mAppKey, mGuildId, mId,
                        mRoleId, mServer);
            } else {
                finalLiveData = feedbackTeamAnnouncement(mTeamId, entity.id);
            }
            finalLiveData.observe(lifecycleOwner, new Observer<GLProtoResult>() {
                @Override
                public void onChanged(GLProtoResult glProtoResult) {
                    finalLiveData.removeObserver(this);
                    // A null response counts as failure and posts false.
                    result.postValue(glProtoResult == null ? false : glProtoResult.isSuccess());
                }
            });
        } else {
            result.postValue(false);
        }
        return result;
    }

    public LiveData<GLProtoResult> feedbackGangAnnouncement(int type, String announcementId, String appKey,
                                                            String guildId, String userId,
                                                            String roleId, String roleServer) {
        // type is forwarded unchanged: feedbackAnnouncement passes its caller's value and
        // feedbackSilentAnnouncement passes sessionType.
        return getChatExtRepo().feedbackGangAnnouncement(type, announcementId, appKey, guildId, userId, roleId, roleServer);
    }

    /**
     * 公告确认反馈(普通群公告)
     */
    public LiveData<GLProtoResult> feedbackTeamAnnouncement(String teamId, String announcementId) {
        return getChatExtRepo().feedbackTeamAnnouncement(teamId, announcementId);
    }

    public LiveData<GLProtoResult> delTeamAnnouncement(String teamId, String id) {
        // Removes a team announcement by the given ids and returns the repo's LiveData without
        // observing it.
        return getChatExtRepo().delTeamAnnouncement(teamId, id);
    }

    /**
     * The parameters share names with this class's fields and shadow them, so the values passed in
     * are sent and those stored by setGangInfo are ignored; the first argument here is an int,
     * unlike the String mId field.
     */
    public LiveData<GLProtoResult> delGangAnnouncement(int mId, AnnouncementEntity entity,
                                                       String mAppKey, String mGuildId, String mMyId, String mRoleId, String mServer) {
        return getChatExtRepo().delGangAnnouncement(mId, entity, mAppKey, mGuildId, mMyId, mRoleId, mServer);
    }

    /**
     * 获取普通群公告
     */
    public Observable<List<AnnouncementEntity>> queryTeamAnnouncementList(String teamId, int page) {
        // Builds a cold stream: nothing is requested until someone subscribes, and each step runs
        // on whatever scheduler the subscriber sets. PAGE_SIZE of 10 is sent alongside the
        // caller's page index.
        return getChatExtRepo().getTeamAnnouncementListObservable(teamId, page, PAGE_SIZE)
                .map(new Function<AnnouncementListProto, List<AnnouncementEntity>>() {
                    @Override
                    public List<AnnouncementEntity> apply(AnnouncementListProto announcementListProto) throws Exception {
                        // A missing response or result header counts as a network failure, while a
                        // present but failed result carries the server's message in
                        // ReqProtoErrorException.
                        if (announcementListProto == null || announcementListProto.getResult() == null) {
                            throw new NetWorkErrorException("");
                        }
                        if (!announcementListProto.getResult().isSuccess()) {
                            throw new ReqProtoErrorException(announcementListProto.getResult().getMessage());
                        }
                        // A successful response with no list becomes an empty list, so the next
                        // step never sees null.
                        if (announcementListProto.getAnnouncementEntityList() == null) {
                            return new ArrayList<>();
                        }
                        return announcementListProto.getAnnouncementEntityList();
                    }
                })
                .flatMap(new Function<List<AnnouncementEntity>, ObservableSource<List<AnnouncementEntity>>>() {
                    @Override
                    public ObservableSource<List<AnnouncementEntity>> apply(List<AnnouncementEntity> announcementEntities) throws Exception {
                        // An empty page returns early and skips the member sync and user lookups
                        // below.
                        if (CollectionUtil.isEmpty(announcementEntities)) {
                            return Observable.just(new ArrayList<>());
                        }
                        // When the team member cache is empty, the member list is fetched with a
                        // direct call inside the stream, so this step blocks its thread until the
                        // sync returns; a failed sync fails the whole stream.
                        if (CollectionUtil.isEmpty(TeamDataCache.getInstance().getTeamMemberList(teamId))) {
                            GLBaseProto proto = getChatExtRepo().querySyncTeamMemberListRemote(teamId);
                            if (proto == null || proto.getResult() == null) {
                                throw new NetWorkErrorException("");
                            }
                            if (!proto.getResult().isSuccess()) {
                                throw new ReqProtoErrorException(proto.getResult().getMessage());
                            }
                        }
                        // Collects senders whose user info is not cached. Null entities and empty
                        // senders are skipped, and a sender is added once per announcement, so two
                        // uncached announcements from the same account put that account in the
                        // list twice.
                        List<String> reqAccounts = new ArrayList<>();
                        for (AnnouncementEntity entity : announcementEntities) {
                            if (entity != null && !TextUtils.isEmpty(entity.from) && Sdks.getServiceUserSdk().userInfoCache().getUserInfoEntity(entity.from) == null) {
                                reqAccounts.add(entity.from);
                            }
                        }
                        if (!CollectionUtil.isEmpty(reqAccounts)) {
                            List<UserInfo> userInfoList = null;
                            try {
                                // blockingFirst waits for the first emission of the user query;
                                // any exception from it, including the one for a stream that
                                // completes empty, is rethrown as NetWorkErrorException.
                                userInfoList = Sdks.getServiceUserSdk().queryUserInfoList(reqAccounts).blockingFirst();
                            } catch (Exception ex) {
                                throw new NetWorkErrorException("");
                            }
                            // An empty reply is also treated as a network failure, so the whole
                            // page fails even though the announcements themselves loaded.
                            if (CollectionUtil.isEmpty(userInfoList)) {
                                throw new NetWorkErrorException("");
                            }
                        }
                        // The emitted list is the same list the server returned; the lookups above
                        // only have to succeed first.
                        return Observable.just(announcementEntities);
                    }
                });
    }

    /**
     * Uses the stored team id and announcement id, so setTeamId and setmAnnouncementId must be
     * called before paging.
     */
    public Observable<List<String>> queryTeamAnnouncementFeedbackMemList(boolean isFeedback, int page) {
        return queryTeamAnnouncementFeedbackMemList(mTeamId, mAnnouncementId, isFeedback, page);
    }

    /**
     * 获取群成员反馈情况(普通群公告)
     *
     * @param isFeedback     true:已反馈，false:未反馈
     */
    public Observable<List<String>> queryTeamAnnouncementFeedbackMemList(String teamId, String announcementId, boolean isFeedback, int page) {
        // Applies the same response checks as the team list query, but there is no early return
        // for an empty page, so the member sync below runs even when no uids came back.
        return getChatExtRepo().queryTeamAnnouncementFeedbackMemList(teamId, announcementId, isFeedback, page)
                .map(new Function<AnnouncementFeedbackMemListProto, List<String>>() {
                    @Override
                    public List<String> apply(AnnouncementFeedbackMemListProto announcementFeedbackMemListProto) throws Exception {
                        if (announcementFeedbackMemListProto == null || announcementFeedbackMemListProto.getResult() == null) {
                            throw new NetWorkErrorException("");
                        }
                        if (!announcementFeedbackMemListProto.getResult().isSuccess()) {
                            throw new ReqProtoErrorException(announcementFeedbackMemListProto.getResult().getMessage());
                        }
                        return announcementFeedbackMemListProto.getUids();
                    }
                })
                .flatMap(new Function<List<String>, ObservableSource<List<String>>>() {
                    @Override
                    public ObservableSource<List<String>> apply(List<String> strings) throws Exception {
                        if (CollectionUtil.isEmpty(TeamDataCache.getInstance().getTeamMemberList(teamId))) {
                            GLBaseProto proto = getChatExtRepo().querySyncTeamMemberListRemote(teamId);
                            if (proto == null || proto.getResult() == null) {
                                throw new NetWorkErrorException("");
                            }
                            if (!proto.getResult().isSuccess()) {
                                throw new ReqProtoErrorException(proto.getResult().getMessage());
                            }
                        }
                        List<String> reqAccounts = new ArrayList<>();
                        // Empty accounts are skipped only for the lookup; they stay in the list
                        // that is emitted.
                        for (String account : strings) {
                            if (TextUtils.isEmpty(account)) {
                                continue;
                            }
                            if (Sdks.getServiceUserSdk().userInfoCache().getUserInfoEntity(account) == null) {
                                reqAccounts.add(account);
                            }
                        }
                        if (!CollectionUtil.isEmpty(reqAccounts)) {
                            List<UserInfo> userInfoList = null;
                            try {
                                userInfoList = Sdks.getServiceUserSdk().queryUserInfoList(reqAccounts).blockingFirst();
                            } catch (Exception ex) {
                                throw new NetWorkErrorException("");
                            }
                            if (CollectionUtil.isEmpty(userInfoList)) {
                                throw new NetWorkErrorException("");
                            }
                        }
                        return Observable.just(strings);
                    }
                });
    }

    /**
     * Reads the announcement id and guild identity from the fields set by setmAnnouncementId and
     * setGangInfo.
     */
    public LiveData<List<String>> queryGangAnnouncementFeedbackMemList(boolean isFeedback, int page) {
        return queryGangAnnouncementFeedbackMemList(mAnnouncementId, mAppKey, mGuildId, mId, mRoleId, mServer, isFeedback, page);
    }

    /**
     * 获取群成员反馈情况(公会公告)
     *
     * @param isFeedback true:已反馈，false:未反馈
     */
    public LiveData<List<String>> queryGangAnnouncementFeedbackMemList(String announcementId, String appKey,
                                                                       String guildId, String userId,
                                                                       String roleId, String roleServer,
                                                                       boolean isFeedback, int page) {
        // Returns the repo's LiveData directly, without the error mapping or member cache fill
        // used by the team variant.
        return getChatExtRepo().queryGangAnnouncementFeedbackMemList(announcementId, appKey,
                guildId, userId, roleId, roleServer,
                isFeedback, page);
    }

    /**
     * Loads one team announcement with its sender's user info ready, failing with a typed
     * exception at whichever step goes wrong.
     */
    public Observable<AnnouncementEntity> queryTeamAnnouncementById(String teamId, String announcementId) {
        // With no repo, the method returns an error stream rather than throwing, so the failure
        // reaches the subscriber's error handler.
        if (getChatExtRepo() == null) {
            return Observable.error(new IllegalArgumentException(Util.d("")));
        }
        return getChatExtRepo().getTeamAnnouncementByIdObservable(teamId, announcementId)
                .map(new Function<AnnouncementGetByIdsProto, AnnouncementEntity>() {
                    @Override
                    public AnnouncementEntity apply(AnnouncementGetByIdsProto announcementGetByIdsProto) throws Exception {
                        if (announcementGetByIdsProto == null || announcementGetByIdsProto.getResult() == null) {
                            throw new NetWorkErrorException("");
                        }
                        if (!announcementGetByIdsProto.getResult().isSuccess()) {
                            throw new ReqProtoErrorException(announcementGetByIdsProto.getResult().getMessage());
                        }
                        // A successful response with no announcement becomes
                        // AnnouncementDeleteException, which lets callers tell a removed
                        // announcement apart from network and server errors.
                        if (announcementGetByIdsProto.getFirstAnnouncement() == null) {
                            throw new AnnouncementDeleteException("");
                        }
                        return announcementGetByIdsProto.getFirstAnnouncement();
                    }
                })
                .flatMap(new Function<AnnouncementEntity, ObservableSource<AnnouncementEntity>>() {
                    @Override
                    public ObservableSource<AnnouncementEntity> apply(AnnouncementEntity announcementEntity) throws Exception {
                        if (CollectionUtil.isEmpty(TeamDataCache.getInstance().getTeamMemberList(teamId))) {
                            GLBaseProto proto = getChatExtRepo().querySyncTeamMemberListRemote(teamId);
                            if (proto == null || proto.getResult() == null) {
                                throw new NetWorkErrorException("");
                            }
                            if (!proto.getResult().isSuccess()) {
                                throw new ReqProtoErrorException(proto.getResult().getMessage());
                            }
                        }
                        List<String> reqAccounts = new ArrayList<>();
                        // Only the single sender is checked, so at most one account is requested.
                        if (!TextUtils.isEmpty(announcementEntity.from) && Sdks.getServiceUserSdk().userInfoCache().getUserInfoEntity(announcementEntity.from) == null) {
                            reqAccounts.add(announcementEntity.from);
                        }
                        if (!CollectionUtil.isEmpty(reqAccounts)) {
                            List<UserInfo> userInfoList = null;
                            try {
                                userInfoList = Sdks.getServiceUserSdk().queryUserInfoList(reqAccounts).blockingFirst();
                            } catch (Exception ex) {
                                throw new NetWorkErrorException("");
                            }
                            if (CollectionUtil.isEmpty(userInfoList)) {
                                throw new NetWorkErrorException("");
                            }
                        }
                        return Observable.just(announcementEntity);
                    }
                });
    }

    public Observable<List<AnnouncementEntity>> queryGangAnnouncementList(String key, String guildId,
                                                                   String userId, String roleId,
                                                                   String roleServer, int page) {
        // The repo stream is typed as Object and each response is cast to
        // GameGuildAnnouncementListProto; any other type would throw ClassCastException inside map
        // and end the stream with that error.
        return getChatExtRepo().getGangAnnouncementListObservable(key, guildId, userId, roleId,
                roleServer, page, PAGE_SIZE).map(new Function<Object, List<AnnouncementEntity>>() {
            @Override
            public List<AnnouncementEntity> apply(Object announcementListProto) throws Exception {
                if (announcementListProto == null || ((GameGuildAnnouncementListProto) announcementListProto).getResult() == null) {
                    throw new NetWorkErrorException("");
                }
                if (!((GameGuildAnnouncementListProto) announcementListProto).getResult().isSuccess()) {
                    throw new ReqProtoErrorException(((GameGuildAnnouncementListProto) announcementListProto).getResult().getMessage());
                }
                if (((GameGuildAnnouncementListProto) announcementListProto).getAnnouncementEntityList() == null) {
                    return new ArrayList<>();
                }
                return ((GameGuildAnnouncementListProto) announcementListProto).getAnnouncementEntityList();
            }
        }).flatMap(new Function<List<AnnouncementEntity>, ObservableSource<List<AnnouncementEntity>>>() {
            @Override
            public ObservableSource<List<AnnouncementEntity>> apply(List<AnnouncementEntity> announcementEntities) throws Exception {
                if (CollectionUtil.isEmpty(announcementEntities)) {
                    return Observable.just(new ArrayList<>());
                }
                // The guild member cache is keyed by an entity built from app key, server and
                // guild id. If it holds no members, they are synced before emitting; unlike the
                // team list, no sender user info is fetched.
                if (CollectionUtil.isEmpty(GangDataCache.getInstance().getGangMembers(GangEntity.newEntity(key, roleServer, guildId)))) {
                    GLBaseProto proto = getChatExtRepo().querySyncGangMember(key, roleServer, guildId);
                    if (proto == null || proto.getResult() == null) {
                        throw new NetWorkErrorException("");
                    }
                    if (!proto.getResult().isSuccess()) {
                        throw new ReqProtoErrorException(proto.getResult().getMessage());
                    }
                }
                // Emits the original list once the member cache has been filled or was already
                // present.
                return Observable.just(announcementEntities);
            }
        });
    }

    public Observable<AnnouncementEntity> queryGangAnnouncementById(String announcementId, String key,
                                                             String guildId, String userId,
                                                             String roleId, String roleServer) {
        // sessionType comes from the field, not a parameter, so the value from the last
        // setGangInfo call is sent, or 0 if it was never called.
        return getChatExtRepo().getGangAnnouncementByIdObservable(sessionType, announcementId, key, guildId, userId,
                roleId, roleServer).map(new Function<Object, AnnouncementEntity>() {
            @Override
            public AnnouncementEntity apply(Object announcementGetByIdsProto) throws Exception {
                if (announcementGetByIdsProto == null || ((GameGuildAnnouncementGetByIdsProto) announcementGetByIdsProto).getResult() == null) {
                    throw new NetWorkErrorException("");
                }
                if (!((GameGuildAnnouncementGetByIdsProto) announcementGetByIdsProto).getResult().isSuccess()) {
                    throw new ReqProtoErrorException(((GameGuildAnnouncementGetByIdsProto) announcementGetByIdsProto).getResult().getMessage());
                }
                // As in the team lookup, a missing announcement is reported as
                // AnnouncementDeleteException.
                if (((GameGuildAnnouncementGetByIdsProto) announcementGetByIdsProto).getFirstAnnouncement() == null) {
                    throw new AnnouncementDeleteException("");
                }
                return ((GameGuildAnnouncementGetByIdsProto) announcementGetByIdsProto).getFirstAnnouncement();
            }
        }).flatMap(new Function<AnnouncementEntity, ObservableSource<AnnouncementEntity>>() {
            @Override
            public ObservableSource<AnnouncementEntity> apply(AnnouncementEntity announcementEntity) throws Exception {
                // Same cache check and sync as the guild list: an empty member cache forces a
                // blocking sync before the announcement is emitted.
                if (CollectionUtil.isEmpty(GangDataCache.getInstance().getGangMembers(GangEntity.newEntity(key, roleServer, guildId)))) {
                    GLBaseProto proto = getChatExtRepo().querySyncGangMember(key, roleServer, guildId);
                    if (proto == null || proto.getResult() == null) {
                        throw new NetWorkErrorException("");
                    }
                    if (!proto.getResult().isSuccess()) {
                        throw new ReqProtoErrorException(proto.getResult().getMessage());
                    }
                }
                return Observable.just(announcementEntity);
            }
        });
    }

    /**
     * Raised when the server answered but its result reports failure; the message is the server's
     * own text.
     */
    public static class ReqProtoErrorException extends Exception {

        public ReqProtoErrorException(String message) {
            super(message);
        }
    }

    /**
     * Raised for a missing response or result header and for failed or empty user info lookups;
     * every one of these throw sites passes an empty message.
     */
    public static class NetWorkErrorException extends Exception {
        public NetWorkErrorException(String message) {
            super(message);
        }
    }

    /**
     * Raised by the by-id lookups when a successful response holds no announcement.
     */
    public static class AnnouncementDeleteException extends Exception {
        public AnnouncementDeleteException(String message) {
            super(message);
        }
    }
}
