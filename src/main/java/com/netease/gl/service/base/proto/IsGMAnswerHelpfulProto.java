/*
 * Builds a GM-service request that reports whether an answer to a question was helpful. getDefault
 * fills in a fixed system value, and the constructor maps the boolean to one of two strings from
 * Util.d. packParams sends question, answer, that string, system and the token as five properties.
 * getRequestUrl assembles the endpoint from host(), api() and apiLevel(), and unpackResults adds
 * nothing to the parent's handling.
 */
package com.netease.gl.service.base.proto;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.proto.GLGMProto;
import com.netease.xcrash.Util;

public class IsGMAnswerHelpfulProto extends GLGMProto {

    private static final String PARAMS_SYSTEM_CRMPRO = "crmpro";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static IsGMAnswerHelpfulProto getDefault(@NonNull String gmSdkToken, @NonNull String question, @NonNull String answer, boolean helpful) {
        // The boolean is passed to PatchProxy as a Byte of 1 or 0. If a redirect handles the call,
        // its result is cast and returned in place of a new instance.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gmSdkToken, question, answer, new Byte(helpful ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 88912, new Class[]{String.class, String.class, String.class, boolean.class}, IsGMAnswerHelpfulProto.class);
        if (result.isSupported) {
            return (IsGMAnswerHelpfulProto) result.result;
        }
        // Delegates to the constructor, supplying the system value from Util.d.
        return new IsGMAnswerHelpfulProto(gmSdkToken, question, answer, helpful, Util.d(""));
    }

    private String question, answer;
    private String helpful;
    private String system;
    private String gmSdkToken;

    public IsGMAnswerHelpfulProto(@NonNull String gmSdkToken, @NonNull String question, @NonNull String answer, boolean helpful, String system) {
        this.question = question;
        this.answer = answer;
        // helpful is kept as a string because packParams sends it through the String overload of
        // addProperty.
        this.helpful = helpful ? Util.d("") : Util.d("");
        this.system = system;
        this.gmSdkToken = gmSdkToken;
    }

    @Override
    public String api() {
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
    public String appKey() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 88909, new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        // Properties are added after the parent's own parameters, so a parent key with the same
        // name would be overwritten here.
        super.packParams(params);
        params.addProperty(Util.d(""), question);
        params.addProperty(Util.d(""), answer);
        params.addProperty(Util.d(""), helpful);
        params.addProperty(Util.d(""), system);
        params.addProperty(Util.d(""), gmSdkToken);
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 88910, new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(results);
    }
    public String getRequestUrl() {
        // Unless a redirect supplies the string, the full address comes from GLClient.buildApiUrl
        // combining host(), api() and apiLevel().
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88911, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return GLClient.buildApiUrl(host(),api(),apiLevel());
    }
}
