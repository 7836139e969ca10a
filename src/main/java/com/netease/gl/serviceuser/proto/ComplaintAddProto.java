/*
 * Builds the request that files a complaint (a report) to "/app/complaint/add". An instance is
 * filled either by the public constructor or, for danmaku reports, by createReport. packParams
 * then copies each non-empty field into the JSON parameters, so null or empty fields never reach
 * the request; of these fields only type is sent in every case. The int and string constant groups
 * back the ComplaintType and ComplaintReason annotations, which restrict callers' arguments at
 * lint time only. unpackResults defers to the base class, so nothing is read back from the
 * response here.
 */
package com.netease.gl.serviceuser.proto;

import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 举报
 */
public class ComplaintAddProto extends GLApiProto {

    /**
     * 动态
     */
    public static final int FEED_TYPE = 1;

    /**
     * 评论
     */
    public static final int COMMENT_TYPE = 2;

    /**
     * 私聊
     */
    public static final int CHAT_TYPE = 3;

    /**
     * 讨论室
     */
    public static final int VOICE_TYPE = 4;

    /**
     * 游戏创作
     */
    public static final int GAME_CREATION_TYPE = 20;

    /**
     * 漫评举报
     */
    public static final int COMIC_REVIEW_TYPE = 6;

    /**
     * 弹幕举报
     */
    public static final int DANMAKU_TYPE = 7;

    /**
     * Source retention means this check exists only for lint on int arguments such as the
     * constructor's type, with no runtime validation. The values are not consecutive (1 to 4, 6, 7
     * and 20), so a new type must be listed here explicitly.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({FEED_TYPE, COMMENT_TYPE, CHAT_TYPE, VOICE_TYPE,
            GAME_CREATION_TYPE,COMIC_REVIEW_TYPE,
            DANMAKU_TYPE})
    public @interface ComplaintType {
    }

    /**
     * 约1分钟前
     */
    public static final String ONE_MINUTE_AGO = "ONE_MINUTE_AGO";

    /**
     * 约2分钟前
     */
    public static final String TWO_MINUTE_AGO = "TWO_MINUTE_AGO";

    /**
     * 约5分钟前
     */
    public static final String FIVE_MINUTE_AGO = "FIVE_MINUTE_AGO";

    /**
     * 约10分钟前
     */
    public static final String TEN_MINUTE_AGO = "TEN_MINUTE_AGO";

    /**
     * 约15分钟前
     */
    public static final String FIFTEEN_MINUTE_AGO = "FIFTEEN_MINUTE_AGO";

    /**
     * 约20分钟前
     */
    public static final String TWENTY_MINUTE_AGO = "TWENTY_MINUTE_AGO";

    /**
     * 约25分钟前
     */
    public static final String TWENTY_FIVE_MINUTE_AGO = "TWENTY_FIVE_MINUTE_AGO";

    /**
     * 约30分钟前
     */
    public static final String THIRTY_MINUTE_AGO = "THIRTY_MINUTE_AGO";

    /**
     * Also source-only, so it restricts string arguments at lint time. Each constant's value
     * equals its own name.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({ONE_MINUTE_AGO,TWO_MINUTE_AGO, FIVE_MINUTE_AGO, TEN_MINUTE_AGO, FIFTEEN_MINUTE_AGO,
            TWENTY_MINUTE_AGO, TWENTY_FIVE_MINUTE_AGO, THIRTY_MINUTE_AGO})
    public @interface ComplaintReason {
    }

    private String uid;
    private String accuseUid;
    /**
     * Only createReport sets this; the public constructor leaves it null, so "contentId" is sent
     * only for danmaku reports.
     */
    private String contentId;
    /**
     * Always written to the request, whichever way the instance was built.
     */
    private int type;// ComplaintType

    /**
     * 描述
     */
    private String content;

    /**
     * 图集
     */
    private List<String> imgArray;
    /**
     * createReport stores its content argument here and its action argument in content, so the two
     * parameter names and the JSON keys do not line up.
     */
    private String desc;

    /**
     * 评论ID
     */
    private String feedCommentId;

    /**
     * 动态ID
     */
    private String feedId;

    /**
     * 聊天记录
     */
    private List<String> chatMsgs;

    /**
     * 语音房异常往期id
     */
    private String voiceRoomChannelId;

