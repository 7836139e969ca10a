/*
 * Declares the chat room service: the joined-room list, channel and message fetches from the
 * server or local store, sending and revoking, and unread and read tracking. Most events come as a
 * notifyX method paired with an observeX(Observer, boolean register) method over the same payload
 * type, such as ChatRoomMsgRecord, ChatRoomEnterEffect or RoleEntity. Asynchronous results come
 * back through RequestCallback or RequestCallbackWrapper. Only fetchChatRoomLastMsg also hands
 * back a Disposable. fetchBatchSpecialChatRoomMsgSync is the blocking variant and is marked
 * @WorkerThread.
 */
package com.netease.gl.serviceim.service;

import android.util.Pair;

import androidx.annotation.WorkerThread;

import com.netease.gl.coreim.chat.common.attach.ChatroomApplyJoinAttachment;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.serviceim.business.chatroom.event.ChatroomNotifySettingEvent;
import com.netease.gl.serviceim.business.chatroom.interfaces.IChatRoomManager;
import com.netease.gl.serviceim.business.chatroom.model.ChannelEntity;
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroup;
import com.netease.gl.serviceim.business.chatroom.model.Chatroom;
import com.netease.gl.serviceim.business.chatroom.model.socket.ChannelMemberChangeMsg;
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomChannelGroupMsg;
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomChannelMsg;
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMemberChangeMsg;
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMsgRecord;
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomUpdateMsg;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.entity.chatroom.socket.ChatRoomEnterEffect;
import com.netease.gl.serviceim.net.chatroom.SpecifyChannelMsg;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.Triple;

/**
 * Besides its own methods, it hands out an IChatRoomManager through getChatRoomManager, so callers
 * can reach either layer.
 */
public interface IChatRoomService {
    // 初始化当前用户加入的聊天室列表
    void initMyJoinedChatRoom(Boolean reOpenSocketUseWebSocket);

    /**
     * The result comes through RequestCallbackWrapper, like the channel and chat room queries
     * below, not through the plain RequestCallback that the message fetches use.
     */
    void queryChatroomRecentSession(RequestCallbackWrapper<List<RecentContact>> onResult);

    // 通知当前用户加入的聊天室列表更新
    void notifyJoinedChatRoom(Pair<Boolean, List<Chatroom>> added);
    // 订阅当前用户加入的聊天室列表更新
    void observeJoinedChatRoom(Observer<Pair<Boolean, List<Chatroom>>> observer, boolean register);

    // 从服务器获取频道列表
    void fetchChannelGroupList(String chatroomId, RequestCallbackWrapper<List<ChannelGroup>> callback);

    // 通知进入新的聊天室
    void notifyChatRoomAdd(Chatroom chatRoom);
    // 订阅进入新的聊天室
    void observeChatRoomAdd(Observer<Chatroom> observer, boolean register);
    // 订阅社区tab进入聊天室的动效
    void observeChatRoomEnterEffect(Observer<ChatRoomEnterEffect> observer, boolean register);
    // 通知社区tab进入聊天室的动效
    void notifyChatRoomEnterEffect(ChatRoomEnterEffect effect);

    //发送聊天室消息
    void sendChatRoomMessage(IMMessage message, boolean resend,
                             String chatRoomId, String channelId, String gameId, RequestCallback<Long> requestCallback);

    //订阅聊天室消息
    void observeChatRoomNewMsg(Observer<ChatRoomMsgRecord> observer, boolean register);

    //订阅聊天室频道消息
    void observeChatRoomChannelMsg(Observer<ChatRoomChannelMsg> observer, boolean register);

    //订阅聊天室分组消息
    void observeChatRoomChannelGroupMsg(Observer<ChatRoomChannelGroupMsg> observer, boolean register);

    //订阅聊天室消息记录改变
    void observeChatRoomMsgRecordChange(Observer<List<ChatRoomMsgRecord>> observer, boolean register);

