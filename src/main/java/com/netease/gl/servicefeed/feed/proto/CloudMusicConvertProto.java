/*
 * Sends a video URL and keeps one string from the response, which resultUrl() returns. packParams
 * does not call the base class's packParams, so this class adds just the one video URL parameter.
 */
package com.netease.gl.servicefeed.feed.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class CloudMusicConvertProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String videoUrl;

    /**
     * This stays null until a response supplies a value at the key that reads as a string.
     */
    private String resultUrl = null;

    public CloudMusicConvertProto(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 105297, new Class[]{JsonObject.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        params.addProperty(Util.d(""), videoUrl);
    }

    public String resultUrl(){
        return resultUrl;
    }

    @Override
    public void unpackResults(JsonObject result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 105298, new Class[]{JsonObject.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        super.unpackResults(result);
        // result.get returns null for a missing key, so it is the NullPointerException from
        // getAsString that reaches the catch, as does a null result or a value that is not a
        // primitive.
        try {
            resultUrl = result.get(Util.d("")).getAsString();
        } catch (Exception ex) {
            // missing or malformed result leaves resultUrl unset
        }
    }

}
