/*
 * Stores one notification row in the Room table "notification" and reads typed data out of its
 * JSON body. Gson fills the exposed JSON fields (type, time, from, to, body, pushPayload,
 * lastFeedId), and the unexposed fields hold local state such as the read flag, tag, unread count
 * and status. Most accessors parse the raw body again on each call and pick fields according to
 * the numeric type. When the type does not match or a caught exception occurs, they fall back to
 * an empty string, an empty pair or null. getContactMsg and getLastFeedId write their parsed
 * result back into a field, so later calls skip parsing, and every method that parses JSON first
 * asks PatchProxy whether it supplies the result. Equality is decided by getUid, which is itself
 * read from the body.
 */
package com.netease.gl.serviceim.business.system.model;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.model.PushPayloadEntity;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.team.model.TeamNotificationEntity;
import com.netease.xcrash.Util;

@Entity(tableName = "notification")
public class GLNotificationEntity {

    /**
     * The dot is escaped because String.split takes a regular expression. An unescaped "." matches
     * any character, so "a.b" would split into no usable parts.
     */
    public final static String SPLIT_REGEX = "\\.";
    public final static String SYSTEM_MSG_NAME = "";
    public final static String SERVICE_MSG_NAME = "";
    public final static String LIKE_TYPE_COMMENT = "COMMENT";
    public final static String LIKE_TYPE_FEED = "FEED";
    public static final String NULL = "Null";
    public static final String NOTIFY_BIZ_TYPE = "notifyBizType";
    /**
     * Passed to every PatchProxy.proxy call in this class. PatchProxy uses it to decide whether a
     * call is redirected. When result.isSupported is true, the method returns that result and
     * skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These are the codes stored in the "type" field, and they are not declared in numeric order.
     * VALID_START and VALID_END are the bounds that isTypeValid uses.
     */
    public interface NotificationType {
        int VALID_START = 0;
        int REPOST = 1;
        int COMMENT = 2;
        int COMMENT_AT = 5;
        int FEED_AT = 4;
        int LIKE_UNIVERSAL = 6;
        int NEW_FANS = 8;
        int FOLLOWED_EACH_OTHER = 9;
        int ROLE_MSG = 11;
        int SYSTEM_MSG = 10;
        int RECOMMEND_RELATED_USER = 13;
        int RELATE_FRIEND_FEED = 14;
        int GROUP_NOTIFICATION = 15;
        int REVOKE_MESSAGE = 16;
        int SQUARE_LEVEL_UP = 17;
        int ALL_SQUARE_SIGN_IN_COMPLETE = 18;
        int COMMON = 19; //一般系统消息通知
        int REPLY_LIKE = 20;
        int COMMENT_LIKE = 21;
        int SQUARE_SIGN_IN_REMIND = 22;
        int SQUARE_UNLOCK_NEW_MEDAL = 23;
        int VOICE_CHAT_MSG = 24;
        int VOICE_CHAT_PUNISH = 25;
        int XY_LEVEL_UP = 30;
        int SCORE_RANKING_COMMENT = 32;
        int SCORE_RANKING_LIKE = 33;
        int POINT = 27;
        int CLIENT_CUSTOM = 28;
        int VALID_END = 33;
    }

    /**
     * Room treats a 0 in an autoGenerate key as unset on insert, so a new entity gets its id
     * assigned by SQLite.
     */
    @PrimaryKey(autoGenerate = true)
    public long rowId;

    @Expose
    @SerializedName("type")
    private int type;

    @Expose
    @SerializedName("time")
    private long time;

    @Expose
    @SerializedName("from")
    @Nullable
    private String fromUid;

    @Expose
    @SerializedName("to")
    @Nullable
    private String to;
    /**
     * The layout of this JSON text depends on type. No parsed form is kept, so each accessor
     * parses it again and a new value from setBody applies to the next call.
     */
    @Expose
    @SerializedName("body")
    @Nullable
    private String body;

