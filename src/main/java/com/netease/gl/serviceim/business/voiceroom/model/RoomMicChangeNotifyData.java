package com.netease.gl.serviceim.business.voiceroom.model;

/** The targets' microphones were turned on ({@code status}) or off. */
public class RoomMicChangeNotifyData extends VoiceNotifyData {
    public boolean status;
}
