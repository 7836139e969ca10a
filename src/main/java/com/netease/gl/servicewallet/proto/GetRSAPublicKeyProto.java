/*
 * Fetches a public key from a string result and keeps it on this instance only, so getPublicKey
 * must be read from the same object after unpacking.
 */
package com.netease.gl.servicewallet.proto;

import com.google.gson.JsonPrimitive;
import com.netease.gl.servicenet.proto.GLWalletProto;
import com.netease.xcrash.Util;

public class GetRSAPublicKeyProto extends GLWalletProto {

    private String publicKey;

    @Override
    public String api() {
        return Util.d("");
    }

    public String getPublicKey() {
        return publicKey;
    }

    @Override
    public void unpackResults(JsonPrimitive results) {
        super.unpackResults(results);
        publicKey = results.getAsString();
    }
}
