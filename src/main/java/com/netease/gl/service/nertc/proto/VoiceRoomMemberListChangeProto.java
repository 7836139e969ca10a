/*
 * Requests a voice room's member list with a latestTime value. packParams sends the channel id and
 * latestTime. unpackResults parses the whole response into a VoiceRoomMembersInfo, which
 * getRoomMembers returns.
 */
package com.netease.gl.service.nertc.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.nertc.proto.model.VoiceRoomMembersInfo;
import com.netease.gl.servicenet.proto.GLVoiceRoomProto;
import com.netease.xcrash.Util;

public class VoiceRoomMemberListChangeProto extends GLVoiceRoomProto {
    private String channelId;
    private long latestTime;
    private VoiceRoomMembersInfo voiceRoomMembersInfo;

    public VoiceRoomMemberListChangeProto(String channelId, long latestTime) {
        this.channelId = channelId;
        this.latestTime = latestTime;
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
        // latestTime is a primitive, so it is always sent, including when it is 0.
        params.addProperty(Util.d(""),latestTime);
    }

    @Override
    public void unpackResults(JsonObject result) {
        super.unpackResults(result);
        try {
            // This parses the whole response rather than a nested object. On failure the exception
            // is printed and getRoomMembers returns null.
            voiceRoomMembersInfo = JsonUtil.fromJson(result.toString(), new TypeToken<VoiceRoomMembersInfo>() {});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public VoiceRoomMembersInfo getRoomMembers(){
        return voiceRoomMembersInfo;
    }
}
