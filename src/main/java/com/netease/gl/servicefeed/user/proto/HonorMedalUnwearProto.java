/*
 * Builds a request that carries one medal id: packParams lets the base class pack its parameters
 * first, then adds the id, which Gson writes as JSON null when it is null.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLExpProto;
import com.netease.xcrash.Util;

public class HonorMedalUnwearProto extends GLExpProto {

    private String medalId;

    public HonorMedalUnwearProto(String medalId) {
        this.medalId = medalId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty(Util.d(""), medalId);
    }
}
