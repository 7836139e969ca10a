/*
 * Builds the parameters for one API call from a comment's id and a group id. It overrides the
 * no-argument packParams, so it builds and returns a fresh JsonObject rather than filling one
 * passed in, and it does not call the base implementation.
 */
package com.netease.gl.servicefeed.feed.proto;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class BlackCommentProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Comment mComment;
    public String mGroupId;

    /**
     * The comment must be non-null because packParams reads mComment.id without a check. A null
     * groupId is stored by Gson's addProperty as a JSON null.
     */
    public BlackCommentProto(@NonNull Comment comment, String groupId) {
        mComment = comment;
        mGroupId = groupId;
    }

    @Override
    public String api() {
        return  Util.d("");
    }

    @Override
    public JsonElement packParams() {
        // When the proxy reports isSupported, the proxy's element is returned in place of the
        // built parameters.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 105288, new Class[]{}, JsonElement.class);
        if (proxyResult.isSupported) {
            return (JsonElement)proxyResult.result;
        }
        JsonObject params = new JsonObject();
        params.addProperty(Util.d(""), mComment.id);
        params.addProperty(Util.d(""), mGroupId);
        return params;
    }
}
