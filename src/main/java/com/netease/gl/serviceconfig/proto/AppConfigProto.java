/*
 * Base request for an app-config API, built around a module name that each subclass passes to the
 * constructor. Its parameter packing adds that name and a fixed entry to what the parent packs.
 */
package com.netease.gl.serviceconfig.proto;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public abstract class AppConfigProto extends GLApiProto {

    private final String moduleName;

    public AppConfigProto(String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @CallSuper
    @Override
    public void packParams(@NonNull JsonObject params) {
        // The parent's parameters go in first. The module name and a second decoded key/value pair
        // are then added to the same object, which is why overrides must call this.
        super.packParams(params);
        params.addProperty(Util.d(""), moduleName);
        params.addProperty(Util.d(""), Util.d(""));
    }

}
