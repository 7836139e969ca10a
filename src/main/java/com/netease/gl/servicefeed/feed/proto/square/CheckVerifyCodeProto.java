/*
 * Sends a verification code, plus an optional account cipher, to a server endpoint and exposes the
 * boolean answer through a GLResult. The request machinery calls packParams to fill the request
 * and unpackResults with the reply, and getGlResult then returns the stored result. Each of these
 * methods first lets the Robust patch hook, changeQuickRedirect, take over; when a patch handles
 * the call, its result is used and the body below is skipped.
 */
package com.netease.gl.servicefeed.feed.proto.square;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

public class CheckVerifyCodeProto extends GLApiProto {
    private static final String NEWGAME_BOOK = "NEWGAME_BOOK";

    public static ChangeQuickRedirect changeQuickRedirect;
    private String verifyCode;
    private String accountCipher;
    /**
     * Set by unpackResults when the reply carries the boolean key; otherwise getGlResult creates
     * it on first call, without a value.
     */
    private GLResult<Boolean> glResult;

    public CheckVerifyCodeProto(String verifyCode, String accountCipher) {
        this.verifyCode = verifyCode;
        this.accountCipher = accountCipher;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public GLResult getGlResult() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 106030,
                new Class[0], GLResult.class);
        if (proxyResult.isSupported) {
            return (GLResult) proxyResult.result;
        }
        if (glResult == null) {
            glResult = new GLResult<>(getResult());
        }
        return glResult;
    }

    @Override
    public void packParams(JsonObject jo) {
        if (PatchProxy.proxy(new Object[]{jo}, this, changeQuickRedirect, false, 106031, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(jo);
        // The cipher key is left out entirely when no cipher was given.
        if (null != accountCipher) {
            jo.addProperty(Util.d(""), accountCipher);
        }
        jo.addProperty(Util.d(""), Util.d(""));
        jo.addProperty(Util.d(""), verifyCode);
    }

    @Override
    public void unpackResults(JsonObject jo) {
        if (PatchProxy.proxy(new Object[]{jo}, this, changeQuickRedirect, false, 106032, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(jo);
        // A non-null reply that lacks the key leaves glResult untouched, so a later getGlResult
        // builds one without a value.
        if (null != jo) {
            String key = Util.d("");
            if (jo.has(key)) {
                glResult = new GLResult<>(getResult(), jo.get(key).getAsBoolean());
            }
        } else {
            glResult = new GLResult<>(getResult());
        }
    }
}
