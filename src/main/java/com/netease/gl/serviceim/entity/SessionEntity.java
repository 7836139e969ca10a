/*
 * Room entity for the lstmsg table that keeps one row per conversation, keyed by contact id and
 * session type. Each row holds the latest message's id, status, type, content or attachment JSON,
 * time, unread count and an extension JSON string. Two static parse methods build a row, one from
 * an IMMessage and one from a RecentContact. Game sessions take a separate path that rewrites the
 * contact id, content and type from the GameAttachment. toRecentContact and convertMsgEntity2Msg
 * go the other way by wrapping rows in RecentContactImpl, and small Gson helpers return null or an
 * empty value instead of throwing.
 */
package com.netease.gl.serviceim.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.coreim.chat.common.attach.NotificationAttachment;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.team.utils.NotificationTypeHelper;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.helper.MessageUnreadCountHelper;
import com.netease.xcrash.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The composite primary key (uid, sessiontype) allows the same id once per session type, and the
 * index on the same pair backs lookups by both columns.
 */
@Entity(tableName = "lstmsg", indices = {@Index({"uid", "sessiontype"})},
        primaryKeys = {"uid", "sessiontype"})
public class SessionEntity implements Cloneable {

    // Every PatchProxy.isSupport check below reads this hook; when a patch answers for a method,
    // the patch's result is returned and the method body is skipped.
    public static ChangeQuickRedirect changeQuickRedirect;

    // Gson needs this captured generic type to read extension JSON as Map<String, Object>, since
    // Map.class alone loses the type arguments.
    private static Type sExtensionType = new TypeToken<Map<String, Object>>() {
    }.getType();

    /**
     * 如果是单聊，则对应fromuid
     * 如果是群聊，则对应群id
     * 如果是游戏，根据游戏频道id计算出的uuid
     */
    @ColumnInfo(name = "uid")
    @NonNull
    private String uid = "";
    /**
     * 会话的最近一条消息id
     */
    @ColumnInfo(name = "messageId")
    @Nullable
    private String messageId;
    /**
     * 消息体
     */
    @ColumnInfo(name = "content")
    @Nullable
    private String content;
    // JSON form of the latest message's attachment; parse leaves it null for text and tip messages
    // and for game sessions built from a RecentContact.
    @ColumnInfo(name = "attach")
    @Nullable
    private String attach;

    /**
     * 最近一条消息发送状态
     * see {@link com.netease.gl.coreim.chat.common.constant.MsgStatusEnum}
     */
    @ColumnInfo(name = "msgstatus")
    private int msgStatus;
    /**
     * 发送消息uid
     */
    @ColumnInfo(name = "fromuid")
    @Nullable
    private String fromUid;
    /**
     * 消息类型，可以参考 {@link com.netease.gl.coreim.chat.common.constant.MsgTypeEnum}
     */
    @ColumnInfo(name = "")
    private int msgType;
    /**
     * 会话的类型，值参考 {@link com.netease.gl.coreim.chat.common.constant.SessionTypeEnum}
     */
    @ColumnInfo(name = "sessiontype")
    private int sessionType;
    /**
     * session的数据来源
     */
    @ColumnInfo(name = "sourceType")
    @Nullable
    private String sourceType;
    /**
     * 自定义加的tag
     */
    @ColumnInfo(name = "tag")
    private long tag;
    /**
     * 自定义加的时间戳
     */
    @ColumnInfo(name = "tag_time")
    private long tagTime;
    /**
     * 消息的时间
     */
    @ColumnInfo(name = "time")
    private long time;
    /**
     * 扩展字段，字符串形式
     */
    @ColumnInfo(name = "extension")
    @Nullable
    private String extension;
    /**
     * 会话未读数的数量
     */
    @ColumnInfo(name = "unreadnum")
    private int unreadNum;

