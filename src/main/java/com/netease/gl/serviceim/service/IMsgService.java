/*
 * Declares the IM messaging service that session lists, message lists and senders call into. It
 * covers recent-contact queries, local storage of SessionEntity and MessageEntity rows, message
 * lookup by uuid, server id or reply id, and sending through several sendGodLikeMessage overloads
 * and game variants. It also covers attachments and voice, message columns, and game group, gang
 * and role queries. Many operations come in pairs: an asynchronous form that reports through
 * RequestCallback or an Observable, and a Block or Sync form that returns its result directly.
 * Broadcast subscriptions are reached through getMsgServiceObserve.
 */
package com.netease.gl.serviceim.service;

import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import io.reactivex.Observable;

import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.QueryDirectionEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.AbortableFuture;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.model.CustomNotification;
import com.netease.gl.coreim.socket.observer.GodLikeMsgServiceObserve;
import com.netease.gl.serviceim.business.functionservice.FunctionServiceInfoEntity;
import com.netease.gl.serviceim.business.functionservice.ProfileEntity;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.GameGroupEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity;
import com.netease.gl.serviceim.business.team.model.TeamVoteEntity;
import com.netease.gl.serviceim.business.team.model.discuss.TeamBotDiscussInfo;
import com.netease.gl.serviceim.business.wework.model.WeworkSessionEntity;
import com.netease.gl.serviceim.entity.MessageColumnEntity;
import com.netease.gl.serviceim.entity.MessageEntity;
import com.netease.gl.serviceim.entity.RevokeMessageEntity;
import com.netease.gl.serviceim.entity.SessionEntity;

import java.util.List;
import java.util.Map;

/**
 * IM聊天服务接口
 */
public interface IMsgService {

    /**
     * ******************************* 会话列表 ****************************************
     */

    // 查询最近联系人列表，异步
    void queryRecentContacts(final RequestCallback<List<RecentContact>> callback);

    // 查询全部单聊会话，异步
    void queryNimRecentContacts(final RequestCallback<List<RecentContact>> callback);

    // 查询系统最近联系人
    Observable<List<RecentContact>> querySystemRecentContacts();

    // 查询 最近聊天室的联系人
    Observable<List<RecentContact>> queryChatRoomRecentContacts();

    // 查询最近联系人列表，经过订阅、免打扰等归类处理, 异步
    Observable<List<RecentContact>> queryAggregateRecentContacts();

    // 查询最近游戏联系人列表，异步
    void queryGameRecentContacts(final RequestCallback<List<RecentContact>> callback);

    // 查询游戏会话
    void queryGameMessageList(int sessionType, IMMessage anchor, QueryDirectionEnum direction, int limit, boolean persist, RequestCallback<List<IMMessage>> callback);

    /**
     * Blocking form of the message query: it returns the list directly and takes a sessionId and
     * startTime, where the asynchronous forms take an anchor IMMessage.
     */
    List<IMMessage> queryMessageListBlock(int sessionType, String sessionId, long startTime, QueryDirectionEnum direction, int limit, boolean persist);

    // 保存GL usersession到本地
    void saveGameSessions(List<SessionEntity> sessions);
    /**
     * Updates one session, next to the batch updateRecentContacts(List) further down.
     */
    void updateRecentContact(SessionEntity session);

    // 保存message到本地
    void saveGameMessageEntity(List<MessageEntity> message);

    /**
     * Receives the flat list of messages together with a String-keyed map of message lists.
     */
    void saveSocketMessageEntityBlock(List<MessageEntity> messages, Map<String, List<MessageEntity>> messagesBySession);

    /**
     * Records an attachment path and a from value against one message id.
     */
    void updateAttach(String msgId, String attchpath, String from);


    // 从本地删除一条聊天记录
    void deleteMessageBlock(IMMessage message);

    /**
     * Answers synchronously with a boolean for a single MessageEntity.
     */
    boolean isDuplicateMessageBlock(MessageEntity message);

    // 查询全部GL session
    @Nullable
    List<SessionEntity> queryAllP2PSessions();

