/*
 * Sends a privacy setting: a boolean mapped to one of two fixed strings, the setting key, and an
 * optional scene.
 */
package com.netease.gl.serviceuser.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class SetSecrecyProto extends GLApiProto {

    public SetSecrecyProto(String key, boolean isPublic, String scene) {
        secrecyKey = key;
        option = isPublic;
        sceneValue = scene;
    }


    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        // true selects the first value and false the second; the key on the next lines is sent
        // even when it is null.
        String option_ = option ? Util.d("") : Util.d("");
        params.addProperty(Util.d(""), option_);
        params.addProperty(Util.d(""), secrecyKey);
        // A null or empty scene leaves the scene field out of the request.
        if (!TextUtils.isEmpty(sceneValue)) {
            params.addProperty(Util.d(""), sceneValue);
        }
    }

    private String secrecyKey;
    private boolean option;
    private String sceneValue;
}
