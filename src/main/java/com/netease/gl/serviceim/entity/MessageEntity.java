/*
 * Room entity for the msghistory table, one row per chat message, with plain getters and setters
 * over its columns and helpers that move messages between this stored form and the IMMessage
 * interface. Outgoing local tip messages are built by createTextMessage and createTipsMessage,
 * which both start from initSendMessage and then attach a GameAttachment serialized to JSON. Most
 * non-trivial methods first ask PatchProxy, through the static changeQuickRedirect, whether a
 * replacement implementation is registered, and if so return its result instead of running their
 * own body. Env and AppAlertEntity columns are stored as strings through Room type converters.
 */
package com.netease.gl.serviceim.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.constant.AttachStatusEnum;
import com.netease.gl.coreim.chat.common.constant.Constants;
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.model.CustomMessageConfig;
import com.netease.gl.coreim.chat.common.model.Env;
import com.netease.gl.coreim.socket.MessageEntityParser;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.business.system.model.AppAlertEntity;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消息主表{@link IMMessage}
 * 记录每条消息的信息
 * 主键为自增id，messageId
 * 消息唯一标识: UUID
 */
@Entity(tableName = "msghistory"
        , indices = {
        @Index(value = {"uuid", "id"}, unique = true),
        @Index(value = {"id", "sessiontype", "time"}),
        @Index(value = {"id", "sessiontype", "direct"})
})
public class MessageEntity implements Serializable, Cloneable {
    // Passed to every PatchProxy check in this class; the nested EnvConverters keeps its own. The
    // unique index on (uuid, id) allows each uuid only once per session id, and the other two
    // indices lead with id and sessiontype, then time or direct.
    public static ChangeQuickRedirect changeQuickRedirect;

    //主键为自增id，会话id，消息唯一标识

    @Nullable
    @ColumnInfo(name = "uuid")
    private String uuid;

    // Session id: initSendMessage fills it from its sessionId argument, and it is part of all
    // three table indices.
    @Nullable
    @ColumnInfo(name = "id")
    private String id;

    @Nullable
    @ColumnInfo(name = "remoteext")
    private String remoteExt;

    @Nullable
    @ColumnInfo(name = "squareId")
    private String squareId;//chatroomid

    @Nullable
    @ColumnInfo(name = "serverid")
    private String serverId;

    @Nullable
    @ColumnInfo(name = "pushoption")
    private String pushOption;

    // preserveGroupMarkdownLocalExt may fill this from an older stored copy when it is empty here.
    @Nullable
    @ColumnInfo(name = "localext")
    private String localExt;

    @Nullable
    @ColumnInfo(name = "fromid")
    private String fromId;

    @ColumnInfo(name = "fromclient")
    private int fromClient;

    // Set from the type argument of initSendMessage and part of two indices, so queries can filter
    // by session and type together.
    @ColumnInfo(name = "sessiontype")
    private int sessionType;

    @ColumnInfo(name = "status")
    private int status;//消息状态 MsgStatusEnum

    @ColumnInfo(name = "status2")
    private int status2;//消息附件状态 AttachStatusEnum

    @ColumnInfo(name = "direct")
    private int direct;//MsgDirectionEnum

    // Milliseconds since the epoch for messages built by initSendMessage; the (id, sessiontype,
    // time) index covers it.
    @ColumnInfo(name = "time")
    private long time;

    // Raw stored value; getMsgType returns it except when it equals the undef value and
    // contentType maps to a defined type.
    @ColumnInfo(name = "")
    private long msgType; //filed '' reserved !!!! MsgTypeEnum

    @Nullable
    @ColumnInfo(name = "nivStatus")
    private String nivStatus;//消息绑定的状态

    // Used as the lookup key in Constants.contentMsgTypeMap when getMsgType derives a type.
    @Nullable
    @ColumnInfo(name = "contentType")
    private String contentType;

    @Nullable
    @ColumnInfo(name = "sourceType")
    private String sourceType;

