/*
 * Represents a game chat message attachment that is read from and written back to JSON, and turns
 * its content into the concrete attachment types of the chat layer. parse builds an instance from
 * a string or a Gson object, stores the content either as plain text or as the serialized text of
 * a nested object, and makes sure the sender and receiver roles are not null. getMsgAttachment,
 * getMsgType and canReply choose a branch by contentType, and for shared content also by a share
 * type read from inside the content, reparsing content on each call through getAsJsonObject.
 * toJson writes the fields back and restores object content as a nested object. Apart from the
 * accessors and the two role choosers, each method first offers the call to the Robust PatchProxy
 * and returns the proxy's result when it reports the call as supported.
 */
package com.netease.gl.serviceim.business.game.attach;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.attach.AudioAttachment;
import com.netease.gl.coreim.chat.common.attach.GameSpecialEventProfileAttachment;
import com.netease.gl.coreim.chat.common.attach.ImageAttachment;
import com.netease.gl.coreim.chat.common.attach.LinkAttachment;
import com.netease.gl.coreim.chat.common.attach.PrivStickerAttachment;
import com.netease.gl.coreim.chat.common.attach.StickerAttachment;
import com.netease.gl.coreim.chat.common.attach.VideoAttachment;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.chat.team.attach.GroupShareAttachment;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.cbg.attach.FeCardShareAttachment;
import com.netease.gl.serviceim.business.cclive.attach.CCLiveAttachment;
import com.netease.gl.serviceim.business.cclive.attach.TeamCCLiveAttachment;
import com.netease.gl.serviceim.business.feed.attach.ArticleAttachment;
import com.netease.gl.serviceim.business.feed.attach.ComicAttachment;
import com.netease.gl.serviceim.business.feed.attach.HomePageAttachment;
import com.netease.gl.serviceim.business.feed.attach.OpinionPkAttachment;
import com.netease.gl.serviceim.business.feed.attach.TimelineAttachment;
import com.netease.gl.serviceim.business.feed.attach.TopicAttachment;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.xcrash.Util;

import org.json.JSONObject;

public class GameAttachment implements MsgAttachment {
    public static final String CONTENT_TYPE_EMOTICON = "EMOTICON";
    public static final String CONTENT_TYPE_TEXT = "TEXT";
    public static final String CONTENT_TYPE_IMAGE = "IMAGE";
    public static final String CONTENT_TYPE_VOICE = "VOICE";
    public static final String CONTENT_TYPE_VIDEO = "VIDEO";
    public static final String CONTENT_TYPE_PRIVILEGE_EMOTICON = "PRIVILEGE_EMOTICON";
    public static final String CONTENT_TYPE_CUSTOM = "CUSTOM";
    public static final String CONTENT_TYPE_SHARE = "SHARE";
    public static final String CONTENT_TYPE_TIPS = "TIPS";
    public static final String CONTENT_TYPE_NOTIFY = "NOTIFY";
    public static final String CONTENT_TYPE_TEXT_AND_ITEM = "TEXT_AND_ITEM";
    public static final String CONTENT_TYPE_GAME_SPECIAL_EVENT = "GAME_EVENT_CARD";

    // Hot-fix hook used by the Robust patch proxy
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Game identifier; parse passes it to ChatRoleEntity.parse for both roles, and canReply asks
     * the game chat manager whether this game supports replies.
     */
    private String game;

    /**
     * Either plain text or, when objectContent is true, the serialized text of a JSON object;
     * getAsJsonObject reparses it on demand, so plain text yields an empty object there.
     */
    private String content;

    /**
     * Set only through the two-argument setContent; toJson uses it to decide between writing
     * content as a nested object or as a string property.
     */
    private boolean objectContent;

    /**
     * Selects the branch in getMsgAttachment, getMsgType, canReply and getMessageReplyBrief; null
     * or empty means text to getMsgType and no conversion in getMsgAttachment.
     */
    private String contentType;

    /**
     * True when the sender role is the local one: getMineRole then returns sender and getPeerRole
     * returns receiver, and false swaps the two.
     */
    private boolean msgSender;

