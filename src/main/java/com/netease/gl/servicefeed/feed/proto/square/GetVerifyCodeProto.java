/*
 * Requests a verification code for an account cipher over a given channel and exposes the outcome
 * as a GLResult<Boolean>. packParams sends the cipher only when it is non-null, and always sends
 * the channel. unpackResults builds the result from the base result plus the boolean in the
 * response. getGlResult lazily creates a result without a value if none was set.
 */
package com.netease.gl.servicefeed.feed.proto.square;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

public class GetVerifyCodeProto extends GLApiProto {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String accountCipher;
    private GLResult<Boolean> glResult;
    private String channel;

    public GetVerifyCodeProto(String accountCipher, String channel) {
        this.accountCipher = accountCipher;
        this.channel = channel;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public GLResult<Boolean> getGlResult() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 106079, new Class[0], GLResult.class);
        if (proxyResult.isSupported) {
            return (GLResult) proxyResult.result;
        }
        // Covers a response that lacked the key. The created object is cached, so later calls
        // return the same instance.
        if (glResult == null) {
            glResult = new GLResult(getResult());
        }
        return glResult;
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 106080, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        // A null cipher leaves the field out entirely instead of sending JSON null.
        if (accountCipher != null) {
            params.addProperty(Util.d(""), accountCipher);
        }

        params.addProperty(Util.d(""), channel);
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 106081, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(results);
        if (results != null) {
            String key = Util.d("");
            // If the key is missing, glResult stays unset here and getGlResult fills it in later.
            if (results.has(key)) {
                glResult = new GLResult(getResult(), results.get(key).getAsBoolean());
            }
        } else {
            // A null response still yields a result that carries only the base result, with no
            // boolean.
            glResult = new GLResult(getResult());
        }
    }
}
