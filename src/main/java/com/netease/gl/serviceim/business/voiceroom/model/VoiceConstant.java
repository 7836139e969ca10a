package com.netease.gl.serviceim.business.voiceroom.model;

public class VoiceConstant {
    public final static String HOST = "HOST";
    public final static String OWNER = "OWNER";
    public final static String SPEAKER = "SPEAKER";
    public final static String LISTENER = "LISTENER";

    public @interface RoleType{}

    public final static String SOCIAL = "SOCIAL";
    public final static String PRIVATE = "PRIVATE";
    public final static String PUBLIC = "PUBLIC";
    public @interface RoomType{}

    public final static String LEAVE = "LEAVE";
    public final static String LEAVE_ABNORMAL = "LEAVE_ABNORMAL";

    public final static String PREPARE = "PREPARE";
    public final static String NORMAL = "NORMAL";

    public @interface StatusType{}

}
