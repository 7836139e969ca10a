/*
 * Uploads a location as floats x and y, grouped in a nested object under one parameter key. Result
 * handling is left to the base class.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class UploadLBSLocationProto extends GLApiProto {

    private float x;
    private float y;

    public UploadLBSLocationProto(float x, float y) {
        this.x = x;
        this.y = y;
    }


    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        // The coordinates go into their own JsonObject rather than sitting at the top level of
        // params.
        JsonObject location = new JsonObject();
        location.addProperty(Util.d(""),x);
        location.addProperty(Util.d(""),y);
        params.add(Util.d(""),location);
    }

    @Override
    public String api() {
        return Util.d("");
    }
}
