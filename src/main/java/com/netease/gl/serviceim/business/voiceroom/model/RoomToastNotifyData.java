package com.netease.gl.serviceim.business.voiceroom.model;

/** A voice room notice of its kind, read from the notice's data. */
public class RoomToastNotifyData extends VoiceNotifyData {
}