    // Wraps each row through toRecentContact and keeps the list order; a null or empty input gives
    // a new empty list rather than null.
    public static List<RecentContact> convertMsgEntity2Msg(List<SessionEntity> col) {
        if (PatchProxy.isSupport(new Object[]{col}, null, changeQuickRedirect, true, 114317, new Class[]{List.class}, List.class)) {
            return (List<RecentContact>) PatchProxy.accessDispatch(new Object[]{col}, null, changeQuickRedirect, true, 114317, new Class[]{List.class}, List.class);
        }
        List<RecentContact> list = new ArrayList<>();
        if (col == null || col.size() == 0) {
            return list;
        }
        for (SessionEntity entity : col) {
            list.add(entity.toRecentContact());
        }
        return list;
    }

    // Returns null instead of throwing when the object is null, the key is absent or its value is
    // not a JSON object, so calls can be chained as updateExtension does, with no null checks in
    // between.
    public static JsonObject getJsonObjectElement(JsonObject jsonObject, String key) {
        if (PatchProxy.isSupport(new Object[]{jsonObject, key}, null, changeQuickRedirect, true, 114311, new Class[]{JsonObject.class, String.class}, JsonObject.class)) {
            return (JsonObject) PatchProxy.accessDispatch(new Object[]{jsonObject, key}, null, changeQuickRedirect, true, 114311, new Class[]{JsonObject.class, String.class}, JsonObject.class);
        }
        try {
            if (jsonObject == null || !jsonObject.has(key) || !jsonObject.get(key).isJsonObject()) {
                return null;
            }
            return jsonObject.get(key).getAsJsonObject();
        } catch (Exception e) {
        }
        return null;
    }

    // Accepts only primitive values and returns their string form, so the number 5 gives "5";
    // objects and arrays give null, and a JSON null value makes getAsString throw, which the catch
    // turns into null.
    public static String getStringElement(JsonObject jsonObject, String key) {
        if (PatchProxy.isSupport(new Object[]{jsonObject, key}, null, changeQuickRedirect, true, 114312, new Class[]{JsonObject.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{jsonObject, key}, null, changeQuickRedirect, true, 114312, new Class[]{JsonObject.class, String.class}, String.class);
        }
        try {
            if (jsonObject == null || !jsonObject.has(key) || jsonObject.get(key).isJsonObject()
                    || jsonObject.get(key).isJsonArray()) {
                return null;
            }
            return jsonObject.get(key).getAsString();
        } catch (Exception e) {
        }
        return null;
    }

    // Any failure while reading the JSON yields a fresh empty HashMap, so a malformed string never
    // surfaces as an exception; otherwise whatever JsonUtil returns is passed through unchanged.
    private static Map<String, Object> json2Map(String jsonStr) {
        if (PatchProxy.isSupport(new Object[]{jsonStr}, null, changeQuickRedirect, true, 114318, new Class[]{String.class}, Map.class)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[]{jsonStr}, null, changeQuickRedirect, true, 114318, new Class[]{String.class}, Map.class);
        }
        Map<String, Object> result;
        try {
            result = (Map<String, Object>) JsonUtil.fromJson(jsonStr, sExtensionType);
        } catch (Exception e) {
            e.printStackTrace();
            result = new HashMap<>();
        }
        return result;
    }

    // Invalid JSON is logged and null is returned, so callers must check for null before using the
    // element.
    public static JsonElement jsonParse(String json) {
        if (PatchProxy.isSupport(new Object[]{json}, null, changeQuickRedirect, true, 114310, new Class[]{String.class}, JsonElement.class)) {
            return (JsonElement) PatchProxy.accessDispatch(new Object[]{json}, null, changeQuickRedirect, true, 114310, new Class[]{String.class}, JsonElement.class);
        }
        JsonElement parse = null;
        try {
            parse = new JsonParser().parse(json);
        } catch (Exception e) {
            LogUtil.d(Util.d(""), Util.d(""), e, false);
        }
        return parse;
    }

