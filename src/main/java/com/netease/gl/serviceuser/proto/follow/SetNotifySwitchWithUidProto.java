/*
 * Writes a switch for a configKey and uid. It sends the same two parameters as
 * GetNotifySwitchWithUidProto, plus the new state encoded as a string. The array reply is passed
 * to the base class only, so no result is exposed.
 */
package com.netease.gl.serviceuser.proto.follow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class SetNotifySwitchWithUidProto extends GLApiProto {
    // Robust hot-patch entry point
    public static ChangeQuickRedirect changeQuickRedirect;
    private String configKey;
    private String uid;
    /**
     * Desired state, fixed at construction.
     */
    private boolean isOpen;

    public SetNotifySwitchWithUidProto(final String configKey, final String uid, final boolean isOpen) {
        this.configKey = configKey;
        this.uid = uid;
        this.isOpen = isOpen;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 124196,
                new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        params.addProperty(Util.d(""), configKey);
        // The state goes out as one of two string values chosen by isOpen, not as a JSON boolean,
        // just as GetNotifySwitchWithUidProto compares a string when reading.
        String openString = isOpen ? Util.d("") : Util.d("");
        params.addProperty(Util.d(""), openString);
        params.addProperty(Util.d(""), uid);
    }

    @Override
    public void unpackResults(JsonArray results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 124197,
                new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(results);
    }
}
