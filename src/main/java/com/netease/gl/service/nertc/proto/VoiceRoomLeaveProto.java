/*
 * Builds the request to leave a voice room. packParams adds only the channel id to the base
 * parameters, and skips it when the id is null or empty.
 */
package com.netease.gl.service.nertc.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLVoiceRoomProto;
import com.netease.xcrash.Util;

public class VoiceRoomLeaveProto extends GLVoiceRoomProto {
    private String channelId;

    public VoiceRoomLeaveProto(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        if (!TextUtils.isEmpty(channelId)){
            params.addProperty(Util.d(""),channelId);
        }
    }


}
