/*
 * Maps one nimGid to a cgid. packParams sends the id inside a one-element array. unpackResults
 * reads a string from the first element of the response array into cgid, which stays null when
 * that element is missing or not an object.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GetCgidByNimGidProto extends GLApiProto {

    private String nimGid;

    private String cgid;

    public GetCgidByNimGidProto(String nimGid) {
        this.nimGid = nimGid;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public String getCgid() {
        return cgid;
    }

    @Override
    public void packParams(JsonObject object) {
        super.packParams(object);

        JsonArray json_p = new JsonArray();
        json_p.add(nimGid);
        object.add(Util.d(""), json_p);
    }

    @Override
    public void unpackResults(JsonArray json_results) {
        super.unpackResults(json_results);
        // Each check guards the next: the size check comes before get(0), and isJsonObject comes
        // before getAsJsonObject, which throws for any other element type.
        if (json_results.size() > 0 && json_results.get(0) != null && json_results.get(0).isJsonObject()) {
            cgid = JsonUtil.getString(json_results.get(0).getAsJsonObject(), Util.d(""));
        }
    }


}
