/*
 * Requests a token without adding parameters of its own. It exposes the token both as a plain
 * string and wrapped in a GLResult built from the base result. Both getters return null until
 * unpackResults has run.
 */
package com.netease.gl.servicecc.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

public class CCLiveUserTokenProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mToken;
    private GLResult<String> result;

    @Override
    public String api() {
        return Util.d("");
    }

    public String getToken() {
        return mToken;
    }

    public GLResult<String> getTokenResult() {
        return result;
    }

    @Override
    public void packParams(JsonObject root)
    {
        if (PatchProxy.isSupport(new Object[]{root}, this, changeQuickRedirect, false, 102163, new Class[]{JsonObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{root}, this, changeQuickRedirect, false, 102163, new Class[]{JsonObject.class}, Void.TYPE);
            return;
        }
        super.packParams(root);
    }

    @Override
    public void unpackResults(JsonObject root) {
        if (PatchProxy.isSupport(new Object[]{root}, this, changeQuickRedirect, false, 102164, new Class[]{JsonObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{root}, this, changeQuickRedirect, false, 102164, new Class[]{JsonObject.class}, Void.TYPE);
            return;
        }
        super.unpackResults(root);

        // The result is wrapped first without a token, so a null root or a reply lacking the key
        // still leaves a non-null GLResult carrying the base outcome.
        result = new GLResult<>(getResult());

        if (root == null) {
            return;
        }

        String key = Util.d("");
        if (root.has(key)) {
            mToken = root.get(key).getAsString();
            // When the key is present, the wrapper is rebuilt with the token string and replaces
            // the token-less one.
            result = new GLResult<>(getResult(), mToken);
        }
    }
}
