/*
 * Sets or clears do-not-disturb for one session, identified by uid and session type. packParams
 * writes a fixed property, the session type, the uid, and a mute value chosen by isMute. The
 * response array goes only to the base class, so nothing is read back.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class DoNotDisturbProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These final fields are set once in the constructor, so each instance describes exactly one
     * request.
     */
    private final boolean isMute;
    private final String sessionType;
    private final String uid;

    public DoNotDisturbProto(String uid, boolean isMute, String sessionType) {
        this.uid = uid;
        this.isMute = isMute;
        this.sessionType = sessionType;
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 123983, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        params.addProperty(Util.d(""), Util.d(""));
        params.addProperty(Util.d(""), this.sessionType);
        params.addProperty(Util.d(""), this.uid);
        // isMute selects one of two string values, so the flag is sent as a string rather than as
        // a JSON boolean.
        params.addProperty(Util.d(""), this.isMute ? Util.d("") : Util.d(""));
    }

    @Override
    public void unpackResults(JsonArray results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 123984, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(results);
    }

    @Override
    public String api() {
        return Util.d("");
    }
}
