/*
 * Builds the request that pins or unpins a game guild announcement. The constructor stores seven
 * values. packParams writes all seven after the parent GLApiProto parameters, but in a different
 * order from the constructor: the announcement id goes second to last and the top flag goes last.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

/**
 * 取消置顶/置顶游戏公会公告
 */
public class TopOrNotGameGuildAnnouncementProto extends GLApiProto {
    private String announcementId;
    private String appKey;
    private String guildId;
    private String id;
    private String roleId;
    private String server;
    private boolean top;

    /**
     * All six strings are stored as given. packParams adds each one even when it is null, and Gson
     * then stores a JSON null for it.
     */
    public TopOrNotGameGuildAnnouncementProto(String announcementId, String appKey, String guildId, String id, String roleId, String server, boolean top) {
        this.announcementId = announcementId;
        this.appKey = appKey;
        this.guildId = guildId;
        this.id = id;
        this.roleId = roleId;
        this.server = server;
        this.top = top;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jo) {
        super.packParams(jo);
        jo.addProperty(Util.d(""), appKey);
        jo.addProperty(Util.d(""), guildId);
        jo.addProperty(Util.d(""), id);
        jo.addProperty(Util.d(""), roleId);
        jo.addProperty(Util.d(""), server);
        jo.addProperty(Util.d(""), announcementId);
        jo.addProperty(Util.d(""), top);
    }
}
