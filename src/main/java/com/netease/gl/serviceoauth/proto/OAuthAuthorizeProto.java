/*
 * Performs an OAuth authorization request. It sends the app id and, when present, a redirect URL.
 * unpackResults maps the response onto an OAuthResult, which getOAuthResult reads back. The repo's
 * openAuthorize emits this object, so callers take the result from it after the request completes.
 */
package com.netease.gl.serviceoauth.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicenet.proto.GLOpenProto;
import com.netease.gl.serviceoauth.model.OAuthResult;
import com.netease.xcrash.Util;

@NeteaseJ2CProtect
public class OAuthAuthorizeProto extends GLOpenProto {
    // Robust hot-fix hook
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until unpackResults gets a non-null response. getOAuthResult does not substitute
     * a default, unlike the WeChat info getter.
     */
    private OAuthResult oAuthResult;
    private String appId;
    private String redirectUrl;

    public OAuthAuthorizeProto(String appId, String redirectUrl) {
        this.appId = appId;
        this.redirectUrl = redirectUrl;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public OAuthResult getOAuthResult() {
        return oAuthResult;
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 117716,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(jsonObject);
        jsonObject.addProperty(Util.d(""), appId);
        // The redirect URL is optional. A null or empty value leaves the key out entirely rather
        // than sending a blank value.
        if (!TextUtils.isEmpty(redirectUrl)) {
            jsonObject.addProperty(Util.d(""), redirectUrl);
        }
    }

    @Override
    public void unpackResults(JsonObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 117717,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(jsonObject);
        if (jsonObject!=null) {
            // A null response skips the mapping and keeps any earlier result.
            oAuthResult = JsonUtil.fromJson(jsonObject, OAuthResult.class);
        }
    }

}
