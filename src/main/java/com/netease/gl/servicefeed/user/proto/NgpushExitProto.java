/*
 * Builds a request tied to a push registration id that may be null; packParams packs the base
 * parameters, then adds the token only when there is one.
 */
package com.netease.gl.servicefeed.user.proto;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class NgpushExitProto extends GLApiProto {

    private final String token;

    public NgpushExitProto(@Nullable String registerId) {
        token = registerId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        // A null id leaves the key out entirely instead of sending a JSON null.
        if (token != null) {
            params.addProperty(Util.d(""), token);
        }
    }
}
