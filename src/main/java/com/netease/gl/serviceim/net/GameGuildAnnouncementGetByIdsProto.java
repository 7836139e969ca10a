/*
 * Looks up guild announcements by id and exposes the parsed list. packParams wraps the single
 * announcementId in a one-element JSON array under its own key and adds the other identifiers as
 * plain properties. unpackResults converts the response array into AnnouncementEntity objects.
 * getFirstAnnouncement serves callers that expect one result.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GameGuildAnnouncementGetByIdsProto extends GLApiProto {

    private String announcementId;
    private String appKey;
    private String guildId;
    private String id;
    private String roleId;
    private String server;

    /**
     * Null until unpackResults runs. Afterwards it holds whatever JsonUtil.fromJson returns for
     * the response array.
     */
    private List<AnnouncementEntity> announcementEntityList;

    public GameGuildAnnouncementGetByIdsProto(String announcementId, String appKey, String guildId, String id, String roleId, String server) {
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

    public List<AnnouncementEntity> getAnnouncementEntityList() {
        return announcementEntityList;
    }

    public AnnouncementEntity getFirstAnnouncement() {
        // Returns null both before a response is parsed and when the list is empty, so callers
        // need a null check rather than an index guard.
        if (announcementEntityList != null && announcementEntityList.size() > 0) {
            return announcementEntityList.get(0);
        }
        return null;
    }

    @Override
    public void packParams(JsonObject object) {
        super.packParams(object);

        JsonArray json_p = new JsonArray();
        // The id is sent as an array even though only one is given. For example, "a1" becomes
        // ["a1"].
        json_p.add(announcementId);
        object.add(Util.d(""), json_p);

        object.addProperty(Util.d(""), appKey);
        object.addProperty(Util.d(""), guildId);
        object.addProperty(Util.d(""), id);
        object.addProperty(Util.d(""), roleId);
        object.addProperty(Util.d(""), server);
    }

    @Override
    public void unpackResults(JsonArray json_results) {
        super.unpackResults(json_results);

        announcementEntityList = JsonUtil.fromJson(json_results, AnnouncementEntity.LIST_TYPE_TOKEN);
    }

}
