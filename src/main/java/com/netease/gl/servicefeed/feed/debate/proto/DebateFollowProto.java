/*
 * Request to follow one debate. The constructor keeps the id, and packParams adds it to the
 * parameter object that the base class has already filled. api() returns the request's name from
 * Util.d. A loaded Robust patch can take over packParams.
 */
package com.netease.gl.servicefeed.feed.debate.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

/**
 * 关注辩论
 */

public class DebateFollowProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String debateId;
    public DebateFollowProto(String debateId) {
        this.debateId = debateId;
    }

    @Override
    public String api() {
        return Util.d("");
    }
    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 104189, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // The super call runs first so the base entries are present. The id is then added, and
        // addProperty replaces any earlier entry with the same key.
        super.packParams(params);
        params.addProperty(Util.d(""), debateId);
    }
}
