/*
 * Sends a privacy setting for one scene. The boolean option becomes one of two visibility strings,
 * the secrecy key goes out under the scene key, and the extra scene value is attached only when it
 * is non-empty.
 */
package com.netease.gl.servicefeed.user.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class SetSecrecyProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sent under the scene key, not under a key of its own name.
     */
    private String secrecyKey;
    private boolean option;
    private String sceneValue;

    public SetSecrecyProto(String secrecyKey, boolean option, String sceneValue) {
        this.secrecyKey = secrecyKey;
        this.option = option;
        this.sceneValue = sceneValue;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject param) {
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 94694,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(param);
        final String OPTION_VALUE_FOR_VISIBLE = Util.d("");
        final String OPTION_VALUE_FOR_NO_VISIBLE = Util.d("");
        // true selects the visible value and false the not-visible value; the option is never sent
        // as a raw boolean.
        String optionValue = option ? OPTION_VALUE_FOR_VISIBLE : OPTION_VALUE_FOR_NO_VISIBLE;
        final String OPTION_KEY = Util.d("");
        param.addProperty(OPTION_KEY, optionValue);
        final String SCENE_KEY = Util.d("");
        param.addProperty(SCENE_KEY, secrecyKey);
        final String SCENE_VALUE_KEY = Util.d("");
        // TextUtils.isEmpty treats null and "" alike, so in both cases the scene value entry is
        // left out rather than sent empty.
        if (!TextUtils.isEmpty(sceneValue)) {
            param.addProperty(SCENE_VALUE_KEY, sceneValue);
        }

    }
}
