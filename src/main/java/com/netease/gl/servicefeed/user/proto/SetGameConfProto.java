/*
 * Sends one game-setting change. The constructor takes a setting key and its option, and
 * packParams adds both strings after the parent's parameters, under keys from Util.d. A null key
 * or option is written by Gson as a JSON null.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class SetGameConfProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String key;
    private String option;

    public SetGameConfProto(String key, String option) {
        this.key = key;
        this.option = option;
    }
    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject param) {
        // A Robust patch that supports this method replaces the whole body.
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 94691,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(param);
        final String KEY_KEY = Util.d("");
        param.addProperty(KEY_KEY, key);
        final String OPTION_KEY = Util.d("");
        param.addProperty(OPTION_KEY, option);
    }
}
