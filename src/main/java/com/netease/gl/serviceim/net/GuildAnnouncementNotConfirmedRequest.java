/*
 * Builds the request to /im/gameGuild/announcement/notifyNotConfirmed for one guild announcement.
 * The constructor stores six strings, and packParams writes them into the JSON body after the base
 * fields. No response parsing is added here.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;

public class GuildAnnouncementNotConfirmedRequest extends GLApiProto {

    private String id;
    private String roleId;
    private String announcementId;
    private String appKey;
    private String guildId;
    private String server;

    /**
     * The parameter order differs from the field order, and announcementId comes first. Because
     * every argument is a String, swapped arguments compile and send the wrong ids.
     */
    public GuildAnnouncementNotConfirmedRequest(String announcementId, String appKey, String guildId, String id, String roleId, String server) {
        this.appKey = appKey;
        this.guildId = guildId;
        this.id = id;
        this.roleId = roleId;
        this.server = server;
        this.announcementId = announcementId;
    }

    @Override
    protected String api() {
        return "/im/gameGuild/announcement/notifyNotConfirmed";
    }

    @Override
    protected void packParams(JsonObject object) {
        // Base fields are packed first. Gson writes a null string here as JSON null rather than
        // skipping the key.
        super.packParams(object);
        object.addProperty("appKey", appKey);
        object.addProperty("guildId", guildId);
        object.addProperty("id", id);
        object.addProperty("roleId", roleId);
        object.addProperty("server", server);
        object.addProperty("announcementId", announcementId);
    }
}
