/*
 * Sends a request with no parameters of its own and reads one room object from the response into
 * the public roomInfo field.
 */
package com.netease.gl.service.nertc.proto;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo;
import com.netease.gl.servicenet.proto.GLVoiceRoomProto;
import com.netease.xcrash.Util;

public class VoiceRoomAbortedRoomProto extends GLVoiceRoomProto {

    public VoiceRoomInfo roomInfo;

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        try {
            // The key is read without a has check. Any exception is swallowed without logging, so
            // roomInfo stays null on a fresh instance.
            roomInfo = JsonUtil.fromJson(results.get(Util.d("")), VoiceRoomInfo.class);
        } catch (Exception ignored) {}
    }
}
