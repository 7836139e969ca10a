/*
 * Fetches a configuration file whose URL is joined from strings. An extra middle segment is added
 * only when the build config reports a test environment. unpackResults stores one response field
 * as JSON text, and getData returns it, or an empty string if nothing was stored.
 */
package com.netease.gl.service.base.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.servicenet.proto.GLUrlProto;
import com.netease.xcrash.Util;

/**
 * 游戏大厅文件请求协议
 */

public class MKeyDashboardConfigProto extends GLUrlProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String url() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88915, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // In non-test builds the middle part is an empty string, so only the outer two pieces are
        // joined.
        return Util.d("")
                + (Sdks.serviceBaseSdk.buildConfigHelper().isTest() ? Util.d("") : "")
                + Util.d("");
    }

    private String data;

    public String getData() {
        // Returns an empty string instead of null, so callers need no null check.
        return data==null ? "":data;
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 88916, new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(results);
        if (results==null){
            return;
        }
        try {
            // toString yields the element's JSON text, so a string value keeps its quotes. A
            // missing key makes get return null. The resulting NullPointerException is caught and
            // printed, and data is left unchanged.
            data = results.get(Util.d("")).toString();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
