package com.netease.gl.servicewallet.model;

import com.google.gson.reflect.TypeToken;

/** The certification the server opened; certifyId names it to the certify step. */
public class CertifyInitializeResult {
    public static final TypeToken<CertifyInitializeResult> TYPE_TOKEN = new TypeToken<CertifyInitializeResult>() {
    };

    public String certifyId;
}
