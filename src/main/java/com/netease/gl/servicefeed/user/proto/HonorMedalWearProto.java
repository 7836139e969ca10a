/*
 * Builds a request that carries one medal id: the base parameters are packed first, then the id is
 * added as given, so a null id goes out as JSON null.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLExpProto;
import com.netease.xcrash.Util;

public class HonorMedalWearProto extends GLExpProto {

    private String medalId;

    public HonorMedalWearProto(String medalId) {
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
