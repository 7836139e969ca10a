/*
 * Sends a link URL and parses the response into a CbgEquipInfo. When the parsed object has no
 * sourceEquipUrl, the link that was sent is filled in there. Both overrides first ask PatchProxy
 * and return early when the proxy reports the call as supported.
 */
package com.netease.gl.servicefeed.feed.proto;

import android.util.Log;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class CbgEquipUrlProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String linkUrl;
    public CbgEquipInfo cbgEquipInfo;

    public CbgEquipUrlProto(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 105293, new Class[]{JsonObject.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        super.packParams(params);
        // A null link is sent as "" so the parameter is always present. This substitution is made
        // only on the local copy, and linkUrl itself stays null.
        String url = linkUrl;
        if (url == null)
            url = "";
        params.addProperty(Util.d(""), url);
    }

    @Override
    public void unpackResults(JsonObject result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 105292, new Class[]{JsonObject.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        super.unpackResults(result);
        if (result != null) {
            try {
                cbgEquipInfo = JsonUtil.fromJson(result, CbgEquipInfo.class);
                // If the response has no source URL, sourceEquipUrl takes linkUrl. Because only
                // the local copy in packParams was replaced, this value can still be null.
                if( cbgEquipInfo != null && cbgEquipInfo.sourceEquipUrl == null) {
                    cbgEquipInfo.sourceEquipUrl = linkUrl;
                }
            } catch (Throwable e) {
                Log.e(getClass().getSimpleName(), Util.d(""), e);
            }
        }
    }
}