    //通知聊天室消息记录改变
    void notifyChatRoomMsgRecordChange(List<ChatRoomMsgRecord> record);

    //订阅聊天室条目更新
    void observeChatRoomUpdateMsg(Observer<Pair<ChatRoomUpdateMsg, String>> observer, boolean register);

    //发送聊天室新消息
    void notifyChatRoomNewMsg(ChatRoomMsgRecord msg);

    //发送聊天室@了你更新
    void notifyChatRoomMentionMsg(ChatRoomMsgRecord msg);

    //订阅聊天室@了你更新
    void observeChatRoomMentionMsg(Observer<ChatRoomMsgRecord> observer, boolean register);

    //发送聊天室新条目
    void notifyChatRoomChannelMsg(ChatRoomChannelMsg channelMsg);

    //发送聊天室分组频道信号
    void notifyChatRoomChannelGroupMsg(ChatRoomChannelGroupMsg groupMsg);

    //发送聊天室条目更新
    void notifyChatRoomUpdateMsg(Pair<ChatRoomUpdateMsg, String> msg);

    /**
     * Server paging for one channel of one room. anchor, endLimit and limit are all longs, and the
     * page arrives in fetchCallback as a list of IMMessage.
     */
    void fetchChatRoomMsg(String chatroomId,
                          String channelId,
                          long anchor,
                          long endLimit,
                          long limit,
                          RequestCallback<List<IMMessage>> fetchCallback);

    /**
     * Asynchronous batch fetch over several SpecifyChannelMsg entries in one room. The Sync method
     * below takes the same inputs and returns the list itself.
     */
    void fetchBatchSpecialChatRoomMsg(String roomId, List<SpecifyChannelMsg> channelMsgList, RequestCallback<List<IMMessage>> fetchCallback);
    @WorkerThread
    List<IMMessage> fetchBatchSpecialChatRoomMsgSync(String roomId, List<SpecifyChannelMsg> chatroomMsgList);

    /**
     * Local counterpart of fetchChatRoomMsg. It takes only the room and channel ids, with no
     * anchor or limit.
     */
    void fetchChatRoomMsgLocal(String chatroomId,
                               String channelId,
                               RequestCallback<List<IMMessage>> localCallback);

    //获取频道置顶消息
    void fetchChatRoomPinMsg(String chatRoomId, String channelId, long start, RequestCallback<List<IMMessage>> callback);

    //获取频道指定消息
    void fetchChatRoomSpecifyMsg(String chatRoomId, String channelId, long anchor, RequestCallback<List<IMMessage>> callback);

    /**
     * A channel-level member change, kept apart from the room-level ChatRoomMemberChangeMsg pair
     * below.
     */
    void notifyChannelMemberChange(ChannelMemberChangeMsg msg);

    // 通知聊天室成员更新
    void notifyChatRoomMemberChange(ChatRoomMemberChangeMsg msg);

    /**
     * Subscribes to the same ChannelMemberChangeMsg type that notifyChannelMemberChange publishes.
     */
    void observeChannelMemberChange(Observer<ChannelMemberChangeMsg> observer, boolean register);

    // 订阅聊天室成员更新
    void observeChatRoomMemberChange(Observer<ChatRoomMemberChangeMsg> observer, boolean register);

    //从服务器拉取聊天室聊天室最近一条消息
    Disposable fetchChatRoomLastMsg(String chatRoomId, List<String> channelIds, RequestCallback<List<IMMessage>> callback);

    //更新/插入聊天室session
    void insertChatroomRecentSession(String chatRoomId, String channelId);

    //查询频道
    void queryChannel(String channelId, RequestCallbackWrapper<ChannelEntity> requestCallback);

    //查询频道
    void queryOrFetchChannel(String channelId, RequestCallbackWrapper<ChannelEntity> requestCallback);

    //查询频道
    void fetchChannel(String channelId, RequestCallbackWrapper<ChannelEntity> requestCallback);

