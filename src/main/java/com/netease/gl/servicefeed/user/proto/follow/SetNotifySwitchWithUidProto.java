/*
 * Writes one notification switch for a config key and uid. The constructor fixes the desired
 * state, and packParams maps the boolean to one of two Util.d status strings, sent with the key
 * and uid. unpackResults takes a JsonArray and only defers to the base class.
 */
package com.netease.gl.servicefeed.user.proto.follow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class SetNotifySwitchWithUidProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String configKey;
    private String uid;
    private boolean isOpen = false;

    public SetNotifySwitchWithUidProto(String configKey, String uid, boolean isOpen) {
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
        if (!PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 94733,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            super.packParams(params);
            params.addProperty(Util.d(""), configKey);

            // The switch travels as a status string rather than a JSON boolean, the same string
            // form the read request compares against.
            String status = isOpen ? Util.d("") : Util.d("");
            params.addProperty(Util.d(""), status);
            params.addProperty(Util.d(""), uid);
        }
    }

    @Override
    public void unpackResults(JsonArray results) {
        if (!PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 94734,
                new Class[]{JsonArray.class}, void.class).isSupported) {
            super.unpackResults(results);
        }
    }
}
