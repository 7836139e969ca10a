/*
 * Requests one page of a guild's announcements. The constructor fixes the identifiers plus page
 * and pageSize, and packParams writes all seven as flat properties. unpackResults turns the
 * response array into AnnouncementEntity objects for getAnnouncementEntityList. getId returns the
 * id the request was built with.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GameGuildAnnouncementListProto extends GLApiProto {

    private String appKey;
    private String guildId;
    private String id;
    private String roleId;
    private String server;
    private int page;
    private int pageSize;

    /**
     * Stays null until a response has been unpacked, so early readers must handle null.
     */
    private List<AnnouncementEntity> announcementEntityList;

    public GameGuildAnnouncementListProto(String appKey, String guildId, String id, String roleId, String server, int page, int pageSize) {
        this.appKey = appKey;
        this.guildId = guildId;
        this.id = id;
        this.roleId = roleId;
        this.server = server;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<AnnouncementEntity> getAnnouncementEntityList() {
        return announcementEntityList;
    }

    @Override
    public void packParams(JsonObject object) {
        super.packParams(object);

        object.addProperty(Util.d(""), appKey);
        object.addProperty(Util.d(""), guildId);
        object.addProperty(Util.d(""), id);
        object.addProperty(Util.d(""), roleId);
        object.addProperty(Util.d(""), server);
        // Neither page nor pageSize is range-checked. Whatever the caller passed, including zero
        // or negative numbers, is sent as given.
        object.addProperty(Util.d(""), page);
        object.addProperty(Util.d(""), pageSize);
    }

    @Override
    public void unpackResults(JsonArray json_results) {
        super.unpackResults(json_results);
        announcementEntityList = JsonUtil.fromJson(json_results, AnnouncementEntity.LIST_TYPE_TOKEN);
    }

    public String getId() {
        return id;
    }
}
