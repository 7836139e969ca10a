/*
 * Builds the request for a hands-up invite in a voice room. api() supplies the endpoint name.
 * packParams adds the channel id and the uid on top of the base parameters, and leaves out either
 * value when it is null or empty.
 */
package com.netease.gl.service.nertc.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLVoiceRoomProto;
import com.netease.xcrash.Util;

public class VoiceRoomHandsupInviteProto extends GLVoiceRoomProto {
    private String channelId;
    private String uid;

    public VoiceRoomHandsupInviteProto(String channelId, String uid) {
        this.channelId = channelId;
        this.uid = uid;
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
        if (!TextUtils.isEmpty(uid)){
            params.addProperty(Util.d(""),uid);
        }
    }


}
