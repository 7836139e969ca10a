/*
 * Sends an admin call that carries one feed id. The base class fills the shared request fields,
 * then packParams adds the id, and the response is passed only to the base class.
 */
package com.netease.gl.serviceadmin.admin.proto;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class AdminUnSilenceFeedProto extends GLApiProto {
    private String mFeedId;

    public AdminUnSilenceFeedProto(String feedId) {
        mFeedId = feedId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);
        // The id is stored once in the constructor and sent unchanged each time the request is
        // packed.
        jsonObject.addProperty(Util.d(""), mFeedId);
    }

    @Override
    public void unpackResults(JsonObject jsonObject) {
        super.unpackResults(jsonObject);
    }
}
