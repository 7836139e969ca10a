/*
 * Deletes an announcement by sending its id and the group id cgid; it has no result handling of
 * its own.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class DelAnnouncementProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String announcementId;
    private String cgid;

    /**
     * The argument order is announcementId then cgid. Because both are Strings, swapping them at a
     * call site would still compile but would send the wrong values.
     */
    public DelAnnouncementProto(String announcementId, String cgid) {
        this.announcementId = announcementId;
        this.cgid = cgid;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 114617, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        params.addProperty(Util.d(""), this.announcementId);
        params.addProperty(Util.d(""), this.cgid);
    }
}
