/*
 * Submits a new comment and writes the server's reply back into the same Comment object that was
 * passed in. A caller holding that object sees its id, feed ids, create time, role and reviewing
 * flag once the reply is unpacked. packParams hands the request body to Comment.pack, and
 * unpackResults also keeps the raw reply for getOriginResults.
 */
package com.netease.gl.servicefeed.feed.proto.post;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class PostCommentProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Comment comment;

    private JsonObject results;

    public PostCommentProto(Comment comment) {
        this.comment = comment;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public Comment getComment() {
        return comment;
    }

    /**
     * Returns null until unpackResults has run.
     */
    public JsonObject getOriginResults() {
        return this.results;
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 106011, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(jsonObject);
        // With a null comment, only the base parameters are sent.
        if (comment != null) {
            comment.pack(jsonObject);
        }
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 106012, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each key is checked with has before it is read, so any field absent from the reply keeps
        // the value it had when the comment was posted. createTime is read as a long and reviewing
        // as a boolean.
        if (results.has(Util.d(""))) {
            comment.id = results.get(Util.d("")).getAsString();
        }
        if (results.has(Util.d(""))) {
            comment.feedId = results.get(Util.d("")).getAsString();
        }
        if (results.has(Util.d(""))) {
            comment.feedUid = results.get(Util.d("")).getAsString();
        }
        if (results.has(Util.d(""))) {
            comment.createTime = results.get(Util.d("")).getAsLong();
        }
        if (results.has(Util.d(""))) {
            comment.appRole = results.get(Util.d("")).getAsString();
        }
        if(results.has(Util.d(""))) {
            comment.reviewing = results.get(Util.d("")).getAsBoolean();
        }
        // Stored after the fields are copied, so getOriginResults exposes the whole reply,
        // including keys this method does not map.
        this.results = results;
    }
}
