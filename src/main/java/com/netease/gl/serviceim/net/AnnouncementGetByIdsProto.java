/*
 * Fetches announcements of a team by id. packParams wraps the single announcement id from the
 * constructor in a one-element JSON array and adds the team id. The array response is parsed into
 * a list of AnnouncementEntity. Since only one id is sent, getFirstAnnouncement picks out the
 * first entry.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class AnnouncementGetByIdsProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String cgid;

    private String announcementId;

    /**
     * Stays null until an array response has been unpacked.
     */
    private List<AnnouncementEntity> announcementEntityList;

    public AnnouncementGetByIdsProto(String cgid, String announcementId) {
        this.cgid = cgid;
        this.announcementId = announcementId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 114586, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(body);
        // The endpoint takes a list of ids, so even one id goes out as an array; for example, an
        // id a1 is sent as ["a1"].
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(announcementId);
        body.add(Util.d(""), jsonArray);
        body.addProperty(Util.d(""), cgid);
    }

    @Override
    public void unpackResults(JsonArray body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 114587, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(body);
        announcementEntityList = JsonUtil.fromJson(body, AnnouncementEntity.LIST_TYPE_TOKEN);
    }

    public List<AnnouncementEntity> getAnnouncementEntityList() {
        return announcementEntityList;
    }

    public AnnouncementEntity getFirstAnnouncement() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114588, new Class[0], AnnouncementEntity.class);
        if (result.isSupported) {
            return (AnnouncementEntity) result.result;
        }
        // Returns null both before any response and when the parsed list is empty, so callers must
        // check for null.
        return announcementEntityList != null && announcementEntityList.size() > 0 ? announcementEntityList.get(0) : null;
    }
}
