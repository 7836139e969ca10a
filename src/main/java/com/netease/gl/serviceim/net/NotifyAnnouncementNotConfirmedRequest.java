package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;

/**
 * This is a GLApiProto, so the team is passed explicitly as cgid along with the announcement id.
 */
public class NotifyAnnouncementNotConfirmedRequest extends GLApiProto {

    private String cgid;
    private String announcementId;
    public NotifyAnnouncementNotConfirmedRequest(String cgid, String announcementId) {
        this.cgid = cgid;
        this.announcementId = announcementId;
    }

    @Override
    protected String api() {
        return "/im/team/announcement/notifyNotConfirmed";
    }

    @Override
    protected void packParams(JsonObject json) {
        super.packParams(json);
        json.addProperty("cgid", cgid);
        json.addProperty("announcementId", announcementId);
    }
}
