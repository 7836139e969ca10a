/*
 * Deletes a game guild announcement by sending six string identifiers from the constructor, one
 * parameter each, with no result parsing of its own.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class DelGameGuildAnnouncementProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String announcementId;
    private String appKey;
    private String guildId;
    private String id;
    private String roleId;
    private String server;

    /**
     * All six arguments are Strings, so call sites must keep this exact order; a swap compiles
     * without error.
     */
    public DelGameGuildAnnouncementProto(String announcementId, String appKey, String guildId, String id, String roleId, String server) {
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

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 114618, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every field is added without an emptiness check, so a null field is written as a JSON
        // null rather than left out.
        super.packParams(params);
        params.addProperty(Util.d(""), this.announcementId);
        params.addProperty(Util.d(""), this.appKey);
        params.addProperty(Util.d(""), this.guildId);
        params.addProperty(Util.d(""), this.id);
        params.addProperty(Util.d(""), this.roleId);
        params.addProperty(Util.d(""), this.server);
    }
}
