/*
 * Sends a token, a NOS bucket and a NOS object name to the server, and reads back a single boolean
 * check result. All three inputs are fixed in the constructor. packParams writes them after the
 * base class's parameters, and unpackResults sets checkResult, which isCheckResult reports.
 * checkResult stays false until a reply holding the result key has been unpacked.
 */
package com.netease.gl.serviceshortvideo.ai.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class BioDetectCheckProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String token;
    private String nosBucket;
    private String nosObjectName;
    private boolean checkResult;

    public BioDetectCheckProto(String token, String nosBucket, String nosObjectName) {
        this.token = token;
        this.nosBucket = nosBucket;
        this.nosObjectName = nosObjectName;
    }

    @Override
    public String api() {
        // The endpoint name comes from Util.d and not from a literal; the other protos in this
        // package follow the same pattern.
        return Util.d("");
    }

    public boolean isCheckResult() {
        return checkResult;
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 120150,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        // The base parameters go in first, and these three keys are added to the same object after
        // them. Gson stores a null String value as JSON null, so the keys are present even when
        // the values are null.
        super.packParams(params);
        params.addProperty(Util.d(""), token);
        params.addProperty(Util.d(""), nosBucket);
        params.addProperty(Util.d(""), nosObjectName);
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 120151,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(results);
        // Nothing here catches an error. A JSON null or an object under the key passes the null
        // test, because get returns JsonNull and not null, and then makes getAsBoolean throw. A
        // string value is parsed instead, so "true" counts as true.
        if (results != null && results.get(Util.d("")) != null) {
            checkResult = results.get(Util.d("")).getAsBoolean();
        }
    }
}
