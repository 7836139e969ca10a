/*
 * Declares chat-room operations: reading and updating room configuration, entering, leaving and
 * querying rooms, sending and fetching messages, and registering observers for room, connection
 * and user events. Calls that report results take a RequestCallback. getRoomConfig and
 * resolveAlias return values directly, and subscribeMessages returns a Disposable. All observe
 * methods take an Observer plus a boolean, and Lists are raw, so element types are unchecked.
 */
package app.chat.api2;

import chatroom.RoomConfig;

import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.serviceim.business.chatroom.model.Chatroom;
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMsgRecord;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface ChatService {

    /**
     * Returns the RoomConfig synchronously and takes no room id, whereas updateRoomConfig takes a
     * room id and reports through its callback.
     */
    RoomConfig getRoomConfig();

    void updateRoomConfig(String roomId, RequestCallback callback);

    void fetchRoom(String roomId, RequestCallback callback);

    void sendRequest(RequestCallback callback);

    void updateChatroom(Chatroom chatroom);

    /**
     * The three trailing strings are positional and unnamed, so argument order rests on the
     * caller. sendMessageWithExtras takes the same three strings without the resend flag.
     */
    void sendMessageWithOptions(IMMessage message, boolean resend, String str1, String str2, String str3,
                                  com.netease.gl.coreim.chat.common.interfaces.RequestCallback callback);

    /**
     * The fully qualified RequestCallback here names the same type as the imported one, so one
     * callback object fits every method in this interface.
     */
    void sendMessageWithExtras(IMMessage message, String str1, String str2, String str3, com.netease.gl.coreim.chat.common.interfaces.RequestCallback callback);

    void kickMember(String roomId, String accountId, com.netease.gl.coreim.chat.common.interfaces.RequestCallback callback);

    void queryRoomMembers(String roomId, String toMemberId, long lastKey, com.netease.gl.coreim.chat.common.interfaces.RequestCallback callback);

    void leaveRoom(String roomId, com.netease.gl.coreim.chat.common.interfaces.RequestCallback callback);

    /**
     * Takes no callback, so the caller gets no result or failure report from this call.
     */
    void deleteRoomMessage(String roomId, String messageId);

    void observeRoomEnter(Observer observer, boolean register);

    void observeRoomMute(Observer observer, boolean register);

    void observeSessionTop(Observer observer, boolean register);

    void observeMessageReceipt(Observer observer, boolean register);

    void observeSendStatus(Observer observer, boolean register);

    void observeAttachment(Observer observer, boolean register);

    void observeRevoke(Observer observer, boolean register);

    void observeHistory(Observer observer, boolean register);

    void observeRoomOnline(Observer observer, boolean register);

    void observeChatroomState(Observer observer, boolean register);

    void observeLogin(Observer observer, boolean register);

    void observeConnection(Observer observer, boolean register);

    void observeUserInfo(Observer observer, boolean register);

    void fetchRoomInfo(String roomId, String accountId, com.netease.gl.coreim.chat.common.interfaces.RequestCallback callback);

    void observeTyping(Observer observer, boolean register);

    void observeQueue(Observer observer, boolean register);

    void observeUserStatus(Observer observer, boolean register);

    void observeRoomInfo(Observer observer, boolean register);

    void observeRoomKick(Observer observer, boolean register);

    void observeMute(Observer observer, boolean register);

    void observeNetworkState(Observer observer, boolean register);

    void saveMessageRecord(ChatRoomMsgRecord record);

    void enterRoom(String roomId, String accountId, com.netease.gl.coreim.chat.common.interfaces.RequestCallback callback);

    void pullMessages(String roomId, List list, com.netease.gl.coreim.chat.common.interfaces.RequestCallback callback);

    /**
     * Takes the same arguments as pullMessages but returns a Disposable, so the caller can cancel
     * the subscription by disposing it.
     */
    Disposable subscribeMessages(String roomId, List list, com.netease.gl.coreim.chat.common.interfaces.RequestCallback callback);

    /**
     * The longs l and l1 come before limit and all three are long, so swapping them still
     * compiles.
     */
    void fetchMessagesByTime(String roomId, String sessionId, long l, long l1, long limit, com.netease.gl.coreim.chat.common.interfaces.RequestCallback resultCallback);

    void deleteMessages(List list);

    void fetchMessageById(String roomId, String sessionId, long time, com.netease.gl.coreim.chat.common.interfaces.RequestCallback callback);

    /**
     * Returns the resolved string directly instead of through a callback.
     */
    String resolveAlias(String alias, String accountId);

    void clearRoomCache();
}
