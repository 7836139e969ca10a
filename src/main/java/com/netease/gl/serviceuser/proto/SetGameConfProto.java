/*
 * Sets one configuration option by sending a key and an option value; both are written as given,
 * even when null, and nothing is read from the response.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class SetGameConfProto extends GLApiProto {
    public SetGameConfProto(String key, String option) {
        this.key = key;
        this.option = option;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty(Util.d(""), key);
        params.addProperty(Util.d(""), option);
    }

    private String key;
    private String option;
}
