/*
 * Requests sticking one feed by sending a fixed value and the feed id after the base class's
 * parameters.
 */
package com.netease.gl.servicefeed.feed.proto;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class StickFeedProto extends GLApiProto {

    public StickFeedProto(String feedId) {
        this.feedId = feedId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);
        jsonObject.addProperty(Util.d(""), Util.d(""));
        jsonObject.addProperty(Util.d(""), feedId);
    }

    /**
     * Public, so a caller can change it before the request is packed.
     */
    public String feedId;
}
