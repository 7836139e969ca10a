/*
 * Builds one request that creates a voice room. The constructor captures the room settings,
 * packParams writes each non-empty setting plus nimUid into the request JSON after the base
 * class's entries, and unpackResults copies the returned owner, room and token into fields.
 * Callers read those fields through the getters once a response has been unpacked. nimToken has no
 * setter, so it stays null until unpackResults finds its key.
 */
package com.netease.gl.service.nertc.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo;
import com.netease.gl.servicenertc.proto.model.VoiceRoomMember;
import com.netease.gl.servicenet.proto.GLVoiceRoomProto;
import com.netease.xcrash.Util;

public class CreateVoiceRoomProto extends GLVoiceRoomProto {

    private String channelName;
    private String roomType;
    private String squareId;
    private String theme;
    private long nimUid;
    private String nimToken;
    private VoiceRoomMember owner;
    private VoiceRoomInfo room;

    public CreateVoiceRoomProto(String channelName, long nimUid, String roomType, String squareId, String theme) {
        this.channelName = channelName;
        this.roomType = roomType;
        this.squareId = squareId;
        this.theme = theme;
        this.nimUid = nimUid;
        // A theme matching the reserved value is not sent
        if (!TextUtils.isEmpty(theme) && Util.d("").equals(theme)) {
            // An empty string works as well as null here, because packParams uses
            // TextUtils.isEmpty and skips both.
            this.theme = "";
        }
    }
    public String getNimToken() {
        return nimToken;
    }

    public VoiceRoomMember getOwner() {
        return owner;
    }

    public VoiceRoomInfo getRoom() {
        return room;
    }

    public void setOwner(VoiceRoomMember owner) {
        this.owner = owner;
    }

    public void setRoom(VoiceRoomInfo room) {
        this.room = room;
    }

    @Override
    public void packParams(JsonObject reqParams) {
        super.packParams(reqParams);
        // Each string setting is added only when non-empty, so a null or blank value leaves its
        // key out of the request rather than sending a blank.
        if (!TextUtils.isEmpty(channelName))
            reqParams.addProperty(Util.d(""), channelName);
        if (!TextUtils.isEmpty(roomType))
            reqParams.addProperty(Util.d(""), roomType);
        if (!TextUtils.isEmpty(squareId))
            reqParams.addProperty(Util.d(""), squareId);
        if (!TextUtils.isEmpty(theme))
            reqParams.addProperty(Util.d(""), theme);
        // nimUid is added with no check, so a zero or negative id is sent as it is.
        reqParams.addProperty(Util.d(""), nimUid);
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        // All three reads share one try block. If the owner value is not a JSON object,
        // getAsJsonObject throws, the room and token reads never run, and those fields keep their
        // earlier values.
        try {
            if (results.has(Util.d("")))
                owner = JsonUtil.fromJson(results.getAsJsonObject(Util.d("")), VoiceRoomMember.class);
            if (results.has(Util.d("")))
                room = JsonUtil.fromJson(results.getAsJsonObject(Util.d("")), VoiceRoomInfo.class);
            if (results.has(Util.d("")))
                nimToken = results.get(Util.d("")).getAsString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
