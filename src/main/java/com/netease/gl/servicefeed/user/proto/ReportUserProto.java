/*
 * Builds a report against a user as one request whose parameters depend on what is reported. The
 * constructor takes every field and setters can change most of them later. packParams writes each
 * field only when it holds a value; type is the one value it always sends. Type picks the kind of
 * reported object from the int constants, and ComplaintViolationTime limits the time field to the
 * string constants. Nothing is read from the reply beyond what the base class does.
 */
package com.netease.gl.servicefeed.user.proto;

import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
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
     * SOURCE retention makes this a compile-time lint check only; nothing rejects other ints at
     * run time, and setType takes a plain int without the annotation.
     */
    @IntDef({FEED_TYPE, COMMENT_TYPE, CHAT_TYPE, VOICE_TYPE, GAME_CREATION_TYPE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    /**
     * The same source-only check applies to the time strings; packParams tests only for emptiness,
     * not for membership in this set.
     */
    @StringDef({
        TEN_MINUTE_AGO, FIVE_MINUTE_AGO, TWO_MINUTE_AGO, ONE_MINUTE_AGO,
        FIFTEEN_MINUTE_AGO, TWENTY_FIVE_MINUTE_AGO, TWENTY_MINUTE_AGO, THIRTY_MINUTE_AGO
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ComplaintViolationTime {
    }

    /**
     * Values 1 to 4 run in sequence, but GAME_CREATION_TYPE jumps to 20, so code must not treat
     * the types as a contiguous range.
     */
    public static final int FEED_TYPE = 1;
    public static final int COMMENT_TYPE = 2;
    public static final int CHAT_TYPE = 3;
    public static final int VOICE_TYPE = 4;
    public static final int GAME_CREATION_TYPE = 20;

    public static final String TEN_MINUTE_AGO = "";
    public static final String FIVE_MINUTE_AGO = "FIVE_MINUTE_AGO";
    public static final String TWO_MINUTE_AGO = "TWO_MINUTE_AGO";
    public static final String ONE_MINUTE_AGO = "ONE_MINUTE_AGO";
    public static final String FIFTEEN_MINUTE_AGO = "FIFTEEN_MINUTE_AGO";
    public static final String TWENTY_FIVE_MINUTE_AGO = "TWENTY_FIVE_MINUTE_AGO";
    public static final String TWENTY_MINUTE_AGO = "TWENTY_MINUTE_AGO";
    public static final String THIRTY_MINUTE_AGO = "THIRTY_MINUTE_AGO";

    private String uid;
    private String accuseUid;
    @Type
    private int type;
    private String content;
    private List<String> imgArray;
    private String desc;
    private String feedCommentId;
    private String feedId;
    private List<String> chatMsgs;
    private String voiceRoomChannelId;
    @ComplaintViolationTime
    private String complaintViolationTime;
    private String gameCreationObjectId;

    /**
     * Any nullable argument may be null; null and zero-length strings are both left out of the
     * request. Lists are stored by reference, so changes the caller makes later show up when
     * packParams runs.
     */
    public ReportUserProto(String uid, String accuseUid, @Type int type, @Nullable String content, @Nullable List<String> imgs, @Nullable String desc, @Nullable String feedCommentId
        , @Nullable String feedId, @Nullable List<String> chatMsgs, @Nullable String voiceRoomChannelId, @Nullable @ComplaintViolationTime String complaintViolationTime, @Nullable String gameCreationObjectId) {
        this.uid = uid;
        this.accuseUid = accuseUid;
        this.type = type;
        this.content = content;
        this.imgArray = imgs;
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
        // TextUtils.isEmpty treats null and zero-length strings alike, so an empty uid is dropped
        // rather than sent as a blank value.
        if (!TextUtils.isEmpty(uid)) {
            params.addProperty(Util.d(""), uid);
        }
        if (!TextUtils.isEmpty(accuseUid)) {
            params.addProperty(Util.d(""), accuseUid);
        }
        // The type is written unconditionally as a number, even if it was never set or lies
        // outside Type.
        params.addProperty(Util.d(""), type);
        if (!TextUtils.isEmpty(content)) {
            params.addProperty(Util.d(""), content);
        }

        // Each list is copied element by element into a new JsonArray; a null or empty list leaves
        // the key out rather than sending an empty array.
        if (imgArray != null && imgArray.size() > 0) {
            JsonArray array = new JsonArray();
            for (String s : imgArray) {
                array.add(s);
            }
            params.add(Util.d(""), array);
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

        if (chatMsgs != null && chatMsgs.size() > 0) {
            JsonArray array = new JsonArray();
            for (String string : chatMsgs) {
                array.add(string);
            }
            params.add(Util.d(""), array);
        }

        if (!TextUtils.isEmpty(voiceRoomChannelId)) {
            params.addProperty(Util.d(""), voiceRoomChannelId);
        }

        if (!TextUtils.isEmpty(complaintViolationTime)) {
            params.addProperty(Util.d(""), complaintViolationTime);
        }

        if (!TextUtils.isEmpty(gameCreationObjectId)) {
            params.addProperty(Util.d(""), gameCreationObjectId);
        }
    }

    /**
     * Fields are read only when packParams runs, so setter calls take effect only if they come
     * before the request is packed.
     */
    public void setAccuseUid(String accuseUid) {
        this.accuseUid = accuseUid;
    }

    public void setChatMsgs(List<String> chatMsgs) {
        this.chatMsgs = chatMsgs;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFeedCommentId(String feedCommentId) {
        this.feedCommentId = feedCommentId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setImgArray(List<String> imgArray) {
        this.imgArray = imgArray;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccuseUid() {
        return accuseUid;
    }

    public List<String> getChatMsgs() {
        return chatMsgs;
    }

    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    public String getFeedCommentId() {
        return feedCommentId;
    }

    public String getFeedId() {
        return feedId;
    }

    public List<String> getImgArray() {
        return imgArray;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Only passes through to the base class; the reply fills no fields here.
     */
    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
    }
}
