/*
 * Changes a single message setting. packParams uses the constructor's key directly as the
 * parameter name, with the boolean as its value, after the base parameters. The caller must
 * therefore pass the exact name the service expects, and a key that matches a base parameter would
 * overwrite it.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class UpdateUserMsgConfigProto extends GLApiProto {
    private String mKey;
    private boolean mValue;

    public UpdateUserMsgConfigProto(String key, boolean value) {
        this.mKey = key;
        this.mValue = value;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty(this.mKey, this.mValue);
    }
}
