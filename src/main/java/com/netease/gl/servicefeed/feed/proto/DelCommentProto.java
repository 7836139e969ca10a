/*
 * Builds a delete request for one comment. The body is a JSON array holding a single object with
 * the comment's id, uid and feed id.
 */
package com.netease.gl.servicefeed.feed.proto;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class DelCommentProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Comment mComment;

    public DelCommentProto(@NonNull Comment comment) {
        this.mComment = comment;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    /**
     * Overrides the no-argument packParams, so the body is built here from scratch instead of
     * added to a base object. mComment is marked NonNull and is read without a null check.
     */
    @Override
    public JsonElement packParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 105335,
                new Class[0], JsonElement.class);
        if (proxyResult.isSupported) {
            return (JsonElement) proxyResult.result;
        }
        JsonObject to = new JsonObject();
        to.addProperty(Util.d(""), mComment.id);
        to.addProperty(Util.d(""), mComment.uid);
        to.addProperty(Util.d(""), mComment.feedId);
        // Wrapping the single object gives a one-element array as the request body.
        JsonArray array = new JsonArray();
        array.add(to);
        return array;
    }
}
