/*
 * Builds the request that pins or unpins a guild announcement. It extends GLApiProto directly, not
 * the team base class, so no team id is written. packParams adds the guild id, the announcement id
 * and the top flag after the parent's parameters.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

/**
 * 取消置顶/置顶公会公告
 */
public class TopOrNotAnnouncementProto extends GLApiProto {
    private String cgid;
    private String announcementId;
    private boolean top;

    public TopOrNotAnnouncementProto(String cgid, String announcementId, boolean top) {
        this.cgid = cgid;
        this.announcementId = announcementId;
        this.top = top;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jo) {
        super.packParams(jo);
        jo.addProperty(Util.d(""), cgid);
        jo.addProperty(Util.d(""), announcementId);
        jo.addProperty(Util.d(""), top);
    }
}
