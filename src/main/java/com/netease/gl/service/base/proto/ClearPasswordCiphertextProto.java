/*
 * Sends one password ciphertext string as a single field to the endpoint from api(), on top of the
 * parent's common fields. The class reads no reply data of its own.
 */
package com.netease.gl.service.base.proto;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class ClearPasswordCiphertextProto extends GLApiProto {
    private String passwordCiphertext;

    public ClearPasswordCiphertextProto(String passwordCiphertext) {
        this.passwordCiphertext = passwordCiphertext;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty(Util.d(""), passwordCiphertext);
    }
}