    @Nullable
    @ColumnInfo(name = "dynamic")
    private String dynamic;//消息动态属性

    // Holds the JSON from convert when set through setMessageConfig; setConfig stores any string
    // unchanged.
    @Nullable
    @ColumnInfo(name = "config")
    private String config;//消息自定义属性

    // Converted to and from a JSON string by EnvConverters on each write and read.
    @Nullable
    @ColumnInfo(name = "env")
    @TypeConverters(EnvConverters.class)
    private Env env;//消息自定义属性

    @Nullable
    @ColumnInfo(name = "payload")
    private String payload;

    // For messages built by the create methods here, this is the JSON of a GameAttachment.
    @Nullable
    @ColumnInfo(name = "attach")
    private String attach;

    @Nullable
    @ColumnInfo(name = "ext")
    private String ext;

    @Nullable
    @ColumnInfo(name = "push")
    private String push;

    @Nullable
    @ColumnInfo(name = "content")
    private String content;

    @Nullable
    @ColumnInfo(name = "reactions")
    private String reactions;

    @Nullable
    @ColumnInfo(name = "chatBubble")
    private String chatBubble;// 气泡框信息，以Json形式存储

    @Nullable
    @ColumnInfo(name = "chatBubbleV2")
    private String chatBubbleV2;// 气泡框信息，以Json形式存储

    // Converted to and from a column value by AppAlertEntity.InnerAlertTypeConverters.
    @Nullable
    @ColumnInfo(name = "innerAlert")
    @TypeConverters(AppAlertEntity.InnerAlertTypeConverters.class)
    private AppAlertEntity innerAlert;//站内通知

    @Nullable
    @ColumnInfo(name = "antispamoption")
    private String antiSpamOption; // 易盾反垃圾配置，以Json形式存储

    @Nullable
    @ColumnInfo(name = "replyoption")
    private String replyOption; // 回复自此条消息

    @Nullable
    @ColumnInfo(name = "notifyBizType")
    private String notifyBizType;

    // Room assigns this on insert when it is 0, which is why clone resets it; it is separate from
    // uuid, which identifies the message itself.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "messageid")
    private long messageId;


    public MessageEntity() {

    }

