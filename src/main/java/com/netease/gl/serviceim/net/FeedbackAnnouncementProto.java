/*
 * Sends feedback on an announcement in a chat group by adding the announcement id and the group id
 * to the parameters set by the parent; the response is not parsed here.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class FeedbackAnnouncementProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String cgid;

    private String announcementId;

    public FeedbackAnnouncementProto(String cgid, String announcementId) {
        this.cgid = cgid;
        this.announcementId = announcementId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 114622, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        new JsonArray();
        // Both ids are added without checks, so a null id is sent as a JSON null; announcementId
        // is written before cgid.
        params.addProperty(Util.d(""), announcementId);
        params.addProperty(Util.d(""), cgid);
    }

}
