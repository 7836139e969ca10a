/*
 * Sends a member's feedback on one guild announcement. The constructor stores six identifying
 * strings unchanged. packParams writes each of them into the request as one property, after the
 * base class has run its own packParams. No response-unpacking method is overridden here.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class FeedbackGameGuildAnnouncementProto extends GLApiProto {

    private String announcementId;
    private String appKey;
    private String guildId;
    private String id;
    private String roleId;
    private String server;

    public FeedbackGameGuildAnnouncementProto(String announcementId, String appKey, String guildId, String id, String roleId, String server) {
        this.announcementId = announcementId;
        this.appKey = appKey;
        this.guildId = guildId;
        this.id = id;
        this.roleId = roleId;
        this.server = server;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject object) {
        super.packParams(object);

        JsonArray json_p = new JsonArray();
        // Every value is written even when it is null; in that case Gson's addProperty stores a
        // JSON null instead of leaving the key out.
        object.addProperty(Util.d(""), announcementId);
        object.addProperty(Util.d(""), appKey);
        object.addProperty(Util.d(""), guildId);
        object.addProperty(Util.d(""), id);
        object.addProperty(Util.d(""), roleId);
        object.addProperty(Util.d(""), server);
    }
}
