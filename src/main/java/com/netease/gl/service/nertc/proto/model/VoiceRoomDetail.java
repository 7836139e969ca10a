package com.netease.gl.service.nertc.proto.model;

import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo;

/** 语音房详情（VoiceRoomDetailProto 的应答） */
public class VoiceRoomDetail {

    private VoiceRoomInfo room;

    public VoiceRoomInfo getRoom() {
        return room;
    }

    public void setRoom(VoiceRoomInfo room) {
        this.room = room;
    }
}
