/*
 * Sends one secrecy key and reduces the reply to a boolean option. packParams adds the key after
 * the base parameters. unpackResults reads one string field and sets option to true only when it
 * equals a specific expected value, and to false for any other result. A null response leaves
 * option unchanged, which is false until a reply sets it.
 */
package com.netease.gl.serviceuser.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GetSecrecyProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String secrecyKey;

    private boolean option;

    public GetSecrecyProto(String key) {
        secrecyKey = key;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 124095,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(params);
        // The key is sent without a check; a null key becomes JsonNull in Gson.
        params.addProperty(Util.d(""), secrecyKey);
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 124096,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(results);
        if (results != null) {
            String result = JsonUtil.getString(results, Util.d(""));
            // TextUtils.equals compares without throwing on null, so a null result simply yields
            // false.
            if (TextUtils.equals(result, Util.d(""))) {
                option = true;
            } else {
                option = false;
            }
        }

    }

    public boolean option() {
        return option;
    }
}
