/*
 * Sends a feed sync request carrying a tid, a message type and a value, plus one fixed entry whose
 * key and value both come from Util.d. It adds no result handling of its own.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class SyncFeedProto extends GLApiProto {

    private String tid;

    private String value;

    private String msgType;


    /**
     * The parameter order is tid, msgType, value, which differs from the field order. Swapping the
     * two string arguments at a call site still compiles.
     */
    public SyncFeedProto(String tid, String msgType,String value) {
        this.tid = tid;
        this.value = value;
        this.msgType = msgType;
    }


    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty(Util.d(""),value);
        params.addProperty(Util.d(""),tid);
        params.addProperty(Util.d(""),msgType);
        params.addProperty(Util.d(""),Util.d(""));
    }

    @Override
    public String api() {
        return Util.d("");
    }
}
