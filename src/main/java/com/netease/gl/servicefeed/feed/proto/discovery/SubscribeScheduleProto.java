/*
 * Sends a subscribe request for one schedule id and reads no result beyond what the base class
 * handles. The id is added only when non-empty. packParams and unpackResults each run the Robust
 * patch check first and return early when a patch handles the call.
 */
package com.netease.gl.servicefeed.feed.proto.discovery;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class SubscribeScheduleProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public String api() {
        return Util.d("");
    }
    private String id;

    public SubscribeScheduleProto(String id) {
        this.id = id;
    }
    @Override
    public void packParams(JsonObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 105903, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(object);
        // A null or empty id produces a request that carries only the base parameters.
        if (!TextUtils.isEmpty(id)){
            object.addProperty(Util.d(""), id);
        }
    }

    @Override
    public void unpackResults(JsonObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 105904, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(object);
    }

}
