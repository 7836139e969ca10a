/*
 * Sends an admin call that names one comment. packParams lets the base class fill the request JSON
 * and then adds the comment id under a key from Util.d. The reply goes to the base class
 * unchanged.
 */
package com.netease.gl.serviceadmin.admin.proto;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class AdminSilenceCommentProto extends GLApiProto {
    private String mCommentId;

    public AdminSilenceCommentProto(String commentId) {
        mCommentId = commentId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);
        // Each call to packParams writes the same id again, so packing one object twice gives the
        // same request.
        jsonObject.addProperty(Util.d(""), mCommentId);
    }

    @Override
    public void unpackResults(JsonObject jsonObject) {
        super.unpackResults(jsonObject);
    }
}
