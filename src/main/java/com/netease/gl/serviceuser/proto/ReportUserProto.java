/*
 * Carries a user report: the reporter (uid), the reported user (accuseUid), the kind of content
 * (type) and evidence such as text, images, chat messages, a feed or comment id, a voice room
 * channel, a violation time window and a game creation object. Fields come from the constructor or
 * the setters. packParams writes only the fields that are set, except type, which is always sent.
 * unpackResults adds nothing beyond the base class, so the request yields no data of its own.
 */
package com.netease.gl.serviceuser.proto;

import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class ReportUserProto extends GLApiProto {

    /**
     * 1：动态
     * 2：动态评论
     * 3：聊天
     * 4：语音
     * 20：游戏信息
     */
    @IntDef({FEED_TYPE,
        COMMENT_TYPE,
        CHAT_TYPE,
        VOICE_TYPE,
        GAME_CREATION_TYPE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type{}

    /**
     * These values follow the Type annotation list; GAME_CREATION_TYPE is 20, not 5, so new types
     * cannot be assumed to continue the sequence.
     */
    public static final int FEED_TYPE = 1;
    public static final int COMMENT_TYPE = 2;
    public static final int CHAT_TYPE = 3;
    public static final int VOICE_TYPE = 4;
    public static final int GAME_CREATION_TYPE = 20;

    /**
     * TEN_MINUTE_AGO 10分钟内
     * TWENTY_MINUTE_AGO 20分钟内
     * THIRTY_MINUTE_AGO 30分钟内
     */
    @StringDef({TEN_MINUTE_AGO,
        TWENTY_MINUTE_AGO,
        THIRTY_MINUTE_AGO,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ComplaintViolationTime{}

    /**
     * Only the first three constants are listed in ComplaintViolationTime, so lint accepts only
     * those where that annotation is applied; the others are plain strings.
     */
    public static final String TEN_MINUTE_AGO = "";
    public static final String TWENTY_MINUTE_AGO = "TWENTY_MINUTE_AGO";
    public static final String THIRTY_MINUTE_AGO = "THIRTY_MINUTE_AGO";
    public static final String TWENTY_FIVE_MINUTE_AGO = "TWENTY_FIVE_MINUTE_AGO";
    public static final String FIFTEEN_MINUTE_AGO = "FIFTEEN_MINUTE_AGO";
    public static final String FIVE_MINUTE_AGO = "FIVE_MINUTE_AGO";
    public static final String TWO_MINUTE_AGO = "TWO_MINUTE_AGO";
    public static final String ONE_MINUTE_AGO = "ONE_MINUTE_AGO";


    /**
     * Parameters map one-to-one onto fields with no validation, so values that do not apply to a
     * report type can be passed as null and packParams skips them.
     */
    public ReportUserProto(String uid, String accuseUid, @Type int type, String content, List<String> imgArray, String desc,
                           String feedCommentId, String feedId, List<String> chatMsgs, String voiceRoomChannelId,
                           String complaintViolationTime, String gameCreationObjectId) {
        this.uid = uid;
        this.accuseUid = accuseUid;
        this.type = type;
        this.content = content;
        this.imgArray = imgArray;
        this.desc = desc;
        this.feedCommentId = feedCommentId;
        this.feedId = feedId;
        this.chatMsgs = chatMsgs;
        this.voiceRoomChannelId = voiceRoomChannelId;
        this.complaintViolationTime = complaintViolationTime;
        this.gameCreationObjectId = gameCreationObjectId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        // Each string field is sent only when TextUtils.isEmpty is false, so both null and empty
        // strings are left out of the request.
        if (!TextUtils.isEmpty(uid)) {
            params.addProperty(Util.d(""), uid);
        }
        if (!TextUtils.isEmpty(accuseUid)) {
            params.addProperty(Util.d(""), accuseUid);
        }
        // type is a primitive int and is always written, as 0 if it was never set to one of the
        // Type constants.
        params.addProperty(Util.d(""), type);
        if (!TextUtils.isEmpty(content)) {
            params.addProperty(Util.d(""), content);
        }
        // Lists go out as JSON arrays only when they are non-null and non-empty; element order is
        // kept, and Gson adds a null element as JSON null.
        if (imgArray != null && imgArray.size() > 0) {
            JsonArray imgs = new JsonArray();
            for (String img: imgArray) {
                imgs.add(img);
            }
            params.add(Util.d(""), imgs);
        }
        if (!TextUtils.isEmpty(desc)) {
            params.addProperty(Util.d(""), desc);
        }
        if (!TextUtils.isEmpty(feedCommentId)) {
            params.addProperty(Util.d(""), feedCommentId);
        }
        if (!TextUtils.isEmpty(feedId)) {
            params.addProperty(Util.d(""), feedId);
        }
        // Chat messages follow the same rule as images.
        if (chatMsgs != null && chatMsgs.size() > 0) {
            JsonArray chats = new JsonArray();
            for (String msg: chatMsgs) {
                chats.add(msg);
            }
            params.add(Util.d(""), chats);
        }
        if (!TextUtils.isEmpty(voiceRoomChannelId)) {
            params.addProperty(Util.d(""), voiceRoomChannelId);
        }
        // The time window string is sent as given, with no check against the
        // ComplaintViolationTime constants.
        if (!TextUtils.isEmpty(complaintViolationTime)) {
            params.addProperty(Util.d(""), complaintViolationTime);
        }
        if (!TextUtils.isEmpty(gameCreationObjectId)) {
            params.addProperty(Util.d(""), gameCreationObjectId);
        }
    }

    @Override
    public void unpackResults(JsonObject results) {
        // No response fields are read; success or failure is left to the base class.
        super.unpackResults(results);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccuseUid() {
        return accuseUid;
    }

    public void setAccuseUid(String accuseUid) {
        this.accuseUid = accuseUid;
    }

    public int getType() {
        return type;
    }

    public void setType(@Type int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgArray() {
        return imgArray;
    }

    /**
     * Setters store the list reference they are given, so later changes the caller makes to that
     * list appear in the next packParams.
     */
    public void setImgArray(List<String> imgArray) {
        this.imgArray = imgArray;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFeedCommentId() {
        return feedCommentId;
    }

    public void setFeedCommentId(String feedCommentId) {
        this.feedCommentId = feedCommentId;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public List<String> getChatMsgs() {
        return chatMsgs;
    }

    public void setChatMsgs(List<String> chatMsgs) {
        this.chatMsgs = chatMsgs;
    }

    private String uid;
    private String accuseUid;
    private int type;
    private String content;
    private List<String> imgArray;
    private String desc;
    private String feedCommentId;
    private String feedId;
    private List<String> chatMsgs;
    /**
     * voiceRoomChannelId, complaintViolationTime and gameCreationObjectId have no accessors, so
     * only the constructor can set them.
     */
    private String voiceRoomChannelId;//语音房id
    private String complaintViolationTime;
    private String gameCreationObjectId;//游戏信息 id
}
