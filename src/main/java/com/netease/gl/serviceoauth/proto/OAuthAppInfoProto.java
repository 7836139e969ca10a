/*
 * Looks up an OAuth client app's details by app id. packParams adds the id to the base parameters,
 * and unpackResults maps the response onto an OAuthAppInfo that getAppInfo exposes once the
 * request has completed.
 */
package com.netease.gl.serviceoauth.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicenet.proto.GLOpenProto;
import com.netease.gl.serviceoauth.model.OAuthAppInfo;
import com.netease.xcrash.Util;

@NeteaseJ2CProtect
public class OAuthAppInfoProto extends GLOpenProto {
    // Robust hot-fix hook
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until a non-null response is unpacked. getAppInfo returns it as is, so callers
     * must handle null.
     */
    private OAuthAppInfo appInfo;
    private String appId;

    public OAuthAppInfoProto(String appId) {
        this.appId = appId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public OAuthAppInfo getAppInfo() {
        return appInfo;
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 117714,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(jsonObject);
        // The id from the constructor is sent without any empty check, so null or blank ids still
        // reach the server.
        jsonObject.addProperty(Util.d(""), appId);
    }

    @Override
    public void unpackResults(JsonObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 117715,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(jsonObject);
        // A null response keeps the previous value.
        if (jsonObject!=null) {
            appInfo = JsonUtil.fromJson(jsonObject, OAuthAppInfo.class);
        }
    }
}
