/*
 * Builds the request for a stream of hot comments on an object. packParams starts from the parent
 * comment-stream parameters, adds the object id and tier, and adds the square id only when it is
 * non-empty. It follows the recommended-comments proto but sends no type and removes no key, and
 * getCommentId returns null.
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
 * proto for get hot comments
 **/
public class HotCommentStreamProto extends CommentStreamProto {

    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    public String squareId;

    public HotCommentStreamProto(String id, String type, String squareId) {
        // It passes 1 and Integer.MAX_VALUE to the parent, the same first two arguments the
        // recommended-comments proto uses.
        super(1, Integer.MAX_VALUE, id, type);
        this.squareId = squareId;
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
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 106093,
                new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        params.addProperty(Util.d(""), getObjectId());
        params.addProperty(Util.d(""), tier);
        if (!TextUtils.isEmpty(squareId)) {
            params.addProperty(Util.d(""), squareId);
        }
    }
}