    // A null or empty map gives an empty string rather than "{}"; a map {a=1} gives {"a":1}, and a
    // Gson failure also falls back to an empty string.
    public static String map2Json(Map<String, Object> extension) {
        if (PatchProxy.isSupport(new Object[]{extension}, null, changeQuickRedirect, true, 114316, new Class[]{Map.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{extension}, null, changeQuickRedirect, true, 114316, new Class[]{Map.class}, String.class);
        }
        if (extension == null || extension.isEmpty()) {
            return "";
        }
        try {
            Gson gson = new Gson();
            return gson.toJson(extension);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * IMMessage转为SessionEntity
     *
     * @param msg 消息体
     * @return 实体
     */
    public static SessionEntity parse(IMMessage msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, null, changeQuickRedirect, true, 114308, new Class[]{IMMessage.class}, SessionEntity.class)) {
            return (SessionEntity) PatchProxy.accessDispatch(new Object[]{msg}, null, changeQuickRedirect, true, 114308, new Class[]{IMMessage.class}, SessionEntity.class);
        }
        if (msg == null) {
            return null;
        }

        // Fields common to every message are copied first; tag and tagTime are reset to zero, and
        // the unread count comes from MessageUnreadCountHelper rather than from the message
        // itself.
        SessionEntity msgEntity = new SessionEntity();
        // The uid starts as the session id; for a game session with an attachment,
        // updateByAttachment later replaces it with a contact id built from the game roles.
        msgEntity.uid = msg.getSessionId();
        msgEntity.messageId = msg.getUuid();
        msgEntity.msgStatus = msg.getStatus().getValue();
        msgEntity.unreadNum = MessageUnreadCountHelper.getMessageUnreadNum(msg);
        msgEntity.time = msg.getTime();
        msgEntity.tag = 0;
        msgEntity.tagTime = 0;
        msgEntity.fromUid = msg.getFromAccount();
        msgEntity.msgType = msg.getMsgType().getValue();
        msgEntity.sessionType = msg.getSessionType().getValue();
        msgEntity.sourceType = msg.getSourceType();

        // Game sessions keep both content and attach. Then updateExtension builds the extension
        // JSON before updateByAttachment overwrites uid, content and msgType. Both calls cast the
        // attachment to GameAttachment.
        if (GlGameChatHelper.isGameSession(msg)) {
            msgEntity.content = msg.getContent();
            // An IMMessageImpl already holds stored attach JSON on its message entity, so that
            // string is reused instead of serializing the attachment object again.
            if (msg instanceof IMMessageImpl) {
                msgEntity.attach = ((IMMessageImpl) msg).getMessageEntity().getAttach();
            } else {
                msgEntity.attach = msg.getAttachment() == null ? null : msg.getAttachment().toJson(false);
            }
            updateExtension(msgEntity, msg);
            updateByAttachment(msgEntity, (GameAttachment) msg.getAttachment());
        } else if (msg.getMsgType() != MsgTypeEnum.text && msg.getMsgType() != MsgTypeEnum.tip) {
            if (msg instanceof IMMessageImpl) {
                msgEntity.attach = ((IMMessageImpl) msg).getMessageEntity().getAttach();
            } else if (msg.getMsgType() == MsgTypeEnum.notification && msg.getAttachment() != null && msg.getAttachment() instanceof NotificationAttachment) {
                msgEntity.attach = NotificationTypeHelper.getAttachFromNotificationAttachment((NotificationAttachment) msg.getAttachment());
            } else {
                msgEntity.attach = msg.getAttachment() == null ? null : msg.getAttachment().toJson(false);
            }
        } else {
            // Text and tip messages keep only content, so attach stays null.
            msgEntity.content = msg.getContent();
        }
        return msgEntity;
    }

    // Builds a row from a RecentContact; a RecentContactImpl returns the entity it holds instead
    // of a newly built one.
    public static SessionEntity parse(RecentContact msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, null, changeQuickRedirect, true, 114313, new Class[]{RecentContact.class}, SessionEntity.class)) {
            return (SessionEntity) PatchProxy.accessDispatch(new Object[]{msg}, null, changeQuickRedirect, true, 114313, new Class[]{RecentContact.class}, SessionEntity.class);
        }

