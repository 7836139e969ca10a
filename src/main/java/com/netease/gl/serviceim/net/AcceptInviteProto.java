/*
 * Builds a team request: the base team proto packs the team id given to the constructor, then
 * packParams adds the current user's uid, read from the IM SDK config manager.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceim.net.base.BaseTeamProto;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.xcrash.Util;

public class AcceptInviteProto extends BaseTeamProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AcceptInviteProto(String cgId) {
        super(cgId);
    }
    public String api() {
        return Util.d("");
    }

    public void packParams(JsonObject body) {
        // When a Robust patch handles this call, the patched body replaces all of the default
        // packing.
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 114581, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(body);
        body.addProperty(Util.d(""), Sdks.serviceIMSdk.configManager().getUid());
    }
}
