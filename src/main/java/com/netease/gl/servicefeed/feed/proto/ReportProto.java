/*
 * Files a report against a feed, a comment or a user. Each constructor sets the type and copies
 * whatever target ids its argument offers. Callers may then fill the optional public fields, and
 * packParams sends every field after the base class's parameters.
 */
package com.netease.gl.servicefeed.feed.proto;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ReportProto extends GLApiProto {

    /**
     * Numeric report kinds that are sent as the type field; with source retention the annotation
     * exists only at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int FEED = 1;
        int COMMENT = 2;
        int USER = 3;
    }


    public ReportProto(String reportUid, @NonNull FeedEntity feed) {
        this.reportUid = reportUid;
        this.type = Type.FEED;
        // A null argument leaves the target ids null but still sets the type.
        if (feed != null) {
            this.targetUid = feed.getUid();
            this.targetFeedId = feed.getId();
        }
    }

    public ReportProto(String reportUid, @NonNull Comment comment) {
        this.reportUid = reportUid;
        this.type = Type.COMMENT;
        if (comment != null) {
            this.targetUid = comment.uid;
            this.targetFeedId = comment.feedId;
            this.targetCommentId = comment.id;
        }
    }

    public ReportProto(String reportUid, @NonNull UserInfoEntity user) {
        this.reportUid = reportUid;
        this.type = Type.USER;
        if (user != null) {
            this.targetUid = user.getUid();
        }
    }

    @Override
    public String api() {
        return Util.d("");
    }

    /**
     * All eight values are sent even when unset, with null strings becoming JSON null; a user
     * report, for example, sends null feed and comment ids.
     */
    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);
        jsonObject.addProperty(Util.d(""), reportUid);
        jsonObject.addProperty(Util.d(""), targetUid);
        jsonObject.addProperty(Util.d(""), targetFeedId);
        jsonObject.addProperty(Util.d(""), targetCommentId);
        jsonObject.addProperty(Util.d(""), type);
        jsonObject.addProperty(Util.d(""), content);
        jsonObject.addProperty(Util.d(""), imgArray);
        jsonObject.addProperty(Util.d(""), desc);
    }

    public String reportUid;
    public String targetUid;//UserInfo ,Feed,Comment都有
    public String targetFeedId;// Feed ，Comment都有
    public String targetCommentId;//Comment有
    /**
     * Holds one of the Type constants, fixed by whichever constructor ran.
     */
    public int type;
    public String content;//可选
    public String imgArray;//可选
    public String desc;//可选
}
