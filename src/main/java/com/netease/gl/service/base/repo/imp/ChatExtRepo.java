package com.netease.gl.service.base.repo.imp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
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

    /** One page of the team's announcements from the server. */
    public Observable<AnnouncementListProto> getTeamAnnouncementListObservable(String teamId, int page, int pageSize) {
        return protoExecutor.rxExecute(new AnnouncementListProto(teamId, page, pageSize));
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

    /** Sends the request; on success callback gets what result reads off it, on the main thread. */
    private <T extends GLBaseProto, R> void request(T proto, RequestCallback<R> callback,
                                                    io.reactivex.functions.Function<T, R> result) {
        protoExecutor.rxExecute(proto)
                .subscribeOn(executors.networkIOScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> {
                    if (p.getResult() != null && p.getResult().isSuccess()) {
                        callback.onSuccess(result.apply(p));
                    } else {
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
}
