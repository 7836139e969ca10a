/*
 * Builds a request from a team id, a state value and a type string. packParams adds these three,
 * plus a fixed fourth property produced by Util.d, after the base proto's own fields.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class ArchiveTeamProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the team id passed in as cgId.
     */
    private String id;
    private String value;
    private String  type;

    public ArchiveTeamProto(String cgId, String state, String ent) {
        this.id = cgId;
        this.value = state;
        this.type = ent;
    }

    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject body) {
        // The default packing runs only when no Robust patch handles the call.
        if (!PatchProxy.proxy(
            new Object[]{body}, this, changeQuickRedirect, false, 114596, new Class[]{JsonObject.class}, Void.TYPE
        ).isSupported) {
            super.packParams(body);
            body.addProperty(Util.d(""), value);
            body.addProperty(Util.d(""), id);
            body.addProperty(Util.d(""), type);
            body.addProperty(Util.d(""), Util.d(""));
        }
    }
}
