/*
 * Request that adds one user to a block list. The constructor keeps the uid, and packParams writes
 * it under a single Util.d key after the inherited params. unpackResults takes a JsonArray and
 * only defers to the base class, so no result is kept on the instance.
 */
package com.netease.gl.servicefeed.user.proto.blacklist;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class BlackListAddProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String uid;

    public BlackListAddProto(String uid) {
        this.uid = uid;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (!PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 94718,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            super.packParams(params);
            params.addProperty(Util.d(""), uid);
        }
    }

    @Override
    public void unpackResults(JsonArray results) {
        if (!PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 94719,
                new Class[]{JsonArray.class}, void.class).isSupported) {
            super.unpackResults(results);
        }
    }
}
