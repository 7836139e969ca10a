/*
 * Builds a voice-room invite for a list of users. packParams writes the base parameters, then the
 * channel id if it is non-empty, then an array of invitee uids in every case.
 */
package com.netease.gl.service.nertc.proto;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLVoiceRoomProto;
import com.netease.xcrash.Util;

import java.util.List;

public class VoiceRoomInviteProto extends GLVoiceRoomProto {
    private String channelId;
    private List<String> inviteeUids;

    public VoiceRoomInviteProto(String channelId, List<String> inviteeUids) {
        this.channelId = channelId;
        this.inviteeUids = inviteeUids;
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
        // A null list still produces an empty array, so the invitee key is present in every
        // request, even when there is no one to invite.
        if (inviteeUids != null) {
            for (String inviteeUid : inviteeUids) {
                jsonArray.add(inviteeUid);
            }
        }
        params.add(Util.d(""), jsonArray);
    }

}
