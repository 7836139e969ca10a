/*
 * Chat WebSocket client that logs its connection and reports lifecycle events to a
 * GlChatSocketHandler as Message codes: 5 on open, 7 on error, 6 on close and 2 on pong. Incoming
 * text is parsed as JSON; every event goes to SocketParserManager, and one event type also carries
 * a chat list. Each entry in that list is dispatched for parsing, the resulting messages and team
 * system messages are saved and announced, and the entry ids are acknowledged grouped by chat id.
 * The connected flag is set in onOpen and cleared in onClose, and sendChattingAccount sends only
 * while it is set. The serial counter is static, so all instances share it.
 */
package com.netease.gl.coreim.socket;

import android.os.Message;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.gl.coreim.chat.common.manager.SocketParserManager;
import com.netease.gl.coreim.socket.model.ChatEntity;
import com.netease.gl.coreim.socket.model.ChatJsonObjectEntity;
import com.netease.gl.coreim.socket.model.ChatStringEntity;
import com.netease.gl.coreim.utils.MapUtils;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.serviceim.business.team.model.TeamSystemMessageEntity;
import com.netease.gl.serviceim.entity.MessageEntity;
import com.netease.gl.serviceim.helper.RevokeMessageHelper;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.gl.servicenet.socket.GLWebSocketBase;
import com.netease.xcrash.Util;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

public class GlChatSocketClient extends GLWebSocketBase {
    public static final String TAG = "GlChatSocketClient";

    /** 发送ping后延迟发出此消息，用于检查是否收到pong */
    public static final int MESSAGE_CHECK_PONG = 3;

    /**
     * Shared by every client instance; it starts at 1 and changes only through serialIncrease.
     */
    private static AtomicInteger mSerial = new AtomicInteger(1);// 1是默认值

    private GlChatSocketHandler mHandler;

    /** 标记socket是否已连接成功 */
    private boolean     isSocketConnected = false;

    public GlChatSocketClient(URI serverUri, Map<String, String> headers, GlChatSocketHandler handler) {
        super(serverUri, headers);
        String log = "";
        if (serverUri != null) {
            log += serverUri.toASCIIString();
        }
        LogUtil.d(Util.d(""), log);
        if (headers != null) {
            for (Map.Entry entry : headers.entrySet()) {
                LogUtil.d(Util.d(""), entry.getKey() + Util.d("") + entry.getValue());
            }
        }
        // A value of 0 turns off the WebSocket library's own lost-connection check. Liveness is
        // tracked here through sendPing and the delayed MESSAGE_CHECK_PONG message instead.
        setConnectionLostTimeout(0);
        mHandler = handler;
        // The handler keeps a reference to this client, so the two refer to each other from
        // construction on.
        handler.registerClient(this);
    }

