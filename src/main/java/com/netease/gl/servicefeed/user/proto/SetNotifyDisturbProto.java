/*
 * Sends a do-not-disturb setting for one config key. One constructor takes the option string as
 * given. The other takes a mute flag and leaves option null, and packParams reads that null as the
 * signal to map isMute onto one of two option values. unpackResults only defers to the parent
 * after the patch check.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class SetNotifyDisturbProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String configKey;
    private String option;
    /**
     * Read only when option is null; it defaults to false.
     */
    private boolean isMute;

    public SetNotifyDisturbProto(String key, String option) {
        this.configKey = key;
        this.option = option;
    }

    public SetNotifyDisturbProto(String key, boolean isMute) {
        this.configKey = key;
        this.isMute = isMute;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject param) {
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 94692,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(param);
        final String CONFIG_KEY = Util.d("");
        param.addProperty(CONFIG_KEY, configKey);

        final String OPTION_KEY = Util.d("");
        // A non-null option always wins. If the string constructor is given a null option, isMute
        // is still false, so the not-muted value is sent.
        if (option != null) {
            param.addProperty(OPTION_KEY, option);
        } else {
            final String OPTION_VALUE_FOR_MUTE = Util.d("");
            final String OPTION_VALUE_FOR_NOT_MUTE = Util.d("");
            param.addProperty(OPTION_KEY, isMute ? OPTION_VALUE_FOR_MUTE : OPTION_VALUE_FOR_NOT_MUTE);
        }


    }

    /**
     * Accepts an array reply; this override adds nothing beyond the patch check and the parent
     * call.
     */
    @Override
    public void unpackResults(JsonArray result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 94693,
                new Class[]{JsonArray.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(result);

    }
}
