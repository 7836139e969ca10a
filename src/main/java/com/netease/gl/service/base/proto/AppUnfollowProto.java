/*
 * Builds an unfollow request with the same shape as the follow request: one app key sent to the
 * endpoint from api() on top of the parent's common fields.
 */
package com.netease.gl.service.base.proto;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class AppUnfollowProto extends GLApiProto {
    private final String appKey;

    public AppUnfollowProto(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty(Util.d(""), appKey);
    }
}
