package com.netease.gl.servicewallet.model;

import com.google.gson.reflect.TypeToken;

/** The state of a finished certification as the server binds it to the account. */
public class BindCertifyResult {
    public static final TypeToken<BindCertifyResult> TYPE_TOKEN = new TypeToken<BindCertifyResult>() {
    };

    public String certifyState;
}