    /**
     * Returns every stored RevokeMessageEntity as a list.
     */
    List<RevokeMessageEntity> queryRevokeMessage();

    /**
     * Deletes by a String value, while insertRevokeMessage takes the whole entity.
     */
    void deleteRevokeMessage(String message);

    /**
     * Adds one revoke record to the same store that queryRevokeMessage reads.
     */
    void insertRevokeMessage(RevokeMessageEntity message);

    /**
     * Derives a String id from an IMMessage.
     */
    String getMessageId(IMMessage msg);

    /**
     * 查询全部官方服务会话
     */
    @Nullable
    List<SessionEntity> queryAllObsaTor();

    @Nullable
    List<MessageEntity> queryTeamAllMessagesByTeamIdAndVoteId(String sessionId, String voteId);

    /**
     * Nullable list of every stored function service info entry.
     */
    @Nullable
    List<FunctionServiceInfoEntity> queryAllFunctionServiceInfo();

    /**
     * Single-entry lookup by sessionId, which may also return null.
     */
    @Nullable
    FunctionServiceInfoEntity queryFunctionServiceInfo(String sessionId);

    /**
     * Single insert, next to insertFunctionServiceList for batches.
     */
    void insertFunctionServiceInfo(FunctionServiceInfoEntity functionServiceInfoEntity);

    /**
     * Batch form of insertFunctionServiceInfo.
     */
    void insertFunctionServiceList(List<FunctionServiceInfoEntity> functionServiceInfoEntities);

    /**
     * Deletes the entry keyed by the same sessionId that queryFunctionServiceInfo looks up.
     */
    void deleteFunctionServiceInfo(String sessionId);

    /**
     * Stores a vote that queryVoteEntity later reads back by voteId.
     */
    void insertVoteEntity(TeamVoteEntity teamVoteEntity);

    /**
     * Synchronous lookup with no nullability annotation.
     */
    TeamVoteEntity queryVoteEntity(String voteId);

    /**
     * Writes a message's status as carried on the IMMessage itself.
     */
    void updateIMMessageStatus(IMMessage message);

    //更新发送中的nim消息
    void updateIMMessageNivStatus(IMMessage message);

    /**
     * 获取IMMessage
     */
    IMMessage queryMessageByUUidOrServerId(String sessionId);

    /**
     * Blocking lookup by session and reply id. The overload below delivers the same result through
     * a callback.
     */
    IMMessage queryMessageByReplyMessageId(String sessionId, int sessionType, String replyMessageId);

    /**
     * Callback form of the reply lookup above, with the same three keys.
     */
    void queryMessageByReplyMessageId(String sessionId, int sessionType, String replyMessageId, RequestCallback<IMMessage> callback);

    /**
     * Persists an IMMessage, whereas saveMessageEntityDB takes a MessageEntity.
     */
    void saveIMMessageDB(IMMessage message);

    /**
     * 通过 server id 批量构造消息全
     *
     * @param msgServerId
     */
    List<IMMessage> queryGodLikeMessagesByServerIdBlock(List<String> msgServerId);

    /**
     * 通过 uuid 批量构造消息全
     *
     * @param msgServerId
     */
    List<IMMessage> queryGodLikeMessagesByUuidBlock(List<String> msgServerId);

    /**
     * 批量查询
     * @param uuid
     */
    List<IMMessage> queryAllMessagesByUuidBlock(List<String> uuid);

    /**
     * 通过 uuid sessionId 查询本地消息
     * @param sessionId
     * @param sessionType
     * @param uuid
     */
    IMMessage queryGodLikeMessageBySessionAndUUIDBlock(String sessionId, int sessionType, String uuid);

    /**
     * 更新一条消息为已读
     * @param message
     */
    void updateOneMessageRead(MessageEntity message);

    // 获得群助手讨论列表
    Observable<TeamBotDiscussInfo> getTeamBotDiscuss(String action,List<String> accids,String channelId,int limit,long startTime,long endTime);

    // 保存一条消息
    void saveMessageEntityDB(final MessageEntity msg);

    void saveMessageEntityDBNotUpdateSession(MessageEntity messageEntity);

