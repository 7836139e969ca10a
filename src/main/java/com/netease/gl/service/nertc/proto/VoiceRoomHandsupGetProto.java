/*
 * Requests member information for one channel. The whole response object is mapped onto a
 * VoiceRoomMembersInfo, which getRoomMembers returns.
 */
package com.netease.gl.service.nertc.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.nertc.proto.model.VoiceRoomMembersInfo;
import com.netease.gl.servicenet.proto.GLVoiceRoomProto;
import com.netease.xcrash.Util;

public class VoiceRoomHandsupGetProto extends GLVoiceRoomProto {

    private String channelId;
    private VoiceRoomMembersInfo voiceRoomMembersInfo;

    public VoiceRoomHandsupGetProto(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public VoiceRoomMembersInfo getRoomMembers() {
        return voiceRoomMembersInfo;
    }

    @Override
    public void packParams(JsonObject reqParams) {
        super.packParams(reqParams);
        // A null or empty channelId leaves the key out of the request.
        if (!TextUtils.isEmpty(channelId))
            reqParams.addProperty(Util.d(""), channelId);
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        try {
            // The full results object is serialized back to a string and parsed with a TypeToken,
            // not read from a keyed child. Any failure is printed and leaves voiceRoomMembersInfo
            // null on a fresh instance.
            voiceRoomMembersInfo = JsonUtil.fromJson(results.toString(), new TypeToken<VoiceRoomMembersInfo>() {});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
