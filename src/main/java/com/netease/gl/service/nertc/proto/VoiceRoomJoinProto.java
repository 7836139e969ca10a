/*
 * Builds the join request for a voice room and reads the joining member's record from the reply.
 * packParams sends the channel id and nimUid, and sends the inviter uid only when one is given.
 * unpackResults parses one nested object into a VoiceRoomMember, which getRoomMember returns
 * afterwards.
 */
package com.netease.gl.service.nertc.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenertc.proto.model.VoiceRoomMember;
import com.netease.gl.servicenet.proto.GLVoiceRoomProto;
import com.netease.xcrash.Util;

public class VoiceRoomJoinProto extends GLVoiceRoomProto {
    private String channelId;
    private String inviterUid;
    private long nimUid;
    private String nimToken;
    private VoiceRoomMember roomMember;

    public VoiceRoomJoinProto(String channelId, String inviterUid, long nimUid, String nimToken) {
        this.channelId = channelId;
        this.inviterUid = inviterUid;
        this.nimUid = nimUid;
        this.nimToken = nimToken;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        // Unlike the inviter uid, the channel id has no empty check, so Gson writes a null channel
        // id as JSON null.
        params.addProperty(Util.d(""), channelId);
        if (!TextUtils.isEmpty(inviterUid)) {
            params.addProperty(Util.d(""), inviterUid);
        }
        params.addProperty(Util.d(""), nimUid);
    }

    @Override
    public void unpackResults(JsonObject result) {
        super.unpackResults(result);
        try {
            String roomDataKey = Util.d("");
            // If the key is absent, roomMember stays null. A parse failure is caught and printed
            // and leaves roomMember as it was.
            if (result.has(roomDataKey)) {
                JsonObject roomDataObject = result.getAsJsonObject(roomDataKey);
                roomMember = JsonUtil.fromJson(roomDataObject, VoiceRoomMember.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This stays null until unpackResults has found and parsed the member object.
     */
    public VoiceRoomMember getRoomMember() {
        return roomMember;
    }

    public String getNimToken() {
        return nimToken;
    }

}
