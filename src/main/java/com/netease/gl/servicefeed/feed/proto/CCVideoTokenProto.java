/*
 * Requests a token for one media id and keeps the token and its expiry string from the response.
 * Both public fields start as empty strings rather than null, so a caller reading them after a
 * missing or partial response gets a non-null value. Each override first asks PatchProxy and
 * returns early when the proxy reports the call as supported.
 */
package com.netease.gl.servicefeed.feed.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class CCVideoTokenProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String token = "";
    public String expiredAt = "";
    private final String mediaId;

    public CCVideoTokenProto(String mediaId) {
        this.mediaId = mediaId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 105290, new Class[]{JsonObject.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        super.packParams(params);
        params.addProperty(Util.d(""), mediaId);
    }

    @Override
    public void unpackResults(JsonObject result) {
        // Both keys are computed before the PatchProxy check, so they are built even when the
        // proxy takes over the call.
        String expiredAtKey = Util.d("");
        String key = Util.d("");
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 105291, new Class[]{JsonObject.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        super.unpackResults(result);
        if (result != null) {
            // The two reads share one try. If reading the token throws, the expiry read is skipped
            // too, and expiredAt keeps its previous value.
            try {
                if (result.has(key)) {
                    token = result.get(key).getAsString();
                }
                if (result.has(expiredAtKey)) {
                    expiredAt = result.get(expiredAtKey).getAsString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
