package com.netease.gl.service.base.repo.imp;

import android.content.Context;
import android.text.TextUtils;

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
import com.netease.gl.service.base.db.entity.TeamApplyRecordEntity;
import com.netease.gl.serviceim.business.chatroom.model.ChannelEntity;
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroupEntity;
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
import com.netease.gl.serviceim.entity.MessageEntity;
import com.netease.gl.serviceim.entity.RevokeMessageEntity;
import com.netease.gl.serviceim.entity.SessionEntity;
import com.netease.gl.serviceim.net.AnnouncementFeedbackMemListProto;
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
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.executor.GLExecutorsService;
import com.netease.gl.serviceuser.proto.GetGameFriendProto;
import com.netease.gl.servicenet.proto.GLBaseProto;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLProtoResult;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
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
}
