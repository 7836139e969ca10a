/*
 * Sends a request naming one uid and exposes that uid through getUid, so callers can tie the
 * finished request back to its target. It adds no result parsing of its own, so unpacking is left
 * entirely to the base class.
 */
package com.netease.gl.serviceuser.proto.follow;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class UnfollowProto extends GLApiProto {
    // Robust hot-patch entry point
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once in the constructor, so getUid always returns the uid that was sent.
     */
    private final String uid;

    public UnfollowProto(String uid) {
        this.uid = uid;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public String getUid() {
        return uid;
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 124198,
                new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        params.addProperty(Util.d(""), uid);
    }

}