    private ChatRoleEntity sender;

    private ChatRoleEntity receiver;

    /**
     * Empty string after parse when the key is absent or JSON null, so a parsed instance only
     * holds null here when the whole input was null.
     */
    private String groupId;

    /**
     * Extra data held as JSON text; isExpressGameEvent reads one key from it, and toJson writes it
     * back as a nested object when it is not null.
     */
    private String ext;
        
    /**
     * Written by toJson only when true, which matches parse treating a missing key as false.
     */
    private boolean internal;

    /**
     * Private, so instances come only from empty() or parse.
     */
    private GameAttachment() {

    }

    /**
     * Returns an instance with every field unset, including null sender and receiver; toJson needs
     * both roles, so they must be set before serializing.
     */
    public static GameAttachment empty() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 113560,
                new Class[]{}, GameAttachment.class);
        if (proxyResult.isSupported) {
            return (GameAttachment) proxyResult.result;
        }
        return new GameAttachment();
    }

    /**
     * Reads each known key when present and otherwise leaves a default, so a partial or null input
     * still yields an instance with non-null sender and receiver.
     */
    public static GameAttachment parse(JsonObject json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 113561,
                new Class[]{JsonObject.class}, GameAttachment.class);
        if (proxyResult.isSupported) {
            return (GameAttachment) proxyResult.result;
        }

        GameAttachment attachment = new GameAttachment();
        if (json != null) {
            // An absent game gives an empty string; getAsString on an object or array value
            // throws, and nothing in this method catches it.
            attachment.setGame(json.has(Util.d("")) ? json.get(Util.d("")).getAsString() : "");
            JsonElement contentElement = json.has(Util.d("")) ? json.get(Util.d("")) : null;
            if (contentElement != null) {
                // Object content is stored as its JSON text with objectContent true, e.g. a value
                // {"a":1} becomes the string {"a":1}; a primitive such as 5 becomes "5" with
                // objectContent left false; arrays and JSON null become empty text.
                if (contentElement.isJsonObject()) {
                    attachment.setContent(contentElement.getAsJsonObject().toString(), true);
                } else if (contentElement.isJsonPrimitive()) {
                    attachment.setContent(contentElement.getAsString());
                } else {
                    attachment.setContent("");
                }
            } else {
                attachment.setContent("");
            }
            attachment.setContentType(json.has(Util.d("")) ? json.get(Util.d("")).getAsString() : "");
            // A missing key gives false; a present JSON null would make getAsBoolean throw.
            attachment.setMsgSender(json.has(Util.d("")) && json.get(Util.d("")).getAsBoolean());
            // Gson's getAsJsonObject returns null for an absent key but throws a
            // ClassCastException for a present non-object value. The role is rebuilt from its JSON
            // text together with the game set above, so game must be read first.
            JsonObject senderJson = json.getAsJsonObject(Util.d(""));
            if (senderJson != null) {
                attachment.setSender(ChatRoleEntity.parse(attachment.getGame(), senderJson.toString()));
            }
            JsonObject receiverJson = json.getAsJsonObject(Util.d(""));
            if (receiverJson != null) {
                attachment.setReceiver(ChatRoleEntity.parse(attachment.getGame(), receiverJson.toString()));
            }
            // Unlike the keys above, groupId and ext are checked for JSON null before they are
            // read.
            attachment.setGroupId(json.has(Util.d("")) && !json.get(Util.d("")).isJsonNull() ? json.get(Util.d("")).getAsString() : "");
            if (json.has(Util.d("")) && !json.get(Util.d("")).isJsonNull()) {
                JsonObject extJson = json.getAsJsonObject(Util.d(""));
                if (extJson != null) {
                    attachment.setExt(JsonUtil.toJsonString(extJson));
                }
            }
            // Missing key gives false, the same default that toJson relies on by writing the flag
            // only when true.
            attachment.setInternal(json.has(Util.d("")) && json.get(Util.d("")).getAsBoolean());
        }
        // These defaults run even when json is null, which is what keeps sender and receiver
        // non-null whenever the body of parse runs.
        if (attachment.getSender() == null) {
            attachment.setSender(new ChatRoleEntity());
        }
        if (attachment.getReceiver() == null) {
            attachment.setReceiver(new ChatRoleEntity());
        }
        return attachment;
    }

    /**
     * A parse failure, including valid JSON that is not an object such as [1], is logged and
     * leaves jsonObject null, so the result equals parse(null): empty roles and null game,
     * content, type, group and ext.
     */
    public static GameAttachment parse(String json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 113562,
                new Class[]{String.class}, GameAttachment.class);
        if (proxyResult.isSupported) {
            return (GameAttachment) proxyResult.result;
        }
        JsonObject jsonObject = null;

        try {
            JsonParser jsonParser = new JsonParser();
            jsonObject = jsonParser.parse(json).getAsJsonObject();
        } catch (Exception e) {
            Log.e(GameAttachment.class.getSimpleName(), Util.d(""), e);
        }

        return parse(jsonObject);
    }

    /**
     * Returns false for an empty content type, or for a game whose chat manager does not support
     * replies, before looking at the type. Three content types are replyable outright, two are
     * explicitly refused, and a share qualifies only for three share types read from its content;
     * everything else is not replyable.
     */
    @Override
    public boolean canReply() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 113569,
                new Class[]{}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if (TextUtils.isEmpty(contentType) || !Sdks.serviceIMSdk.gameService().gameChatManager().supportReply(game)) {
            return false;
        }
        if (TextUtils.equals(contentType, Util.d(""))) {
            return true;
        }
        if (TextUtils.equals(contentType, Util.d(""))) {
            return true;
        }
        if (TextUtils.equals(contentType, Util.d(""))) {
            return true;
        }
        if (TextUtils.equals(contentType, Util.d("")) || TextUtils.equals(contentType, Util.d(""))) {
            return false;
        }
        if (TextUtils.equals(contentType, Util.d(""))) {
            String shareType = getShareTypeAsString();
            if (TextUtils.equals(shareType, Util.d(""))) {
                return true;
            } else if (TextUtils.equals(shareType, Util.d(""))) {
                return true;
            } else if (TextUtils.equals(shareType, Util.d(""))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Prefers the sender's app key and uses the receiver only when sender is null, such as on an
     * instance from empty(); null when neither role exists.
     */
    public String getAppKey() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 113555,
                new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (sender != null) {
            return sender.getAppKey();
        }
        if (receiver != null) {
            return receiver.getAppKey();
        }
        return null;
    }

    /**
     * Reparses content on every call and returns a fresh empty object instead of throwing when
     * content is plain text, malformed or not an object, so callers can read keys from the root
     * without a null check.
     */
    public JsonObject getAsJsonObject() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 113563,
                new Class[]{}, JsonObject.class);
        if (proxyResult.isSupported) {
            return (JsonObject) proxyResult.result;
        }
        JsonObject jsonObject = new JsonObject();
        try {
            JsonParser jsonParser = new JsonParser();
            return jsonParser.parse(getContent()).getAsJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public String getExt() {
        return ext;
    }

    public String getGame() {
        return game;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Three content types are answered here directly: one with the raw content and two with fixed
     * text. Others go through getMsgAttachment, and an empty string comes back when that yields
     * null or this attachment itself.
     */
    @Override
    public String getMessageReplyBrief() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 113558,
                new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (TextUtils.equals(getContentType(), Util.d(""))) {
            return getContent();
        } else if (TextUtils.equals(getContentType(), Util.d(""))) {
            return Util.d("");
        } else if (TextUtils.equals(getContentType(), Util.d(""))) {
            return Util.d("");
        }
        // Only delegate to a real inner attachment; this attachment itself would recurse
        MsgAttachment msgAttachment = getMsgAttachment();
        return msgAttachment != null && !(msgAttachment instanceof GameAttachment) ? msgAttachment.getMessageReplyBrief() : "";
    }
    
    public ChatRoleEntity getMineRole() {
        return msgSender ? sender : receiver;
    }

    // Maps the content to a concrete attachment; falls back to this attachment when it can't be mapped
    public MsgAttachment getMsgAttachment() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 113566,
                new Class[]{}, MsgAttachment.class);
        if (proxyResult.isSupported) {
            return (MsgAttachment) proxyResult.result;
        }
        // Starting from this means an empty, unknown or failing content type returns the
        // attachment itself; callers test instanceof GameAttachment to tell that case apart.
        MsgAttachment msgAttachment = this;
        String contentType = getContentType();
        if (!TextUtils.isEmpty(contentType)) {
            // Content is parsed once here for the direct types, while the share branches call
            // getShareDataAsJsonObject, which parses it again.
            JsonObject jsonObject = getAsJsonObject();
            try {
                if (contentType.equals(Util.d(""))) {
                    msgAttachment = StickerAttachment.from(jsonObject);
                } else if (contentType.equals(Util.d(""))) {
                    // Height and width are required: a missing key makes get return null and the
                    // call throws, which the catch below turns into returning this; url and path
                    // are optional.
                    ImageAttachment imageAttachment = new ImageAttachment();
                    imageAttachment.setHeight(jsonObject.get(Util.d("")).getAsInt());
                    imageAttachment.setWidth(jsonObject.get(Util.d("")).getAsInt());
                    if (jsonObject.has(Util.d(""))) {
                        imageAttachment.setUrl(jsonObject.get(Util.d("")).getAsString());
                    }
                    if (jsonObject.has(Util.d(""))) {
                        imageAttachment.setPath(jsonObject.get(Util.d("")).getAsString());
                    }
                    msgAttachment = imageAttachment;
                } else if (contentType.equals(Util.d(""))) {
                    PrivStickerAttachment privStickerAttachment = new PrivStickerAttachment();
                    StickerAttachment stickerAttachment = StickerAttachment.from(jsonObject);
                    privStickerAttachment.setStickerAttachment(stickerAttachment);
                    msgAttachment = privStickerAttachment;
                } else if (contentType.equals(Util.d(""))) {
                    // Duration, height and width are required in the same way as for images, while
                    // url and path are optional.
                    VideoAttachment videoAttachment = new VideoAttachment();
                    videoAttachment.setDuration(jsonObject.get(Util.d("")).getAsLong());
                    if (jsonObject.has(Util.d(""))) {
                        videoAttachment.setUrl(jsonObject.get(Util.d("")).getAsString());
                    }
                    if (jsonObject.has(Util.d(""))) {
                        videoAttachment.setPath(jsonObject.get(Util.d("")).getAsString());
                    }
                    videoAttachment.setHeight(jsonObject.get(Util.d("")).getAsInt());
                    videoAttachment.setWidth(jsonObject.get(Util.d("")).getAsInt());
                    msgAttachment = videoAttachment;
                } else if (contentType.equals(Util.d(""))) {
                    // Audio gets a new AudioAttachment that takes no field from content.
                    msgAttachment = new AudioAttachment();
                } else if (contentType.equals(Util.d(""))) {
                    // A missing or unreadable share type leaves the result as this; each known
                    // share type passes the nested share data, or the whole content when that
                    // nested value is missing, to the matching factory.
                    String shareType = getShareTypeAsString();
                    if (!TextUtils.isEmpty(shareType)) {
                        if (shareType.equals(Util.d(""))) {
                            msgAttachment = ArticleAttachment.from(getShareDataAsJsonObject());
                        } else if (shareType.equals(Util.d(""))) {
                            msgAttachment = ComicAttachment.from(getShareDataAsJsonObject());
                        } else if (shareType.equals(Util.d(""))) {
                            msgAttachment = GroupShareAttachment.from(getShareDataAsJsonObject());
                        } else if (shareType.equals(Util.d(""))) {
                            msgAttachment = HomePageAttachment.from(getShareDataAsJsonObject());
                        } else if (shareType.equals(Util.d(""))) {
                            msgAttachment = LinkAttachment.from(getShareDataAsJsonObject());
                        } else if (shareType.equals(Util.d(""))) {
                            msgAttachment = CCLiveAttachment.from(getShareDataAsJsonObject());
                        } else if (shareType.equals(Util.d(""))) {
                            msgAttachment = TeamCCLiveAttachment.from(getShareDataAsJsonObject());
                        } else if (shareType.equals(Util.d(""))) {
                            msgAttachment = OpinionPkAttachment.from(getShareDataAsJsonObject());
                        } else if (shareType.equals(Util.d(""))) {
                            msgAttachment = StickerAttachment.from(getShareDataAsJsonObject());
                        } else if (shareType.equals(Util.d(""))) {
                            msgAttachment = TimelineAttachment.from(getShareDataAsJsonObject());
                        } else if (shareType.equals(Util.d(""))) {
                            msgAttachment = TopicAttachment.from(getShareDataAsJsonObject());
                        } else if (shareType.equals(Util.d(""))) {
                            msgAttachment = FeCardShareAttachment.from(getShareDataAsJsonObject());
                        } else if (shareType.equals(Util.d(""))) {
                            GameSpecialEventProfileAttachment specialEventProfileAttachment = new GameSpecialEventProfileAttachment();
                            specialEventProfileAttachment.parseData(getShareDataAsJsonObject());
                            msgAttachment = specialEventProfileAttachment;
                        }
                    }
                } else if (contentType.equals(Util.d(""))) {
                    // This content type maps to null rather than to this, so callers that delegate
                    // must check for null as well.
                    msgAttachment = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return msgAttachment;
    }

    /**
     * Defaults to text for an empty or unrecognized content type; three content types share the
     * custom type.
     */
    public MsgTypeEnum getMsgType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 113567,
                new Class[]{}, MsgTypeEnum.class);
        if (proxyResult.isSupported) {
            return (MsgTypeEnum) proxyResult.result;
        }

        MsgTypeEnum msgTypeEnum = MsgTypeEnum.text;
        if (TextUtils.isEmpty(contentType)) {
            return msgTypeEnum;
        }
        if (contentType.equals(Util.d(""))) {
            msgTypeEnum = MsgTypeEnum.text;
        } else if (contentType.equals(Util.d(""))) {
            msgTypeEnum = MsgTypeEnum.image;
        } else if (contentType.equals(Util.d(""))) {
            msgTypeEnum = MsgTypeEnum.video;
        } else if (contentType.equals(Util.d(""))
                || contentType.equals(Util.d(""))
                || contentType.equals(Util.d(""))) {
            msgTypeEnum = MsgTypeEnum.custom;
        } else if (contentType.equals(Util.d(""))) {
            msgTypeEnum = MsgTypeEnum.audio;
        } else if (contentType.equals(Util.d(""))) {
            msgTypeEnum = MsgTypeEnum.notification;
        } else if (contentType.equals(Util.d(""))) {
            msgTypeEnum = MsgTypeEnum.tip;
        }
        return msgTypeEnum;
    }

    public ChatRoleEntity getPeerRole() {
        return msgSender ? receiver : sender;
    }

    /**
     * Same delegation rule as getMessageReplyBrief, but the fallback is a fixed string rather than
     * empty text.
     */
    @Override
    public String getPushContent() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 113559,
                new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        MsgAttachment msgAttachment = getMsgAttachment();
        return msgAttachment != null && !(msgAttachment instanceof GameAttachment) ? msgAttachment.getPushContent() : Util.d("");
    }

    public ChatRoleEntity getReceiver() {
        return receiver;
    }

    /**
     * Same sender-then-receiver preference as getAppKey, returning null when neither role exists.
     */
    public String getRoleServer() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 113556,
                new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (sender != null) {
            return sender.getServer();
        }
        if (receiver != null) {
            return receiver.getServer();
        }
        return null;
    }

    public ChatRoleEntity getSender() {
        return sender;
    }

    /**
     * Returns the nested value under the share-data key; if it is missing or not an object, the
     * exception is swallowed and the whole content object comes back instead, so factories may
     * receive the outer object, or an empty one when content does not parse.
     */
    public JsonObject getShareDataAsJsonObject() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 113564,
                new Class[]{}, JsonObject.class);
        if (proxyResult.isSupported) {
            return (JsonObject) proxyResult.result;
        }
        JsonObject jsonObject = getAsJsonObject();
        try {
            jsonObject = jsonObject.get(Util.d("")).getAsJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returns null when the key is missing or content does not parse, which canReply and
     * getMsgAttachment treat as no share type; a non-string primitive still reads as text, e.g. a
     * number 3 gives "3".
     */
    public String getShareTypeAsString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 113565,
                new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String shareTypeAsString = null;
        JsonObject jsonObject = getAsJsonObject();
        try {
            shareTypeAsString = jsonObject.get(Util.d("")).getAsString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareTypeAsString;
    }

    /**
     * The key is read before the patch proxy check, and ext is parsed with org.json on each call;
     * the result is true only when ext is a JSON object holding that key with one specific string
     * value, and false for empty or unparsable ext.
     */
    public boolean isExpressGameEvent() {
        String key = Util.d("");
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 113568,
                new Class[]{}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if (TextUtils.isEmpty(ext)) {
            return false;
        }

        try {
            JSONObject jsonObject = new JSONObject(ext);
            return jsonObject.has(key) && Util.d("").equals(jsonObject.optString(key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isInternal() {
        return internal;
    }

    public boolean isMsgSender() {
        return msgSender;
    }

    public boolean isObjectContent() {
        return objectContent;
    }

    /**
     * Does not touch objectContent, so use the two-argument form whenever content switches between
     * plain text and object text.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setContent(String content, boolean isObject) {
        this.content = content;
        this.objectContent = isObject;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setInternal(boolean internal) {
        this.internal = internal;
    }

    public void setMsgSender(boolean msgSender) {
        this.msgSender = msgSender;
    }

    public void setReceiver(ChatRoleEntity receiver) {
        this.receiver = receiver;
    }

    public void setSender(ChatRoleEntity sender) {
        this.sender = sender;
    }

    /**
     * Builds the Gson object in the order game, content, type, sender flag, group, roles, ext and
     * internal; any exception stops adding further keys, but the partial object is still returned
     * as text.
     */
    @Override
    public String toJson(boolean send) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(send ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 113557, new Class[]{boolean.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty(Util.d(""), game);
            String contentKey = Util.d("");
            // Object content is parsed back into a nested object; if that fails or content is
            // empty, Gson's add stores JSON null under the content key.
            if (objectContent) {
                if (!TextUtils.isEmpty(content)) {
                    JsonObject contentJson = null;
                    try {
                        JsonParser jsonParser = new JsonParser();
                        contentJson = jsonParser.parse(content).getAsJsonObject();
                    } catch (Exception e) {
                        Log.e(GameAttachment.class.getSimpleName(), Util.d(""), e);
                    }
                    jsonObject.add(contentKey, contentJson);
                } else {
                    jsonObject.add(contentKey, null);
                }
            } else {
                jsonObject.addProperty(contentKey, content);
            }
            jsonObject.addProperty(Util.d(""), contentType);
            jsonObject.addProperty(Util.d(""), msgSender);
            jsonObject.addProperty(Util.d(""), groupId);
            JsonParser parser = new JsonParser();
            // Both roles are serialized through their own toJson and reparsed; a null role throws
            // here, so the roles, ext and internal are then left out.
            jsonObject.add(Util.d(""), parser.parse(sender.toJson()).getAsJsonObject());
            parser = new JsonParser();
            jsonObject.add(Util.d(""), parser.parse(receiver.toJson()).getAsJsonObject());
            // A non-null ext that is not JSON object text throws here and drops the internal flag
            // from the output.
            if (ext != null) {
                parser = new JsonParser();
                jsonObject.add(Util.d(""), parser.parse(ext).getAsJsonObject());
            }
            if (internal) {
                jsonObject.addProperty(Util.d(""), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
