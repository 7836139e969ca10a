/*
 * Builds a wallet request that binds an authorization code, on top of GLWalletProto: packParams
 * adds a timestamp and the code passed to the constructor, and a primitive reply goes to the
 * parent unchanged.
 */
package com.netease.gl.servicewallet.proto;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.netease.gl.servicenet.proto.GLWalletProto;
import com.netease.xcrash.Util;

public class BindAlipayProto extends GLWalletProto {

    private final static String AUTH_CODE = "authCode";

    private final String authCode;

    public BindAlipayProto(String authCode) {
        this.authCode = authCode;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        // The timestamp is taken when packParams runs, not when the object is built.
        params.addProperty(Util.d(""), System.currentTimeMillis());
        params.addProperty(Util.d(""), authCode);
    }

    @Override
    public void unpackResults(JsonPrimitive result) {
        super.unpackResults(result);
    }
}