    //订阅频道最近会话更新
    void observeChannelRecentContactChange(Observer<ChatRoomMsgRecord> observer, boolean register);


    /**
     * Publishes the ChatRoomMsgRecord type that observeChannelRecentContactChange subscribes to.
     */
    void notifyChannelRecentContactChange(ChatRoomMsgRecord msg);


    //将消息通知置为已读
    void clearChatRoomUnreadMsg(String roomId, RequestCallback<Boolean> requestCallback);

    //将消息通知置为已读
    void clearChannelUnreadMsg(String roomId, String channelId, RequestCallback<Boolean> requestCallback);

    //获取消息通知
    void getChatRoomUnreadMsgRecord(String roomId, String channelId, RequestCallback<ChatRoomMsgRecord> requestCallback);

    //通知已进入聊天室
    void notifyChatRoomRecordsInitSuccess(String chatRoomId);

    //观察已初始化判断
    void observeChatRoomRecordsInitChange(Observer<String> observer, boolean register);

    //查询聊天室
    void queryChatRoom(String chatRoomId, RequestCallbackWrapper<Chatroom> requestCallback);

    //订阅聊天室草稿更新
    void observeChatRoomDraftChange(Observer<Triple<String, String, RecentContact>> observer, boolean register);

    //通知聊天室草稿更新
    void notifyChatRoomDraftChange(Triple<String, String, RecentContact> recentContactTriple);

    //上传已读消息
    void uploadChatRoomReadMsg(String chatRoomId, String channelId, long ackTime, RequestCallback<Boolean> requestCallback);

    //获取sessionId
    String getSessionId(String chatRoomId, String channelId);

    /**
     * The payload is Void, so observers get no data, and the matching
     * notifyChatRoomConnectSuccessChange takes no arguments.
     */
    void observeChatRoomConnectSuccessChange(Observer<Void> observer, boolean register);
    //聊天室连接成功更新
    void notifyChatRoomConnectSuccessChange();

    //聊天室通知设定调整
    void observeChatRoomNotifySettingChange(Observer<ChatroomNotifySettingEvent> observer, boolean flag);

    //聊天室通知设定调整
    void notifyChatRoomNotifySettingChange(ChatroomNotifySettingEvent event);

    /**
     * Subscribes to ChatroomApplyJoinAttachment payloads, using the same register flag as the
     * other observe methods.
     */
    void observeChatroomApplyNotice(Observer<ChatroomApplyJoinAttachment> observer, boolean register);

    /**
     * Publishing side of the apply-join notice pair, carrying the attachment unchanged in type.
     */
    void notifyChatroomApplyNotice(ChatroomApplyJoinAttachment attachment);

    //角色卡更新
    void observeGameCardRoleChange(Observer<RoleEntity> observer, boolean register);
    //角色卡更新
    void notifyGameCardRoleChange(RoleEntity role);
    
    //角色更新
    void observeChatRoomRoleChange(Observer<Pair<String, RoleEntity>> observer, boolean register);
    
    //订阅社区tab聊天室中进入动效
    void observeChatRoomTabEnterEffect(Observer<ChatRoomEnterEffect> observer, boolean register);
    //通知社区tab聊天室中进入动效
    void notifyChatRoomTabEnterEffect(ChatRoomEnterEffect effect);
    
    /**
     * Returns the manager interface that sits beside this service.
     */
    IChatRoomManager getChatRoomManager();
    /**
     * Takes accid and an extension string with no callback, so the caller gets no result back.
     */
    void updateChatRoomExtension(String accid, String extension);
    /**
     * sendChatRoomMessage reports a Long to its callback, while revoking reports Void. The room,
     * channel and game ids are passed next to the message in both.
     */
    void revokeChatRoomMessage(IMMessage message, String roomId, String channelId,
            String gameId, RequestCallback<Void> requestCallback);
}
