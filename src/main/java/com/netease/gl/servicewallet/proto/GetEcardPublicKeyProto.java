/*
 * Fetches the server's public key and stores it in a static field shared by every instance, so the
 * other request protos can read it through getPublicKey when packing their encrypted parameters.
 * resetPublicKey clears it, and those protos then add no encrypted payload until a new fetch
 * succeeds.
 */
package com.netease.gl.servicewallet.proto;

import com.google.gson.JsonPrimitive;
import com.netease.gl.servicenet.proto.GLRechargeProto;
import com.netease.xcrash.Util;

public class GetEcardPublicKeyProto extends GLRechargeProto {

    /**
     * 公钥失效，需要重新获取
     */
    public static final int CODE_PUBLIC_KEY_RESET = 777;

    /**
     * Urs不存在。
     */
    public static final int CODE_URS_INVALID = 836;

    /**
     * urs 令牌非法
     */
    public static final int CODE_URS_TOKEN_INVALID = 824;

    public static final int CODE_EPAY_CHARGE_INVALID = 30015;

    private static String publicKey;

    public static String getPublicKey() {
        return publicKey;
    }

    public static void resetPublicKey() {
        publicKey = null;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void unpackResults(JsonPrimitive results) {
        super.unpackResults(results);
        publicKey = results.getAsString();
    }
}
