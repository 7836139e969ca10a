/*
 * Sends a request for one channel id and reads back a room record. getRoom returns that record, or
 * null if the response lacked it or it failed to parse.
 */
package com.netease.gl.service.nertc.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo;
import com.netease.gl.servicenet.proto.GLVoiceRoomProto;
import com.netease.xcrash.Util;

public class VoiceRoomCloseProto extends GLVoiceRoomProto {

    private String channelId;
    private VoiceRoomInfo room;

    public VoiceRoomCloseProto(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public VoiceRoomInfo getRoom() {
        return room;
    }

    @Override
    public void packParams(JsonObject reqParams) {
        super.packParams(reqParams);
        // A null or empty channel id leaves the key out entirely, so the request then carries only
        // what the base class packs.
        if (!TextUtils.isEmpty(channelId))
            reqParams.addProperty(Util.d(""), channelId);
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        try {
            if (results.has(Util.d("")))
                room = JsonUtil.fromJson(results.getAsJsonObject(Util.d("")), VoiceRoomInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
