/*
 * Sends one log entry made of a name and a payload string; only the request side is overridden, so
 * nothing is read from the response.
 */
package com.netease.gl.serviceuser.proto;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class SdcLogProto extends GLApiProto {

    public SdcLogProto(@NonNull String code,@NonNull String info) {
        logName = code;
        payLoad = info;
    }

    @Override
    public String api() {
        return Util.d("");
    }


    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        // Both values are written unconditionally; the NonNull annotations only produce warnings
        // at build time and do not stop a null at run time.
        params.addProperty(Util.d(""), logName);
        params.addProperty(Util.d(""), payLoad);
    }

    @NonNull
    private String logName;
    @NonNull
    private String payLoad;

}