    /**
     * Batch counterpart of updateRecentContact(SessionEntity).
     */
    void updateRecentContacts(List<SessionEntity> recentSessions);

    /**
     * Non-Block counterpart of deleteMessageBlock, taking the same IMMessage.
     */
    void deleteMessage(IMMessage message);

    /**
     * 保存聊天消息
     */
    void saveMessageToLocal(IMMessage message, boolean notify, long timestamp);

    /**
     * ********************* 最近联系人（会话）*******************
     */
    void queryRecentContactBySessionType(SessionTypeEnum sessionType, final RequestCallback<List<RecentContact>> callback);

    // 查询所有私聊的会话
    List<RecentContact> queryAllPrivateContact();

    // 查询所有群的会话
    List<RecentContact> queryAllTeamMessage();

    // 查询除了特定类型之外的会话
    void queryRecentContactsNotStranger(final RequestCallback<List<RecentContact>> callback);

    // 查询陌生人/单聊会话
    void queryRecentContact(String contactId, int sessionType, final RequestCallback<RecentContact> callback);

    /**
     * Synchronous form of queryRecentContact, returning the RecentContact directly.
     */
    RecentContact queryRecentContactBlock(String contactId, int sessionType);

    /**
     * Same keys as queryRecentContactBlock, but it returns the stored SessionEntity.
     */
    SessionEntity querySessionEntityBlock(String contactId, int sessionType);

    // 更新会话的扩展字段
    void updateSessionExtension(RecentContact recent);

    // 更新会话的tag
    void updateRecentContactTag(RecentContact recent);

    /**
     * Synchronous form of queryRecentContactBySessionType.
     */
    List<RecentContact> queryRecentContactBySessionTypeSync(SessionTypeEnum sessionType);

    /**
     * Accepts several session types at once and reports through a callback.
     */
    void queryRecentContactBySessionTypes(List<SessionTypeEnum> sessionTypes, final RequestCallback<List<RecentContact>> callback);
    /**
     * Synchronous form of the multi-type query.
     */
    List<RecentContact> queryRecentContactBySessionTypesSync(List<SessionTypeEnum> sessionTypes);

    // 未读清零
    void clearUnread(SessionTypeEnum sessionTypeEnum, String account);

    /**
     * Overload keyed by an int session type and sessionId instead of the enum and account.
     */
    void clearUnread(int sessionType, String sessionId);

    /**
     * Overload taking a whole list of RecentContact.
     */
    void clearUnread(List<RecentContact> sessionListKeep);

    // 发送消息
    void sendGodLikeMessage(IMMessage message, boolean saveIfNotSend, RequestCallback<Void> callback);

    /**
     * Takes the full IMMessage whose read status is updated.
     */
    void updateGameMsgReadStatus(IMMessage message);

    // 发送游戏消息
    void sendGameMessage(IMMessage message, boolean saveIfNotSend, RequestCallback<Void> callback);

    /**
     * Same signature as sendGameMessage.
     */
    void sendGameInviteMessage(IMMessage message, boolean saveIfNotSend, RequestCallback<Void> callback);

    // 下载附件
    AbortableFuture downloadAttachment(IMMessage message, boolean needsEcho, RequestCallback<Pair<IMMessage, String>> callback);

    // 下载附件
    AbortableFuture downloadAttachment(final IMMessage message, boolean needsEcho);
    /**
     * ****************************** 消息列表 **************************************
     */

    // 分页查询指定会话的消息记录，异步
    void queryMessageList(int sessionType, IMMessage anchor, QueryDirectionEnum direction, int limit, boolean reverse, RequestCallback<List<IMMessage>> callback);

    /**
     * Voice-to-text by fileId, with the text delivered as an Observable String.
     */
    Observable<String> transVoiceToText(String fileId);

    /**
     * Voice-to-text by session, message id and time. It returns an AbortableFuture instead of an
     * Observable.
     */
    AbortableFuture transVoiceToText(final String sessionId, final String messageId, final long time, boolean fromMsgList);

