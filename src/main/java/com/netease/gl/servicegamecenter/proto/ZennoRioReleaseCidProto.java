/*
 * Request that releases a cid for an app key. packParams does not call super.packParams, so it
 * adds only these two properties.
 */
package com.netease.gl.servicegamecenter.proto;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class ZennoRioReleaseCidProto extends GLApiProto {
    private String appKey;
    private String cid;

    public ZennoRioReleaseCidProto(String appKey, String cid) {
        this.appKey = appKey;
        this.cid = cid;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject input) {
        input.addProperty(Util.d(""), appKey);
        input.addProperty(Util.d(""), cid);
    }
}