    /**
     * JSON text for the push message, decoded on demand by getPushPayloadEnity.
     */
    @Expose
    @SerializedName("pushPayload")
    @Nullable
    private String pushPayload;

    /**
     * For NEW_FANS notifications this field is filled lazily from the body by getLastFeedId.
     */
    @Expose
    @ColumnInfo(name = "lastFeedId")
    @Nullable
    private String lastFeedId;

    /**
     * Filled lazily from the system message title by getContactMsg when still null.
     */
    @Nullable
    private String contactMsg;

    @Nullable
    private String messageId;

    /**
     * isUnread returns the negation of this flag.
     */
    private boolean read;

    private long tag;

    private int unreadNum;

    private int msgStatus;

    @Nullable
    private String extension;

    /**
     * Only LIKE_UNIVERSAL notifications are parsed. Every other type returns false without
     * touching the body. The result is true only when a string field of the body equals the
     * argument. A null body, a missing field or a non-object body throws inside the try, and the
     * exception is caught, giving false.
     */
    private boolean isLikeByType(String type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 113823, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean likeByType = false;
        int typeLike = NotificationType.LIKE_UNIVERSAL;
        if (typeLike == getType()) {
            try {
                JsonParser jsonParser = new JsonParser();
                JsonObject tempJsonObject = jsonParser.parse(getBody())
                        .getAsJsonObject();
                String likeType = tempJsonObject.get(Util.d("")).getAsString();
                if (type.equals(likeType)) {
                    likeByType = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return likeByType;
    }

    /**
     * Two entities are equal when their getUid values are equal, and each call parses both bodies.
     * Any other object falls back to identity comparison in Object.equals.
     */
    @Override
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 113817, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (obj instanceof GLNotificationEntity) {
            GLNotificationEntity notificationEntity = (GLNotificationEntity) obj;
            return notificationEntity.getUid().equals(getUid());
        }
        return super.equals(obj);
    }

    @Nullable
    public String getBody() {
        return body;
    }

    /**
     * The four comment-related types (COMMENT, COMMENT_AT, COMMENT_LIKE, REPLY_LIKE) read one
     * string field from the body. Any other type returns "" without parsing, and a caught failure
     * also leaves "".
     */
    public String getCommentId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113818, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String commentId = "";
        if (NotificationType.COMMENT == getType() || NotificationType.COMMENT_AT == getType() || NotificationType.COMMENT_LIKE == type || NotificationType.REPLY_LIKE == type) {
            try {
                JsonParser jsonParser = new JsonParser();
                JsonObject tempJsonObject = jsonParser.parse(getBody())
                        .getAsJsonObject();
                commentId = tempJsonObject.get(Util.d("")).getAsString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return commentId;
    }

    /**
     * Uses the same approach as getCommentId but only for COMMENT and COMMENT_AT, so a
     * COMMENT_LIKE or REPLY_LIKE notification gets "" here.
     */
    public String getCommentParent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113820, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String commentId = "";
        if (NotificationType.COMMENT == getType() || NotificationType.COMMENT_AT == getType()) {
            try {
                JsonParser jsonParser = new JsonParser();
                JsonObject tempJsonObject = jsonParser.parse(getBody())
                        .getAsJsonObject();
                commentId = tempJsonObject.get(Util.d("")).getAsString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return commentId;
    }

    @Nullable
    public String getContactMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113824, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The cache is only set when getSystemMsg returns an entity. For a type-2 notification,
        // contactMsg stays null and every call parses again. A null title also leaves it null.
        if (contactMsg == null) {
            SystemNotificationEntity systemNotificationEntity = getSystemMsg();
            if (systemNotificationEntity != null) {
                contactMsg = systemNotificationEntity.title;
            }
        }
        return contactMsg;
    }

    /**
     * Three layouts are handled. COMMENT and COMMENT_AT read a top-level string, REPOST and
     * FEED_AT read a nested value, and ROLE_MSG reads a top-level string. Every other type returns
     * "". Only JsonSyntaxException is caught, so a missing field (get returns null) or a value of
     * the wrong kind ends the call with an unchecked exception.
     */
    public String getContent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113808, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String content = "";
        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject tempJsonObject = jsonParser.parse(getBody())
                    .getAsJsonObject();

            if (getType() == NotificationType.COMMENT ||
                    getType() == NotificationType.COMMENT_AT) {
                content = tempJsonObject.get(Util.d("")).getAsString();
            } else if (getType() == NotificationType.REPOST || getType() == NotificationType.FEED_AT) {
                // The field holds JSON written as a string. It has to go through the parser a
                // second time before the inner object can be read.
                JsonObject tempJsonObject2 = jsonParser.parse(tempJsonObject.get(Util.d("")).getAsString()).getAsJsonObject();
                content = tempJsonObject2.get(Util.d("")).getAsJsonObject().get(Util.d("")).getAsString();
            } else if (getType() == NotificationType.ROLE_MSG) {
                content = tempJsonObject.get(Util.d("")).getAsString();
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return content;
    }

    @Nullable
    public String getExtension() {
        return extension;
    }

    /**
     * Returns (feed id, feed uid) and never null, with ("", "") when nothing usable is found. For
     * the comment types and for FEED_AT/REPOST, both strings read from the body must be non-empty.
     * If either is empty, control falls through to the empty pair. Both catch blocks print the
     * error and also reach ("", "").
     */
    public Pair<String, String> getFeedIdAndUid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113806, new Class[0], Pair.class);
        if (result.isSupported) {
            return (Pair) result.result;
        }
        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject tempJsonObject = jsonParser.parse(getBody())
                    .getAsJsonObject();
            //评论、评论被at及评论/回复被点赞 统一处理逻辑
            if (getType() == NotificationType.COMMENT ||
                    getType() == NotificationType.COMMENT_AT
                    || getType() == NotificationType.COMMENT_LIKE
                    || getType() == NotificationType.REPLY_LIKE) {
                String feedId = tempJsonObject.get(Util.d("")).getAsString();
                String feedUid = tempJsonObject.get(Util.d("")).getAsString();
                if (!TextUtils.isEmpty(feedId) && !TextUtils.isEmpty(feedUid))
                    return new Pair<>(feedId, feedUid);
            } else if (getType() == NotificationType.FEED_AT ||
                    getType() == NotificationType.REPOST) {
                String feedId = tempJsonObject.get(Util.d("")).getAsString();
                String feedUid = tempJsonObject.get(Util.d("")).getAsString();
                if (!TextUtils.isEmpty(feedId) && !TextUtils.isEmpty(feedUid))
                    return new Pair<>(feedId, feedUid);

            } else if (getType() == NotificationType.LIKE_UNIVERSAL) {
                // With isDouble false, getIdPair returns the second split part first and the first
                // part second. For example, parts ["a", "b"] give ("b", "a"). A null from
                // getIdPair falls through to the empty pair.
                String type = tempJsonObject.get(Util.d("")).getAsString();
                String uniId = tempJsonObject.get(Util.d("")).getAsString();
                Pair pair = getIdPair(type, uniId, false);
                if (pair != null) {
                    return pair;
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Pair<>("", "");
    }

    @Nullable
    public String getFromUid() {
        return fromUid;
    }

    /**
     * 拆分点赞消息的id串；isDouble为true且key匹配时取第二、三段，否则取第二、一段。
     */
    public Pair<String, String> getIdPair(String key, String body,
                                          boolean isDouble) {
        // The split runs before the try, so a null body argument throws to the caller. Inside the
        // try, too few parts cause an index exception that is caught, giving null. Worked example:
        // parts ["a", "b", "c"] with isDouble true and a matching key give ("b", "c"). Any other
        // key gives ("b", "a"). A type other than LIKE_UNIVERSAL returns null without splitting.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, body, new Byte(isDouble ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 113816, new Class[]{String.class, String.class, Boolean.TYPE}, Pair.class);
        if (result.isSupported) {
            return (Pair) result.result;
        }
        if (getType() == GLNotificationEntity.NotificationType.LIKE_UNIVERSAL) {
            String apps[] = body
                    .split(Util.d(""));
            try {
                if (Util.d("").equals(key) && isDouble) {
                    // This branch needs at least three parts. With only two, apps[2] throws, and
                    // the catch turns that into null.
                    if (!TextUtils.isEmpty(apps[1]) && !TextUtils.isEmpty(apps[2]))
                        return new Pair<>(apps[1], apps[2]);
                } else {
                    if (!TextUtils.isEmpty(apps[0]) && !TextUtils.isEmpty(apps[1]))
                        return new Pair<>(apps[1], apps[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Nullable
    public String getLastFeedId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113819, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Parsing only happens while the stored id is empty. Once it holds a value, it is returned
        // as is, and Room persists that value on the next save. If the parse fails, the field
        // keeps its previous value.
        if (getType() == NotificationType.NEW_FANS && TextUtils.isEmpty(lastFeedId)) {
            try {
                JsonParser jsonParser = new JsonParser();
                JsonObject tempJsonObject = jsonParser.parse(getBody())
                        .getAsJsonObject();
                lastFeedId = tempJsonObject.get(Util.d("")).getAsString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return lastFeedId;

    }

    @Nullable
    public String getMessageId() {
        return messageId;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    @Nullable
    public String getPushPayload() {
        return pushPayload;
    }

    /**
     * Returns null when pushPayload is null or empty, or when any step throws. The alert object
     * sits two levels deep. When the ext key is absent, the entity is built with a null ext.
     */
    public PushPayloadEntity getPushPayloadEnity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113812, new Class[0], PushPayloadEntity.class);
        if (result.isSupported) {
            return (PushPayloadEntity) result.result;
        }
        PushPayloadEntity payloadEntity = null;
        if (pushPayload != null && !pushPayload.isEmpty()) {
            try {
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(getPushPayload()).getAsJsonObject();
                JsonObject alert = jsonObject.get(Util.d("")).getAsJsonObject().get(Util.d("")).getAsJsonObject();
                String EXT_STRING = Util.d("");
                if (jsonObject.has(EXT_STRING)) {
                    //字符串要再序列化一次
                    JsonObject extJson = jsonParser.parse(jsonObject.get(EXT_STRING).getAsString()).getAsJsonObject();
                    payloadEntity = new PushPayloadEntity(JsonUtil.fromJson(alert, PushPayloadEntity.PushPayloadAlert.class), JsonUtil.fromJson(extJson, PushPayloadEntity.PushPayloadExt.class));
                } else {
                    payloadEntity = new PushPayloadEntity(JsonUtil.fromJson(alert, PushPayloadEntity.PushPayloadAlert.class), null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return payloadEntity;
    }

    public boolean getRead() {
        return read;
    }

    /**
     * 获取回复ID和UID
     */
    @Nullable
    public Pair<String, String> getReplyIdAndReplyUid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113807, new Class[0], Pair.class);
        if (result.isSupported) {
            return (Pair) result.result;
        }
        // Unlike getFeedIdAndUid, a non-comment type or an empty id or uid gives null rather than
        // an empty pair.
        Pair<String, String> pair = null;
        if (getType() == NotificationType.COMMENT || getType() == NotificationType.COMMENT_AT) {
            try {
                JsonParser jsonParser = new JsonParser();
                JsonObject tempJsonObject = jsonParser.parse(getBody()).getAsJsonObject();
                String commentId = tempJsonObject.get(Util.d("")).getAsString();
                String replyUid = tempJsonObject.get(Util.d("")).getAsString();
                if (!TextUtils.isEmpty(commentId) && !TextUtils.isEmpty(replyUid))
                    pair = new Pair<>(commentId, replyUid);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return pair;
    }

    public RevokeMessageNotificationEntity getRevokeMessageEntity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113811, new Class[0], RevokeMessageNotificationEntity.class);
        if (result.isSupported) {
            return (RevokeMessageNotificationEntity) result.result;
        }
        RevokeMessageNotificationEntity messageEntity = null;
        // The body is parsed before the type is checked, so every type pays for the parse. A type
        // other than REVOKE_MESSAGE still gets null.
        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject tempJsonObject = jsonParser.parse(getBody()).getAsJsonObject();
            if (getType() == NotificationType.REVOKE_MESSAGE) {
                messageEntity = JsonUtil.fromJson(tempJsonObject, RevokeMessageNotificationEntity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageEntity;
    }

    public long getRowId() {
        return rowId;
    }

    public SquareLevelUpNotificationEntity getSquareLevelUpEntity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113813, new Class[0], SquareLevelUpNotificationEntity.class);
        if (result.isSupported) {
            return (SquareLevelUpNotificationEntity) result.result;
        }
        SquareLevelUpNotificationEntity squareLevelUpEntity = null;
        // A failure here is swallowed without printing, and null is returned. An empty body or any
        // type other than SQUARE_LEVEL_UP returns null before parsing.
        if (getType() == NotificationType.SQUARE_LEVEL_UP && !TextUtils.isEmpty(getBody())) {
            try {
                JsonParser jsonParser = new JsonParser();
                JsonObject tempJsonObject = jsonParser.parse(getBody()).getAsJsonObject();
                squareLevelUpEntity = JsonUtil.fromJson(tempJsonObject, SquareLevelUpNotificationEntity.class);
            } catch (Exception e) {

            }
        }
        return squareLevelUpEntity;
    }

    public SystemNotificationEntity getSystemMsg() {
        // The action key is looked up before the PatchProxy check, unlike the other accessors.
        String keyAction = Util.d("");
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113809, new Class[0], SystemNotificationEntity.class);
        if (result.isSupported) {
            return (SystemNotificationEntity) result.result;
        }
        SystemNotificationEntity systemNotificationEntity = null;
        try {
            if (getType() == NotificationType.SYSTEM_MSG
                    && !TextUtils.isEmpty(getBody())) {
                JsonParser jsonParser = new JsonParser();
                JsonObject tempJsonObject = jsonParser.parse(getBody()).getAsJsonObject();
                systemNotificationEntity = JsonUtil.fromJson(tempJsonObject,
                        SystemNotificationEntity.class);
                //未直接解析出clientAction时，再从该字段的字符串中解析
                if (tempJsonObject.has(keyAction) && systemNotificationEntity.clientAction == null) {
                    systemNotificationEntity.clientAction =
                            JsonUtil.fromJson(tempJsonObject.get(keyAction).getAsString(), ClientAction.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return systemNotificationEntity;
    }

    public long getTag() {
        return tag;
    }

    public TeamNotificationEntity getTeamNotification() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113810, new Class[0], TeamNotificationEntity.class);
        if (result.isSupported) {
            return (TeamNotificationEntity) result.result;
        }
        // Like getRevokeMessageEntity, the body is parsed before the type check. A
        // non-GROUP_NOTIFICATION type or any exception yields null.
        TeamNotificationEntity teamNotificationEntity = null;
        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject tempJsonObject = jsonParser.parse(getBody()).getAsJsonObject();
            if (getType() == NotificationType.GROUP_NOTIFICATION) {
                teamNotificationEntity = JsonUtil.fromJson(tempJsonObject,
                        TeamNotificationEntity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return teamNotificationEntity;
    }

    public long getTime() {
        return time;
    }

    @Nullable
    public String getTo() {
        return to;
    }

    public int getType() {
        return type;
    }

    /**
     * An empty body returns "" without parsing. SCORE_RANKING_COMMENT (32) and SCORE_RANKING_LIKE
     * (33) prefer the service key when the body has it. Every other case, including a 32 without
     * that key, uses the general key and otherwise fromUid. Because of that fallback, the result
     * can be null. Only JsonSyntaxException is caught.
     */
    public String getUid() {
        String key = Util.d("");
        String serviceKey = Util.d("");
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113805, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String uid = "";
        if (!TextUtils.isEmpty(getBody())) {
            try {
                JsonParser jsonParser = new JsonParser();
                JsonObject tempJsonObject = jsonParser.parse(getBody()).getAsJsonObject();
                //获取字段是否存在
                if ((getType() == NotificationType.SCORE_RANKING_COMMENT || getType() == NotificationType.SCORE_RANKING_LIKE)
                        && tempJsonObject.get(serviceKey) != null) {
                    uid = tempJsonObject.get(serviceKey).getAsString();
                } else {
                    if (tempJsonObject.get(key) != null) {
                        uid = tempJsonObject.get(key).getAsString();
                    } else {
                        uid = fromUid;
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return uid;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    /**
     * 是否点赞评论
     *
     * @return false:不是点赞评论/回复
     */
    public boolean isLikeComment() {
        // Passes a fixed like-target name to isLikeByType, so the result is false for any type
        // other than LIKE_UNIVERSAL.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113822, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return isLikeByType(Util.d(""));
    }

    /**
     * Works the same way as isLikeComment with a different fixed name, and is false for non-like
     * types.
     */
    public boolean isLikeFeed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113821, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return isLikeByType(Util.d(""));
    }

    /**
     * 类型是否有效
     */
    public boolean isAdInteractionNotification() {
        // 34/35/36: the comment, like and @ types that NotificationAQDao groups with 2/6/1
        return getType() == 34 || getType() == 35 || getType() == 36;
    }

    public boolean isDanmakuInteractionNotification() {
        // 37: a like on a danmaku (DanmakuNotificationBody.likeUid), 38: a reply (replyUid)
        return getType() == 37 || getType() == 38;
    }

    /**
     * Both bounds come from NotificationType. With VALID_START 0 and VALID_END 33, type 1 and type
     * 33 pass, while 0 and 34 fail. The method is final, so subclasses keep this range.
     */
    public final boolean isTypeValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113804, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return getType() > NotificationType.VALID_START
                && getType() <= NotificationType.VALID_END;
    }

    public boolean isUnread() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113814, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return !getRead();
    }

    /**
     * Returns null unless the type is POINT and the body is non-empty. A caught parse or mapping
     * failure also gives null.
     */
    public PointNotificationEntity parsePointNotificationEntity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113815, new Class[0], PointNotificationEntity.class);
        if (result.isSupported) {
            return (PointNotificationEntity) result.result;
        }
        PointNotificationEntity entity = null;
        if (getType() == NotificationType.POINT && !TextUtils.isEmpty(getBody())) {
            try {
                JsonParser jsonParser = new JsonParser();
                JsonObject tempJsonObject = jsonParser.parse(getBody()).getAsJsonObject();
                entity = JsonUtil.fromJson(tempJsonObject, PointNotificationEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return entity;
    }

    /**
     * No parsed form is cached, so the new body immediately changes getUid and therefore equals.
     */
    public void setBody(@Nullable String body) {
        this.body = body;
    }

    public void setContactMsg(@Nullable String contactMsg) {
        this.contactMsg = contactMsg;
    }

    public void setExtension(@Nullable String extension) {
        this.extension = extension;
    }

    public void setFromUid(@Nullable String fromUid) {
        this.fromUid = fromUid;
    }

    /**
     * A non-empty value stops getLastFeedId from reading the id out of the body.
     */
    public void setLastFeedId(@Nullable String lastFeedId) {
        this.lastFeedId = lastFeedId;
    }

    public void setMessageId(@Nullable String messageId) {
        this.messageId = messageId;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public void setPushPayload(@Nullable String pushPayload) {
        this.pushPayload = pushPayload;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public void setTag(long tag) {
        this.tag = tag;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTo(@Nullable String to) {
        this.to = to;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }
}
