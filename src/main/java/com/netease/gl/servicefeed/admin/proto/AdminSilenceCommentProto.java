/*
 * Admin request carrying one comment id, sent to the endpoint from api(); the request body is the
 * base parameters plus the id, and unpackResults leaves the response to the base class.
 */
package com.netease.gl.servicefeed.admin.proto;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class AdminSilenceCommentProto extends GLApiProto {
    private String mCommentId;

    public AdminSilenceCommentProto(String commentId) {
        this.mCommentId = commentId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject parent) {
        super.packParams(parent);
        parent.addProperty(Util.d(""), mCommentId);
    }

    @Override
    public void unpackResults(JsonObject data) {
        super.unpackResults(data);
    }
}