    /**
     * History pull from an anchor message, with a flag for stranger sessions.
     */
    void pullMessageHistory(IMMessage anchor, int limit, boolean isStrangerSession, final RequestCallback<List<IMMessage>> callback);

    //按照消息类型查询
    void queryMessageListByType(MsgTypeEnum msgTypeEnum, IMMessage anchor, int limit, RequestCallback<List<IMMessage>> callback);

    /**
     * Multi-type filter that adds a session type, a direction and a reverse flag to
     * queryMessageListByType.
     */
    void queryMessageListByTypes(List<MsgTypeEnum> msgTypeEnums, IMMessage anchor, int sessionType, QueryDirectionEnum direction, int limit, boolean reverse, RequestCallback<List<IMMessage>> callback);

    /**
     * Synchronous, returning at most limit entities.
     */
    List<MessageEntity> queryMessageOrderByTimeDesc(String sessionId, int sessionType, int limit);

    /**
     * Synchronous lookup that takes an ackServerId along with the session and a limit.
     */
    List<MessageEntity> queryMessageBySquareUnRead(String sessionId, int sessionType, String ackServerId, int limit);
    // 删除聊天记录(删除会话中的所有聊天记录)
    void clearChattingHistory(final String account, int sessionType);

    /**
     * Deletes one message by uuid within the account's session.
     */
    void deleteMessageByUUID(String account, SessionTypeEnum sessionTypeEnum, String msgId);

    /**
     * Addresses a comment by feedId, commentId and sessionId.
     */
    void deleteFeedComment(String feedId, String commentId, String sessionId);

    /*********************** 会话 ***********************/
    // 删除会话
    void deleteSession(int sessionType, final String account);

    /**
     * Overload that identifies the session by a RecentContact instead of type and account.
     */
    void deleteSession(RecentContact recent);

    // 撤回消息
    void revokeMessage(IMMessage message, RequestCallback<Void> callback);

    /**
     * Blocking form of revokeMessage, with no callback.
     */
    void revokeMessageBlock(IMMessage message);

    // 发送自定义通知
    void sendCustomNotificaion(CustomNotification body);

    /**
     * Asynchronous insert, next to insertMessageColumnSync.
     */
    void insertMessageColumn(MessageColumnEntity messageColumnEntity);

    /**
     * Synchronous form of insertMessageColumn.
     */
    void insertMessageColumnSync(MessageColumnEntity messageColumnEntity);

    /**
     * Returns the message ids stored under one column, type and session.
     */
    List<String> queryColumnMsgIds(String columnId, int columnType, String sessionId);

    /**
     * Synchronous removal by message id.
     */
    void deleteMessageColumnSync(String msgId);

    /**
     * Deletes by message type for one account and session type. A Block variant follows.
     */
    void deleteMessageByMsgType(String account, int msgs, int sessionType);
    /**
     * Blocking form of deleteMessageByMsgType with the same arguments.
     */
    void deleteMessageByMsgTypeBlock(String account, int msgs, int sessionType);

    //开启关闭直播通知
    void setLiveNotify(boolean isNotifyOpen, RequestCallback<Void> callback);

    /**
     * Returns a count as an int for a message type and sender id.
     */
    int queryMessageSendedCount(int messageType, String fromId);

    /**
     * Members arrive as ChatRoleEntity through the callback.
     */
    void getGameGroupMembers(String groupId, final RequestCallback<List<ChatRoleEntity>> callback);
    /**
     * Overload taking a GangEntity instead of its id.
     */
    void getGangMembers(GangEntity gangEntity, final RequestCallback<List<ChatRoleEntity>> callback);

    /**
     * Overload keyed by gangId alone.
     */
    void getGangMembers(String gangId, final RequestCallback<List<ChatRoleEntity>> callback);

    /**
     * Game groups are keyed by user, game and server ids.
     */
    void initGameGroupList(String userId, String gameId, String serverId, RequestCallback<List<GameGroupEntity>> callback);

    /**
     * Callback lookup. queryGameGroupSync returns the same entity directly.
     */
    void queryGameGroup(String groupId, String gameId, String serverId, RequestCallback<GameGroupEntity> callback);

