/*
 * Builds a request that sends one cgid and reads back one nimGid string. packParams wraps the cgid
 * in a one-element JSON array after the base parameters are packed. unpackResults reads one string
 * field from the first result element into nimGid, which getNimGid returns.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GetNimGidByCgidProto extends GLApiProto {
    private String cgid;
    private String nimGid;

    public GetNimGidByCgidProto(String cgid) {
        this.cgid = cgid;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public String getNimGid() {
        return nimGid;
    }

    @Override
    public void packParams(JsonObject paramsObject) {
        super.packParams(paramsObject);
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(cgid);
        paramsObject.add(Util.d(""), jsonArray);
    }

    @Override
    public void unpackResults(JsonArray resultsArray) {
        super.unpackResults(resultsArray);
        // An empty results array, or a first element that is JSON null or not an object, leaves
        // nimGid null, so getNimGid can return null even after a call.
        if (resultsArray.size() > 0) {
            JsonElement jsonElement = resultsArray.get(0);
            if (jsonElement != null && jsonElement.isJsonObject()) {
                nimGid = JsonUtil.getString(jsonElement.getAsJsonObject(), Util.d(""));
            }
        }
    }
}
