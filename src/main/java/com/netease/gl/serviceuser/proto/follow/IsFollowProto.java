/*
 * Sends one receiver uid and keeps a single boolean read from the reply. isFollow stays false
 * until unpackResults finds the value.
 */
package com.netease.gl.serviceuser.proto.follow;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

/**
 * 登录用户和iduser是否是关注关系
 */
public class IsFollowProto extends GLApiProto {
    // Robust hot-patch entry point
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean isFollow;
    /**
     * Public and not final, so callers can change it after construction. packParams sends whatever
     * value it holds at the time it runs.
     */
    public String receiveUid;

    public IsFollowProto(final String receiveUid) {
        this.receiveUid = receiveUid;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public boolean isFollow() {
        return isFollow;
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 124194,
                new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        params.addProperty(Util.d(""), receiveUid);
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 124195,
                new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(results);
        // JsonObject.get returns null for an absent key. In that case isFollow keeps its previous
        // value, false on a fresh instance.
        JsonElement jsonElement = results.get(Util.d(""));
        if (jsonElement !=  null) {
            isFollow = jsonElement.getAsBoolean();
        }
    }
}
