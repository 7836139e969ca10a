package com.netease.gl.service.nertc.entity;

/** A voice room setting read by VoiceRoomProfileGetProto: its key and the chosen value. */
public class VoiceRoomProfileEntity {

    private String key;

    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
