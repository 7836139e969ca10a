/*
 * Sends one log entry made of a name and a payload string. Both are packed after the base
 * parameters, and this class reads nothing from the reply.
 */
package com.netease.gl.servicefeed.user.proto;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class SdcLogProto extends GLApiProto {

    @NonNull
    private String logName;
    @NonNull
    private String payLoad;

    /**
     * NonNull is only an annotation here: a null argument is stored and later sent as JSON null.
     */
    public SdcLogProto(@NonNull String logName, @NonNull String payLoad) {
        this.logName = logName;
        this.payLoad = payLoad;
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty(Util.d(""), logName);
        params.addProperty(Util.d(""), payLoad);
    }

    @Override
    public String api() {
        return Util.d("");
    }
}
