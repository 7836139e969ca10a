/*
 * Looks up a voice room for a target user. packParams sends targetUid, unpackResults stores the
 * returned room, and the accessors derive channel, type and ownership from that one roomInfo
 * field. setRoomInfo lets a caller fill the field directly, and it returns this so calls can be
 * chained.
 */
package com.netease.gl.service.nertc.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo;
import com.netease.gl.servicenet.proto.GLVoiceRoomProto;
import com.netease.xcrash.Util;

public class VoiceRoomGetByUserProto extends GLVoiceRoomProto {

    private VoiceRoomInfo roomInfo;
    private String targetUid;

    public VoiceRoomGetByUserProto(String targetUid) {
        this.targetUid = targetUid;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public String getChannelId() {
        // Returns an empty string, not null, when no room is held. Otherwise it returns the room's
        // channelId as stored, which may itself be null.
        return roomInfo!= null ? roomInfo.channelId : "";
    }

    public VoiceRoomInfo getRoomInfo() {
        return roomInfo;
    }

    public String getRoomType() {
        // Uses the same empty-string fallback as getChannelId when no room is held.
        return roomInfo!= null ? roomInfo.roomType : "";
    }

    public String getTargetUid() {
        return targetUid;
    }

    public boolean isHasRoom() {
        return roomInfo != null;
    }

    public boolean isOwnRoom() {
        // True only when a room exists and its uid matches targetUid under StringUtil.safeEquals.
        // A room owned by someone else gives false even though isHasRoom is true.
        return roomInfo != null && StringUtil.safeEquals(roomInfo.uid, targetUid);
    }

    @Override
    public void packParams(JsonObject reqParams) {
        super.packParams(reqParams);
        if (!TextUtils.isEmpty(targetUid))
            reqParams.addProperty(Util.d(""), targetUid);
    }

    public VoiceRoomGetByUserProto setRoomInfo(VoiceRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        return this;
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        try {
            // When the key is absent, roomInfo keeps its prior value, including one placed there
            // through setRoomInfo.
            if (results.has(Util.d("")))
                roomInfo = JsonUtil.fromJson(results.getAsJsonObject(Util.d("")), VoiceRoomInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
