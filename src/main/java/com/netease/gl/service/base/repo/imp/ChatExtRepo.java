package com.netease.gl.service.base.repo.imp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import api.ApiResult;

import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.QueryDirectionEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.coreim.chat.team.model.TeamSystemMessage;
import com.netease.gl.coreim.socket.model.ChatEntity.Sender;
import com.netease.gl.service.base.db.ChatDatabase;
import com.netease.gl.service.base.proto.BatchGetUserByRoleProto;
import com.netease.gl.service.base.proto.GetRoleInfoProto;
import com.netease.gl.service.base.db.entity.TeamApplyRecordEntity;
import com.netease.gl.serviceim.business.chatroom.model.ChannelEntity;
import com.netease.gl.serviceim.business.chatroom.model.Channel;
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroup;
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroupEntity;
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgDetails;
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgEntity;
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomRecentVisitGuide;
import com.netease.gl.serviceim.business.chatroom.model.Chatroom;
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomRedPacketState;
import com.netease.gl.serviceim.business.chatroom.model.ChatTabFolderEntity;
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMsgRecord;
import com.netease.gl.serviceim.business.feed.model.ChatSquareUserLevelEntity;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity;
import com.netease.gl.serviceim.business.game.model.GameGroupEntity;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangRoleInfoEntity;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.system.model.AppAlertEntity;
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity;
import com.netease.gl.serviceim.business.team.model.TeamEntity;
import com.netease.gl.serviceim.business.team.model.TeamMemberEntity;
import com.netease.gl.serviceim.business.team.model.TeamSystemMessageEntity;
import com.netease.gl.serviceim.business.team.model.TeamVoteEntity;
import com.netease.gl.serviceim.business.wework.model.WeworkSessionEntity;
import com.netease.gl.serviceim.entity.MessageColumnEntity;
import com.netease.gl.serviceim.net.chatroom.ChatRoomFetchLastMsgProto;
import com.netease.gl.serviceim.net.chatroom.ChatRoomFetchSpecifyMsgProto;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.gl.serviceim.entity.MessageEntity;
import com.netease.gl.serviceim.entity.RevokeMessageEntity;
import com.netease.gl.serviceim.entity.SessionEntity;
import com.netease.gl.coreim.chat.team.model.InterestTagEntity;
import com.netease.gl.serviceim.business.wework.model.WeworkGameMaster;
import com.netease.gl.serviceim.cache.GangDataCache;
import com.netease.gl.coreim.chat.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.gl.serviceim.net.AddMemberProto;
import com.netease.gl.serviceim.net.ServiceAccountListProto;
import com.netease.gl.serviceim.business.obsator.attach.ObsaTorInfoEntity;
import com.netease.gl.serviceim.net.AnnouncementFeedbackMemListProto;
import com.netease.gl.serviceim.net.DismissTeamProto;
import com.netease.gl.serviceim.net.MuteTeamProto;
import com.netease.gl.serviceim.net.PassApplyProto;
import com.netease.gl.serviceim.net.QuitTeamProto;
import com.netease.gl.serviceim.net.RejectApplyProto;
import com.netease.gl.serviceim.net.RemoveMembersProto;
import com.netease.gl.serviceim.net.SilenceAllProto;
import com.netease.gl.serviceim.net.AnnouncementPopupProto;
import com.netease.gl.serviceim.net.GameGuildAnnouncementPopupProto;
import com.netease.gl.serviceim.net.BreakIceStickerProto;
import com.netease.gl.serviceim.net.game.CheckRoleInGroupProto;
import com.netease.gl.serviceim.net.game.GetGroupMemberProto;
import com.netease.gl.serviceim.net.ChatGroupLabelCommitProto;
import com.netease.gl.serviceim.net.ChatGroupLabelListProto;
import com.netease.gl.serviceim.net.game.GameAchievementTypesProto;
import com.netease.gl.serviceim.net.wework.WeworkGmSingleProto;
import com.netease.gl.serviceim.net.AnnouncementGetByIdsProto;
import com.netease.gl.serviceim.net.DelGameGuildAnnouncementProto;
import com.netease.gl.serviceim.net.FeedbackGameGuildAnnouncementProto;
import com.netease.gl.serviceim.net.GameGuildAnnouncementFeedbackMemListProto;
import com.netease.gl.serviceim.net.GameGuildAnnouncementGetByIdsProto;
import com.netease.gl.serviceim.net.AnnouncementListProto;
import com.netease.gl.serviceim.net.DelAnnouncementProto;
import com.netease.gl.serviceim.net.FeedbackAnnouncementProto;
import com.netease.gl.serviceim.net.GameGuildAnnouncementListProto;
import com.netease.gl.serviceim.net.GetTeamMemberListProto;
import com.netease.gl.serviceim.net.NotifyNotConfirmedGameGuildAnnouncementProto;
import com.netease.gl.serviceim.net.TopOrNotGameGuildAnnouncementProto;
import com.netease.gl.serviceim.net.NotifyNotConfirmedAnnouncementProto;
import com.netease.gl.serviceim.net.TopOrNotAnnouncementProto;
import com.netease.gl.serviceim.net.SaveAnnouncementProto;
import com.netease.gl.serviceim.net.SaveGameGuildAnnouncementProto;
import com.netease.gl.serviceim.net.TryUpdateStatusProto;
import com.netease.gl.coreim.event.RecentContactRefreshEvent;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.entity.SystemRecentContact;
import com.netease.gl.servicenet.executor.GLExecutorsService;
import com.netease.gl.serviceuser.proto.GetGameFriendProto;
import com.netease.gl.servicenet.proto.GLBaseProto;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.netease.share.sticker.model.StickerItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicepush.repo.NotificationRepo;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import io.reactivex.Observable;

