/*
 * Builds a question request to the GM service. The constructor or getDefault stores the token, the
 * question text, the manual flag and two routing values, and packParams writes them into the
 * request JSON on top of the parent's fields. getRequestUrl passes host(), api() and the empty
 * apiLevel to GLClient.buildApiUrl to build the endpoint. Response handling is left to the parent.
 */
package com.netease.gl.service.base.proto;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.proto.GLGMProto;
import com.netease.xcrash.Util;

public class GMQuestionProto extends GLGMProto {
    private String gmSdkToken;
    private String q;
    private String appKey;
    private boolean ismanual;
    private String system;
    private String from;

    private static final String PARAMS_SYSTEM_CRMPRO = "crmpro";
    private static final String PARAMS_FROM_GODLIKE = "godlike";
    private static final String PARAMS_FROM_WEB_CRM = "webapp";

    public GMQuestionProto(@NonNull String appKey, @NonNull String gmSdkToken,
                           @NonNull String q, boolean ismanua, String system, String from) {
        this.appKey = appKey;
        this.gmSdkToken = gmSdkToken;
        this.q = q;
        this.ismanual = ismanua;
        this.system = system;
        this.from = from;
    }

    public static GMQuestionProto getDefault(@NonNull String appKey,
                                             String gmSdkToken,
                                             String q,
                                             boolean ismanual){
        // getDefault fills system and from with fixed values from Util.d instead of taking them
        // from the caller.
        return new GMQuestionProto(appKey,gmSdkToken,q,ismanual,
                Util.d(""), Util.d(""));
    }

    @Override
    public String appKey() {
        return Util.d("");
    }

    public String contentType() {
        return Util.d("");
    }

    @Override
    public String apiLevel() {
        return "";
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public String getRequestUrl(){
        // Uses this class's overridden api() and its empty apiLevel().
        return GLClient.buildApiUrl(host(),api(),apiLevel());
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);
        jsonObject.addProperty(Util.d(""), this.gmSdkToken);
        jsonObject.addProperty(Util.d(""), this.q);
        // The manual flag is sent as one of two strings, not as a JSON boolean.
        String ismanual = this.ismanual ? Util.d("") : Util.d("");
        jsonObject.addProperty(Util.d(""), ismanual);
        jsonObject.addProperty(Util.d(""), this.system);
        jsonObject.addProperty(Util.d(""), this.from);
    }

    @Override
    public void unpackResults(JsonObject jsonObject) {
        super.unpackResults(jsonObject);
    }

}
