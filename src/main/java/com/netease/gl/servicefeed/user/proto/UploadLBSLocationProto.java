/*
 * Builds a request that reports a two-coordinate location. The constructor stores the x and y
 * floats, and packParams nests them under keys from Util.d inside one child object added to the
 * params after the base class has packed its own. Every override first asks PatchProxy and runs
 * its own body only when no redirect handled the call.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class UploadLBSLocationProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private float x;
    private float y;

    public UploadLBSLocationProto(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (!PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 94711,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            super.packParams(params);
            JsonObject location = new JsonObject();
            location.addProperty(Util.d(""), x);
            location.addProperty(Util.d(""), y);
            params.add(Util.d(""), location);
        }
    }
}