    @Override
    public void onMessage(String message) {
        LogUtil.d(Util.d(""), Util.d("") + message);
        // The raw text is forwarded before any parsing, so it is passed on even when it turns out
        // not to be valid JSON.
        Sdks.serviceIMSdk.configManager().onReceiveMessage(message);
        try {
            // These accumulators are filled by the parse callbacks below and consumed after the
            // loop over chat entities.
            Map<String,List<MessageEntity>> messageMap = new HashMap<>();
            List<MessageEntity> convertList = new ArrayList<>();
            List<TeamSystemMessageEntity> teamSystemMessageEntityList = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(message);
            String event = jsonObject.optString(Util.d(""));
            if(!TextUtils.isEmpty(event)){
                // Every non-empty event goes to the parser manager first; only the one event type
                // compared next also gets chat-list handling.
                SocketParserManager.INSTANCE.onParse(event,jsonObject);
                if (event.equals(Util.d(""))) {
                    String data = jsonObject.optString(Util.d(""));
                    if (!TextUtils.isEmpty(data)) {
                        List<ChatEntity> chatEntities = new ArrayList<>();
                        try {
                            JsonParser jsonParser = new JsonParser();
                            // The data string must be a JSON array. A parse failure is caught
                            // here, so any entities parsed before the failure still go on to
                            // dispatch and acknowledgement.
                            JsonArray jsonArray = jsonParser.parse(data).getAsJsonArray();
                            for (int i = 0; i < jsonArray.size(); i++) {// chat列表
                                // An element whose field is a JSON object becomes the object-typed
                                // entity; otherwise the field is treated as a string.
                                if (jsonArray.get(i).getAsJsonObject().has(Util.d("")) && jsonArray.get(i).getAsJsonObject().get(Util.d("")).isJsonObject()) {
                                    ChatJsonObjectEntity object = JsonUtil.fromJson(jsonArray.get(i).toString(), ChatJsonObjectEntity.class);
                                    chatEntities.add(object);
                                } else {//字段为String类型
                                    ChatStringEntity object = JsonUtil.fromJson(jsonArray.get(i).toString(), ChatStringEntity.class);
                                    chatEntities.add(object);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Map<String,List<String>> waitAckMessages = new HashMap<>();
                        for(int i = 0;i<chatEntities.size();i++){
                            ChatEntity entitie = chatEntities.get(i);
                            // Entries without msgType or contentType are skipped entirely: they
                            // are neither dispatched nor acknowledged.
                            if(entitie!=null&&!TextUtils.isEmpty(entitie.msgType)&&!TextUtils.isEmpty(entitie.contentType)){
                                // Results delivered to this callback are sorted by type: team
                                // system messages go to their own list, chat messages go through
                                // addMessageToList, and anything else is ignored.
                                SocketParserManager.INSTANCE.onParse(entitie.msgType, entitie, object -> {
                                    if(object!=null){
                                        if(object instanceof TeamSystemMessageEntity){
                                            ListUtils.addIfNotNull(teamSystemMessageEntityList,(TeamSystemMessageEntity)object);
                                        } else if (object instanceof MessageEntity){
                                          addMessageToList(messageMap,convertList,(MessageEntity) object);
                                        }
                                    }
                                    return null;
                                });

                                // 每个chat列表的第一项是gameCode，其后是待确认的消息id
                                List<String> waitAckMessageList = waitAckMessages.get(entitie.chatId);
                                if(waitAckMessageList==null){
                                    waitAckMessageList = new ArrayList<>();
                                    waitAckMessageList.add(entitie.gameCode);
                                    waitAckMessages.put(entitie.chatId,waitAckMessageList);
                                }
                                waitAckMessageList.add(entitie.id);
                            }
                        }

                        // Messages are saved before observers are notified.
                        Sdks.serviceIMSdk.msgService().saveSocketMessageEntityBlock(convertList,messageMap);
                        if(!convertList.isEmpty()){
                            List realBaseMessages = new ArrayList<>();
                            for(MessageEntity message2 : convertList){
                                realBaseMessages.add(message2.toIMMessage());
                            }
                            // Observers receive the IMMessage form of every stored message in a
                            // single notification.
                            Sdks.serviceIMSdk.msgService().getMsgServiceObserve().onNotify(0,realBaseMessages);
                         }
                        List<GodLikeChatHelper.AckMessageData> ackMessageDataList = new ArrayList<>();
                        for(Map.Entry<String,List<String>> item :waitAckMessages.entrySet()){
                            String gameCode = item.getValue().get(0);
                            // Removing the head leaves only ids, so group A:[g,1,2] becomes
                            // AckMessageData(g, A, [1,2]).
                            item.getValue().remove(0);
                            GodLikeChatHelper.AckMessageData ackMessageData = new GodLikeChatHelper.AckMessageData(gameCode, item.getKey(), item.getValue());

                            ackMessageDataList.add(ackMessageData);
                        }
                        // Called even when the list is empty, for example when no entry passed the
                        // msgType and contentType check.
                        GodLikeChatHelper.getInstance().sendAckMessage(ackMessageDataList);
                        if(convertList.isEmpty()){
                            // A revoke attempt happens only when this batch produced no regular
                            // chat message.
                            RevokeMessageHelper.tryRevoke();
                        }
                        if(teamSystemMessageEntityList.size() > 0) {
                            // Team system messages are inserted in one batch after
                            // acknowledgement.
                            Sdks.serviceIMSdk.systemMessageService().insertTeamSystemMessage(teamSystemMessageEntityList);
                        }

                    }
                }

            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Adds a message to the batch unless the parser manager handles it as custom, which it signals
     * by returning true; a handled message is neither grouped nor stored. Otherwise the message is
     * appended to a map bucket keyed by its session type concatenated with its id, and also to the
     * flat list.
     */
    private  void addMessageToList(Map<String,List<MessageEntity>> map, List<MessageEntity> list,
                                   MessageEntity one){
        boolean isCustom = false;
        if(one!=null){
            isCustom = SocketParserManager.INSTANCE.onParse(one.toIMMessage());
        }
        if(!isCustom&&one!=null){
            List<MessageEntity> item =  MapUtils.getListAndPutIfAbsent(map,one.getSessionType()+one.getId());
            if(item!=null){
                item.add(one);
            }
            list.add(one);
        }
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        String log = Util.d("");
        log += handshake != null ? handshake.getHttpStatusMessage() : "";
        LogUtil.d(Util.d(""),log);
        // The flag must be set before sendChattingAccount below, which otherwise would skip
        // sending.
        mHandler.sendEmptyMessage(5);
        isSocketConnected = true;
        // 建立socket后首先发送chatting接口效验账号
        sendChattingAccount(Util.d(""));
        Sdks.serviceIMSdk.getChatRoomManager().checkServerAnchorOnOpen();
    }

    @Override
    public void onError(Exception e) {
        String log = Util.d("");
        log += e != null ? e.getMessage() : "";
        LogUtil.e(Util.d(""), log);
        // The connected flag is left unchanged on error; only onClose clears it.
        mHandler.sendEmptyMessage(7);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        String log = Util.d("");
        log += code + Util.d("") + reason + Util.d("") + remote;
        LogUtil.d(Util.d(""),log);
        isSocketConnected = false;
        Message message = mHandler.obtainMessage();
        // Code 6 carries the close code in arg1, 1 or 0 for a remote close in arg2, and the reason
        // text in obj.
        message.what = 6;
        message.arg1 = code;
        message.arg2 = remote ? 1 : 0;
        message.obj = reason;
        mHandler.sendMessage(message);
    }

    @Override
    public void onWebsocketPong(WebSocket conn, Framedata f) {
        super.onWebsocketPong(conn, f);
        LogUtil.d(Util.d(""),Util.d(""));
        // Code 2 lets the handler know a pong arrived, for comparison with the pending
        // MESSAGE_CHECK_PONG check.
        mHandler.sendEmptyMessage(2);
    }

    @Override
    public void onWebsocketPing(WebSocket conn, Framedata f) {
        super.onWebsocketPing(conn, f);
        LogUtil.d(Util.d(""),Util.d(""));
    }

    /**
     * 连接socket后需要发送chatting接口来效验当前账号，仅在已连接时发送。
     */
    public void sendChattingAccount(String account) {
        JsonObject chattingObject = new JsonObject();
        chattingObject.addProperty(Util.d(""), Util.d(""));
        JsonObject chattingData = new JsonObject();
        chattingData.addProperty(Util.d(""), account);
        chattingObject.add(Util.d(""), chattingData);
        // When the client is not connected, the built request is dropped; exceptions from send are
        // caught and only printed.
        if (isSocketConnected()) {
            try {
                send(chattingObject.toString());
                LogUtil.d(Util.d(""),chattingObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isSocketConnected() {
        return isSocketConnected;
    }

    @Override
    public void sendPing() {
        // In the background, no ping is sent and no pong check is scheduled.
        if(!Sdks.serviceBaseSdk.isAppOnForeground()){
            LogUtil.d(Util.d(""),Util.d(""));
            return;
        }
        LogUtil.d(Util.d(""),Util.d(""));
        try {
            super.sendPing();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 启动check校验
        Message messagePing = mHandler.obtainMessage();
        messagePing.what = MESSAGE_CHECK_PONG;
        // The handler gets code MESSAGE_CHECK_PONG 6000 ms after the ping and decides from it
        // whether a pong came back.
        mHandler.sendMessageDelayed(messagePing,6000L);
    }

    /**
     * 递增1
     */
    public void serialIncrease(){
        // The atomic increment keeps concurrent calls from losing updates.
        mSerial.incrementAndGet();
    }

    /**
     * 获取当前序号
     */
    public int getSerial(){
        // Reads the current value without changing it.
        return  mSerial.get();
    }
}