    /**
     * Get 系列
     */
    @Nullable
    public String getNivStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 114257, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 114257, new Class[0], String.class);
        } else {
            // Null and empty both fall back to the Util.d value, so the getter differs from the
            // raw field whenever the field is unset; setNivStatus stores its argument unchanged.
            return TextUtils.isEmpty(nivStatus) ? Util.d(""):nivStatus;
        }
    }

    @Nullable
    public String getSourceType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 114256, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 114256, new Class[0], String.class);
        } else {
            // Same null-or-empty fallback to the Util.d value as getNivStatus.
            return TextUtils.isEmpty(sourceType) ? Util.d(""):sourceType;
        }
    }

    // Returns the stored type, or a type derived from contentType when the stored one is undef.
    public long getMsgType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 114254, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 114254, new Class[0], Long.TYPE)).longValue();
        } else {
            // Derivation applies only when the stored type is undef; any other stored value is
            // returned as is, even if contentType would map elsewhere.
            if (this.msgType == MsgTypeEnum.undef.getValue()) {
                // A contentType with no entry in the map yields null and falls through to the
                // stored undef value.
                final MsgTypeEnum msgTypeFetched = Constants.contentMsgTypeMap.get(contentType);
                // Example: stored type undef and contentType mapping to tip returns tip's value,
                // but msgType itself stays undef, so the type is recomputed on every call and
                // never written back.
                if (msgTypeFetched != null && !msgTypeFetched.equals(MsgTypeEnum.undef)) {
                    return msgTypeFetched.getValue();
                }
            }

            return msgType;
        }
    }

    /**
     * Set 系列
     */
    public void setMsgType(long msgType) {
        // No validation; storing undef here turns the contentType lookup in getMsgType back on.
        this.msgType = msgType;
    }


    //Entity
    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    @Nullable
    public String getId() {
        return id;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    @Nullable
    public String getRemoteExt() {
        return remoteExt;
    }

    public void setRemoteExt(@Nullable String remoteExt) {
        this.remoteExt = remoteExt;
    }

    @Nullable
    public String getPushOption() {
        return pushOption;
    }

    public void setPushOption(@Nullable String pushOption) {
        this.pushOption = pushOption;
    }

    @Nullable
    public String getLocalExt() {
        return localExt;
    }

    public void setLocalExt(@Nullable String localExt) {
        this.localExt = localExt;
    }

    /**
     * A markdown message stored again (fetched anew) keeps what the client wrote into the local extension
     * of its stored copy, when it brings none of its own.
     */
    public void preserveGroupMarkdownLocalExt(@Nullable MessageEntity old) {
        // Nothing to carry over when there is no stored copy or its local extension is empty.
        if (old == null || TextUtils.isEmpty(old.localExt)) {
            return;
        }
        // A non-empty local extension already on this entity wins; only this entity is modified,
        // never old.
        if (TextUtils.isEmpty(localExt)) {
            localExt = old.localExt;
        }
    }


    public int getFromClient() {
        return fromClient;
    }

    public void setFromClient(int fromClient) {
        this.fromClient = fromClient;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus2() {
        return status2;
    }

    public void setStatus2(int status2) {
        this.status2 = status2;
    }

    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    public void setNivStatus(@Nullable String nivStatus) {
        this.nivStatus = nivStatus;
    }

    public void setSourceType(@Nullable String sourceType) {
        this.sourceType = sourceType;
    }

    @Nullable
    public String getContentType() {
        return contentType;
    }

    public void setContentType(@Nullable String contentType) {
        this.contentType = contentType;
    }

    @Nullable
    public String getDynamic() {
        return dynamic;
    }

    public void setDynamic(@Nullable String dynamic) {
        this.dynamic = dynamic;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Nullable
    public String getConfig() {
        return config;
    }

    public void setMessageConfig(CustomMessageConfig config) {
        // Serializes through convert, so a null config stores an empty string rather than null in
        // the config column.
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, false, 114255, new Class[]{CustomMessageConfig.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{config}, this, changeQuickRedirect, false, 114255, new Class[]{CustomMessageConfig.class}, Void.TYPE);
        } else {
            this.setConfig(convert(config));
        }
    }

    public void setConfig(@Nullable String config) {
        this.config = config;
    }

    @Nullable
    public Env getEnv() {
        return env;
    }

    public void setEnv(@Nullable Env env) {
        this.env = env;
    }

    // Writes the eight boolean flags of CustomMessageConfig into one JSON object under
    // CustomMessageConfig's key constants; for example a config with enablePush true and the rest
    // false yields that key true and seven keys false. Null input returns an empty string.
    public static String convert(CustomMessageConfig config) {
        if (PatchProxy.isSupport(new Object[]{config}, null, changeQuickRedirect, true, 114264, new Class[]{CustomMessageConfig.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{config}, null, changeQuickRedirect, true, 114264, new Class[]{CustomMessageConfig.class}, String.class);
        } else if (config != null) {
            JsonObject j = new JsonObject();
            j.addProperty(CustomMessageConfig.KEY_ENABLE_HISTORY, config.enableHistory);
            j.addProperty(CustomMessageConfig.KEY_ENABLE_ROAMING, config.enableRoaming);
            j.addProperty(CustomMessageConfig.KEY_ENABLE_SELF_SYNC, config.enableSelfSync);
            j.addProperty(CustomMessageConfig.KEY_ENABLE_PUSH, config.enablePush);
            j.addProperty(CustomMessageConfig.KEY_ENABLE_PUSH_NICK, config.enablePushNick);
            j.addProperty(CustomMessageConfig.KEY_ENABLE_UNREAD_COUNT, config.enableUnreadCount);
            j.addProperty(CustomMessageConfig.KEY_ENABLE_ROUTE, config.enableRoute);
            j.addProperty(CustomMessageConfig.KEY_ENABLE_PERSIST, config.enablePersist);
            return j.toString();
        } else {
            return "";
        }
    }

    @Nullable
    public String getPayload() {
        return payload;
    }

    public void setPayload(@Nullable String payload) {
        this.payload = payload;
    }

    @Nullable
    public String getAttach() {
        return attach;
    }

    public void setAttach(@Nullable String attach) {
        this.attach = attach;
    }

    @Nullable
    public String getExt() {
        return ext;
    }

    public void setExt(@Nullable String ext) {
        this.ext = ext;
    }

    @Nullable
    public String getContent() {
        return content;
    }

    public void setContent(@Nullable String content) {
        this.content = content;
    }

    @Nullable
    public String getFromId() {
        return fromId;
    }

    public void setFromId(@Nullable String fromId) {
        this.fromId = fromId;
    }

    @Nullable
    public String getReactions() {
        return reactions;
    }

    public void setReactions(@Nullable String reactions) {
        this.reactions = reactions;
    }

    @Nullable
    public AppAlertEntity getInnerAlert() {
        return innerAlert;
    }

    public void setInnerAlert(@Nullable AppAlertEntity innerAlert) {
        this.innerAlert = innerAlert;
    }

    @Nullable
    public String getReplyOption() {
        return replyOption;
    }

    public void setReplyOption(@Nullable String replyOption) {
        this.replyOption = replyOption;
    }

    @Nullable
    public String getSquareId() {
        return squareId;
    }

    public void setSquareId(@Nullable String squareId) {
        this.squareId = squareId;
    }

    @Nullable
    public String getUuid() {
        return uuid;
    }

    public void setUuid(@Nullable String uuid) {
        this.uuid = uuid;
    }

    @Nullable
    public String getServerId() {
        return serverId;
    }

    public void setServerId(@Nullable String serverId) {
        this.serverId = serverId;
    }

    @Nullable
    public String getAntiSpamOption() {
        return antiSpamOption;
    }

    public void setAntiSpamOption(@Nullable String antiSpamOption) {
        this.antiSpamOption = antiSpamOption;
    }

    @Nullable
    public String getNotifyBizType() {
        return notifyBizType;
    }

    public void setNotifyBizType(@Nullable String notifyBizType) {
        this.notifyBizType = notifyBizType;
    }

    @Nullable
    public String getPush() {
        return push;
    }

    public void setPush(@Nullable String push) {
        this.push = push;
    }

    @Nullable
    public String getChatBubble() {
        return chatBubble;
    }

    public void setChatBubble(@Nullable String chatBubble) {
        this.chatBubble = chatBubble;
    }

    @Nullable
    public String getChatBubbleV2() {
        return chatBubbleV2;
    }

    public void setChatBubbleV2(@Nullable String chatBubbleV2) {
        this.chatBubbleV2 = chatBubbleV2;
    }

    public IMMessage toIMMessage(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 114261, new Class[0], IMMessage.class)) {
            return (IMMessage) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 114261, new Class[0], IMMessage.class);
        } else {
            // Builds a new wrapper on each call, so two calls return distinct objects over the
            // same entity.
            IMMessageImpl msg = new IMMessageImpl(this);
            return msg;
        }
    }

    // Builds an outgoing tip-type message that is marked successful at once. Apart from always
    // setting the receiver and never a group id, it matches createTipsMessage.
    public static MessageEntity createTextMessage(int type, @NonNull String sessionId, @NonNull String text, @NonNull ChatRoleEntity sender, @NonNull ChatRoleEntity receiver) {

        if (PatchProxy.isSupport(new Object[]{new Integer(type), sessionId, text, sender, receiver}, null, changeQuickRedirect, true, 114260, new Class[]{Integer.TYPE, String.class, String.class, ChatRoleEntity.class, ChatRoleEntity.class}, MessageEntity.class)) {
            return (MessageEntity) PatchProxy.accessDispatch(new Object[]{new Integer(type), sessionId, text, sender, receiver}, null, changeQuickRedirect, true, 114260, new Class[]{Integer.TYPE, String.class, String.class, ChatRoleEntity.class, ChatRoleEntity.class}, MessageEntity.class);
        } else {
            MessageEntity msg = initSendMessage(sessionId, type);
            msg.setMsgType(MsgTypeEnum.tip.getValue());
            msg.setContent(text);
            msg.setStatus2(AttachStatusEnum.def.getValue());
            // Order matters: this overwrites the sending status set by initSendMessage, so the
            // message is never left in the sending state.
            msg.setStatus(MsgStatusEnum.success.getValue());
            GameAttachment gameAttachment = GameAttachment.empty();
            gameAttachment.setContent(text);
            gameAttachment.setContentType(Util.d(""));
            gameAttachment.setGame(sender.getAppKey());
            gameAttachment.setMsgSender(true);
            gameAttachment.setSender(sender);
            gameAttachment.setReceiver(receiver);
            // The text is kept twice, in content and inside the attachment JSON, so editing one
            // later does not update the other.
            msg.setAttach(gameAttachment.toJson(false));
            return msg;
        }
    }


    // Same construction as createTextMessage except for the isGroup branch, which chooses between
    // a group id and a receiver.
    public static MessageEntity createTipsMessage(int type, @NonNull String sessionId, @NonNull String text, @NonNull ChatRoleEntity sender, @NonNull ChatRoleEntity receiver, boolean isGroup) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), sessionId, text, sender, receiver, new Byte(isGroup ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 114258, new Class[]{Integer.TYPE, String.class, String.class, ChatRoleEntity.class, ChatRoleEntity.class, Boolean.TYPE}, MessageEntity.class)) {
            return (MessageEntity) PatchProxy.accessDispatch(new Object[]{new Integer(type), sessionId, text, sender, receiver, new Byte(isGroup ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 114258, new Class[]{Integer.TYPE, String.class, String.class, ChatRoleEntity.class, ChatRoleEntity.class, Boolean.TYPE}, MessageEntity.class);
        } else {
            MessageEntity msg = initSendMessage(sessionId, type);
            msg.setMsgType(MsgTypeEnum.tip.getValue());
            msg.setContent(text);
            msg.setStatus2(AttachStatusEnum.def.getValue());
            msg.setStatus(MsgStatusEnum.success.getValue());
            GameAttachment gameAttachment = GameAttachment.empty();
            gameAttachment.setContent(text);
            gameAttachment.setContentType(Util.d(""));
            gameAttachment.setGame(sender.getAppKey());
            gameAttachment.setMsgSender(true);
            gameAttachment.setSender(sender);
            if (isGroup) {
                // For a group the session id is parsed by GlGameChatHelper.parsePeerRole and its
                // role becomes the group id; the receiver argument is then unused, though still
                // annotated non-null.
                gameAttachment.setGroupId(GlGameChatHelper.parsePeerRole(sessionId).getRole());
            } else {
                gameAttachment.setReceiver(receiver);
            }
            msg.setAttach(gameAttachment.toJson(false));

            return msg;
        }

    }

    // Common base for outgoing messages: a new uuid, outgoing direction, sending status and the
    // current wall-clock time in milliseconds. messageId stays 0 so Room assigns it on insert;
    // msgType, contentType and attach are left for the caller.
    private static MessageEntity initSendMessage(String sessionId, int type) {
        if (PatchProxy.isSupport(new Object[]{sessionId, new Integer(type)}, null, changeQuickRedirect, true, 114262, new Class[]{String.class, Integer.TYPE}, MessageEntity.class)) {
            return (MessageEntity) PatchProxy.accessDispatch(new Object[]{sessionId, new Integer(type)}, null, changeQuickRedirect, true, 114262, new Class[]{String.class, Integer.TYPE}, MessageEntity.class);
        } else {
            MessageEntity msg = new MessageEntity();
            msg.setUuid(StringUtil.get32UUID());
            msg.setId(sessionId);
            // The sender id is an empty string, not null.
            msg.setFromId("");
            msg.setDirect(MsgDirectionEnum.Out.getValue());
            msg.setStatus(MsgStatusEnum.sending.getValue());
            msg.setTime(System.currentTimeMillis());
            msg.setSessionType(type);
            return msg;
        }
    }


    // Returns a new list in input order, one IMMessage per entity; null or empty input gives an
    // empty list, never null. A null element would throw when toIMMessage is called on it.
    public static List<IMMessage> convertMsgEntity2Msg(List<MessageEntity> list) {
        if (PatchProxy.isSupport(new Object[]{list}, null, changeQuickRedirect, true, 114265, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, null, changeQuickRedirect, true, 114265, new Class[]{List.class}, List.class);
        } else {
            List<IMMessage> rs = new ArrayList<>();
            if (list != null && list.size() != 0) {
                for (MessageEntity messageEntity : list) {
                    rs.add(messageEntity.toIMMessage());
                }

                return rs;
            } else {
                return rs;
            }
        }
    }

    public static MessageEntity parse(IMMessage message){
        if (PatchProxy.isSupport(new Object[]{message}, null, changeQuickRedirect, true, 114259, new Class[]{IMMessage.class}, MessageEntity.class)) {
            return (MessageEntity) PatchProxy.accessDispatch(new Object[]{message}, null, changeQuickRedirect, true, 114259, new Class[]{IMMessage.class}, MessageEntity.class);
        } else {
            // Delegates wholly to the shared MessageEntityParser instance.
            return MessageEntityParser.INSTANCE.parse(message);
        }
    }

    // Shallow copy: the Env and AppAlertEntity references are shared with the original. messageId
    // is reset to 0 so inserting the copy makes a new row instead of replacing the original; uuid
    // is kept, so the copy collides in the unique (uuid, id) index unless uuid or id is changed
    // first.
    @Override
    public MessageEntity clone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 114266, new Class[0], MessageEntity.class)) {
            return (MessageEntity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 114266, new Class[0], MessageEntity.class);
        } else {
            try {
                MessageEntity o = (MessageEntity) super.clone();
                o.setMessageId(0);
                return o;
            } catch (CloneNotSupportedException e) {
                // Reached only if super.clone throws; callers get null in that case.
                return null;
            }
        }
    }

    // Room converter pair for the env column, delegating both directions to JsonUtil; Room creates
    // it itself through the public no-argument constructor.
    public static class EnvConverters {
        public static ChangeQuickRedirect changeQuickRedirect;

        public EnvConverters() {
        }

        @TypeConverter
        @Nullable
        public String entityToString(@Nullable Env env) {
            if (PatchProxy.isSupport(new Object[]{env}, this, changeQuickRedirect, false, 114269, new Class[]{Env.class}, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{env}, this, changeQuickRedirect, false, 114269, new Class[]{Env.class}, String.class);
            } else {
                return JsonUtil.toJsonString(env);
            }
        }

        @TypeConverter
        @Nullable
        public Env stringToEntity(@Nullable String envJson) {
            if (PatchProxy.isSupport(new Object[]{envJson}, this, changeQuickRedirect, false, 114268, new Class[]{String.class}, Env.class)) {
                return (Env) PatchProxy.accessDispatch(new Object[]{envJson}, this, changeQuickRedirect, false, 114268, new Class[]{String.class}, Env.class);
            } else {
                return JsonUtil.fromJson(envJson, Env.class);
            }
        }
    }

    // Serializes the map with a new Gson instance on each call; any exception is printed and an
    // empty string is returned in place of a JSON document.
    public static String map2Json(Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{map}, null, changeQuickRedirect, true, 114263, new Class[]{Map.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{map}, null, changeQuickRedirect, true, 114263, new Class[]{Map.class}, String.class);
        } else {
            try {
                Gson gson = new Gson();
                return gson.toJson(map);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }
}