        if (msg == null) {
            return null;
        } else if (msg instanceof RecentContactImpl) {
            return ((RecentContactImpl) msg).getSessionEntity();
        }
        // Unlike the IMMessage path, this one takes over the contact's tag and unread count,
        // resets tagTime to zero and stores the extension map as JSON, which is an empty string
        // when the map is null or empty.
        SessionEntity entity = new SessionEntity();
        entity.uid = msg.getContactId();
        entity.messageId = msg.getRecentMessageId();
        entity.msgStatus = msg.getMsgStatus().getValue();
        entity.sessionType = msg.getSessionType().getValue();
        entity.sourceType = msg.getSourceType();
        entity.unreadNum = msg.getUnreadCount();
        entity.content = msg.getContent();
        entity.time = msg.getTime();
        entity.tag = msg.getTag();
        entity.tagTime = 0;
        entity.fromUid = msg.getFromAccount();
        entity.msgType = msg.getMsgType().getValue();
        entity.extension = map2Json(msg.getExtension());

        // Game sessions take uid, content and msgType from the GameAttachment and leave attach
        // null; other sessions store the attachment as JSON, or null when there is none.
        if (GlGameChatHelper.isGameSession(msg)) {
            updateByAttachment(entity, (GameAttachment) msg.getAttachment());
        } else {
            entity.attach = msg.getAttachment() == null ? null : msg.getAttachment().toJson(false);
        }
        return entity;
    }

    // Rewrites the entity's key and preview for a game session; a null attachment leaves the
    // entity untouched. The guild check wraps the entity in a RecentContact, so the fields parse
    // has already set decide which branch runs.
    private static void updateByAttachment(SessionEntity entity, GameAttachment attachment) {
        if (PatchProxy.isSupport(new Object[]{entity, attachment}, null, changeQuickRedirect, true, 114314, new Class[]{SessionEntity.class, GameAttachment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{entity, attachment}, null, changeQuickRedirect, true, 114314, new Class[]{SessionEntity.class, GameAttachment.class}, Void.TYPE);
            return;
        }
        if (attachment == null) {
            return;
        }
        // For a guild channel the contact id combines the game, the own server, the group id, the
        // own server again and the own role.
        if (GlGameChatHelper.isGameGuild(entity.toRecentContact())) {//是服务器频道
            entity.uid = GlGameChatHelper.getContactId(attachment.getGame(), attachment.getMineRole().getServer(), attachment.getGroupId(), attachment.getMineRole().getServer(), attachment.getMineRole().getRole());
        } else {//普通游戏频道
            // Other game channels combine the game with the peer's server and role and the own
            // server and role.
            entity.uid = GlGameChatHelper.getContactId(attachment.getGame(), attachment.getPeerRole().getServer(), attachment.getPeerRole().getRole(), attachment.getMineRole().getServer(), attachment.getMineRole().getRole());
        }
        entity.content = attachment.getContent();
        // The preview is always marked as text, whatever type the original message had.
        entity.msgType = MsgTypeEnum.text.getValue();
    }

    // Builds the extension JSON from the message's local extension plus an entry read from nested
    // JSON in the GameAttachment content; a null entity or message leaves everything unchanged.
    // The result is always written, so an empty map becomes "{}" rather than the empty string that
    // map2Json would give.
    public static void updateExtension(SessionEntity entity, IMMessage message) {
        if (PatchProxy.isSupport(new Object[]{entity, message}, null, changeQuickRedirect, true, 114309, new Class[]{SessionEntity.class, IMMessage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{entity, message}, null, changeQuickRedirect, true, 114309, new Class[]{SessionEntity.class, IMMessage.class}, Void.TYPE);
            return;
        }
        if (entity == null || message == null) {
            return;
        }
        // A new map is filled so that the message's own local extension is not modified.
        Map<String, Object> map = new HashMap<>();
        if (message.getLocalExtension() != null) {
            map.putAll(message.getLocalExtension());
        }
        // The attachment content is parsed as JSON; content that is unparsable or not an object
        // adds nothing beyond the local extension.
        JsonElement top = jsonParse(((GameAttachment) message.getAttachment()).getContent());
        if (top != null && top.isJsonObject()) {
            try {
                JsonObject object = top.getAsJsonObject();
                String value = getStringElement(object, Util.d(""));
                JsonObject nested = null;
                // The code descends two object levels only when a top-level string field matches;
                // getJsonObjectElement returns null for a null parent, so a missing first level
                // simply leaves nested as null.
                if (TextUtils.equals(value, Util.d(""))) {
                    nested = getJsonObjectElement(object, Util.d(""));
                    nested = getJsonObjectElement(nested, Util.d(""));
                }
                // When the nested object exists, a true entry is put into the map, with the key
                // chosen by whether the nested object's boolean flag is set; any exception here is
                // swallowed and leaves the map as built so far.
                if (nested != null) {
                    if (nested.has(Util.d("")) && nested.get(Util.d("")).getAsBoolean()) {
                        map.put(Util.d(""), true);
                    } else {
                        map.put(Util.d(""), true);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        entity.setExtension(new Gson().toJson(map));
    }

    // Object.clone gives a shallow field-by-field copy, and since every field is a primitive or an
    // immutable String, the copy shares no mutable state. The result is null only if cloning were
    // refused, which the Cloneable declaration prevents.
    public SessionEntity cloneSessionEntity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 114307, new Class[0], SessionEntity.class)) {
            return (SessionEntity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 114307, new Class[0], SessionEntity.class);
        }
        SessionEntity ret = null;
        try {
            ret = (SessionEntity) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return ret;
    }

    // Delegates to cloneSessionEntity, which calls super.clone, so the two methods never recurse
    // into each other.
    @Override
    public Object clone() throws CloneNotSupportedException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 114319, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 114319, new Class[0], Object.class);
        }
        return cloneSessionEntity();
    }

    @Nullable
    public String getAttach() {
        return attach;
    }

    @Nullable
    public String getContent() {
        return content;
    }

    @Nullable
    public String getExtension() {
        return extension;
    }

    @Nullable
    public String getFromUid() {
        return fromUid;
    }

    @Nullable
    public String getMessageId() {
        return messageId;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getSessionType() {
        return sessionType;
    }

    @Nullable
    public String getSourceType() {
        return sourceType;
    }

    public long getTag() {
        return tag;
    }

    public long getTagTime() {
        return tagTime;
    }

    public long getTime() {
        return time;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setAttach(@Nullable String attach) {
        this.attach = attach;
    }

    public void setContent(@Nullable String content) {
        this.content = content;
    }

    public void setExtension(@Nullable String extension) {
        this.extension = extension;
    }

    public void setFromUid(@Nullable String fromUid) {
        this.fromUid = fromUid;
    }

    public void setMessageId(@Nullable String messageId) {
        this.messageId = messageId;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public void setSourceType(@Nullable String sourceType) {
        this.sourceType = sourceType;
    }

    public void setTag(long tag) {
        this.tag = tag;
    }

    public void setTagTime(long tagTime) {
        this.tagTime = tagTime;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUid(@NonNull String uid) {
        this.uid = uid;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    // Each call creates a new RecentContactImpl around this entity; convertMsgEntity2Msg and
    // updateByAttachment both depend on this wrapper.
    public RecentContact toRecentContact() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 114315, new Class[0], RecentContact.class)) {
            return (RecentContact) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 114315, new Class[0], RecentContact.class);
        }
        return new RecentContactImpl(this);
    }
}
