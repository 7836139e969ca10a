/*
 * Fetches a single guild announcement as one JSON object. packParams sends the guild and role
 * identifiers, and it adds announcementId only when one was given, so the same class serves
 * requests with or without a specific announcement. unpackResults maps the whole response object
 * to an AnnouncementEntity for getAnnouncementEntity.
 */
package com.netease.gl.serviceim.net;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GameGuildAnnouncementPopupProto extends GLApiProto {

    private String announcementId;
    private boolean newMem;
    private String appKey;
    private String guildId;
    private String id;
    private String roleId;
    private String server;

    /**
     * Null until unpackResults has run.
     */
    private AnnouncementEntity announcementEntity;

    public GameGuildAnnouncementPopupProto(String appKey, String guildId, String id, String roleId, String server, String announcementId, boolean newMem) {
        this.appKey = appKey;
        this.guildId = guildId;
        this.id = id;
        this.roleId = roleId;
        this.server = server;
        this.announcementId = announcementId;
        this.newMem = newMem;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public AnnouncementEntity getAnnouncementEntity() {
        return announcementEntity;
    }

    @Override
    public void packParams(JsonObject object) {
        super.packParams(object);

        object.addProperty(Util.d(""), appKey);
        object.addProperty(Util.d(""), guildId);
        object.addProperty(Util.d(""), id);
        object.addProperty(Util.d(""), roleId);
        object.addProperty(Util.d(""), server);
        // A null or empty announcementId leaves the key out entirely instead of sending an empty
        // value.
        if (!TextUtils.isEmpty(announcementId)) {
            object.addProperty(Util.d(""), announcementId);
        }
    }

    @Override
    public void unpackResults(JsonObject json) {
        super.unpackResults(json);

        // The whole response object is mapped onto AnnouncementEntity, not a field nested inside
        // it.
        announcementEntity = JsonUtil.fromJson(json, AnnouncementEntity.class);
    }

    /**
     * Returns the id passed to the constructor, so a caller can match a finished request to what
     * it asked for.
     */
    public String getId() {
        return id;
    }
}
