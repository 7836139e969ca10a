/*
 * Requests one page of a team's announcements. packParams sends the team id, page number and page
 * size from the constructor. unpackResults parses the array response into a list of
 * AnnouncementEntity, which getAnnouncementEntityList returns.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class AnnouncementListProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String cgid;

    private int page;

    private int pageSize;

    /**
     * Null until an array response is unpacked. A response handled by the JsonObject overload
     * never sets it, because this field is private and only the JsonArray overload is overridden
     * here.
     */
    private List<AnnouncementEntity> announcementEntityList;

    public AnnouncementListProto(String cgid, int page, int pageSize) {
        this.cgid = cgid;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 114589, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base proto packs its own fields first; the three fields below are added after them.
        super.packParams(body);

        body.addProperty(Util.d(""), cgid);
        body.addProperty(Util.d(""), page);
        body.addProperty(Util.d(""), pageSize);
    }

    @Override
    public void unpackResults(JsonArray body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 114590, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(body);
        announcementEntityList = JsonUtil.fromJson(body, AnnouncementEntity.LIST_TYPE_TOKEN);
    }

    public List<AnnouncementEntity> getAnnouncementEntityList() {
        return announcementEntityList;
    }
}
