/*
 * Request that reuses the parent's parameters but calls a different API. It unpacks only the data
 * URL and skips the A/B test saving and the parent parsing.
 */
package com.netease.gl.service.config.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.xcrash.Util;

public class FetchRemotePickConfigProto extends AppConfigListProto{


    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void unpackResults(JsonObject jo) {
        if (PatchProxy.proxy(new Object[]{jo}, this, changeQuickRedirect, false, 94342, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Calls no super unpackResults, so getResult-based checks and A/B saving never run here.
        unpackDataUrl(jo);
    }
}
