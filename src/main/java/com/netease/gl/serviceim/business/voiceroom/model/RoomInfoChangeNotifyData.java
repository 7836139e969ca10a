package com.netease.gl.serviceim.business.voiceroom.model;

/** The room's settings changed: the new ones are in {@link #updateMeta}. */
public class RoomInfoChangeNotifyData extends VoiceNotifyData {
    public UpdateMeta updateMeta;

    public static class UpdateMeta {
        public String name;
        public String roomType;
        public String theme;
        public String square;
    }
}
