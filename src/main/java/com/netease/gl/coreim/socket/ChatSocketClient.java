/*
 * Runs the chat WebSocket connection and turns each connection event (open, close, error, pong,
 * ping check) into a numbered message for the paired ConnectionHandler, which owns the reconnect
 * and keep-alive logic. For incoming "MSG" commands it parses the JSON array body into chat
 * entities and hands each one to ChatManager with a MessageResultCallback. Those callbacks fill
 * collections shared across one onMessage call. The method then stores message extensions,
 * notifies receive observers, acknowledges message ids grouped by chat, and inserts team system
 * messages. The constructor calls setClient on the handler, so each handler drives exactly the
 * client that created it.
 */
package com.netease.gl.coreim.socket;

import android.os.Message;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum;
import com.netease.gl.coreim.chat.common.manager.ChatManager;
import com.netease.gl.coreim.socket.model.ChatEntity;
import com.netease.gl.coreim.socket.model.ChatJsonObjectEntity;
import com.netease.gl.coreim.socket.model.ChatStringEntity;
import com.netease.gl.coreim.utils.SessionMessageUtils;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtil;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.serviceim.business.team.model.TeamSystemMessageEntity;
import com.netease.gl.serviceim.entity.MessageEntity;
import com.netease.gl.serviceim.helper.RevokeMessageManager;
import com.netease.gl.servicenet.socket.BaseSocketClient;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import com.netease.gl.coreim.socket.observer.GodLikeMsgServiceObserve;
import com.netease.gl.serviceim.sdk.Sdks;
import kotlin.Unit;
import t30.c_2;
import x30.f_2;
import y30.h;

public class ChatSocketClient extends BaseSocketClient {

    /**
     * 保活的消息，用来判断最后一次消息是否是ping消息
     */
    public static final int MESSAGE_CHECK_PONG = 3;
    /**
     * ConnectionHandler logs under this same tag, so one filter shows both sides of the
     * connection.
     */
    public static final String TAG = "GlChatSocketClient";
    /**
     * Static, so every client instance shares one counter; it starts at 1 and is changed only
     * through incrementSerial.
     */
    private static AtomicInteger mSerial = new AtomicInteger(1);

    /**
     * Set true in onOpen and false in onClose; sendSceneLeave sends only while it is true, and
     * ConnectionHandler.tryReconnect skips reconnecting while it is true.
     */
    private boolean isSocketConnected = false;// 是否已连接

    private ConnectionHandler mHandler;

    /**
     * The handler must be non-null, because setClient is called on it; each header is logged as a
     * separate "key---value" line.
     */
    public ChatSocketClient(URI serverUri, Map<String, String> httpHeaders, ConnectionHandler handler) {
        super(serverUri, httpHeaders);
        String uriStr = "";
        if (null != serverUri) {
            uriStr = uriStr + serverUri.toASCIIString();
        }
        Logger.i(TAG, uriStr);
        if (null != httpHeaders) {
            for (Map.Entry<String, String> entry : httpHeaders.entrySet()) {
                Logger.i(TAG, entry.getKey() + "---" + entry.getValue());
            }
        }
        // A zero timeout is passed here; liveness is tracked instead through sendPing and the
        // handler's pong check.
        setConnectionLostTimeout(0);
        mHandler = handler;
        handler.setClient(this);
    }

