/*
 * Builds the request for recommended comments on an object. The constructor fixes the parent
 * comment-stream paging arguments and picks one of two fixed type values. packParams starts from
 * the parent's parameters, adds the object id, tier, type and the square id when present, and then
 * drops one key. getCommentId returns null, so no single comment is targeted.
 */
package com.netease.gl.servicefeed.feed.proto.topic;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicefeed.feed.proto.CommentStreamProto;
import com.netease.xcrash.Util;

/**
 * proto for get recommended comments
 **/
public class GetCommentsByRecommendProto extends CommentStreamProto {

    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    public String squareId;
    public String type;

    public GetCommentsByRecommendProto(String id, String type, String squareId, boolean fetchHotComment) {
        super(1, Integer.MAX_VALUE, id, type);
        this.squareId = squareId;
        // The constructor's type argument goes only to super. This field instead holds one of two
        // fixed values chosen by fetchHotComment, and packParams sends this field.
        this.type = fetchHotComment ? Util.d("") : Util.d("");
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Nullable
    @Override
    public String getCommentId() {
        return null;
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 106091,
                new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        params.addProperty(Util.d(""), getObjectId());
        params.addProperty(Util.d(""), tier);
        params.addProperty(Util.d(""), type);
        if (!TextUtils.isEmpty(squareId)) {
            params.addProperty(Util.d(""), squareId);
        }
        // This runs last, so it strips the key even if super.packParams or an earlier line added
        // it.
        params.remove(Util.d(""));
    }
}