    /**
     * 举报异常 类型为语音房时，传入的往期时间
     */
    private String complaintViolationTime;

    /**
     * 游戏创作id
     */
    private String gameCreationObjectId;

    /**
     * 漫评异常
     */
    private String comicReviewId;

    /**
     * 漫评评论异常
     */
    private String comicReviewCommentId;


    /**
     * Used only by createReport, which then assigns every field it needs itself.
     */
    private ComplaintAddProto() {
    }

    /**
     * 用户弹幕举报
     */
    public static ComplaintAddProto createReport(String uid, String accuseUid,String complaintId,String action,List imageUrl,String content ){
        // The raw list is stored by reference, not copied. Its elements must be Strings, because
        // packParams iterates it as List<String> and would throw ClassCastException on anything
        // else.
        ComplaintAddProto proto = new ComplaintAddProto();
        proto.uid = uid;
        proto.accuseUid = accuseUid;
        proto.type = DANMAKU_TYPE;
        proto.contentId = complaintId;
        proto.content = action;
        proto.imgArray = imageUrl;
        proto.desc = content;
        return proto;
    }


    /**
     * contentId is not a parameter here, so requests built this way never carry "contentId".
     */
    public ComplaintAddProto(String uid, String accuseUid, @ComplaintType int type,
                             String content, List<String> imgArray,
                             String desc, String feedCommentId,
                             String feedId, List<String> chatMsgs,
                             String voiceRoomChannelId,
                             String complaintViolationTime,
                             String gameCreationObjectId,
                             String comicReviewId, String comicReviewCommentId) {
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
        this.comicReviewId=comicReviewId;
        this.comicReviewCommentId = comicReviewCommentId;
    }

    @Override
    public String api() {
        return "/app/complaint/add";
    }

    @Override
    public void packParams(JsonObject params) {
        // Base parameters go in first. A key added below with the same name replaces the base
        // value, because JsonObject keeps one member per name.
        super.packParams(params);

        if (!TextUtils.isEmpty(contentId)) {
            params.addProperty("contentId", contentId);
        }


        if (!TextUtils.isEmpty(uid)) {
            params.addProperty("uid", uid);
        }

        if (!TextUtils.isEmpty(accuseUid)) {
            params.addProperty("accuseUid", accuseUid);
        }

        params.addProperty("type", type);

        if (!TextUtils.isEmpty(content)) {
            params.addProperty("content", content);
        }

        // A null or empty list omits the "imgArray" key entirely rather than sending an empty
        // array.
        if (imgArray != null && imgArray.size() > 0) {
            JsonArray jsonArray = new JsonArray();
            for (String str : imgArray) {
                jsonArray.add(str);
            }
            params.add("imgArray", jsonArray);
        }

        if (!TextUtils.isEmpty(desc)) {
            params.addProperty("desc", desc);
        }

        if (!TextUtils.isEmpty(feedCommentId)) {
            params.addProperty("feedCommentId", feedCommentId);
        }

        if (!TextUtils.isEmpty(feedId)) {
            params.addProperty("feedId", feedId);
        }

        // Same rule as imgArray: no messages means no "chatMsgs" key at all.
        if (chatMsgs != null && chatMsgs.size() > 0) {
            JsonArray jsonArray = new JsonArray();
            for (String str : chatMsgs) {
                jsonArray.add(str);
            }
            params.add("chatMsgs", jsonArray);
        }

        if (!TextUtils.isEmpty(voiceRoomChannelId)) {
            params.addProperty("voiceRoomChannelId", voiceRoomChannelId);
        }

        // Sent as the caller's string with no formatting or parsing.
        if (!TextUtils.isEmpty(complaintViolationTime)) {
            params.addProperty("complaintViolationTime", complaintViolationTime);
        }

        if(!TextUtils.isEmpty(gameCreationObjectId)) {
            params.addProperty("gameCreationObjectId", gameCreationObjectId);
        }

        if (!TextUtils.isEmpty(comicReviewId)) {
            params.addProperty("comicReviewId", comicReviewId);
        }

        if (!TextUtils.isEmpty(comicReviewCommentId)) {
            params.addProperty("comicReviewCommentId", comicReviewCommentId);
        }


    }

    @Override
    public void unpackResults(JsonObject results) {
        // No response fields are extracted; callers only get whatever result state the base class
        // records.
        super.unpackResults(results);
    }
}
