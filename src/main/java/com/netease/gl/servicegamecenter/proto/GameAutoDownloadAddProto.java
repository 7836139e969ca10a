/*
 * Request that adds a square id to auto download. It sends the id, plus a fixed second property
 * from Util.d, after the base parameters, and does no result parsing of its own.
 */
package com.netease.gl.servicegamecenter.proto;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GameAutoDownloadAddProto extends GLApiProto {
    private String squareId;

    public GameAutoDownloadAddProto(String squareId) {
        this.squareId = squareId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject input) {
        super.packParams(input);
        input.addProperty(Util.d(""), squareId);
        input.addProperty(Util.d(""), Util.d(""));
    }
}
