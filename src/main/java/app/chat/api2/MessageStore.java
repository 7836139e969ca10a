/*
 * Declares the message and session store: saving, querying, updating and deleting messages,
 * sessions, recent contacts and related entities, plus sending, resending and revoking messages.
 * Results come back in four ways: direct return values, RequestCallback arguments, RxJava
 * Observables, and AbortableFuture handles. Many parameter lists are runs of positional strings
 * and ints. Every List, Map and Observable here is raw, so element types are not checked at
 * compile time.
 */
package app.chat.api2;

import com.netease.gl.coreim.chat.common.interfaces.AbortableFuture;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;

import com.netease.gl.coreim.chat.common.constant.QueryDirectionEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.model.CustomNotification;
import com.netease.gl.coreim.socket.observer.GodLikeMsgServiceObserve;
import com.netease.gl.serviceim.business.functionservice.FunctionServiceInfoEntity;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity;
import com.netease.gl.serviceim.business.game.model.GameGroupEntity;
import com.netease.gl.serviceim.business.team.model.TeamVoteEntity;
import com.netease.gl.serviceim.business.wework.model.WeworkSessionEntity;
import com.netease.gl.serviceim.entity.MessageColumnEntity;
import com.netease.gl.serviceim.entity.MessageEntity;
import com.netease.gl.serviceim.entity.RevokeMessageEntity;
import com.netease.gl.serviceim.entity.SessionEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public interface MessageStore {

    String getMessageText(IMMessage msg);

    void saveRevokeRecord(RevokeMessageEntity record);

    /**
     * Takes a string key and an int type but no callback, so the caller gets no result from the
     * update.
     */
    void updateUnreadCount(String telId, int type);

    /**
     * Returns a AbortableFuture instead of taking a callback, so the caller keeps a handle to the
     * pending send.
     */
    AbortableFuture prepareMessageSend(IMMessage message, boolean canCallBack);

    /**
     * The List is raw, so the compiler cannot check what is passed; saveMessageList and
     * saveSessionList have the same shape.
     */
    void saveMessages(List list);

    List queryMessagesByIds(List inComingMessageList);

    /**
     * filterDuplicateMessages and filterExistingMessages both map a raw List to a raw List; the
     * implementation decides which entries remain.
     */
    List filterDuplicateMessages(List filterList);

    List filterExistingMessages(List messageList);

    /**
     * Ends with a string parameter named empty, as queryMessageByTime, queryGangInfo,
     * queryGameGroup2 and several others do; it is passed positionally like the rest.
     */
    IMMessage queryLastMessage(String sessionId, int originalFlag, String empty);

    IMMessage queryMessageByTime(String sessionId, int type, String empty);

    void queryMessagesOffline(String mAccount, String toId, String lastKey, RequestCallback listResultCallback);

    void updateSessionLast(String account, String conversationId, String lastKey);

    void saveColumnMessage(MessageColumnEntity systemEntity);

    void saveMessageList(List elements);

    void saveMessageEntity(MessageEntity entity);

    void deleteColumnMessages(List idList);

    void saveTeamVote(TeamVoteEntity element);

    TeamVoteEntity queryTeamVote(String sessionId);

    void saveGangInfo(GangEntity element, RequestCallback resultCallback);

    GangEntity queryGangInfo(String sessionId, String ids, String empty);

    /**
     * Ends with the same QueryDirectionEnum, int, boolean and callback as
     * queryMessagesPageDirected and queryMessagesByDirection. Here a raw List comes first and an
     * extra int sits between the anchor and the direction.
     */
    void queryMessagesAround(List messageIds, IMMessage anchor, int type, QueryDirectionEnum direction, int remoteExtension, boolean operator, RequestCallback operation);

    void queryMessageRange(String teamOwner, String accountId, String sessionId, RequestCallback resultCallback);

    List listPendingMessages();

    void updateMessageTime(IMMessage message, long status);

    /**
     * Like updateMessageTime, takes one message and a long and returns nothing, but adds a boolean
     * before the long.
     */
    void updateMessageDelay(IMMessage message, boolean status, long queryTimeThreshold);

    void queryMessagesPageDirected(int originalFlag, IMMessage anchor, QueryDirectionEnum direction, int remoteExtension, boolean operator, RequestCallback operation);

    GameGroupEntity queryGameGroup2(String type, String sessionId, String empty);

    FunctionServiceInfoEntity queryFunctionService2(String type);

    List queryColumnMsgIds(String type, int originalFlag, String empty);

    void fetchQuotedMessage(String sessionId, String quoteId, String requestId, RequestCallback callback);

    void clearSessionRecords(String sessionKey, String chatKey);

    void removeMessage(IMMessage message);

    List queryAllP2PSessions();

    void markMessageRead(IMMessage message);

    void handleCustomNotification(CustomNotification customNotification);

    void clearSessionByType(SessionTypeEnum sessionType, String sessionId);

    void deleteMessage(IMMessage message);

    List queryMessagesBetween(String output, String sessionId);

    void queryMessagesByDirection(int code, IMMessage anchor, QueryDirectionEnum direction, int remoteExtension, boolean operator, RequestCallback safeCallback);

    void updateMessageEntity(MessageEntity entity);

    void revokeMessage(IMMessage message, RequestCallback callback);

    /**
     * Takes a raw List and a raw Map with no callback, so key and value types are unchecked.
     */
    void updateMessageExtensions(List list, Map map);

    void saveSentMessage(IMMessage message);

    void updateMessageAttachment(IMMessage message, String uuid, String version, String empty, String length);

    void saveSession(SessionEntity entity);

    List queryAllObsaTor();

    /**
     * Has the same message, boolean and callback shape as resendFailedMessage, markMessageSent and
     * sendMessage; of these, only sendMessage also returns an AbortableFuture.
     */
    void resendMessage(IMMessage message, boolean canCallBack, RequestCallback callback);

    void saveFunctionService(FunctionServiceInfoEntity entity);

    /**
     * Unlike saveMessageEntity, reports its outcome as a boolean return value.
     */
    boolean insertMessage(MessageEntity element);

    void clearMessageCache();

    List queryMessageOrderByTimeDesc(String ids, int originalFlag, int mAccount);

    void loadSessionHistory(String sessionId, RequestCallback callback);

    void deleteSessionMessages(String sessionId);

    void markMessagesRead(List list);

    void clearSessionMessages(String sessionId, SessionTypeEnum sessionType, String empty);

    void archiveMessage(IMMessage message);

    void loadSessionExtra(String sessionId, RequestCallback callback);

    void saveRecentContact(RecentContact contact);

    void queryRemoteMessages(String sessionId, String accountId, String request, RequestCallback callback);

    void saveMessageLocal(IMMessage message);

    void queryMessagesPage(String accountId, int type, RequestCallback callback);

    RecentContact queryRecentContact2(String sessionId, int type);

    void loadAllSessions(RequestCallback callback);

    List querySessionsByType(SessionTypeEnum sessionType);

    void loadSessionsByType(SessionTypeEnum sessionType, RequestCallback safeCallback);

    void deleteRecentContact(String sessionId);

    void updateSessionType(int type, String sessionId);

    List queryMessageBySquareUnRead(String origin, int squareUnRead, String origin1, int type);

    void fetchMessageDetail(String messageId, String id, String empty, RequestCallback callback);

    SessionEntity querySession(String sessionId, int originalFlag);

    /**
     * Results arrive through the returned Observable rather than through a callback.
     */
    Observable observeSessionList();

    /**
     * Returns an RxJava Observable, whereas SessionStateApi.observeSessionLastMessage returns
     * LiveData for a session id.
     */
    Observable observeSessionLastMessage(String accountId);

    void queryMessageCount(String accountId, RequestCallback callback);

    /**
     * Six positional parameters, including two longs, and no callback, so results arrive only
     * through the returned Observable.
     */
    Observable queryMessagesObservable(String teamOwner, List list, String sessionId, int location, long notificationId, long count);

    void fetchChatHistory(String roomId, String baseAddress, String sessionId, RequestCallback callback);

    List filterMessages(List ids);

    void saveSessionList(List searchEntity);

    void queryRemoteHistory(String canonical, String originalSessionId, String before, RequestCallback queryCallback);

    void updateRecentContact(RecentContact contact);

    void resetMessageState();

    void updateMessageStatus(String contactSessionId, String status, String local, String teamId, String status1);

    void deleteColumnMessage(String sessionId, String msgIds);

    void resendFailedMessage(IMMessage message, boolean canCallBack, RequestCallback safeCallback);

    List listAllSessionIds();

    void fetchMessageBatch(String remoteMessageSign, int messageId, String empty, RequestCallback callback);

    /**
     * Has no callback parameter. The returned AbortableFuture is the caller's only handle on the
     * request.
     */
    AbortableFuture fetchMessagesRemote(String accountId, String sessionId, long time, boolean asc);

    /**
     * fetchMessageBatch takes its second argument as an int, while this method takes the same
     * position as a string.
     */
    void fetchMessageExtension(String remoteMessageSign, String messageId, String empty, RequestCallback callback);

    void deleteRecentContacts(List recentContacts);

    void updateMessageList(List messages);

    void cacheMessage(IMMessage message);

    /**
     * Registers an Observer with a boolean flag, the same shape as the observe methods in
     * ChatService.
     */
    void observeMessageStore(Observer imMessageObserver, boolean canCallBack);

    void markMessageFailed(IMMessage message);

    GodLikeMsgServiceObserve getSocketObserver();

    /**
     * Whether the message is already stored locally.
     */
    boolean isMessageExists(MessageEntity message);

    void saveSystemMessages(List items);

    void markMessageSent(IMMessage message, boolean canCallBack, RequestCallback safeCallback);

    void sendWeworkMessage(IMMessage message, String codePin, WeworkSessionEntity weworkSessionEntity, RequestCallback callback);

    void saveSessionEntities(List entities);

    /**
     * Two strings and two booleans sit between the message and the callback. Only their position
     * separates them, so mixing up canCallBack and isCompress still compiles.
     */
    void sendMessageWithAttachment(IMMessage message, boolean canCallBack, String operator, String agree, boolean isCompress, RequestCallback safeCallback);

    void sendMessageWithRetry(IMMessage message, boolean callBackEnable, String sessionType, boolean isStartPlayer, RequestCallback mCallback);

    /**
     * Takes a callback and also returns a AbortableFuture, so the caller has both.
     */
    AbortableFuture sendMessage(IMMessage message, boolean canCallBack, RequestCallback callback);

    void refreshSessions(RequestCallback callback);

    Observable observeMessageChanges();

    /**
     * Takes five positional strings and two ints before the callback. Nothing in the types tells
     * them apart, so argument order must match the implementation.
     */
    void searchMessages(String str1, String str2, String str3, String str4, String str5, int int1, int int2, RequestCallback callback);

    /**
     * Returns a raw List directly, not through a callback, from a session id, a time, a direction,
     * an int and a boolean.
     */
    List queryMessagesByTime(int type, String sessionId, long time, QueryDirectionEnum direction, int limit, boolean asc);

    IMMessage queryMessageById(String messageId);
}
