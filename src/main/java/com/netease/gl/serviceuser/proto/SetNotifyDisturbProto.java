/*
 * Sends a notification setting for a config key, either as an explicit option string or as a mute
 * flag mapped to one of two fixed values.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class SetNotifyDisturbProto extends GLApiProto {
    public SetNotifyDisturbProto(String key, String option) {
        this.configKey = key;
        this.option = option;
    }

    /**
     * This constructor leaves option null, which makes packParams fall back to isMute.
     */
    public SetNotifyDisturbProto(String key, boolean isMute) {
        this.configKey = key;
        this.isMute = isMute;
    }


    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty(Util.d(""), configKey);
        // A non-null option wins; if the string constructor gets a null option, isMute keeps its
        // default of false and the value for false is sent.
        if (option != null) {
            params.addProperty(Util.d(""), option);
        } else {
            params.addProperty(Util.d(""), isMute ? Util.d("") : Util.d(""));
        }


    }

    /**
     * Only the JsonArray form of unpackResults is overridden, and it just delegates to the base
     * class.
     */
    @Override
    public void unpackResults(JsonArray results) {
        super.unpackResults(results);
    }

    private String configKey;
    private boolean isMute;
    private String option;
}
