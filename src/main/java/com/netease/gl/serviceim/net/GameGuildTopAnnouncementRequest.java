/*
 * Builds the request that pins or unpins an announcement in a game guild. It extends GLApiProto
 * directly, not BaseRequest, so the constructor stores each identifier (appKey, guild, id, role,
 * server and announcement). packParams then writes each one as a separate field, with top as a
 * JSON boolean.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;

public class GameGuildTopAnnouncementRequest extends GLApiProto {

    private String announcementId;
    private String appKey;
    private String guildId;
    private String id;
    private String roleId;
    private String server;
    private boolean top;

    public GameGuildTopAnnouncementRequest(String announcementId, String appKey, String guildId, String id, String roleId, String server, boolean top) {
        this.announcementId = announcementId;
        this.appKey = appKey;
        this.guildId = guildId;
        this.id = id;
        this.roleId = roleId;
        this.server = server;
        this.top = top;
    }

    @Override
    protected String api() {
        return "/im/gameGuild/announcement/topOrNot";
    }

    @Override
    protected void packParams(JsonObject json) {
        // The base parameters go in first, then all seven fields, with no null checks.
        super.packParams(json);
        json.addProperty("appKey", appKey);
        json.addProperty("guildId", guildId);
        json.addProperty("id", id);
        json.addProperty("roleId", roleId);
        json.addProperty("server", server);
        json.addProperty("announcementId", announcementId);
        json.addProperty("top", top);
    }
}
