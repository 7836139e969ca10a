/*
 * Updates one message setting. The caller's key is used directly as the JSON property name and the
 * boolean as its value, added after the parent's parameters.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class UpdateUserMsgConfigProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mKey;
    private boolean mValue;

    public UpdateUserMsgConfigProto(String key, boolean value) {
        mKey = key;
        mValue = value;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject param) {
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 94710,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(param);
        // Unlike the other requests here, the property name is not fixed by the class: key "x"
        // with true adds "x": true. A key equal to one of the parent's parameters replaces that
        // entry.
        param.addProperty(mKey, mValue);
    }
}