    @Override
    public void onOpen(h data) {
        Logger.i(TAG, "onOpen---" + (null == data ? "" : data.b()));
        // What 5 makes the handler reset its retry count, start the ping loop, resubscribe sockets
        // and post a ConnectedEvent.
        mHandler.sendEmptyMessage(5);

        // The flag must be set before sendSceneLeave, because that method drops the frame while
        // the client is not marked connected.
        isSocketConnected = true; // 已连接
        sendSceneLeave("SCENE_CHAT_LEAVED");

        Sdks.serviceIMSdk.getSyncService().onSocketOpen();
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Logger.i(TAG, "onClose---" + code + "---" + reason + "---" + remote);
        isSocketConnected = false; // 连接断开，不可用
        // What 6 packs the close code into arg1, remote as 1 or 0 into arg2, and the reason into
        // obj; handleClose reads them back in that layout.
        Message msg = mHandler.obtainMessage();
        msg.what = 6;
        msg.arg1 = code;
        msg.arg2 = remote ? 1 : 0;
        msg.obj = reason;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onMessage(String message) {
        Logger.i(TAG, "onMessage : " + message);
        // The raw text reaches the connection state before parsing, so it is seen even when it is
        // not valid JSON and the JSONObject constructor below throws.
        Sdks.serviceIMSdk.getConnectionState().onSocketMessage(message);
        try {
            // Filled by MessageResultCallback when ChatManager hands back results: callbackMap
            // groups messages by session, dbMessages holds messages to dispatch, and addMessages
            // holds team system messages.
            Map callbackMap = new HashMap();
            List<MessageEntity> dbMessages = new ArrayList();
            List addMessages = new ArrayList();
            JSONObject msgJsonObject = new JSONObject(message);
            String cmdType = msgJsonObject.optString("commandType");
            // A frame without commandType is dropped before ChatManager sees it.
            if (TextUtils.isEmpty(cmdType)) {
                return;
            }
            // Every typed command reaches ChatManager first; only "MSG" gets the further handling
            // below.
            ChatManager.INSTANCE.onCommand(cmdType, msgJsonObject);
            // The equals check inside the case guards against hash collisions; any other command
            // type matches no case and does nothing more here.
            switch (cmdType.hashCode()) {
                case 76641:
                    if (cmdType.equals("MSG")) {
                        String body = msgJsonObject.optString("body");
                        // An empty body returns early, so nothing is stored and nothing is
                        // acknowledged.
                        if (TextUtils.isEmpty(body)) {
                            return;
                        }
                        List<ChatEntity> chatEntities = new ArrayList();
                        // A parse failure is caught here, so entities parsed before the failing
                        // element are still handled and acknowledged.
                        try {
                            JsonArray jsonArray =
                                    new JsonParser().parse(body).getAsJsonArray();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                // MARKDOWN_EXT 的 content 统一转为字符串
                                JsonObject obj = jsonArray.get(i).getAsJsonObject();
                                JsonElement contentType = obj.get("contentType");
                                // For MARKDOWN_EXT, object content becomes its JSON text, a string
                                // is kept, and anything else (missing, number, array, null)
                                // becomes "". For example, {"a":1} becomes the string "{\"a\":1}",
                                // so the check below treats it as a string entity.
                                if (contentType != null && contentType.isJsonPrimitive() &&
                                        "MARKDOWN_EXT".equals(contentType.getAsString())) {
                                    JsonElement content = obj.get("content");
                                    if (content != null && content.isJsonObject()) {
                                        obj.addProperty("content", content.toString());
                                    } else if (content != null && content.isJsonPrimitive() && content.getAsJsonPrimitive().isString()) {
                                        // 正常String，不处理
                                    } else {
                                        obj.addProperty("content", "");
                                    }
                                }
                                // content字段可能是json
                                if (jsonArray.get(i).getAsJsonObject().has("content")
                                        && jsonArray.get(i).getAsJsonObject().get("content").isJsonObject()) {
                                    ChatJsonObjectEntity entity
                                            = JsonUtil.fromJson(jsonArray.get(i).toString(), ChatJsonObjectEntity.class);
                                    chatEntities.add(entity);
                                } else {
                                    ChatStringEntity entity
                                            = JsonUtil.fromJson(jsonArray.get(i).toString(), ChatStringEntity.class);
                                    chatEntities.add(entity);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 每个列表的第一个元素是 gameCode，其余为消息 id
                        Map<String, List<String>> chatIdMap = new HashMap();
                        for (ChatEntity chatEntity : chatEntities) {
                            // Entities without msgType or contentType are skipped silently: they
                            // are not handled, not acknowledged and not logged.
                            if (chatEntity != null && !TextUtils.isEmpty(chatEntity.msgType) && !TextUtils.isEmpty(chatEntity.contentType)) {
                                MessageResultCallback callback = new MessageResultCallback(this, addMessages, chatEntity, callbackMap, dbMessages);
                                ChatManager.INSTANCE.handleChatEntity(chatEntity.msgType, chatEntity, callback);

                                // Only entities with id, gameCode and chatId are acknowledged. The
                                // first such entity for a chatId puts its gameCode at the head of
                                // the list. For example, ids "1" and "2" in chat "c1" with game
                                // "g" give ["g","1","2"]. A later entity with a different gameCode
                                // in the same chat is acknowledged under the first gameCode.
                                if (!TextUtils.isEmpty(chatEntity.id)
                                        && !TextUtils.isEmpty(chatEntity.gameCode)
                                        && !TextUtils.isEmpty(chatEntity.chatId)) {
                                    List<String> msgIds = chatIdMap.get(chatEntity.chatId);

                                    if (msgIds == null) {
                                        msgIds = new ArrayList();
                                        msgIds.add(chatEntity.gameCode);
                                        chatIdMap.put(chatEntity.chatId, msgIds);
                                    }

                                    msgIds.add(chatEntity.id);
                                } else {
                                    Logger.i(TAG, "skip ack, missing ack field. id=" + chatEntity.id
                                            + ", gameCode=" + chatEntity.gameCode
                                            + ", chatId=" + chatEntity.chatId
                                            + ", msgType=" + chatEntity.msgType
                                            + ", contentType=" + chatEntity.contentType);
                                }
                            }
                        }

                        // Called even when both collections are empty.
                        Sdks.serviceIMSdk.getMessageStore().updateMessageExtensions(dbMessages, callbackMap);

                        // Stored entities are converted to IM messages and sent to receive
                        // observers as one batch.
                        if (!dbMessages.isEmpty()) {
                            List messages = new ArrayList();
                            for (MessageEntity msg : dbMessages) {
                                messages.add(msg.toIMMessage());
                            }

                            Sdks.serviceIMSdk.getMessageStore().getSocketObserver().onNotify(GodLikeMsgServiceObserve.TYPE_RECEIVE_MESSAGE, messages);
                        }

                        List<ImSocketClient.AckGroup> ackGroups = new ArrayList<>();
                        // Each list is split back apart: ["g","1","2"] for chat "c1" becomes
                        // AckGroup("g","c1",["1","2"]). sendAck is called even when there are no
                        // groups.
                        for (Map.Entry<String, List<String>> entry : chatIdMap.entrySet()) {
                            String gameCode = entry.getValue().get(0);
                            entry.getValue().remove(0);
                            ackGroups.add(new ImSocketClient.AckGroup(gameCode, entry.getKey(), entry.getValue()));
                        }
                        ImSocketClient.getInstance().sendAck(ackGroups);

                        // Pending revokes are processed only when this frame produced no new
                        // messages to dispatch.
                        if (dbMessages.isEmpty()) {
                            RevokeMessageManager.processPendingRevokes();
                        }

                        // Team system messages from this frame are inserted in a single batch.
                        if (addMessages.size() > 0) {
                            Sdks.serviceIMSdk.systemMessageService().insertTeamSystemMessage(addMessages);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static bridge that MessageResultCallback.invoke calls; it returns whatever processResult
     * returns, which is null.
     */
    public static Unit dispatchResult(ChatSocketClient socketClient, List
            teamMessages, ChatEntity chatEntity, Map sessionMessages, List toDispatch, final Object result) {
        return socketClient.processResult(teamMessages, chatEntity, sessionMessages, toDispatch, result);
    }

    /**
     * Null entities, and entities that ChatManager reports as repeats, are dropped. Others are
     * grouped in sessionMessages under a key built from session type and id. They are added to
     * toDispatch even when no session list is returned.
     */
    private void addMessage(Map sessionMessages, List toDispatch, MessageEntity entity) {
        boolean isRepeat = (entity != null ? ChatManager.INSTANCE.isRepeat(entity.toIMMessage()) : true);
        if (isRepeat || entity == null) {
            return;
        }

        List<MessageEntity> sessionMsgList = SessionMessageUtils.getOrCreateList(sessionMessages, entity.getSessionType() + entity.getId());
        if (sessionMsgList != null) {
            sessionMsgList.add(entity);
        }
        toDispatch.add(entity);
    }

    /**
     * A null result, or one of an unknown type, is ignored. A TeamSystemMessageEntity goes to
     * teamMessages. For an inbound MessageEntity in a chat with both gameCode and chatId, session
     * records are cleared by its uuid under a key such as "g|c1". The entity is then passed to
     * addMessage.
     */
    private Unit processResult(List teamMessages, ChatEntity chatEntity, Map sessionMessages, List toDispatch, final Object result) {
        if (result != null) {
            if (result instanceof TeamSystemMessageEntity) {
                ListUtil.addSafely(teamMessages, (TeamSystemMessageEntity) result);
            } else if (result instanceof MessageEntity) {
                final MessageEntity messageEntity = (MessageEntity) result;

                if (messageEntity.getDirect() == MsgDirectionEnum.In.getValue()) {
                    if (!TextUtils.isEmpty(chatEntity.gameCode)
                            && !TextUtils.isEmpty(chatEntity.chatId)) {

                        Sdks.serviceIMSdk.getMessageStore().clearSessionRecords(messageEntity.getUuid(), chatEntity.gameCode + "|" + chatEntity.chatId);
                    }
                }
                addMessage(sessionMessages, toDispatch, messageEntity);
            }
        }
        return null;
    }

    @Override
    public void onError(Exception ex) {
        String uriStr = "";
        uriStr += null == ex ? "" : ex.getMessage();
        Logger.e(TAG, "onError---" + uriStr);
        // No obj is set, so the handler's error path receives "" as the error text.
        mHandler.sendEmptyMessage(7);
    }

    @Override
    public void onWebsocketPong(c_2 conn, f_2 f) {
        super.onWebsocketPong(conn, f);
        Logger.i(TAG, "onWebsocketPong");
        // What 2 records the pong time, which handleCheckPong compares against the last ping time.
        mHandler.sendEmptyMessage(2);

    }

    @Override
    public void onWebsocketPing(c_2 conn, f_2 f) {
        super.onWebsocketPing(conn, f);
        Logger.i(TAG, "onWebsocketPing");
    }

    @Override
    public void sendPing() {

        // In the background no ping is sent and no check is scheduled. The method still returns
        // normally, so the handler still records a ping time.
        if (!Sdks.serviceBaseSdk.isAppOnForeground()) {
            Logger.i(TAG, "cancel send ping, because the app is on background");
            return;
        }
        Logger.i(TAG, "send ping ");
        try {
            super.sendPing();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The check is scheduled even if the ping throws, so a failed ping is later counted as a
        // pong timeout.
        Message message = mHandler.obtainMessage();
        message.what = MESSAGE_CHECK_PONG;
        // Delivered 6000 ms later; stopPingTask in the handler removes any pending check of this
        // kind.
        mHandler.sendMessageDelayed(message, 1000 * 6);
    }

    public int getSerial() {
        return mSerial.get();
    }

    public boolean isSocketConnected() {
        return isSocketConnected;
    }

    /**
     * Builds {"commandType":"CHATTING_ACCOUNT","body":{"type":leaveType}}; the frame is silently
     * dropped while not connected, and send errors are only printed.
     */
    public void sendSceneLeave(String leaveType) {
        JsonObject entity = new JsonObject();
        entity.addProperty("commandType", "CHATTING_ACCOUNT");
        JsonObject body = new JsonObject();
        body.addProperty("type", leaveType);
        entity.add("body", body);
        if (isSocketConnected()) {
            try {
                send(entity.toString());
                Logger.i(TAG, entity.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void incrementSerial() {
        mSerial.incrementAndGet();
    }
}
