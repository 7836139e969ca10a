/*
 * Sends a request with no parameters of its own and reads back a single numeric account id, which
 * getNimUid exposes.
 */
package com.netease.gl.service.nertc.proto;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLVoiceRoomProto;
import com.netease.xcrash.Util;

public class VoiceRoomAccountProto extends GLVoiceRoomProto {

    /**
     * getNimUid returns -1 when the response lacks the key or its value cannot be read as a long.
     */
    private long nimUid = -1;

    public long getNimUid() {
        return nimUid;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        try {
            if (results.has(Util.d("")))
                nimUid = results.get(Util.d("")).getAsLong();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
