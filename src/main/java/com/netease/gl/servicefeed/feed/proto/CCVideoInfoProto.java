/*
 * Requests a full URL given at construction. When the response's status code is zero, it parses
 * the whole response object into a CCVideoInfo. url() returns the constructor's string unchanged,
 * and videoInfo is the only output.
 */
package com.netease.gl.servicefeed.feed.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicecc.model.CCVideoInfo;
import com.netease.gl.servicenet.proto.GLUrlProto;
import com.netease.xcrash.Util;

public class CCVideoInfoProto extends GLUrlProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String url;

    public CCVideoInfo videoInfo;

    public CCVideoInfoProto(String url) {
        this.url = url;
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public void unpackResults(JsonObject result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 105289, new Class[]{JsonObject.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        super.unpackResults(result);
        // videoInfo is set only when the result is non-null, contains the key, and that value
        // reads as the integer 0. A code of 1 skips parsing. A non-numeric value throws inside the
        // try, which prints the trace, so videoInfo stays unset in both cases.
        if (result != null){
            String key = Util.d("");
            if (result.has(key)){
                try {
                    int code = result.get(key).getAsInt();
                    if (code == 0){
                        videoInfo = JsonUtil.fromJson(result, CCVideoInfo.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
