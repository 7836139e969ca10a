/*
 * Fetches the WeChat profile bound to the current account. packParams sends only the base
 * parameters, unpackResults maps the response JSON onto a WeChatUserInfo, and getWeChatUserInfo
 * hands that object back. Call the getter after unpackResults has run; before then it returns an
 * empty object rather than null.
 */
package com.netease.gl.serviceoauth.proto;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLOpenProto;
import com.netease.gl.serviceoauth.model.WeChatUserInfo;
import com.netease.xcrash.Util;

public class GetBindWeChatInfoProto extends GLOpenProto {
    // Robust hot-fix hook
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until unpackResults receives a non-null response.
     */
    private WeChatUserInfo weChatUserInfo;

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 117711,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(jsonObject);
    }

    @Override
    public void unpackResults(JsonObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 117712,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(jsonObject);
        // A null response leaves any earlier value in place rather than clearing it.
        if (jsonObject!=null) {
            weChatUserInfo = JsonUtil.fromJson(jsonObject, WeChatUserInfo.class);
        }
    }

    @NonNull
    public WeChatUserInfo getWeChatUserInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117713,
                new Class[0], WeChatUserInfo.class);
        if (proxyResult.isSupported) {
            return (WeChatUserInfo) proxyResult.result;
        }
        // Falls back to a new empty object so the @NonNull contract holds. The fallback is not
        // stored, so each call made without data gets a fresh instance.
        return weChatUserInfo!=null?weChatUserInfo:new WeChatUserInfo();
    }

}
