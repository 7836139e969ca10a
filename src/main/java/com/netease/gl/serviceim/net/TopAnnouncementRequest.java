package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;

/**
 * This is a GLApiProto, not a BaseRequest, so the team is passed explicitly as cgid. top is sent
 * as JSON true or false.
 */
public class TopAnnouncementRequest extends GLApiProto {

    private String cgid;
    private String announcementId;
    private boolean top;
    public TopAnnouncementRequest(String cgid, String announcementId, boolean top) {
        this.cgid = cgid;
        this.announcementId = announcementId;
        this.top = top;
    }

    @Override
    protected String api() {
        return "/im/team/announcement/topOrNot";
    }

    @Override
    protected void packParams(JsonObject json) {
        super.packParams(json);
        json.addProperty("cgid", cgid);
        json.addProperty("announcementId", announcementId);
        json.addProperty("top", top);
    }
}
