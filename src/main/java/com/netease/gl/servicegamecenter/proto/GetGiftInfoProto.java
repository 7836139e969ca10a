/*
 * Sends a gift-info request on top of GLWelfareProto and parses the reply. The constructor stores
 * an app key and, optionally, a role id and server. packParams writes them into the request JSON.
 * unpackResults maps the response onto a GiftInfo, which getGiftInfo returns; it is null until a
 * response has been parsed.
 */
package com.netease.gl.servicegamecenter.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicegamecenter.bean.GiftInfo;
import com.netease.gl.servicenet.proto.GLWelfareProto;
import com.netease.xcrash.Util;

public class GetGiftInfoProto extends GLWelfareProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String appKey;
    private String roleId;
    private String server;
    private GiftInfo giftInfo;


    public GetGiftInfoProto(String appKey) {
        this.appKey = appKey;
    }

    public GetGiftInfoProto(String appKey,String roleId,String server) {
        this.appKey = appKey;
        this.roleId = roleId;
        this.server = server;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        // When a Robust patch handles this method, the patch's result stands in for the body, and
        // the early return skips the parameter packing below.
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 111008, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base parameters go in first. The app key is always added, even when null, while role
        // id and server are added only when non-empty, so the one-argument constructor sends the
        // app key alone.
        super.packParams(params);
        params.addProperty(Util.d(""), appKey);
        if (!TextUtils.isEmpty(roleId)){
            params.addProperty(Util.d(""), roleId);
        }
        if (!TextUtils.isEmpty(server)){
            params.addProperty(Util.d(""), server);
        }
    }

    public GiftInfo getGiftInfo() {
        return giftInfo;
    }

    @Override
    public void unpackResults(JsonObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 111009, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(result);
        try {
            // A parsing exception is swallowed here, so giftInfo keeps its previous value, which
            // is null on a fresh instance.
            giftInfo = JsonUtil.fromJson(result, GiftInfo.class);
        }catch (Exception e){}
    }
}
