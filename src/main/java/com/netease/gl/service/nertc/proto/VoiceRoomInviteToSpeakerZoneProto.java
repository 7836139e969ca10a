/*
 * Builds the request that invites one user into a voice room's speaker zone. packParams adds the
 * channel id and the target uid after the base parameters, each only when it is non-empty.
 */
package com.netease.gl.service.nertc.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLVoiceRoomProto;
import com.netease.xcrash.Util;

public class VoiceRoomInviteToSpeakerZoneProto extends GLVoiceRoomProto {
    private String channelId;
    private String targetUid;
    private long nimUid;

    public VoiceRoomInviteToSpeakerZoneProto(String channelId, String targetUid) {
        this.channelId = channelId;
        this.targetUid = targetUid;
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
        // An empty target uid is dropped rather than sent, so the request then carries only the
        // channel id.
        if (!TextUtils.isEmpty(targetUid)){
            params.addProperty(Util.d(""),targetUid);
        }
    }

}
