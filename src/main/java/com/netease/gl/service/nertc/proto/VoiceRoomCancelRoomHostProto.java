/*
 * Sends a request that names a channel, a target user and nimUid, and reads back one member
 * record. packParams writes the three values, and unpackResults fills roomMember. getRoomMember
 * returns null until a response carries that member object.
 */
package com.netease.gl.service.nertc.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenertc.proto.model.VoiceRoomMember;
import com.netease.gl.servicenet.proto.GLVoiceRoomProto;
import com.netease.xcrash.Util;

public class VoiceRoomCancelRoomHostProto extends GLVoiceRoomProto {
    private String channelId;
    private long nimUid;
    private String targetUid;
    private VoiceRoomMember roomMember;

    /**
     * The argument order differs from the field order: targetUid comes second and nimUid comes
     * last, so callers must not swap the two ids.
     */
    public VoiceRoomCancelRoomHostProto(String channelId, String targetUid, long nimUid) {
        this.channelId = channelId;
        this.targetUid = targetUid;
        this.nimUid = nimUid;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public VoiceRoomMember getRoomMember() {
        return roomMember;
    }

    @Override
    public void packParams(JsonObject reqParams) {
        super.packParams(reqParams);
        if (!TextUtils.isEmpty(channelId))
            reqParams.addProperty(Util.d(""), channelId);
        if (!TextUtils.isEmpty(targetUid))
            reqParams.addProperty(Util.d(""), targetUid);
        // Unlike the two strings, nimUid is written on every request, even when it is zero.
        reqParams.addProperty(Util.d(""), nimUid);
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        try {
            if (results.has(Util.d("")))
                roomMember = JsonUtil.fromJson(results.getAsJsonObject(Util.d("")), VoiceRoomMember.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
