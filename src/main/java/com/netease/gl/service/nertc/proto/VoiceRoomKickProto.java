/*
 * Builds a request to kick a target user from a voice room. packParams adds the channel id and the
 * target uid when each is non-empty, and adds nimUid in every case.
 */
package com.netease.gl.service.nertc.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLVoiceRoomProto;
import com.netease.xcrash.Util;

public class VoiceRoomKickProto extends GLVoiceRoomProto {
    private String channelId;
    private long nimUid;
    private String targetUid;

    public VoiceRoomKickProto(String channelId, String targetUid, long nimUid) {
        this.channelId = channelId;
        this.targetUid = targetUid;
        this.nimUid = nimUid;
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
        if (!TextUtils.isEmpty(targetUid)){
            params.addProperty(Util.d(""),targetUid);
        }
        // nimUid is a primitive long, so it is always sent, and a value of 0 goes out as 0 rather
        // than being dropped.
        params.addProperty(Util.d(""),nimUid);
    }


}