    /**
     * Synchronous form of queryGameGroup.
     */
    GameGroupEntity queryGameGroupSync(String groupId, String gameId, String serverId);

    /**
     * Callback lookup. queryGangSync returns the gang directly.
     */
    void queryGang(String gangId, String gameId, String serverId, RequestCallback<GangEntity> callback);

    /**
     * Finds a gang from a role id rather than a gang id.
     */
    void queryGangByRoleRemote(String roleId, String gameId, String serverId, RequestCallback<GangEntity> callback);

    /**
     * Synchronous form of queryGang.
     */
    GangEntity queryGangSync(String gangId, String gameId, String serverId);

    /**
     * Callback lookup of a role by role, game and server ids.
     */
    void queryChatRole(String roleId, String gameId, String serverId, RequestCallback<ChatRoleEntity> callback);

    /**
     * Same inputs as queryChatRole, as its separate remote variant.
     */
    void queryChatRoleRemote(String roleId, String gameId, String serverId, RequestCallback<ChatRoleEntity> callback);

    /**
     * Stores ChatRoleEntity rows, while saveRole takes RoleEntity.
     */
    void saveChatRole(List<ChatRoleEntity> roles);

    /**
     * Stores RoleEntity rows.
     */
    void saveRole(List<RoleEntity> roles);

    /**
     * Takes a list of roles whose name or avatar is updated.
     */
    void updateChatRolesNameOrAvatar(List<ChatRoleEntity> roles);

    /**
     * Paged by offset and limit, with user, server, gang and token passed along.
     */
    void queryGangAnnouncementList(String userId, String serverId, String gangId, String gangName, String token, int offset, int limit, RequestCallback<List<AnnouncementEntity>> callback);

    /*********************** 订阅回调 广播消息回调 Scrm相关 *********************/
    GodLikeMsgServiceObserve getMsgServiceObserve();

    /**
     * 延迟发送不保存的文本消息
     *
     * @param message
     * @param delay
     */
    void sendGodLikeTextMessageNotSaveDelay(IMMessage message, long delay);

    /**
     * Same as the delayed variant above, without a delay.
     */
    void sendGodLikeTextMessageNotSave(IMMessage message);

    /**
     * Overload that carries imScene, where the other one carries gameId and serverId.
     */
    void sendGodLikeMessage(IMMessage message, boolean needsEcho, String imScene, boolean src, RequestCallback<Void> callback);

    /**
     * The outcome is reported only through the callback, since it carries Void.
     */
    void checkIfAllowP2P(String userId, RequestCallback<Void> requestCallback);

    /**
     * Overload that carries gameId and serverId instead of imScene.
     */
    void sendGodLikeMessage(IMMessage message, boolean needsEcho, String gameId, String serverId, boolean src, RequestCallback<Void> callback);

    /**
     * Sends with a productId and the WeworkSessionEntity for the target session.
     */
    void sendWeworkScrmMessage(IMMessage message, String productId, WeworkSessionEntity weworkSessionEntity, RequestCallback<Void> callback);

    /**
     * Asynchronous delete of one wework session by id.
     */
    void deleteWeworkSessionAsync(String sessionId);

    @WorkerThread
    void updateLinkMsgState(String appKey, String uuid, String linkId, String state, String reason);

    /**
     * @param message 需要更新状态的消息
     */
    @WorkerThread
    void updateLinkMsgState(IMMessage message, String appKey, String uuid, String state, String reason);

    /**
     * Caches a list of ProfileEntity values.
     */
    void cacheFunctionServiceProfile(List<ProfileEntity> functionServiceProfileEntities);

    /**
     * Observer of Boolean, with the same register flag used elsewhere.
     */
    void observeNoNewMsg(Observer<Boolean> observer, boolean register);
    /**
     * Publishing side of observeNoNewMsg, and it takes no arguments.
     */
    void notifyNoNewMsg();

    /**
     * Adds push configuration to the given IMMessage in place, since it returns nothing.
     */
    void appendPushConfig(IMMessage message);

}
