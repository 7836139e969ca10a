/*
 * Declines a team invitation. BaseTeamProto receives the team id, and this class adds id and msg
 * after the parent's parameters.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceim.net.base.BaseTeamProto;
import com.netease.xcrash.Util;

public class DeclineInviteProto extends BaseTeamProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String id;
    private String msg;

    public DeclineInviteProto(String teamId, String msg, String id) {
        // The team id is handed to the base class; only msg and id are kept here.
        super(teamId);
        this.msg = msg;
        this.id = id;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (!PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 114616, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            // super.packParams runs first so the parent's parameters are in place before id and
            // msg are added.
            super.packParams(params);
            params.addProperty(Util.d(""), this.id);
            params.addProperty(Util.d(""), this.msg);
        }
    }
}
