/*
 * Admin request carrying one feed id, set in the constructor and written by packParams after the
 * base parameters; the response is handled only by the base class.
 */
package com.netease.gl.servicefeed.admin.proto;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class AdminUnSilenceFeedProto extends GLApiProto {
    private String mFeedId;

    public AdminUnSilenceFeedProto(String feedId) {
        this.mFeedId = feedId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject parent) {
        super.packParams(parent);
        parent.addProperty(Util.d(""), mFeedId);
    }

    @Override
    public void unpackResults(JsonObject data) {
        super.unpackResults(data);
    }
}
