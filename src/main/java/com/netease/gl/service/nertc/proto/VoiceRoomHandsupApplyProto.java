/*
 * Sends a request for one channel id. It has no response fields of its own; only the base class
 * handles the reply.
 */
package com.netease.gl.service.nertc.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLVoiceRoomProto;
import com.netease.xcrash.Util;

public class VoiceRoomHandsupApplyProto extends GLVoiceRoomProto {

    private String channelId;

    public VoiceRoomHandsupApplyProto(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject reqParams) {
        super.packParams(reqParams);
        // When channelId is null or empty, the request goes out without this key.
        if (!TextUtils.isEmpty(channelId))
            reqParams.addProperty(Util.d(""), channelId);
    }
}
