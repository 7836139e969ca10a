/*
 * Sends a cgid and an announcement id, each added as a string property after the base parameters.
 * unpackResults is not overridden, so this class keeps no response data.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class NotifyNotConfirmedAnnouncementProto extends GLApiProto {
    private String cgid;
    private String announcementId;

    public NotifyNotConfirmedAnnouncementProto(String cgid, String announcementId) {
        this.cgid = cgid;
        this.announcementId = announcementId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject paramsObject) {
        super.packParams(paramsObject);
        paramsObject.addProperty(Util.d(""), cgid);
        paramsObject.addProperty(Util.d(""), announcementId);
    }
}