import com.netease.gl.coreim.chat.team.constant.TeamFieldEnum;
import com.netease.gl.coreim.chat.team.constant.TeamMemberType;
import com.netease.gl.coreim.chat.team.model.GroupClock;
import com.netease.gl.service.base.proto.InactiveTeamMemberProto;
import com.netease.gl.service.base.proto.gamecircle.ChatGroupRankOfWeekProto;
import com.netease.gl.serviceim.business.team.model.ChatGroupRankOfWeekEntity;
import com.netease.gl.serviceim.business.team.model.InactiveTeamMemberEntity;
import com.netease.gl.serviceim.net.AddManagerProto;
import com.netease.gl.serviceim.net.ApplyTeamProto;
import com.netease.gl.serviceim.net.BindSquareProto;
import com.netease.gl.serviceim.net.CreateTeamProto;
import com.netease.gl.serviceim.net.GameGuildAllSilenceProto;
import com.netease.gl.serviceim.net.GetCgidByNimGidProto;
import com.netease.gl.serviceim.net.GetTeamInfoProto;
import com.netease.gl.serviceim.net.GetTeamManagersProto;
import com.netease.gl.serviceim.net.GetTeamMemberProto;
import com.netease.gl.serviceim.net.RemoveManagerProto;
import com.netease.gl.serviceim.net.SetupTeamNickRuleProto;
import com.netease.gl.serviceim.net.SilenceProto;
import com.netease.gl.serviceim.net.TransferTeamProto;
import com.netease.gl.serviceim.net.UpdateMyTeamNickNewProto;
import com.netease.gl.serviceim.net.UpdateMyTeamNickProto;
import com.netease.gl.serviceim.net.UpdateTeamGroupClockProto;
import com.netease.gl.serviceim.net.UpdateTeamInfoProto;
import java.io.Serializable;
import com.netease.gl.coreim.chat.common.attach.LinkAttachment;
import com.netease.gl.coreim.chat.common.attach.LinkAttachmentExt;
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum;
import com.netease.gl.service.base.helper.AudioTranslateHelper;
import com.netease.gl.serviceim.net.BaseMsgProto;
import com.netease.gl.serviceim.net.RevokeMsgProto;
import com.netease.gl.serviceim.net.SendMsgProto;
import com.netease.gl.serviceim.net.msg.SendGameGroupMsgProto;
import com.netease.gl.serviceim.net.msg.SendGameGuildMsgProto;
import com.netease.gl.serviceim.net.msg.SendGameSingleMsgProto;
import com.netease.gl.serviceim.net.wework.WeworkSendMsgProto;
import com.netease.gl.service.base.proto.bot.TeamBotDiscussListProto;
import com.netease.gl.serviceim.business.team.model.discuss.TeamBotDiscussInfo;
import com.netease.gl.serviceim.net.game.GetRoleGroupProto;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.business.chatroom.model.ChatroomRecentSession;
import com.netease.gl.serviceim.net.chatroom.ChatRoomBatchReadMsgProto;
import com.netease.gl.serviceim.net.chatroom.ChatRoomFetchBatchSpecifyMsgProto;
import com.netease.gl.serviceim.net.chatroom.ChatRoomFetchMsgProto;
import com.netease.gl.serviceim.net.chatroom.ChatRoomFetchPinMsgProto;
import com.netease.gl.serviceim.net.chatroom.ChatRoomReadMsgProto;
import com.netease.gl.serviceim.net.chatroom.ChatRoomRevokeMsgProto;
import com.netease.gl.serviceim.net.chatroom.ChatRoomSendMsgProto;
import com.netease.gl.serviceim.net.chatroom.SpecifyChannelMsg;
import com.netease.gl.serviceim.net.CheckSomeUidProto;
import com.netease.gl.serviceim.business.wework.model.WeworkContactInfo;
import com.netease.gl.serviceim.net.wework.WeworkGmListProto;
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomJoinGuide;
import com.netease.gl.service.base.proto.BatchInviteAllMemberProto;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The logged-in user's chat data: the rows of {@link ChatDatabase} and the chat requests sent
 * through {@link #protoExecutor}. One instance lives from a login to its logout (init/unInit).
 * Methods named Sync, Block or without an observable/callback run on the calling thread, which
 * must not be the main one.
 */
public class ChatExtRepo {
    final GLExecutorsService executors;
    final ChatDatabase database;
    final GLProtoExecutor protoExecutor;
    private final String uid;
    private final SessionExtRepo mSessionRepo;
    private final FunctionServiceExtRepo mFunctionServiceRepo;
    /** Member count per team id, as last learned for the team. */
    private final Map<String, Integer> teamMemberMap = new ConcurrentHashMap<>();

    public ChatExtRepo(Context context, GLExecutorsService executors, ChatDatabase database,
                       GLProtoExecutor protoExecutor, String uid) {
        this.executors = executors;
        this.database = database;
        this.protoExecutor = protoExecutor;
        this.uid = uid;
        this.mSessionRepo = new SessionExtRepo(context, executors, protoExecutor, uid, database);
        this.mFunctionServiceRepo = new FunctionServiceExtRepo(context, executors, protoExecutor, uid, database);
    }

    /**
     * Called once after construction on login. The repo reads everything on demand, so there is
     * nothing to load here.
     */
    public void init(boolean isRealLogin) {
    }

    /** Called on logout: drops what was learned for this user. */
    public void unInit() {
        teamMemberMap.clear();
    }

    public GLExecutorsService getExecutors() {
        return executors;
    }

    public GLProtoExecutor getProtoExecutor() {
        return protoExecutor;
    }

    public SessionExtRepo getmSessionRepo() {
        return mSessionRepo;
    }

    public FunctionServiceExtRepo getmFunctionServiceRepo() {
        return mFunctionServiceRepo;
    }

    public Map<String, Integer> getTeamMemberMap() {
        return teamMemberMap;
    }

    // ---- recent contacts ----

    public void queryRecentContactBySessionType(int sessionType, RequestCallback<List<RecentContact>> callback) {
        mSessionRepo.queryRecentContactBySessionType(Collections.singletonList(sessionType), callback);
    }

    @WorkerThread
    public List<RecentContact> queryRecentContactBySessionType(int sessionType) {
        return mSessionRepo.queryRecentContactBySessionTypes(Collections.singletonList(sessionType));
    }

    @WorkerThread
    public List<SessionEntity> queryAllP2PSessions() {
        return database.sessionDao().queryAllP2PSessions();
    }

    @WorkerThread
    public List<SessionEntity> queryAllObsaTor() {
        return database.sessionDao().queryAllObsaTor();
    }

    @WorkerThread
    public List<RecentContact> queryAllPrivateSessionSync() {
        return SessionEntity.convertMsgEntity2Msg(database.sessionDao().queryAllPrivateSessions());
    }

    @WorkerThread
    public List<RecentContact> queryAllTeamSessionSync() {
        return SessionEntity.convertMsgEntity2Msg(database.sessionDao().queryAllTeamSessions());
    }

    @WorkerThread
    public void clearUnreadCount(String sessionId, int sessionType) {
        database.sessionDao().clearUnreadCount(sessionId, sessionType);
    }

    @WorkerThread
    public void clearUnreadCount(List<RecentContact> recentContacts) {
        for (RecentContact contact : recentContacts) {
            database.sessionDao().clearUnreadCount(contact.getContactId(), contact.getSessionType().getValue());
        }
    }

    @WorkerThread
    public void deleteSession(int sessionType, String sessionId) {
        database.sessionDao().deleteSession(sessionId, sessionType);
    }

    // ---- team system messages ----

    @WorkerThread
    public List<TeamSystemMessageEntity> queryTeamSystemMessagesBlock(int offset, int limit) {
        return database.systemMessageDao().queryTeamSystemMessagesBlock(offset, limit);
    }

    @WorkerThread
    public int queryTeamSystemMessageUnreadCountBlock() {
        return database.systemMessageDao().queryTeamSystemMessageUnreadCountBlock();
    }

    @WorkerThread
    public void updateSystemReadState(String serverId, int readState) {
        database.systemMessageDao().updateSystemReadState(serverId, readState);
    }

    @WorkerThread
    public void clearAllSystemMessageUnread() {
        database.systemMessageDao().clearAllSystemMessageUnread();
    }

    @WorkerThread
    public void clearSystemMessage() {
        database.systemMessageDao().deleteAllSystemMessage();
    }

    @WorkerThread
    public void clearSystemMessageByType(List<Integer> types) {
        database.systemMessageDao().clearSystemMessageByType(types);
    }

    @WorkerThread
    public void insertTeamSystemMessage(List<TeamSystemMessageEntity> messages) {
        database.systemMessageDao().insertSystemMessage(messages);
    }

    /** The team system messages of the given types, limit of them from offset, on the main thread. */
    public void queryTeamSystemMessageByType(List<Integer> types, int offset, int limit,
                                             RequestCallback<List<TeamSystemMessage>> callback) {
        Observable.fromCallable(() -> TeamSystemMessageEntity.convertSysMsgEntity2SysMsg(
                        database.systemMessageDao().querySystemMessageByTypeBlock(types, offset, limit)))
                .subscribeOn(executors.databaseIOScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, callback::onException);
    }

    /** Up to limit messages of the anchor's session, older (QUERY_OLD) or newer than it. */
    public void querySystemMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit,
                                         RequestCallback<List<IMMessage>> callback) {
        queryMessageListEx(0, anchor, direction, limit, false, callback);
    }

    // ---- system notifications (the user's notification table, type 10) ----

    /** Marks the given system notifications read. */
    public void setSystemMessageRead(List<GLNotificationEntity> messages) {
        NotificationRepo repo = RepoHelper.getNotificationRepo();
        if (repo == null || messages == null) {
            return;
        }
        List<Long> rowIds = new ArrayList<>();
        for (GLNotificationEntity message : messages) {
            rowIds.add(message.getRowId());
        }
        executors.databaseIO().execute(() -> repo.setNotificationRead(rowIds));
    }

    /** Marks every system notification read. */
    public void setSystemMessageRead() {
        NotificationRepo repo = RepoHelper.getNotificationRepo();
        if (repo != null) {
            executors.databaseIO().execute(repo::setSystemNotificationRead);
        }
    }

    /** The number of unread system notifications, on the main thread. */
    public void querySystemMessageUnReadCount(RequestCallback<Integer> callback) {
        NotificationRepo repo = RepoHelper.getNotificationRepo();
        if (repo == null) {
            callback.onSuccess(0);
            return;
        }
        Observable.fromCallable(() -> {
                    Integer count = repo.querySystemMsgUnreadCountIOAQ();
                    return count == null ? 0 : count;
                })
                .subscribeOn(executors.databaseIOScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, callback::onException);
    }

    /** The system messages' entry in the recent contacts: the latest system notification, or null. */
    @WorkerThread
    public RecentContact querySystemRecentContact() {
        NotificationRepo repo = RepoHelper.getNotificationRepo();
        if (repo == null) {
            return null;
        }
        List<GLNotificationEntity> latest = repo.querySystemMsgLatestAQ(Long.MAX_VALUE, 1);
        return latest == null || latest.isEmpty() ? null : new SystemRecentContact(latest.get(0));
    }

    // ---- announcements ----

    @WorkerThread
    public void insertAnnouncement(AnnouncementEntity entity) {
        database.announcementDao().insert(entity);
    }

    @WorkerThread
    @Nullable
    public AnnouncementEntity queryAnnouncement(String announcementId) {
        return database.announcementDao().queryAnnouncement(announcementId);
    }

    @WorkerThread
    public void deleteAnnouncement(AnnouncementEntity entity) {
        database.announcementDao().delete(entity);
    }

    @WorkerThread
    public List<AnnouncementEntity> queryTeamAnnouncementList(String teamId) {
        return database.announcementDao().queryTeamAnnouncementList(teamId);
    }

    /** The team's announcements whose detail this user has not opened yet. */
    @WorkerThread
    public List<AnnouncementEntity> queryTeamAnnouncementUnViewDetailList(String teamId) {
        return database.announcementDao().queryTeamAnnouncementUnViewDetailList(teamId);
    }

    /** The guild's announcements whose detail this user has not opened yet. */
    @WorkerThread
    public List<AnnouncementEntity> queryGangAnnouncementUnViewDetailList(String appKey, String server, String guildId) {
        return database.announcementDao().queryGangAnnouncementUnViewDetailList(appKey, guildId, server);
    }

    /** The function service accounts (uid, avatar, nick) from the server; an empty list when there are none. */
    public Observable<List<ObsaTorInfoEntity>> queryServiceAccountList() {
        return protoExecutor.rxExecute(new ServiceAccountListProto()).map(ServiceAccountListProto::getList);
    }

    /** One page of the team's announcements from the server. */
    public Observable<AnnouncementListProto> getTeamAnnouncementListObservable(String teamId, int page, int pageSize) {
        return protoExecutor.rxExecute(new AnnouncementListProto(teamId, page, pageSize));
    }

    /** One page of the team's announcements from the server, with the request's result. */
    public LiveData<GLResult<List<AnnouncementEntity>>> queryTeamAnnouncementList(String teamId, int page, int pageSize) {
        return Transformations.map(protoExecutor.execute(new AnnouncementListProto(teamId, page, pageSize)),
                proto -> new GLResult<>(proto.getResult(), proto.getAnnouncementEntityList()));
    }

    public Observable<AnnouncementGetByIdsProto> getTeamAnnouncementByIdObservable(String teamId, String announcementId) {
        return protoExecutor.rxExecute(new AnnouncementGetByIdsProto(teamId, announcementId));
    }

    /** Reminds the team members who have not confirmed the announcement yet. */
    public LiveData<GLProtoResult> notifyNotConfirmedTeamAnnouncement(String teamId, String announcementId) {
        return resultOf(protoExecutor.execute(new NotifyNotConfirmedAnnouncementProto(teamId, announcementId)));
    }

    public LiveData<GLProtoResult> topOrNotTeamAnnouncement(String teamId, String announcementId, boolean isTop) {
        return resultOf(protoExecutor.execute(new TopOrNotAnnouncementProto(teamId, announcementId, isTop)));
    }

    /** Confirms (as this user) that the announcement was read. */
    public LiveData<GLProtoResult> feedbackTeamAnnouncement(String teamId, String announcementId) {
        return resultOf(protoExecutor.execute(new FeedbackAnnouncementProto(teamId, announcementId)));
    }

    public LiveData<GLProtoResult> delTeamAnnouncement(String teamId, String announcementId) {
        return resultOf(protoExecutor.execute(new DelAnnouncementProto(announcementId, teamId)));
    }

    /** One page of a game guild's announcements, asked as the given role of this user. */
    public Observable<GameGuildAnnouncementListProto> getGangAnnouncementListObservable(String appKey, String guildId,
            String userId, String roleId, String server, int page, int pageSize) {
        return protoExecutor.rxExecute(new GameGuildAnnouncementListProto(appKey, guildId, userId, roleId, server, page, pageSize));
    }

    public LiveData<GLProtoResult> notifyNotConfirmedGangAnnouncement(String announcementId, String appKey,
            String guildId, String userId, String roleId, String server) {
        return resultOf(protoExecutor.execute(new NotifyNotConfirmedGameGuildAnnouncementProto(announcementId, appKey,
                guildId, userId, roleId, server)));
    }

    public LiveData<GLProtoResult> topOrNotGangAnnouncement(String announcementId, String appKey, String guildId,
            String userId, String roleId, String server, boolean isTop) {
        return resultOf(protoExecutor.execute(new TopOrNotGameGuildAnnouncementProto(announcementId, appKey,
                guildId, userId, roleId, server, isTop)));
    }

    /** Saves the team's announcement (a new one when announcementId is empty); the result holds it as saved. */
    public LiveData<ApiResult<AnnouncementEntity>> publishTeamAnnouncement(String teamId, String announcementId,
            String content, String contentType, boolean needConfirm, boolean sendNew, boolean top, String imgUrl,
            boolean showPopup, int imgHeight, int imgWidth) {
        return Transformations.map(protoExecutor.execute(new SaveAnnouncementProto(teamId, announcementId, content,
                        contentType, needConfirm, sendNew, top, imgUrl, showPopup, imgHeight, imgWidth)),
                proto -> new ApiResult<>(proto.getResult(), proto.getAnnouncementEntity()));
    }

    /** Saves a game guild's announcement as the given role; the result holds it as saved. */
    public LiveData<ApiResult<AnnouncementEntity>> publishGangAnnouncement(String announcementId, String appKey,
            String guildId, String userId, String roleId, String server, String content, String contentType,
            boolean needConfirm, boolean sendNew, boolean top, String imgUrl, boolean showPopup, int imgHeight,
            int imgWidth) {
        return Transformations.map(protoExecutor.execute(new SaveGameGuildAnnouncementProto(announcementId, appKey,
                        guildId, userId, roleId, server, content, contentType, needConfirm, sendNew, top, imgUrl,
                        showPopup, imgHeight, imgWidth)),
                proto -> new ApiResult<>(proto.getResult(), proto.getAnnouncementEntity()));
    }

    /**
     * Asks the server to move the business of a link message (msgId, of msgType) on to its next state;
     * the proto holds the state the server now gives. Blocks the calling thread.
     */
    @WorkerThread
    public TryUpdateStatusProto updateMsgState(String businessId, String statusType, String msgId, String msgType,
            String channelId) {
        return protoExecutor.executeSynchronous(new TryUpdateStatusProto(businessId, statusType, msgId, msgType, channelId));
    }

    private static <T extends GLBaseProto> LiveData<GLProtoResult> resultOf(LiveData<T> proto) {
        return Transformations.map(proto, GLBaseProto::getResult);
    }

    // ---- message columns (comment threads) ----

    @WorkerThread
    public List<String> queryColumnMsgIds(String sessionId, int sessionType, String columnId) {
        return database.messageColumnDao().queryColumnMsgIds(sessionId, sessionType, columnId);
    }

    @WorkerThread
    public void insertMessageColumn(MessageColumnEntity entity) {
        database.messageColumnDao().insertMessageColumn(entity);
    }

    @WorkerThread
    public void insertMessageColumnSync(MessageColumnEntity entity) {
        database.messageColumnDao().insertMessageColumn(entity);
    }

    @WorkerThread
    public void deleteMessageColumnSync(String msgId) {
        database.messageColumnDao().deleteMessageColumn(msgId);
    }

    @WorkerThread
    public void deleteMessageColumnBySession(String sessionId, int sessionType) {
        database.messageColumnDao().deleteMessageColumnBySession(sessionId, sessionType);
    }

    // ---- square user levels ----

    @WorkerThread
    @Nullable
    public ChatSquareUserLevelEntity queryChatSquareUserLevel(String uid, String squareId) {
        return database.chatSquareUserLevelDao().queryBlock(uid, squareId);
    }

    @WorkerThread
    public void insertChatSquareUserLevel(ChatSquareUserLevelEntity entity) {
        database.chatSquareUserLevelDao().insert(entity);
    }

    // ---- team join applications of this user ----

    @WorkerThread
    @Nullable
    public TeamApplyRecordEntity queryTeamApplyRecord(String teamId) {
        return database.teamApplyRecordDao().queryRecord(teamId, uid);
    }

    /** Records that this user applied to join the team now. */
    @WorkerThread
    public void insertTeamApplyRecord(String teamId) {
        TeamApplyRecordEntity record = new TeamApplyRecordEntity();
        record.setTeamId(teamId);
        record.setUserId(uid);
        record.setTime(System.currentTimeMillis());
        database.teamApplyRecordDao().insertRecord(record);
    }

    @WorkerThread
    public void delTeamApplyRecord(String teamId) {
        database.teamApplyRecordDao().delete(teamId, uid);
    }

    // ---- message senders ----

    @WorkerThread
    @Nullable
    public Sender queryChatEntitySender(String senderUid) {
        return database.chatEntitySenderDao().queryBlock(senderUid);
    }

    @WorkerThread
    public void insertChatEntitySender(Sender sender) {
        database.chatEntitySenderDao().insert(sender);
    }

    // ---- chat tab folders ----

    @WorkerThread
    @Nullable
    public ChatTabFolderEntity queryChatTabFolder(String folderId) {
        return database.chatTabFolderDao().queryFolder(folderId);
    }

    /** Saves whether the folder is unfolded, creating its row when there is none yet. */
    @WorkerThread
    public void updateTabFolder(String folderId, boolean unFold) {
        ChatTabFolderEntity folder = database.chatTabFolderDao().queryFolder(folderId);
        if (folder == null) {
            folder = new ChatTabFolderEntity();
            folder.setFolderId(folderId);
        }
        folder.setUnFold(unFold);
        database.chatTabFolderDao().insertFolder(folder);
    }

    // ---- wework sessions ----

    @WorkerThread
    @Nullable
    public WeworkSessionEntity queryWeworkSession(String sessionUid) {
        return database.chatWeworkSessionDao().querySession(sessionUid);
    }

    @WorkerThread
    public List<WeworkSessionEntity> queryAllWeworkSession() {
        return database.chatWeworkSessionDao().queryAll();
    }

    @WorkerThread
    public void insertWeworkSession(WeworkSessionEntity entity) {
        database.chatWeworkSessionDao().insert(entity);
    }

    @WorkerThread
    public void insertWeworkSessions(List<WeworkSessionEntity> entities) {
        database.chatWeworkSessionDao().insertAll(entities);
    }

    @WorkerThread
    public void deleteWeworkSession(String sessionUid) {
        database.chatWeworkSessionDao().delete(sessionUid);
    }

    // ---- app alerts ----

    @WorkerThread
    public void insertAppAlert(AppAlertEntity entity) {
        database.appAlertDao().insert(entity);
    }

    @WorkerThread
    @Nullable
    public AppAlertEntity queryAppAlertSync(String id) {
        return database.appAlertDao().queryAppAlertEntity(id);
    }

    // ---- teams ----

    @WorkerThread
    @Nullable
    public TeamEntity queryTeamEntityBlock(String teamId) {
        return database.teamDao().queryTeamByTid(teamId);
    }

    @WorkerThread
    @Nullable
    public Team queryTeamBlock(String teamId) {
        TeamEntity entity = database.teamDao().queryTeamByTid(teamId);
        return entity == null ? null : entity.toTeam();
    }

    /** The teams this user belongs to, as stored. */
    @WorkerThread
    public List<Team> queryMyTeamListBlock() {
        return TeamEntity.convertTeamEntity2Team(database.teamDao().queryTeamByMyTeam());
    }

    @WorkerThread
    public void updateTeamMuteState(String teamId, int notifyType) {
        database.teamDao().updateTeamMuteState(teamId, notifyType);
    }

    @WorkerThread
    @Nullable
    public TeamMember queryTeamMemberBlock(String teamId, String memberUid) {
        TeamMemberEntity entity = database.teamMemberDao().queryTeamMember(teamId, memberUid);
        return entity == null ? null : entity.toTeamMember();
    }

    /**
     * Fetches the team's members from the server on this thread. On success they replace the
     * stored members of the team and the team's member count is updated. Returns the request.
     */
    @WorkerThread
    public GLBaseProto querySyncTeamMemberListRemote(String teamId) {
        GetTeamMemberListProto proto = protoExecutor.executeSynchronous(new GetTeamMemberListProto(teamId));
        if (proto != null && proto.getResult() != null && proto.getResult().isSuccess()) {
            List<TeamMemberEntity> members = proto.getTeamMemberEntities();
            if (members != null) {
                database.teamMemberDao().deleteAll(teamId);
                database.teamMemberDao().insert(members);
                teamMemberMap.put(teamId, members.size());
            }
        }
        return proto;
    }

    @WorkerThread
    public void teamMemberTypeChange(String teamId, List<String> uids, int type) {
        database.teamMemberDao().teamMemberTypeChange(teamId, uids, type);
    }

    @WorkerThread
    public void insertVoteEntity(TeamVoteEntity entity) {
        database.teamVoteDao().insert(entity);
    }

    @WorkerThread
    @Nullable
    public TeamVoteEntity queryTeamVoteEntity(String voteId) {
        return database.teamVoteDao().queryByVoteId(voteId);
    }

    // ---- game roles ----

    @WorkerThread
    @Nullable
    public GangRoleInfoEntity queryGangRoleInfo(String appKey, String server, String role) {
        return database.gangRoleDao().query(appKey, server, role);
    }

    @WorkerThread
    @Nullable
    public GangEntity queryGangSync(String appKey, String server, String gangId) {
        return database.gangDao().querySync(appKey, server, gangId);
    }

    @WorkerThread
    @Nullable
    public GameGroupEntity queryGameGroupSync(String appKey, String server, String groupId) {
        return database.gameGroupDao().querySync(appKey, server, groupId);
    }

    /**
     * Fetches the game friends of this user's roles; the roles are stored and handed to callback
     * on the main thread, or the server's code / the error when the request fails.
     */
    public void queryGameFriendRemote(RequestCallback<List<ChatRoleEntity>> callback) {
        protoExecutor.rxExecute(new GetGameFriendProto())
                .subscribeOn(executors.networkIOScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(proto -> {
                    if (proto.getResult() != null && proto.getResult().isSuccess()) {
                        List<ChatRoleEntity> friends = proto.getGameFriendEntities();
                        if (friends != null && !friends.isEmpty()) {
                            executors.databaseIO().execute(() -> database.chatRoleDao().insert(friends));
                        }
                        callback.onSuccess(friends);
                    } else {
                        callback.onFailed(proto.getResult() == null ? -1 : proto.getResult().getCode());
                    }
                }, callback::onException);
    }

    @WorkerThread
    public void updateChatRoles(List<ChatRoleEntity> chatRoles) {
        database.chatRoleDao().insert(chatRoles);
    }

    /** Updates only the nick and avatar of each stored role. */
    @WorkerThread
    public void updateChatRolesNameOrAvatar(List<ChatRoleEntity> chatRoles) {
        for (ChatRoleEntity role : chatRoles) {
            database.chatRoleDao().updateNameAndAvatar(role.getAppKey(), role.getServer(), role.getRole(),
                    role.getNick(), role.getAvatar());
        }
    }

    // ---- revoked messages ----

    @WorkerThread
    public void insertRevokeMessage(RevokeMessageEntity entity) {
        database.revokeMessageDao().insert(entity);
    }

    @WorkerThread
    public List<RevokeMessageEntity> queryRevokeMessage() {
        return database.revokeMessageDao().queryAll();
    }

    @WorkerThread
    public void deleteRevokeMessage(String uuid) {
        database.revokeMessageDao().delete(uuid);
    }

    // ---- chat rooms ----

    @WorkerThread
    public void insertRedPacketState(ChatRoomRedPacketState state) {
        database.chatRoomRedPacketStateDao().insert(state);
    }

    @WorkerThread
    @Nullable
    public ChatRoomRedPacketState getRedPacketStateById(String redPacketId) {
        return database.chatRoomRedPacketStateDao().getChatRoomRedPacketStateById(redPacketId);
    }

    @WorkerThread
    @Nullable
    public ChatRoomMsgRecord queryChatRoomMsgRecord(String serverId, String channelId) {
        return database.chatRoomMsgRecordDao().queryMsgRecord(serverId, channelId);
    }

    @WorkerThread
    public int queryMsgRecordCountFromDB(String serverId) {
        return database.chatRoomMsgRecordDao().queryMsgRecordCount(serverId);
    }

    @WorkerThread
    @Nullable
    public ChatRoomRecentVisitGuide getRecentVisitChatRoomGuideByServerId(String serverId) {
        return database.chatRoomRecentVisitGuideDao().getRecentVisitGuideByServerId(serverId);
    }

    // ---- joined chat rooms and their channels ----

    @WorkerThread
    @Nullable
    public Chatroom queryChatRoom(String serverId) {
        return database.chatRoomDao().queryChatRoom(serverId);
    }

    @WorkerThread
    public List<Chatroom> queryAllJoinedChatRoomDBSync() {
        return database.chatRoomDao().queryAllChatRoom();
    }

    @WorkerThread
    public void saveJoinedChatRoom(Chatroom chatRoom) {
        database.chatRoomDao().insertChatRoom(chatRoom);
    }

    /** Replaces the stored joined rooms with the given list. */
    @WorkerThread
    public void saveAllJoinedChatRoom(List<Chatroom> chatRooms) {
        database.chatRoomDao().deleteAll();
        database.chatRoomDao().insertChatRoom(chatRooms);
    }

    @WorkerThread
    public void removeJoinedChatRoom(String serverId) {
        database.chatRoomDao().delete(serverId);
    }

    /** Drops the channel from the stored joined room's channel groups. */
    @WorkerThread
    public void removeJoinedChannel(String serverId, String channelId) {
        Chatroom chatroom = database.chatRoomDao().queryChatRoom(serverId);
        if (chatroom == null || chatroom.getChannelGroups() == null) {
            return;
        }
        for (ChannelGroup group : chatroom.getChannelGroups()) {
            if (group.getChannelList() == null) {
                continue;
            }
            for (Iterator<Channel> it = group.getChannelList().iterator(); it.hasNext(); ) {
                if (channelId.equals(it.next().getChannelId())) {
                    it.remove();
                }
            }
        }
        database.chatRoomDao().insertChatRoom(chatroom);
    }

    /** Replaces the stored latest messages of the channel with the given ones. */
    @WorkerThread
    public void insertChatRoomMsg(String serverId, String channelId, @Nullable List<ChatRoomMsgEntity> latestMessages) {
        if (latestMessages == null) {
            return;
        }
        database.chatRoomMsgDao().deleteOldMsg(serverId, channelId);
        database.chatRoomMsgDao().insertMessages(latestMessages);
    }

    /** The stored channel; an error when there is none. */
    public Observable<ChannelEntity> queryChannel(String channelId) {
        return Observable.fromCallable(() -> database.channelDao().queryChannel(channelId));
    }

    @WorkerThread
    public void insertChannel(ChannelEntity channel) {
        database.channelDao().insertChannel(channel);
    }

    @WorkerThread
    public void insertChatRoomGroupEntity(ChannelGroupEntity groupEntity) {
        database.chatRoomChannelGroupDao().insertChannelGroup(groupEntity);
    }

    @WorkerThread
    @Nullable
    public ChannelGroupEntity queryChatRoomGroupEntity(String serverId) {
        return database.chatRoomChannelGroupDao().queryChannelGroup(serverId);
    }

    // ---- stored messages ----

    @WorkerThread
    public List<IMMessage> queryMessageByUUid(List<String> uuids) {
        return MessageEntity.convertMsgEntity2Msg(database.messageDao().queryByUUid(uuids));
    }

    /** Reads the message with this uuid off the main thread and hands it (or null) to callback there. */
    public void queryMessageByUUid(String uuid, RequestCallback<IMMessage> callback) {
        Observable.fromCallable(() -> {
            MessageEntity entity = database.messageDao().queryByUUid(uuid);
            return entity == null ? Collections.<IMMessage>emptyList() : Collections.singletonList(entity.toIMMessage());
        }).subscribeOn(executors.databaseIOScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> callback.onSuccess(list.isEmpty() ? null : list.get(0)), callback::onException);
    }

    @WorkerThread
    @Nullable
    public IMMessage queryMessageByUUidOrServerId(String messageId) {
        MessageEntity entity = database.messageDao().queryByUUidOrServerId(messageId);
        return entity == null ? null : entity.toIMMessage();
    }

    @WorkerThread
    @Nullable
    public IMMessage queryMessageByReplyMessageId(String sessionId, int sessionType, String replyMessageId) {
        MessageEntity entity = database.messageDao().queryReplyMessage(sessionId, sessionType, replyMessageId);
        return entity == null ? null : entity.toIMMessage();
    }

    @WorkerThread
    public List<MessageEntity> queryMessageByMsgType(String sessionId, int sessionType, int msgType, int limit) {
        return database.messageDao().queryMessageByMsgType(sessionId, sessionType, msgType, limit);
    }

    /** Deletes the session's stored messages of one type. */
    @WorkerThread
    public void deleteMessageByMsgTypeBlock(String sessionId, int sessionType, int msgType) {
        database.messageDao().deleteMessageByMsgType(sessionId, msgType, sessionType);
    }

    /** Deletes every stored message of the session. */
    @WorkerThread
    public void deleteMessages(String sessionId, int sessionType) {
        database.messageDao().deleteMessages(sessionId, sessionType);
    }

    @WorkerThread
    public List<MessageEntity> queryMessageOrderByTimeDesc(String sessionId, int sessionType, int limit) {
        return database.messageDao().queryMessageOrderByTimeDesc(sessionId, sessionType, limit);
    }

    @WorkerThread
    public List<MessageEntity> queryMessageBySquareUnRead(String sessionId, int sessionType, String squareId, int limit) {
        return database.messageDao().queryMessageBySquareUnRead(sessionId, sessionType, squareId, limit);
    }

    /** The stored notification message of the given group announcement in the session. */
    @WorkerThread
    @Nullable
    public MessageEntity queryGroupAnnouncement(String sessionId, int sessionType, int msgType, String announcementId) {
        return database.messageDao().queryGroupAnnouncement(sessionId, sessionType, msgType, announcementId);
    }

    /** As above, in the session and of the type of the given message. */
    @WorkerThread
    @Nullable
    public MessageEntity queryGroupAnnouncement(MessageEntity message, String announcementId) {
        return database.messageDao().queryGroupAnnouncement(message.getId(), message.getSessionType(),
                (int) message.getMsgType(), announcementId);
    }

    // ---- recent contacts (by session) ----

    /** Reads the session off the main thread and hands it (or null) to callback there. */
    public void queryRecentContact(String contactId, int sessionType, RequestCallback<RecentContact> callback) {
        Observable.fromCallable(() -> {
            SessionEntity entity = database.sessionDao().querySession(contactId, sessionType);
            return entity == null ? Collections.<RecentContact>emptyList()
                    : SessionEntity.convertMsgEntity2Msg(Collections.singletonList(entity));
        }).subscribeOn(executors.databaseIOScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> callback.onSuccess(list.isEmpty() ? null : list.get(0)), callback::onException);
    }

    /** All stored sessions, handed to callback on the main thread. */
    public void queryRecentContacts(RequestCallback<List<RecentContact>> callback) {
        Observable.fromCallable(() -> SessionEntity.convertMsgEntity2Msg(database.sessionDao().queryAllSessions()))
                .subscribeOn(executors.databaseIOScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, callback::onException);
    }

    /** The stored NIM sessions, handed to callback on the main thread. */
    public void queryNIMRecentContacts(RequestCallback<List<RecentContact>> callback) {
        Observable.fromCallable(() -> SessionEntity.convertMsgEntity2Msg(database.sessionDao().queryAllNIMSessions()))
                .subscribeOn(executors.databaseIOScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, callback::onException);
    }

    @WorkerThread
    @Nullable
    public SessionEntity queryRecentContactBlock(String contactId, int sessionType) {
        return database.sessionDao().querySession(contactId, sessionType);
    }

    /** Deletes the session when no stored message of it is left. */
    @WorkerThread
    public void deleteRecentContactIfEmpty(String sessionId, int sessionType) {
        if (database.messageDao().queryMessageOrderByTimeDesc(sessionId, sessionType, 1).isEmpty()) {
            database.sessionDao().deleteSession(sessionId, sessionType);
        }
    }

    /** Empties the session's last-message fields once its messages are cleared. */
    @WorkerThread
    public void updateAfterClearMessages(String sessionId, int sessionType) {
        database.sessionDao().updateAfterClearMessages(sessionId, sessionType, "", "",
                MsgStatusEnum.success.getValue(), MsgTypeEnum.text.getValue());
    }

    /**
     * Deletes one message; when it was the session's last one the session shows the newest
     * message left.
     */
    @WorkerThread
    public void deleteMessageAndUpdateRecentContact(String sessionId, int sessionType, String uuid) {
        database.messageDao().deleteMessage(uuid, sessionType, sessionId);
        List<MessageEntity> latest = database.messageDao().queryMessageOrderByTimeDesc(sessionId, sessionType, 1);
        if (!latest.isEmpty()) {
            MessageEntity last = latest.get(0);
            database.sessionDao().updateContent(sessionId, sessionType, last.getContent());
            database.sessionDao().updateAttach(sessionId, sessionType, last.getAttach());
            database.sessionDao().updateStatusAndTime(sessionId, sessionType, last.getStatus(), last.getTime());
        } else {
            updateAfterClearMessages(sessionId, sessionType);
        }
    }

    // ---- message lists ----

    /**
     * Up to limit messages of the session older (QUERY_OLD) or newer than time; reverse turns
     * the order round.
     */
    @WorkerThread
    public List<IMMessage> queryMessageListExBlock(int sessionType, String sessionId, long time,
                                                   QueryDirectionEnum direction, int limit, boolean reverse) {
        List<MessageEntity> entities = direction == QueryDirectionEnum.QUERY_OLD
                ? database.messageDao().queryMessageListOld(sessionId, sessionType, time, -1, limit)
                : database.messageDao().queryMessageListNew(sessionId, sessionType, time, -1, limit);
        List<IMMessage> messages = new ArrayList<>(MessageEntity.convertMsgEntity2Msg(entities));
        if (reverse) {
            Collections.reverse(messages);
        }
        return messages;
    }

    /** As queryMessageListExBlock, anchored at the given message, the result on the main thread. */
    public void queryMessageListEx(int queryType, IMMessage anchor, QueryDirectionEnum direction, int limit,
                                   boolean reverse, RequestCallback<List<IMMessage>> callback) {
        Observable.fromCallable(() -> queryMessageListExBlock(anchor.getSessionType().getValue(), anchor.getSessionId(),
                        anchor.getTime(), direction, limit, reverse))
                .subscribeOn(executors.databaseIOScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, callback::onException);
    }

    /** True when a message with the same uuid is stored already. */
    @WorkerThread
    public boolean isDuplicateMessageBlock(MessageEntity messageEntity) {
        return database.messageDao().queryByUUid(messageEntity.getUuid()) != null;
    }

    @WorkerThread
    public void insertMessagesBlock(List<MessageEntity> messages) {
        database.messageDao().insertMessageEntities(messages);
    }

    /** The team's stored custom messages whose attachment names the vote. */
    @WorkerThread
    public List<MessageEntity> queryTeamAllMessagesByTeamIdAndVoteId(String teamId, String voteId) {
        return database.messageDao().queryAllMessagesByTeamIdAndVoteId(teamId, SessionTypeEnum.Team.getValue(),
                MsgTypeEnum.custom.getValue(), "%" + voteId + "%");
    }

    /** Up to limit messages of the anchor's session and of the type, older than the anchor, on the main thread. */
    public void queryMessageListByType(MsgTypeEnum msgTypeEnum, IMMessage anchor, int limit,
                                       RequestCallback<List<IMMessage>> callback) {
        Observable.fromCallable(() -> MessageEntity.convertMsgEntity2Msg(database.messageDao().queryMessageListByType(
                        anchor.getSessionId(), anchor.getSessionType().getValue(), msgTypeEnum.getValue(),
                        anchor.getTime(), -1, limit)))
                .subscribeOn(executors.databaseIOScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, callback::onException);
    }

    @WorkerThread
    public void insertNimMessage(MessageEntity message) {
        database.messageDao().insertMessageEntity(message);
    }

    @WorkerThread
    public void updateNimSession(SessionEntity session) {
        database.sessionDao().insertSession(session);
    }

    /** Stores the app's own (non-game) sessions, replacing the rows of the same sessions. */
    @WorkerThread
    public void updateGodlikeSession(List<SessionEntity> sessions) {
        database.sessionDao().insertSessions(sessions);
    }

    /** The stored chat-room sessions, read when subscribed. */
    public Observable<List<RecentContact>> queryChatRoomRecentContacts() {
        return Observable.fromCallable(() -> SessionEntity.convertMsgEntity2Msg(
                database.sessionDao().querySessionsByType(SessionTypeEnum.Chatroom.getValue())));
    }

    /** The stored aggregate-message sessions, read when subscribed. */
    public Observable<List<RecentContact>> queryAggregateRecentContacts() {
        return Observable.fromCallable(() -> SessionEntity.convertMsgEntity2Msg(
                database.sessionDao().querySessionsByType(SessionTypeEnum.AggregateMessage.getValue())));
    }

    // ---- roles, gangs and game groups (stored) ----

    /** The stored role, or null, handed to callback on the main thread. */
    public void queryChatRole(String appKey, String server, String roleId, RequestCallback<ChatRoleEntity> callback) {
        Observable.fromCallable(() -> {
            ChatRoleEntity role = database.chatRoleDao().queryChatRole(appKey, server, roleId);
            return role == null ? Collections.<ChatRoleEntity>emptyList() : Collections.singletonList(role);
        }).subscribeOn(executors.databaseIOScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> callback.onSuccess(list.isEmpty() ? null : list.get(0)), callback::onException);
    }

    /** The stored gang with this id, or null, handed to callback on the main thread. */
    public void queryGang(String appKey, String server, String gangId, RequestCallback<GangEntity> callback) {
        Observable.fromCallable(() -> {
            GangEntity gang = database.gangDao().querySync(appKey, server, gangId);
            return gang == null ? Collections.<GangEntity>emptyList() : Collections.singletonList(gang);
        }).subscribeOn(executors.databaseIOScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> callback.onSuccess(list.isEmpty() ? null : list.get(0)), callback::onException);
    }

    /** The stored game group with this id, or null, handed to callback on the main thread. */
    public void queryGameGroup(String appKey, String server, String groupId, RequestCallback<GameGroupEntity> callback) {
        Observable.fromCallable(() -> {
            GameGroupEntity group = database.gameGroupDao().querySync(appKey, server, groupId);
            return group == null ? Collections.<GameGroupEntity>emptyList() : Collections.singletonList(group);
        }).subscribeOn(executors.databaseIOScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> callback.onSuccess(list.isEmpty() ? null : list.get(0)), callback::onException);
    }

    // ---- single-message updates ----

    @WorkerThread
    public void deleteMessageByMsgType(String sessionId, int sessionType, int msgType) {
        database.messageDao().deleteMessageByMsgType(sessionId, msgType, sessionType);
    }

    /** Stores the messages, keeping the local extension of rows that exist already. */
    @WorkerThread
    public void insertMessages(List<MessageEntity> messages) {
        database.messageDao().insertMessages(messages);
    }

    /** Replaces the attachment of the stored message with this uuid. */
    @WorkerThread
    public void updateAttach(String uuid, String sessionId, String attach) {
        database.messageDao().updateAttach(uuid, attach);
    }

    @WorkerThread
    public void updateSystemMessageStatus(TeamSystemMessage message, String serverId, int status) {
        database.systemMessageDao().updateSystemMessageStatus(serverId, status);
    }

    /** Sets one key of the message's local extension, in the message and in its stored row. */
    public void updateLocalExtension(IMMessage message, String key, Object value) {
        Map<String, Object> localExtension = message.getLocalExtension() == null
                ? new HashMap<>() : new HashMap<>(message.getLocalExtension());
        localExtension.put(key, value);
        message.setLocalExtension(localExtension);
        String json = JsonUtil.toJsonString(localExtension);
        executors.databaseIO().execute(() -> database.messageDao().updateLocalExtension(message.getUuid(), json));
    }

    // ---- extensions (JSON objects kept as text) ----

    /** The keys of both JSON objects, those of newJson winning; either side may be empty or bad JSON. */
    public static String mergeJsonStr(String oldJson, String newJson) {
        JsonObject merged = parseJsonObject(oldJson);
        for (Map.Entry<String, JsonElement> entry : parseJsonObject(newJson).entrySet()) {
            merged.add(entry.getKey(), entry.getValue());
        }
        return merged.toString();
    }

    private static JsonObject parseJsonObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return new JsonObject();
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    /** Sets one key of the stored session's extension. */
    @WorkerThread
    public void addSessionExtensionBlock(String sessionId, int sessionType, String key, JsonElement value) {
        SessionEntity entity = database.sessionDao().querySession(sessionId, sessionType);
        if (entity == null) {
            return;
        }
        JsonObject extension = parseJsonObject(entity.getExtension());
        extension.add(key, value);
        database.sessionDao().updateExtension(sessionId, sessionType, extension.toString());
    }

    /** Drops the given keys from the stored session's extension, on the database thread. */
    public void clearSessionExtensionAsync(String sessionId, int sessionType, String... keys) {
        executors.databaseIO().execute(() -> {
            SessionEntity entity = database.sessionDao().querySession(sessionId, sessionType);
            if (entity == null) {
                return;
            }
            JsonObject extension = parseJsonObject(entity.getExtension());
            for (String key : keys) {
                extension.remove(key);
            }
            database.sessionDao().updateExtension(sessionId, sessionType, extension.toString());
        });
    }

    /** Puts the given keys into the chat room's channel-group local extension. */
    @WorkerThread
    public void saveChatRoomGroupLocalExt(String serverId, Map<String, Object> values) {
        ChannelGroupEntity group = database.chatRoomChannelGroupDao().queryChannelGroup(serverId);
        String oldExt = group == null ? null : group.localExtension;
        String localExt = mergeJsonStr(oldExt, JsonUtil.toJsonString(values));
        if (group != null) {
            group.localExtension = localExt;
        }
        database.chatRoomChannelGroupDao().updateLocalExt(serverId, localExt);
    }

    /** Fetches the team's announcement from the server and stores it. */
    public void queryTeamAnnouncementById(String teamId, String announcementId) {
        getTeamAnnouncementByIdObservable(teamId, announcementId)
                .subscribeOn(executors.networkIOScheduler())
                .subscribe(proto -> {
                    List<AnnouncementEntity> list = proto.getAnnouncementEntityList();
                    if (proto.getResult().isSuccess() && list != null && !list.isEmpty()) {
                        database.announcementDao().insert(list);
                    }
                }, Throwable::printStackTrace);
    }

    // ---- announcements: read-feedback lists, guild announcements ----

    /** The members' page size of an announcement's confirmed / unconfirmed lists. */
    private static final int FEEDBACK_MEMBER_PAGE_SIZE = 10;

    /** One page of the team members who did (isFeedback) or did not confirm the announcement. */
    public Observable<AnnouncementFeedbackMemListProto> queryTeamAnnouncementFeedbackMemList(String teamId,
            String announcementId, boolean isFeedback, int page) {
        return protoExecutor.rxExecute(new AnnouncementFeedbackMemListProto(teamId, announcementId, isFeedback,
                page, FEEDBACK_MEMBER_PAGE_SIZE));
    }

    /** One page of the guild members' uids who did (isFeedback) or did not confirm; null on a failed request. */
    public LiveData<List<String>> queryGangAnnouncementFeedbackMemList(String announcementId, String appKey,
            String guildId, String userId, String roleId, String server, boolean isFeedback, int page) {
        return Transformations.map(protoExecutor.execute(new GameGuildAnnouncementFeedbackMemListProto(announcementId,
                        appKey, guildId, userId, roleId, server, isFeedback, page, FEEDBACK_MEMBER_PAGE_SIZE)),
                proto -> proto != null && proto.getResult() != null && proto.getResult().isSuccess() ? proto.getUids() : null);
    }

    /** Confirms (as this user's role) that the guild announcement was read. */
    public LiveData<GLProtoResult> feedbackGangAnnouncement(int type, String announcementId, String appKey,
            String guildId, String userId, String roleId, String server) {
        return resultOf(protoExecutor.execute(new FeedbackGameGuildAnnouncementProto(announcementId, appKey,
                guildId, userId, roleId, server)));
    }

    public LiveData<GLProtoResult> delGangAnnouncement(int id, AnnouncementEntity entity, String appKey,
            String guildId, String userId, String roleId, String server) {
        return resultOf(protoExecutor.execute(new DelGameGuildAnnouncementProto(entity.id, appKey,
                guildId, userId, roleId, server)));
    }

    public Observable<GameGuildAnnouncementGetByIdsProto> getGangAnnouncementByIdObservable(int sessionType,
            String announcementId, String appKey, String guildId, String userId, String roleId, String server) {
        return protoExecutor.rxExecute(new GameGuildAnnouncementGetByIdsProto(announcementId, appKey, guildId,
                userId, roleId, server));
    }

    // ---- chat room messages from the server ----

    /** The latest message of each given channel, by channel id; null when the request fails. */
    @WorkerThread
    @Nullable
    public Map<String, ChatRoomMsgEntity> fetchChatRoomLastMsgSync(String serverId, List<String> channelIds) {
        ChatRoomFetchLastMsgProto proto = protoExecutor.executeSynchronous(
                new ChatRoomFetchLastMsgProto(serverId, uid, new ArrayList<>(channelIds)));
        if (proto == null || proto.getResult() == null || !proto.getResult().isSuccess() || proto.getMsgList() == null) {
            return null;
        }
        Map<String, ChatRoomMsgEntity> latest = new HashMap<>();
        for (ChatRoomMsgDetails details : proto.getMsgList()) {
            ChatRoomMsgEntity entity = Sdks.serviceIMSdk.getChatRoomManager().parseChatRoomMsg(details);
            if (entity.getChannelId() != null) {
                latest.put(entity.getChannelId(), entity);
            }
        }
        return latest;
    }

    /** The channel's message with the given id, with the request's result. */
    public Observable<GLResult<ChatRoomMsgEntity>> fetchChatRoomSpecifyMsgRx(String serverId, String channelId, long msgId) {
        return protoExecutor.rxExecute(new ChatRoomFetchSpecifyMsgProto(serverId, channelId, msgId))
                .map(proto -> new GLResult<>(proto.getResult(), proto.getMsg() == null ? null
                        : Sdks.serviceIMSdk.getChatRoomManager().parseChatRoomMsg(proto.getMsg())));
    }

    // ---- group labels, game achievements, wework contacts ----

    /** The group's labels; an error when the request fails. */
    public Observable<List<InterestTagEntity>> loadChatGroupLabelList(String groupId) {
        return protoExecutor.rxExecute(new ChatGroupLabelListProto(groupId)).map(proto -> {
            checkSuccess(proto);
            return proto.getData() == null ? Collections.<InterestTagEntity>emptyList() : proto.getData();
        });
    }

    /** Sets the group's labels to the given tag ids; whether the server took them. */
    public Observable<Boolean> commitChatGroupLabel(String groupId, List<String> tagIds) {
        return protoExecutor.rxExecute(new ChatGroupLabelCommitProto(groupId, tagIds))
                .map(proto -> proto.getResult() != null && proto.getResult().isSuccess());
    }

    /** The app keys of the games that have achievement types; an error when the request fails. */
    public Observable<List<String>> getGameAchievementTypes() {
        return protoExecutor.rxExecute(new GameAchievementTypesProto()).map(proto -> {
            checkSuccess(proto);
            return proto.getAppKeys();
        });
    }

    /** The game master's current contact info; nothing when the server has none. */
    public Observable<WeworkGameMaster> requestWeworkContactSingle(WeworkGameMaster gm) {
        return protoExecutor.rxExecute(new WeworkGmSingleProto(gm)).flatMap(proto -> {
            WeworkGameMaster info = proto.getWeworkContactInfo();
            return proto.getResult() != null && proto.getResult().isSuccess() && info != null
                    ? Observable.just(info) : Observable.<WeworkGameMaster>empty();
        });
    }

    /** This user's wework customer-service contacts from the server. */
    public Observable<List<WeworkContactInfo>> rxWeworkContactList() {
        return protoExecutor.rxExecute(new WeworkGmListProto()).map(proto -> {
            checkSuccess(proto);
            return proto.getWeworkContactInfoList();
        });
    }

    private static void checkSuccess(GLBaseProto proto) {
        if (proto.getResult() == null || !proto.getResult().isSuccess()) {
            throw new IllegalStateException(proto.getResult() == null ? null : proto.getResult().getMessage());
        }
    }

    // ---- game guilds (gangs) ----

    /** Fetches the guild's members and caches them in {@link GangDataCache}; the request, or null. */
    @WorkerThread
    public GLBaseProto querySyncGangMember(String appKey, String server, String guildId) {
        GetGroupMemberProto proto = protoExecutor.executeSynchronous(new GetGroupMemberProto(appKey, server, guildId));
        if (proto != null && proto.getResult() != null && proto.getResult().isSuccess() && proto.getList() != null) {
            GangDataCache.getInstance().cacheGangMember(appKey, server, guildId, proto.getList());
        }
        return proto;
    }

    /** Hands callback the guild when the role is one of its members, else fails with the server's code. */
    public void checkRoleInGroup(String appKey, String server, String groupId, String role, RequestCallback<GangEntity> callback) {
        protoExecutor.rxExecute(new CheckRoleInGroupProto(appKey, server, groupId, role))
                .subscribeOn(executors.networkIOScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(proto -> {
                    if (proto.getResult() != null && proto.getResult().isSuccess() && proto.getRet()) {
                        callback.onSuccess(GangEntity.newEntity(appKey, server, groupId));
                    } else {
                        callback.onFailed(proto.getResult() == null ? 0 : proto.getResult().getCode());
                    }
                }, callback::onException);
    }

    /** The role as the server knows it now, or null when the request fails. */
    @WorkerThread
    @Nullable
    public ChatRoleEntity queryChatRoleRemoteSync(String appKey, String server, String role) {
        GetRoleInfoProto proto = protoExecutor.executeSynchronous(new GetRoleInfoProto(appKey, server, role));
        if (proto == null || proto.getResult() == null || !proto.getResult().isSuccess()) {
            return null;
        }
        return proto.getChatRoleEntity();
    }

    // ---- the system session's row ----

    /** Tells the session list that the system session's row changed. */
    public void notifySystemRecentContactUpdated() {
        EventbusUtil.post(new RecentContactRefreshEvent());
    }

    /** As {@link #notifySystemRecentContactUpdated()}, also when the system session is now empty (null). */
    public void notifySystemRecentContactUpdatedCompatEmpty(@Nullable SystemRecentContact recentContact) {
        notifySystemRecentContactUpdated();
    }

    /** The guild roles' users as the server knows them (stored too); null when the request fails. */
    public LiveData<List<GangRoleInfoEntity>> queryGangRolesRemote(List<ChatRoleEntity> roles) {
        return Transformations.map(protoExecutor.execute(new BatchGetUserByRoleProto(roles)), proto -> {
            if (proto == null || proto.getResult() == null || !proto.getResult().isSuccess()) {
                return null;
            }
            List<GangRoleInfoEntity> list = proto.getGangRoleInfoEntityList();
            if (list != null && !list.isEmpty()) {
                executors.databaseIO().execute(() -> database.gangRoleDao().insert(list));
            }
            return list;
        });
    }

    /** Stores a message of the AI pet chat and makes it its session's latest, on the database thread. */
    public void onSendAiPetMessage(IMMessage message) {
        executors.databaseIO().execute(() -> {
            database.messageDao().insertMessageEntity(MessageEntity.parse(message));
            database.sessionDao().insertSession(SessionEntity.parse(message));
        });
    }

    /** The break-ice stickers for the gene (square id); an empty list when the request fails. */
    public LiveData<List<StickerItem>> getBreakIceStciker(String gene) {
        return Transformations.map(protoExecutor.execute(new BreakIceStickerProto(gene)),
                proto -> proto != null && proto.getResult() != null && proto.getResult().isSuccess()
                        ? proto.getSticker() : Collections.<StickerItem>emptyList());
    }

    // ---- announcement pop-ups on entering a group ----

    /** The team's announcement to pop up now (newMember: the user just joined), or null, on the main thread. */
    public void queryTeamAnnouncementPopup(String teamId, boolean newMember, RequestCallback<AnnouncementEntity> callback) {
        protoExecutor.rxExecute(new AnnouncementPopupProto(teamId, null, newMember))
                .subscribeOn(executors.networkIOScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(proto -> {
                    if (proto.getResult() != null && proto.getResult().isSuccess()) {
                        callback.onSuccess(proto.getAnnouncementEntity());
                    } else {
                        callback.onFailed(proto.getResult() == null ? 0 : proto.getResult().getCode());
                    }
                }, callback::onException);
    }

    /**
     * The guild's announcement to pop up now for the role, with the user id it was asked as, on the
     * main thread.
     */
    public void queryGangAnnouncementPopup(String appKey, String guildId, String roleId, String server, boolean newMember,
                                           RequestCallback<Pair<String, AnnouncementEntity>> callback) {
        protoExecutor.rxExecute(new GameGuildAnnouncementPopupProto(appKey, guildId, uid, roleId, server, null, newMember))
                .subscribeOn(executors.networkIOScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(proto -> {
                    if (proto.getResult() != null && proto.getResult().isSuccess()) {
                        callback.onSuccess(Pair.create(proto.getId(), proto.getAnnouncementEntity()));
                    } else {
                        callback.onFailed(proto.getResult() == null ? 0 : proto.getResult().getCode());
                    }
                }, callback::onException);
    }

    // ---- team requests ----

    /** Sends the request; callback gets onSuccess(null) or the server's code, on the main thread. */
    private <T extends GLBaseProto> void request(T proto, RequestCallback<Void> callback) {
        request(proto, callback, p -> null);
    }

    /**
     * Sends the request; on success callback gets what result reads off it (result runs on the
     * network thread, so it may touch the database), on the main thread.
     */
    private <T extends GLBaseProto, R> void request(T proto, RequestCallback<R> callback,
                                                    io.reactivex.functions.Function<T, R> result) {
        protoExecutor.rxExecute(proto)
                .subscribeOn(executors.networkIOScheduler())
                .map(p -> Pair.create(p, p.getResult() != null && p.getResult().isSuccess()
                        ? Collections.singletonList(result.apply(p)) : Collections.<R>emptyList()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> {
                    if (!answer.second.isEmpty()) {
                        callback.onSuccess(answer.second.get(0));
                    } else {
                        T p = answer.first;
                        callback.onFailed(p.getResult() == null ? 0 : p.getResult().getCode());
                    }
                }, callback::onException);
    }

    public void passApply(String teamId, String account, RequestCallback<Void> callback) {
        request(new PassApplyProto(teamId, account), callback);
    }

    public void rejectApply(String teamId, String account, RequestCallback<Void> callback) {
        request(new RejectApplyProto(teamId, null, account), callback);
    }

    public void quitTeam(String teamId, RequestCallback<Void> callback) {
        request(new QuitTeamProto(teamId), callback);
    }

    public void dismissTeam(String teamId, RequestCallback<Void> callback) {
        request(new DismissTeamProto(teamId), callback);
    }

    /** Sets how the team's messages notify this user; the stored team follows on success. */
    public void muteTeam(String teamId, TeamMessageNotifyTypeEnum notifyType, RequestCallback<Void> callback) {
        request(new MuteTeamProto(teamId, notifyType), callback, p -> {
            executors.databaseIO().execute(() -> updateTeamMuteState(teamId, notifyType.getValue()));
            return null;
        });
    }

    public void muteAllTeamMembers(String teamId, boolean mute, RequestCallback<Void> callback) {
        request(new SilenceAllProto(teamId, mute), callback);
    }

    /** Invites the accounts; callback gets the accounts asked for. */
    public void addMember(String teamId, List<String> accounts, RequestCallback<List<String>> callback) {
        request(new AddMemberProto(accounts, teamId, null), callback, AddMemberProto::getAccounts);
    }

    public void removeMember(String teamId, List<String> accounts, RequestCallback<Void> callback) {
        request(new RemoveMembersProto(accounts, teamId), callback);
    }

    /** The teams this user is in, as stored, on the main thread. */
    public void queryMyTeamList(RequestCallback<List<Team>> callback) {
        Observable.fromCallable(this::queryMyTeamListBlock)
                .subscribeOn(executors.databaseIOScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, callback::onException);
    }

    /** The stored team, or null, on the main thread. */
    public void queryTeam(String teamId, RequestCallback<Team> callback) {
        Observable.fromCallable(() -> {
            Team team = queryTeamBlock(teamId);
            return team == null ? Collections.<Team>emptyList() : Collections.singletonList(team);
        }).subscribeOn(executors.databaseIOScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> callback.onSuccess(list.isEmpty() ? null : list.get(0)), callback::onException);
    }

    // ---- team requests and stored teams (the team service's jobs) ----

    /** Runs job on the database thread, then callback gets its answer on the main thread. */
    private <R> void queryDb(java.util.concurrent.Callable<R> job, RequestCallback<R> callback) {
        Observable.fromCallable(() -> Collections.singletonList(job.call()))
                .subscribeOn(executors.databaseIOScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> callback.onSuccess(list.get(0)), callback::onException);
    }

    /** The team's members the server counts as inactive. */
    public Observable<List<InactiveTeamMemberEntity>> getInactiveTeamMemberList(String teamId) {
        return protoExecutor.rxExecute(new InactiveTeamMemberProto(teamId)).map(p -> {
            checkSuccess(p);
            List<InactiveTeamMemberEntity> members = p.getMTeamMemberEntities();
            return members == null ? new ArrayList<InactiveTeamMemberEntity>() : members;
        });
    }

    /** The stored members of the team, on the main thread. */
    public void queryTeamMemberList(String teamId, RequestCallback<List<TeamMember>> callback) {
        queryDb(() -> {
            List<TeamMemberEntity> members = new ArrayList<>();
            List<TeamMemberEntity> stored = database.teamMemberDao().queryTeamMemberByTid(teamId);
            if (stored != null) {
                for (TeamMemberEntity member : stored) {
                    if (member != null) {
                        members.add(member);
                    }
                }
            }
            return TeamMemberEntity.convertTeamMemberEntity2TeamMember(members);
        }, callback);
    }

    /** The team's members from the server; the stored members are replaced by them. */
    public void queryTeamMemberListRemote(String teamId, RequestCallback<List<TeamMember>> callback) {
        Observable.fromCallable(() -> querySyncTeamMemberListRemote(teamId))
                .subscribeOn(executors.networkIOScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> {
                    if (p.getResult() != null && p.getResult().isSuccess()) {
                        List<TeamMemberEntity> members = ((GetTeamMemberListProto) p).getTeamMemberEntities();
                        callback.onSuccess(TeamMemberEntity.convertTeamMemberEntity2TeamMember(
                                members == null ? new ArrayList<>() : members));
                    } else {
                        callback.onFailed(p.getResult() == null ? 0 : p.getResult().getCode());
                    }
                }, callback::onException);
    }

    public void queryTeamMembeListCount(String teamId, RequestCallback<Integer> callback) {
        queryDb(() -> database.teamMemberDao().queryTeamMemberCountByTid(teamId), callback);
    }

    /** The stored member, or null, on the main thread. */
    public void queryTeamMember(String teamId, String account, RequestCallback<TeamMember> callback) {
        queryDb(() -> queryTeamMemberBlock(teamId, account), callback);
    }

    /** The member from the server; it is stored too. */
    public void queryTeamMemberRemote(String teamId, String account, RequestCallback<TeamMemberEntity> callback) {
        request(new GetTeamMemberProto(teamId, account), callback, p -> {
            TeamMemberEntity member = p.getMemberEntity();
            if (member != null) {
                executors.databaseIO().execute(() -> database.teamMemberDao().insert(member));
            }
            return member;
        });
    }

    public void queryTeamManagersRemote(String teamId, RequestCallback<List<TeamMemberEntity>> callback) {
        request(new GetTeamManagersProto(teamId), callback, GetTeamManagersProto::getManagerList);
    }

    /** Silences all members of a game guild's chat, asked as the given role. */
    public void muteAllGameGangMembers(boolean mute, String appKey, String guildId, String roleId, String server,
                                       String nick, RequestCallback<Void> callback) {
        request(new GameGuildAllSilenceProto(mute, appKey, guildId, roleId, server, nick), callback);
    }

    /** Silences the accounts for muteTime; the stored members follow on success. */
    public void muteTeamMembers(String teamId, long muteTime, List<String> accounts, RequestCallback<Void> callback) {
        request(new SilenceProto(teamId, muteTime, accounts), callback, p -> {
            long until = System.currentTimeMillis() + muteTime;
            executors.databaseIO().execute(() -> {
                for (String account : accounts) {
                    database.teamMemberDao().updateTeamMemberMuteTime(teamId, account, until);
                }
            });
            return null;
        });
    }

    /** Lifts the member's silence; the stored mute time is cleared on success. */
    public void removeMuteTeamMembers(String teamId, String account, RequestCallback<Void> callback) {
        executors.mainThread().execute(new SilenceMemberTask(this, account, teamId, callback));
    }

    /** Hands the team to account (and leaves it when quit); callback gets the two members' new rows. */
    public void transferTeam(String teamId, String account, boolean quit, RequestCallback<List<TeamMember>> callback) {
        request(new TransferTeamProto(teamId, quit, account), callback, p -> {
            querySyncTeamMemberListRemote(teamId);
            List<TeamMember> members = new ArrayList<>();
            TeamMember owner = queryTeamMemberBlock(teamId, account);
            if (owner != null) {
                members.add(owner);
            }
            TeamMember me = queryTeamMemberBlock(teamId, uid);
            if (me != null) {
                members.add(me);
            }
            return members;
        });
    }

    public void addManager(String teamId, List<String> accounts, RequestCallback<List<TeamMember>> callback) {
        request(new AddManagerProto(accounts, teamId), callback,
                p -> changeMemberType(teamId, accounts, TeamMemberType.Manager.getValue()));
    }

    public void removeManager(String teamId, List<String> accounts, RequestCallback<List<TeamMember>> callback) {
        request(new RemoveManagerProto(accounts, teamId), callback,
                p -> changeMemberType(teamId, accounts, TeamMemberType.Normal.getValue()));
    }

    private List<TeamMember> changeMemberType(String teamId, List<String> accounts, int type) {
        database.teamMemberDao().teamMemberTypeChange(teamId, accounts, type);
        List<TeamMember> members = new ArrayList<>();
        for (String account : accounts) {
            TeamMember member = queryTeamMemberBlock(teamId, account);
            if (member != null) {
                members.add(member);
            }
        }
        return members;
    }

    /** Creates a team; callback gets the new team's id. */
    public void createTeamNew(String name, String icon, List<String> accounts, int inviteMode, int joinMode,
                              RequestCallback<String> callback) {
        request(new CreateTeamProto(name, null, 0, null, icon, null, inviteMode, joinMode, accounts, null, 0, 0, 0),
                callback, p -> {
                    if (p.getTeamEntity() != null) {
                        executors.databaseIO().execute(() -> database.teamDao().insert(p.getTeamEntity()));
                    }
                    return p.getTeamId();
                });
    }

    public void bindSquare(String teamId, String squareId, RequestCallback<Void> callback) {
        request(new BindSquareProto(teamId, squareId), callback);
    }

    public void queryRankingOfWeek(String type, String groupId, String updateDate,
                                   RequestCallback<ChatGroupRankOfWeekEntity.ChatGroupRankOfWeek> callback) {
        request(new ChatGroupRankOfWeekProto(type, groupId, updateDate), callback,
                ChatGroupRankOfWeekProto::getChatGroupRankOfWeek);
    }

    /** Applies to join the team with a message; callback gets the team. */
    public void applyTeam(String teamId, String message, RequestCallback<Team> callback) {
        request(new ApplyTeamProto(teamId, message), callback, ApplyTeamProto::getTeam);
    }

    public void joinTeam(String teamId, String message, RequestCallback<Team> callback) {
        applyTeam(teamId, message, callback);
    }

    public void setupTeamNickRule(String teamId, String rule, RequestCallback<Void> callback) {
        request(new SetupTeamNickRuleProto(teamId, rule), callback);
    }

    /** Sets one field of the team; callback gets the updated team. */
    public void updateTeamInfo(String teamId, TeamFieldEnum field, Serializable value, RequestCallback<Team> callback) {
        request(new UpdateTeamInfoProto(teamId, field, value), callback, UpdateTeamInfoProto::getTeam);
    }

    public void updateTeamInfo(String teamId, List<GroupClock> clocks, RequestCallback<Void> callback) {
        request(new UpdateTeamGroupClockProto(teamId, clocks), callback);
    }

    public void updateTeamInterest(String teamId, String interest, RequestCallback<Team> callback) {
        request(new UpdateTeamInfoProto(teamId, com.netease.xcrash.Util.d(""), interest), callback,
                UpdateTeamInfoProto::getTeam);
    }

    /** Sets this user's nick in the team; the stored member follows. */
    public void updateMyTeamNick(String teamId, String nick, RequestCallback<Void> callback) {
        request(new UpdateMyTeamNickProto(teamId, nick), callback, p -> {
            executors.databaseIO().execute(() -> database.teamMemberDao().updateTeamMemberNickNameOnly(teamId, uid, nick));
            return null;
        });
    }

    /** Sets this user's nick and game role nick in the team under the nick rule; the stored member follows. */
    public void updateTeamNick(String teamId, String nick, String gameRoleNick, String nickRule,
                               RequestCallback<Void> callback) {
        request(new UpdateMyTeamNickNewProto(teamId, nick, nickRule), callback, p -> {
            executors.databaseIO().execute(() -> database.teamMemberDao()
                    .updateTeamMemberNickName(teamId, uid, nick, gameRoleNick, nickRule));
            return null;
        });
    }

    @WorkerThread
    public void updateTeamMemberNickBlockExceptMe(String account, String nick, String teamId) {
        if (!TextUtils.equals(account, uid)) {
            database.teamMemberDao().updateTeamMemberNickNameOnly(teamId, account, nick);
        }
    }

    @WorkerThread
    public void updateTeamMemberNickNameBlock(String teamId, String account, String nick, String gameRoleNick,
                                              String nickRule) {
        database.teamMemberDao().updateTeamMemberNickName(teamId, account, nick, gameRoleNick, nickRule);
    }

    /** The team from the server, or null when there is none. */
    public void searchTeamRemote(String teamId, RequestCallback<Team> callback) {
        request(new GetTeamInfoProto(teamId), callback,
                p -> p.getTeamEntity() == null ? null : p.getTeamEntity().toTeam());
    }

    public Observable<Pair<String, Team>> searchTeamRemoteRx(String teamId) {
        return protoExecutor.rxExecute(new GetTeamInfoProto(teamId))
                .map(p -> new Pair<>(teamId, p.getTeamEntity() == null ? null : p.getTeamEntity().toTeam()));
    }

    /** The team of the given NIM group id, from the server. */
    public void searchTeamByNimGid(String nimGid, RequestCallback<Team> callback) {
        request(new GetCgidByNimGidProto(nimGid), new RequestCallback<String>() {
            @Override
            public void onSuccess(String teamId) {
                searchTeamRemote(teamId, callback);
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }
        }, GetCgidByNimGidProto::getCgid);
    }

    /** This user left the team: its stored row and members go. */
    @WorkerThread
    public void teamLeaveBlock(String teamId) {
        database.teamDao().deleteTeamEntity(teamId);
        database.teamMemberDao().deleteAll(teamId);
    }

    public void teamLeave(String teamId) {
        executors.databaseIO().execute(() -> teamLeaveBlock(teamId));
    }

    /** The stored team has no owner any more. */
    public void clearTeamOwner(String teamId) {
        executors.databaseIO().execute(() -> {
            TeamEntity team = database.teamDao().queryTeamByTid(teamId);
            if (team != null) {
                team.setCreator(null);
                database.teamDao().insert(team);
            }
        });
    }

    @WorkerThread
    public void teamMemberLeaveBlock(String teamId, String account) {
        database.teamMemberDao().teamMemberLeave(teamId, account);
    }

    @WorkerThread
    public void teamMemberLeaveBlock(String teamId, List<String> accounts) {
        database.teamMemberDao().teamMemberLeave(teamId, accounts);
    }

    public void updateTeam(TeamEntity team) {
        executors.databaseIO().execute(() -> updateTeamBlock(team));
    }

    @WorkerThread
    public void updateTeamBlock(TeamEntity team) {
        database.teamDao().insert(team);
    }

    public void updateTeamMember(List<TeamMemberEntity> members) {
        executors.databaseIO().execute(() -> updateTeamMemberBlock(members));
    }

    @WorkerThread
    public void updateTeamMemberBlock(List<TeamMemberEntity> members) {
        database.teamMemberDao().insert(members);
    }

    // ---- sessions and single messages (the message services' jobs) ----

    /** The session types of the app's own (non-game) chats. */
    private static final List<Integer> GOD_LIKE_SESSION_TYPES = java.util.Arrays.asList(
            SessionTypeEnum.P2P.getValue(), SessionTypeEnum.Team.getValue(), SessionTypeEnum.Stranger.getValue());

    @WorkerThread
    public void deleteMessageAndUpdateRecentContactBlock(String sessionId, int sessionType, String uuid) {
        deleteMessageAndUpdateRecentContact(sessionId, sessionType, uuid);
    }

    /** Marks the message revoked; the session shows it when it is the latest one. */
    @WorkerThread
    public void revokeMessageAndUpdateRecentContactBlock(String sessionId, int sessionType, String uuid) {
        database.messageDao().revokeMessage(uuid, sessionType, sessionId, MsgStatusEnum.revoke.getValue());
        List<MessageEntity> latest = database.messageDao().queryMessageOrderByTimeDesc(sessionId, sessionType, 1);
        if (!latest.isEmpty() && TextUtils.equals(latest.get(0).getUuid(), uuid)) {
            database.sessionDao().updateStatusAndTime(sessionId, sessionType, MsgStatusEnum.revoke.getValue(),
                    latest.get(0).getTime());
        }
    }

    /** The stored game sessions, on the main thread. */
    public void queryGameRecentContacts(RequestCallback<List<RecentContact>> callback) {
        queryDb(() -> SessionEntity.convertMsgEntity2Msg(database.sessionDao().queryAllGameSessions()), callback);
    }

    /** The system messages' entry as a list of none or one, read when subscribed. */
    public Observable<List<RecentContact>> querySystemRecentContacts() {
        return Observable.fromCallable(() -> {
            RecentContact contact = querySystemRecentContact();
            return contact == null ? Collections.<RecentContact>emptyList() : Collections.singletonList(contact);
        });
    }

    /** How many messages this user sent in the session. */
    @WorkerThread
    public int queryMessageSendedCount(int sessionType, String sessionId) {
        return database.messageDao().queryMessageCount(sessionId, sessionType, MsgDirectionEnum.Out.getValue());
    }

    @WorkerThread
    public List<IMMessage> queryGodLikeMessageByServerId(List<String> serverIds) {
        return MessageEntity.convertMsgEntity2Msg(
                database.messageDao().queryGodLikeMessagesByServerId(serverIds, GOD_LIKE_SESSION_TYPES));
    }

    @WorkerThread
    public List<IMMessage> queryGodLikeMessageByUUid(List<String> uuids) {
        return MessageEntity.convertMsgEntity2Msg(database.messageDao().queryGodLikeByUUid(uuids, GOD_LIKE_SESSION_TYPES));
    }

    @WorkerThread
    @Nullable
    public IMMessage queryGodLikeMessageBySessionAndUUID(String sessionId, int sessionType, String uuid) {
        MessageEntity message = database.messageDao().queryMessage(sessionId, sessionType, uuid);
        return message == null ? null : message.toIMMessage();
    }

    /** The speech of the audio file as text (null when it can't be had); blocks on the network. */
    @WorkerThread
    public String handleAudioTranslate(String audioPath) {
        return AudioTranslateHelper.INSTANCE.getTranslate(audioPath);
    }

    @WorkerThread
    public void insertGameSessions(List<SessionEntity> sessions) {
        database.sessionDao().insertSessions(sessions);
    }

    @WorkerThread
    public void updateSession(SessionEntity session) {
        database.sessionDao().insertSession(session);
    }

    @WorkerThread
    public void updateSessions(List<SessionEntity> sessions) {
        database.sessionDao().insertSessions(sessions);
    }

    @WorkerThread
    public void updateSessionTag(RecentContact recent) {
        database.sessionDao().updateTag(recent.getContactId(), recent.getSessionType().getValue(), recent.getTag());
    }

    @WorkerThread
    public void updateSessionExtension(String sessionId, int sessionType, String extension) {
        database.sessionDao().updateExtension(sessionId, sessionType, extension);
    }

    @WorkerThread
    public void updateSessionExtensionSync(RecentContact recent) {
        updateSessionExtension(recent.getContactId(), recent.getSessionType().getValue(),
                SessionEntity.parse(recent).getExtension());
    }

    @WorkerThread
    public void updateSessionListExtension(List<RecentContact> recents) {
        for (RecentContact recent : recents) {
            updateSessionExtensionSync(recent);
        }
    }

    /** A game message that this user received was read. */
    @WorkerThread
    public void updateGameMsgReadStatus(IMMessage message) {
        database.messageDao().updateStatusAndTime(message.getUuid(), MsgStatusEnum.read.getValue(), message.getTime());
    }

    @WorkerThread
    public void updateIMMessageNivStatus(IMMessage message, String nivStatus) {
        database.messageDao().updateNivStatus(message.getUuid(), nivStatus);
    }

    @WorkerThread
    public void updateIMMessageState(IMMessage message, MsgStatusEnum status) {
        database.messageDao().updateStatusAndTime(message.getUuid(), status.getValue(), message.getTime());
    }

    /** Stores the message as given (its read state among the rest). */
    @WorkerThread
    public void updateOneMessageRead(MessageEntity message) {
        database.messageDao().insertMessage(message);
    }

    /** Puts the business's state (code and name) into the link message's card and stores its attachment. */
    @WorkerThread
    public void updateLinkMsgState(IMMessage message, String businessId, String businessType, String state,
                                   String stateName) {
        if (!(message.getAttachment() instanceof LinkAttachment)) {
            return;
        }
        LinkAttachment link = (LinkAttachment) message.getAttachment();
        LinkAttachmentExt ext = JsonUtil.fromJson(link.getExt(), LinkAttachmentExt.class);
        if (ext == null || ext.getMsgUi() == null) {
            return;
        }
        ext.getMsgUi().setState(state);
        ext.getMsgUi().setStateName(stateName);
        link.setExt(JsonUtil.toJsonString(ext));
        database.messageDao().updateAttach(message.getUuid(), link.toJson(false));
    }

    /** As above for the stored message with this client id, from a state notice (state only). */
    @WorkerThread
    public void updateLinkMsgState(String link, String sessionId, String uuid, String state, String msgType) {
        MessageEntity message = database.messageDao().queryByUUid(uuid);
        if (message == null) {
            return;
        }
        IMMessage imMessage = message.toIMMessage();
        if (!(imMessage.getAttachment() instanceof LinkAttachment)) {
            return;
        }
        LinkAttachmentExt ext = JsonUtil.fromJson(((LinkAttachment) imMessage.getAttachment()).getExt(),
                LinkAttachmentExt.class);
        String stateName = ext == null || ext.getMsgUi() == null ? null : ext.getMsgUi().getStateName();
        updateLinkMsgState(imMessage, null, null, state, stateName);
    }

    // ---- sending and revoking messages ----

    /**
     * Sends the message with the request on the network thread. When save, the message is stored as
     * sending first; its stored status (and the server's id and time) follow the answer. callback, when
     * given, gets onSuccess(null) or the server's code on the main thread.
     */
    private <T extends BaseMsgProto> void sendMessage(T proto, IMMessage message, boolean save,
                                                      @Nullable RequestCallback<Void> callback,
                                                      @Nullable io.reactivex.functions.Consumer<T> onSent) {
        executors.networkIO().execute(() -> {
            if (save) {
                message.setStatus(MsgStatusEnum.sending);
                database.messageDao().insertMessage(MessageEntity.parse(message));
            }
            T result;
            try {
                result = protoExecutor.executeSynchronous(proto);
            } catch (Exception e) {
                message.setStatus(MsgStatusEnum.fail);
                database.messageDao().updateStatusAndTime(message.getUuid(), MsgStatusEnum.fail.getValue(), message.getTime());
                if (callback != null) {
                    executors.mainThread().execute(() -> callback.onException(e));
                }
                return;
            }
            boolean success = result != null && result.getResult() != null && result.getResult().isSuccess();
            message.setStatus(success ? MsgStatusEnum.success : MsgStatusEnum.fail);
            long time = success && result.getMsgTime() > 0 ? result.getMsgTime() : message.getTime();
            database.messageDao().updateStatusAndTime(message.getUuid(), message.getStatus().getValue(), time);
            if (success && onSent != null) {
                try {
                    onSent.accept(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (callback != null) {
                int code = result == null || result.getResult() == null ? 0 : result.getResult().getCode();
                executors.mainThread().execute(() -> {
                    if (success) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(code);
                    }
                });
            }
        });
    }

    /** Sends a game chat message by its session: a role's single chat, its guild or its game group. */
    public void sendGameMessage(IMMessage message, boolean save, @Nullable RequestCallback<Void> callback) {
        BaseMsgProto proto;
        if (message.getSessionType() == SessionTypeEnum.GameGang) {
            proto = new SendGameGuildMsgProto(message);
        } else if (message.getSessionType() == SessionTypeEnum.GameGroup) {
            proto = new SendGameGroupMsgProto(message);
        } else {
            proto = new SendGameSingleMsgProto(message);
        }
        sendMessage(proto, message, save, callback, null);
    }

    /** Sends an app (P2P/team) message; the stored message gets the server's id and review status. */
    public void sendGodLikeMessage(IMMessage message, boolean save, String sourceType, String massMsgGroupName,
                                   boolean isCbgZone, @Nullable RequestCallback<Void> callback) {
        sendMessage(new SendMsgProto(message, sourceType, massMsgGroupName, isCbgZone), message, save, callback, p -> {
            database.messageDao().updateServerId(message.getUuid(), p.getServerId());
            database.messageDao().updateNivStatus(message.getUuid(), p.getNivStatus());
        });
    }

    /** Sends a text message that is not stored. */
    public void sendGodLikeTextMessageNotSave(IMMessage message) {
        executors.networkIO().execute(() -> protoExecutor.executeSynchronous(new SendMsgProto(message, null, null, false)));
    }

    /** As sendGodLikeTextMessageNotSave, delay milliseconds from now. */
    public void sendGodLikeTextMessageNotSaveDelay(IMMessage message, long delay) {
        executors.networkIOScheduler().scheduleDirect(() -> protoExecutor.executeSynchronous(
                new SendMsgProto(message, null, null, false)), delay, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Sends a message to a wework customer session; the stored message gets the server's id. */
    public void sendWeworkScrmMessage(IMMessage message, String sourceType, WeworkSessionEntity session,
                                      @Nullable RequestCallback<Void> callback) {
        sendMessage(new WeworkSendMsgProto(message, sourceType, session), message, true, callback, p -> {
            database.messageDao().updateServerId(message.getUuid(), p.getServerId());
            database.messageDao().updateNivStatus(message.getUuid(), p.getNivStatus());
        });
    }

    /** Revokes an app message; the stored message and its session show it revoked on success. */
    public void revokeGodLikeMessage(IMMessage message, RequestCallback<Void> callback) {
        request(new RevokeMsgProto(message), callback, p -> {
            executors.databaseIO().execute(() -> revokeMessageAndUpdateRecentContactBlock(message.getSessionId(),
                    message.getSessionType().getValue(), message.getUuid()));
            return null;
        });
    }

    // ---- game roles, guilds and groups from the server ----

    /** The role as the server knows it; it is stored too. */
    public void queryChatRoleRemote(String appKey, String server, String role, RequestCallback<ChatRoleEntity> callback) {
        request(new GetRoleInfoProto(appKey, server, role), callback, p -> {
            ChatRoleEntity entity = p.getChatRoleEntity();
            if (entity != null) {
                executors.databaseIO().execute(() -> database.chatRoleDao().insert(entity));
            }
            return entity;
        });
    }

    /** The guild of the role (from the role's organisation), or null when it has none; it is stored too. */
    public void queryGangByRoleRemote(String appKey, String server, String role, RequestCallback<GangEntity> callback) {
        request(new GetRoleInfoProto(appKey, server, role), callback, p -> {
            ChatRoleEntity entity = p.getChatRoleEntity();
            if (entity == null || TextUtils.isEmpty(entity.getOrgId())) {
                return null;
            }
            GangEntity gang = GangEntity.newEntity(appKey, server, entity.getOrgId());
            gang.setName(entity.getOrgName());
            GangDataCache.getInstance().updateRoleGangRelation(role, gang);
            executors.databaseIO().execute(() -> database.gangDao().insert(gang));
            return gang;
        });
    }

    /** The guild's members; they are cached in {@link GangDataCache}. */
    public void getGangMembers(GangEntity gang, RequestCallback<List<ChatRoleEntity>> callback) {
        getGameGroupMemberRemote(gang.getAppKey(), gang.getServer(), gang.getGid(), new RequestCallback<List<ChatRoleEntity>>() {
            @Override
            public void onSuccess(List<ChatRoleEntity> members) {
                if (members != null) {
                    GangDataCache.getInstance().cacheGangMember(gang.getAppKey(), gang.getServer(), gang.getGid(), members);
                }
                callback.onSuccess(members);
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }
        });
    }

    /** The members of the guild whose session id is given. */
    public void getGangMembers(String sessionId, RequestCallback<List<ChatRoleEntity>> callback) {
        ChatRoleEntity mine = GlGameChatHelper.parseMineRole(sessionId);
        getGangMembers(GangEntity.newEntity(GlGameChatHelper.getAppKey(sessionId), mine == null ? null : mine.getServer(),
                GlGameChatHelper.getGroupId(sessionId)), callback);
    }

    /** The members of a game group (or guild) from the server. */
    public void getGameGroupMemberRemote(String appKey, String server, String groupId,
                                         RequestCallback<List<ChatRoleEntity>> callback) {
        request(new GetGroupMemberProto(appKey, server, groupId), callback, GetGroupMemberProto::getList);
    }

    /**
     * The role's game groups from the server: they replace the stored groups of the game server and
     * the cached ones. callback may be null.
     */
    public void initGameGroupList(String appKey, String server, String role,
                                  @Nullable RequestCallback<List<GameGroupEntity>> callback) {
        request(new GetRoleGroupProto(appKey, server, role), callback == null ? new RequestCallback<List<GameGroupEntity>>() {
            @Override
            public void onSuccess(List<GameGroupEntity> param) {
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        } : callback, p -> {
            List<GameGroupEntity> groups = p.getList() == null ? new ArrayList<>() : p.getList();
            executors.databaseIO().execute(() -> {
                database.gameGroupDao().delete(appKey, server);
                database.gameGroupDao().insert(groups);
            });
            GangDataCache.getInstance().updateGameGroup(groups);
            return groups;
        });
    }

    /** One page of a game guild team's announcements (id is the guild team's id), asked as the given role. */
    public void queryGangAnnouncementList(String appKey, String guildId, String id, String role, String server,
                                          int page, int pageSize, RequestCallback<List<AnnouncementEntity>> callback) {
        request(new GameGuildAnnouncementListProto(appKey, guildId, id, role, server, page, pageSize), callback,
                GameGuildAnnouncementListProto::getAnnouncementEntityList);
    }

    /** The team bot's discussion of the key words between the times. */
    public Observable<TeamBotDiscussInfo> getTeamBotDiscuss(String botId, List<String> keyWords, String teamId, int count,
                                                            long minTime, long maxTime) {
        return protoExecutor.rxExecute(new TeamBotDiscussListProto(botId, teamId, keyWords, count, minTime, maxTime))
                .map(p -> {
                    checkSuccess(p);
                    return p.getTeamBotDiscussInfo();
                });
    }

    // ---- chat room messages ----

    private static List<IMMessage> toMessages(@Nullable List<ChatRoomMsgDetails> details) {
        List<IMMessage> messages = new ArrayList<>();
        if (details != null) {
            for (ChatRoomMsgDetails detail : details) {
                messages.add(Sdks.serviceIMSdk.getChatRoomManager().parseChatRoomMsg(detail).toIMMessage());
            }
        }
        return messages;
    }

    /** The channel's messages from the server, before anchor (the newest when anchor is not above 0). */
    public void fetchChatRoomMsg(String serverId, String channelId, long anchor, long endLimit, long limit,
                                 RequestCallback<List<IMMessage>> callback) {
        request(new ChatRoomFetchMsgProto(serverId, channelId, uid, -1, -1, anchor > 0 ? anchor : -1), callback,
                p -> toMessages(p.getMsgList()));
    }

    public void fetchBatchChatRoomMsg(String serverId, List<SpecifyChannelMsg> msgs, RequestCallback<List<IMMessage>> callback) {
        request(new ChatRoomFetchBatchSpecifyMsgProto(serverId, uid, msgs), callback, p -> toMessages(p.getMsgList()));
    }

    /** The given channels' messages from the server, or null when the request fails. */
    @WorkerThread
    @Nullable
    public List<IMMessage> fetchBatchChatRoomMsgSync(String serverId, List<SpecifyChannelMsg> msgs) {
        ChatRoomFetchBatchSpecifyMsgProto proto = protoExecutor.executeSynchronous(
                new ChatRoomFetchBatchSpecifyMsgProto(serverId, uid, msgs));
        if (proto == null || proto.getResult() == null || !proto.getResult().isSuccess()) {
            return null;
        }
        return toMessages(proto.getMsgList());
    }

    /** The channel's pinned messages from the server, before the given message id. */
    public void fetchChatRoomPinMsg(String serverId, String channelId, long beforeId, RequestCallback<List<IMMessage>> callback) {
        request(new ChatRoomFetchPinMsgProto(serverId, channelId, beforeId), callback, p -> toMessages(p.getMsgList()));
    }

    /** The channel's message with the given id from the server, as a list of none or one. */
    public void fetchChatRoomSpecifyMsg(String serverId, String channelId, long msgId, RequestCallback<List<IMMessage>> callback) {
        request(new ChatRoomFetchSpecifyMsgProto(serverId, channelId, msgId), callback,
                p -> p.getMsg() == null ? new ArrayList<IMMessage>() : toMessages(Collections.singletonList(p.getMsg())));
    }

    /** The latest message of each channel from the server. */
    public io.reactivex.disposables.Disposable fetchChatRoomLastMsg(String serverId, List<String> channelIds,
                                                                     RequestCallback<List<IMMessage>> callback) {
        return protoExecutor.rxExecute(new ChatRoomFetchLastMsgProto(serverId, uid, new ArrayList<>(channelIds)))
                .subscribeOn(executors.networkIOScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> {
                    if (p.getResult() != null && p.getResult().isSuccess()) {
                        callback.onSuccess(toMessages(p.getMsgList()));
                    } else {
                        callback.onFailed(p.getResult() == null ? 0 : p.getResult().getCode());
                    }
                }, callback::onException);
    }

    /** The channel's stored latest messages, on the main thread. */
    public void queryChatRoomMsg(String serverId, String channelId, RequestCallback<List<IMMessage>> callback) {
        queryDb(() -> {
            List<IMMessage> messages = new ArrayList<>();
            for (ChatRoomMsgEntity entity : database.chatRoomMsgDao().queryMessagesLatest(serverId, channelId)) {
                messages.add(entity.toIMMessage());
            }
            return messages;
        }, callback);
    }

    /** Sends the message to the channel; callback gets the server's message id. */
    public void sendChatRoomMessage(IMMessage message, boolean resend, String serverId, String channelId, String squareId,
                                    RequestCallback<Long> callback) {
        request(new ChatRoomSendMsgProto(message, serverId, channelId, squareId), callback, p -> {
            executors.databaseIO().execute(() -> database.chatRoomMsgDao().updateNivStatus(message.getUuid(), p.getNivStatus()));
            return p.getMsgId();
        });
    }

    /** Revokes the message as this user. */
    public void revokeChatRoomMessage(IMMessage message, String serverId, String channelId, String gameId,
                                      RequestCallback<Void> callback) {
        request(new ChatRoomRevokeMsgProto(serverId, channelId, message, uid, null, null), callback, p -> {
            executors.databaseIO().execute(() -> database.chatRoomMsgDao().updateStatusAndTime(message.getUuid(),
                    MsgStatusEnum.revoke.getValue(), message.getTime()));
            return null;
        });
    }

    /** Reports every channel of the room read up to its newest message; the stored records follow. */
    public void clearChatRoomUnreadMsg(String serverId, RequestCallback<Boolean> callback) {
        executors.databaseIO().execute(() -> {
            List<ChatRoomMsgRecord> records = database.chatRoomMsgRecordDao().queryMsgRecord(serverId);
            List<String> channelIds = new ArrayList<>();
            List<Long> maxIds = new ArrayList<>();
            for (ChatRoomMsgRecord record : records) {
                channelIds.add(record.channelId);
                maxIds.add(record.maxMsgId);
            }
            request(new ChatRoomBatchReadMsgProto(serverId, uid, channelIds, maxIds), callback, p -> {
                executors.databaseIO().execute(() -> {
                    for (ChatRoomMsgRecord record : records) {
                        database.chatRoomMsgRecordDao().updateMessageRecord(serverId, record.channelId, record.maxMsgId);
                    }
                });
                return true;
            });
        });
    }

    /** Reports the channel read up to its newest message. */
    public void clearChannelUnreadMsg(String serverId, String channelId, RequestCallback<Boolean> callback) {
        executors.databaseIO().execute(() -> {
            ChatRoomMsgRecord record = database.chatRoomMsgRecordDao().queryMsgRecord(serverId, channelId);
            uploadChatRoomReadMsg(serverId, channelId, record == null ? 0 : record.maxMsgId, callback);
        });
    }

    /** The channel's stored read record, or null, on the main thread. */
    public void getChatRoomUnreadMsgRecord(String serverId, String channelId, RequestCallback<ChatRoomMsgRecord> callback) {
        queryDb(() -> database.chatRoomMsgRecordDao().queryMsgRecord(serverId, channelId), callback);
    }

    /** Reports the channel read up to readMsgId; the stored record follows. */
    public void uploadChatRoomReadMsg(String serverId, String channelId, long readMsgId, RequestCallback<Boolean> callback) {
        request(new ChatRoomReadMsgProto(serverId, channelId, uid, readMsgId), callback, p -> {
            executors.databaseIO().execute(() ->
                    database.chatRoomMsgRecordDao().updateMessageRecord(serverId, channelId, readMsgId));
            return true;
        });
    }

    /** The chat rooms visited lately, newest first as stored, on the main thread. */
    public void queryChatroomRecentSession(RequestCallback<List<RecentContact>> callback) {
        queryDb(() -> {
            List<RecentContact> contacts = new ArrayList<>();
            for (ChatroomRecentSession session : database.chatroomRecentSessionDao().queryAllSessions()) {
                contacts.add(session.toRecentContact());
            }
            return contacts;
        }, callback);
    }

    /** Records a visit of the chat room now. */
    public void insertChatroomRecentSession(String serverId, String channelId) {
        ChatroomRecentSession session = new ChatroomRecentSession();
        session.sessionId = serverId;
        session.time = String.valueOf(System.currentTimeMillis());
        executors.databaseIO().execute(() -> database.chatroomRecentSessionDao().insertSession(session));
    }

    public void updateChatRoomExtension(String serverId, String extension) {
        executors.databaseIO().execute(() -> database.chatRoomDao().updateExtension(serverId, extension));
    }

    /** Whether this user may send a private message to the user: onSuccess when allowed, else onFailed. */
    public void checkIfAllowP2P(String userId, RequestCallback<Void> callback) {
        protoExecutor.rxExecute(new CheckSomeUidProto(userId))
                .subscribeOn(executors.networkIOScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> {
                    if (p.getResult() != null && p.getResult().isSuccess() && p.isAllow()) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailed(p.getResult() == null ? 0 : p.getResult().getCode());
                    }
                }, callback::onException);
    }

    /** The message that the reply names, or null, on the main thread. */
    public void queryMessageByReplyMessageId(String sessionId, int sessionType, String replyMessageId,
                                             RequestCallback<IMMessage> callback) {
        queryDb(() -> queryMessageByReplyMessageId(sessionId, sessionType, replyMessageId), callback);
    }

    /** As queryMessageListByType for messages of any of the types. */
    public void queryMessageListByType(List<MsgTypeEnum> msgTypes, IMMessage anchor, int limit,
                                       RequestCallback<List<IMMessage>> callback) {
        List<Integer> types = new ArrayList<>();
        for (MsgTypeEnum type : msgTypes) {
            types.add(type.getValue());
        }
        queryDb(() -> MessageEntity.convertMsgEntity2Msg(database.messageDao().queryMessageListByType(
                anchor.getSessionId(), anchor.getSessionType().getValue(), types, anchor.getTime(), -1, limit)), callback);
    }

    /** The chat rooms joined with a guide, earliest first. */
    @WorkerThread
    public List<ChatRoomJoinGuide> getAllChatRoomJoinGuide() {
        return database.chatRoomJoinGuideDao().getEarliestChannels();
    }

    /** The recently visited chat rooms whose guide pop-up was shown. */
    @WorkerThread
    public List<ChatRoomRecentVisitGuide> getShowPopupRecentVisitChatRoomGuide() {
        return database.chatRoomRecentVisitGuideDao().getShowPopupChannels();
    }

    /** Fetches the guild announcement and stores it; nothing is handed back. */
    public void queryGangAnnouncementById(int sessionType, String announcementId, String appKey, String guildId,
                                          String userId, String roleId, String server) {
        getGangAnnouncementByIdObservable(sessionType, announcementId, appKey, guildId, userId, roleId, server)
                .subscribeOn(executors.networkIOScheduler())
                .subscribe(proto -> {
                    List<AnnouncementEntity> list = proto.getAnnouncementEntityList();
                    if (proto.getResult().isSuccess() && list != null && !list.isEmpty()) {
                        database.announcementDao().insert(list);
                    }
                }, Throwable::printStackTrace);
    }

    /** Sends the invitation text to all the given guild members. */
    public void sendInviteAllMembers(List<ChatRoleEntity> members, String text, RequestCallback<Void> callback) {
        request(new BatchInviteAllMemberProto(members, text), callback);
    }

    // ---- history baseline (ImCursorBaselineManager) ----

    /** Whether this account already holds any local chat session. */
    @WorkerThread
    public boolean hasLocalChatData() {
        List<SessionEntity> sessions = database.sessionDao().queryAllSessions();
        return sessions != null && !sessions.isEmpty();
    }

    /** The key of one session in the baseline's sets: its type and its id. */
    public static String sessionKey(String sessionId, int sessionType) {
        return sessionType + "_" + sessionId;
    }

    /**
     * Applies the server's read cursors to the history that the first sync brought in. Of the
     * inbound messages collected (uuid to chat key), those at or before their chat's baseline time
     * were read elsewhere, so a session's unread count drops to its messages after the baseline.
     * Sessions the user read meanwhile (readKeys) and chats with no cursor keep their counts.
     */
    @WorkerThread
    public void applyHistoryBaseline(Map<String, Long> baselineTimes, Set<String> readKeys,
                                     Map<String, String> chatKeys) {
        if (baselineTimes.isEmpty() || chatKeys.isEmpty()) {
            return;
        }
        Map<String, Integer> unreadAfter = new HashMap<>();
        Map<String, IMMessage> sessionMessage = new HashMap<>();
        List<String> uuids = new ArrayList<>(chatKeys.keySet());
        // SQLite takes at most 999 arguments in one query.
        for (int from = 0; from < uuids.size(); from += 500) {
            List<IMMessage> messages = queryMessageByUUid(uuids.subList(from, Math.min(from + 500, uuids.size())));
            for (IMMessage message : messages) {
                Long baseline = baselineTimes.get(chatKeys.get(message.getUuid()));
                if (baseline == null) {
                    continue;
                }
                String key = sessionKey(message.getSessionId(), message.getSessionType().getValue());
                if (readKeys.contains(key)) {
                    continue;
                }
                sessionMessage.put(key, message);
                Integer count = unreadAfter.get(key);
                int after = count == null ? 0 : count;
                unreadAfter.put(key, message.getTime() > baseline ? after + 1 : after);
            }
        }
        for (Map.Entry<String, Integer> entry : unreadAfter.entrySet()) {
            IMMessage message = sessionMessage.get(entry.getKey());
            String sessionId = message.getSessionId();
            int sessionType = message.getSessionType().getValue();
            SessionEntity session = database.sessionDao().querySession(sessionId, sessionType);
            if (session != null && session.getUnreadNum() > entry.getValue()) {
                database.sessionDao().setUnreadCount(sessionId, sessionType, entry.getValue());
            }
        }
    }
}
