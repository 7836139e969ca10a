/*
 * Fetches voice room members by their nimUid values. packParams sends the channel id and an array
 * of nimUids. unpackResults parses the whole response object into one VoiceRoomMembersInfo, which
 * getRoomMembers returns.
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

public class VoiceRoomMemberListByNimIdProto extends GLVoiceRoomProto {
    private String channelId;
    private List<Long> nimUidList;
    private VoiceRoomMembersInfo voiceRoomMembersInfo;

    public VoiceRoomMemberListByNimIdProto(String channelId, List<Long> nimUidList) {
        this.channelId = channelId;
        this.nimUidList = nimUidList;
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
        // A null list leaves the array key out entirely, unlike the other list requests here,
        // which send an empty array.
        if (nimUidList != null){
            JsonArray jsonArray = new JsonArray();
            // Each Long is unboxed into the long loop variable, so a null entry in the list throws
            // a NullPointerException.
            for (long nimUid : nimUidList) {
                jsonArray.add(nimUid);
            }
            params.add(Util.d(""), jsonArray);
        }
    }

    @Override
    public void unpackResults(JsonObject result) {
        super.unpackResults(result);
        try {
            // The whole response is turned back into a string and parsed at its top level. Any
            // failure is printed and leaves the result null.
            voiceRoomMembersInfo = JsonUtil.fromJson(result.toString(), new TypeToken<VoiceRoomMembersInfo>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public VoiceRoomMembersInfo getRoomMembers() {
        return voiceRoomMembersInfo;
    }

}
