/*
 * Requests a voice room's members along with a list of role type strings. packParams sends the
 * channel id and the role types as an array. unpackResults parses the whole response into a
 * VoiceRoomMembersInfo, which getRoomMembers returns.
 */
package com.netease.gl.service.nertc.proto;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.nertc.proto.model.VoiceRoomMembersInfo;
import com.netease.gl.servicenet.proto.GLVoiceRoomProto;
import com.netease.xcrash.Util;

import java.util.List;

public class VoiceRoomMemberListProto extends GLVoiceRoomProto {
    private String channelId;
    private long nimUid;
    private VoiceRoomMembersInfo voiceRoomMembersInfo;
    private List<String> roleType;

    public VoiceRoomMemberListProto(String channelId, List<String> roleType) {
        this.channelId = channelId;
        this.roleType = roleType;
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
        JsonArray jsonArray = new JsonArray();
        // A null roleType list is sent as an empty array, so the role key is present in every
        // request.
        if (roleType != null) {
            for (String s : roleType) {
                jsonArray.add(s);
            }
        }
        params.add(Util.d(""), jsonArray);
    }

    @Override
    public void unpackResults(JsonObject result) {
        super.unpackResults(result);
        try {
            // The response is re-serialized with toString and parsed as one object. Any failure is
            // printed and leaves the result null.
            voiceRoomMembersInfo = JsonUtil.fromJson(result.toString(), new TypeToken<VoiceRoomMembersInfo>() {});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null until unpackResults has parsed a response.
     */
    public VoiceRoomMembersInfo getRoomMembers(){
        return voiceRoomMembersInfo;
    }
}
