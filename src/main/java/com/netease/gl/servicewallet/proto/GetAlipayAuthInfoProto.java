/*
 * Fetches an authorization info string from the wallet service. packParams adds a timestamp to the
 * parent's parameters, and unpackResults stores the text of the primitive reply for getAuthInfo.
 */
package com.netease.gl.servicewallet.proto;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.netease.gl.servicenet.proto.GLWalletProto;
import com.netease.xcrash.Util;

public class GetAlipayAuthInfoProto extends GLWalletProto {

    /**
     * Null until a primitive reply has been unpacked.
     */
    private String authInfo;

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty(Util.d(""), System.currentTimeMillis());
    }

    @Override
    public void unpackResults(JsonPrimitive result) {
        super.unpackResults(result);
        try {
            this.authInfo = result.getAsString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAuthInfo() {
        return authInfo;
    }
}
