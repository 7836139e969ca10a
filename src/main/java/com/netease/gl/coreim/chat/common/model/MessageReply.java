/*
 * Holds the data of a quoted message attached to a reply and converts it to and from one flat JSON
 * object using Gson. fromJson fills the public fields from a string, and toJson writes them back.
 * The JSON key names are produced by Util.d calls. A parse failure is printed and swallowed, so a
 * bad string can leave the object partly filled.
 */
package com.netease.gl.coreim.chat.common.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

import java.io.Serializable;

public class MessageReply implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String sourceId;
    public String replyId;
    public String replyBrief;
    public String uid;
    public String nick;
    public int msgType;
    public String replyClientMsgId;
    public long replyMsgTime;
    public String remoteExt;
    public boolean isRevoked;
    public String replyInitContent;
    protected static final String REPLY_ID = "replyId";
    protected static final String REPLY_CLIENT_MSG_ID = "replyClientMsgId";
    protected static final String REPLY_MSG_TIME = "replyMsgTime";
    protected static final String REVOKE = "isRevoked";
    protected static final String SOURCE_ID = "sourceId";
    protected static final String REPLY_BRIEF = "replyBrief";
    protected static final String UID = "uid";
    protected static final String REPLY_INIT_CONTENT = "replyInitContent";
    protected static final String NICK = "nick";
    protected static final String MSG_TYPE = "msgType";
    protected static final String REPLY_CONTENT = "replyContent";
    protected static final String REPLY_REMOTE_EXT = "replyRemoteExt";
    protected static final String REPLY_ICON = "replyIcon";
    protected static final String COMMENT_TYPE = "commentType";
    protected static final String FEED_TYPE = "feedType";
    protected static final String MULTI_PIC = "multiPic";
    protected static final String FEED_ID = "feedId";

    /**
     * Fields read through JsonUtil are assigned on every parse that reaches them. The keys held in
     * revokeKey, sourceIdKey, msgTimeKey and clientMsgIdKey are read only when present, so on a
     * reused object those four fields keep earlier values when their key is absent.
     */
    public void fromJson(String msg) {
        String clientMsgIdKey = Util.d("");
        String msgTimeKey = Util.d("");
        String sourceIdKey = Util.d("");
        String revokeKey = Util.d("");
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 71922, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 71922, new Class[]{String.class},
                    Void.TYPE);
            return;
        }
        try {
            // Malformed text or a top level that is not a JSON object throws here, before any
            // field is assigned, and goes to the catch below.
            JsonObject json = new JsonParser().parse(msg).getAsJsonObject();
            replyId = JsonUtil.getString(json, Util.d(""));
            replyBrief = JsonUtil.getString(json, Util.d(""));
            uid = JsonUtil.getString(json, Util.d(""));
            replyInitContent = JsonUtil.getString(json, Util.d(""));
            nick = JsonUtil.getString(json, Util.d(""));
            // 0 is passed as the fallback for msgType.
            msgType = JsonUtil.getInt(json, Util.d(""), 0);
            if (json.has(revokeKey)) {
                // getAsBoolean, getAsString and getAsLong throw on a JSON null or a value of the
                // wrong shape. That aborts the rest of the parse, so fields assigned earlier keep
                // their new values and remoteExt below is not updated.
                isRevoked = json.get(revokeKey).getAsBoolean();
            }
            if (json.has(sourceIdKey)) {
                sourceId = json.get(sourceIdKey).getAsString();
            }
            if (json.has(msgTimeKey)) {
                replyMsgTime = json.get(msgTimeKey).getAsLong();
            }
            if (json.has(clientMsgIdKey)) {
                replyClientMsgId = json.get(clientMsgIdKey).getAsString();
            }
            remoteExt = JsonUtil.getString(json, Util.d(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes every field on each call; only isRevoked is conditional and is left out when
     * isRevokeMsg is true. For example, toJson(true) on a revoked reply drops the flag, so
     * fromJson on that output leaves isRevoked at its previous value. Gson's addProperty stores a
     * JSON null for a null String, so unset string fields still appear as keys.
     */
    public String toJson(boolean isRevokeMsg) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isRevokeMsg ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 71921, new Class[]{Boolean.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isRevokeMsg ? (byte) 1 :
                            (byte) 0)}, this, changeQuickRedirect, false, 71921,
                    new Class[]{Boolean.TYPE}, String.class);
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(Util.d(""), replyId);
        jsonObject.addProperty(Util.d(""), replyClientMsgId);
        jsonObject.addProperty(Util.d(""), replyBrief);
        jsonObject.addProperty(Util.d(""), uid);
        jsonObject.addProperty(Util.d(""), replyInitContent);
        jsonObject.addProperty(Util.d(""), nick);
        // msgType and replyMsgTime are written as JSON numbers, which fits the getInt and
        // getAsLong reads in fromJson.
        jsonObject.addProperty(Util.d(""), msgType);
        jsonObject.addProperty(Util.d(""), sourceId);
        jsonObject.addProperty(Util.d(""), replyMsgTime);
        jsonObject.addProperty(Util.d(""), remoteExt);
        if (!isRevokeMsg) {
            jsonObject.addProperty(Util.d(""), isRevoked);
        }
        String json = jsonObject.toString();
        return json;
    }
}
