/*
 * Queries one privacy setting by key. packParams sends secrecyKey, and unpackResults reads a
 * string from the reply. option is set true only when that string equals a fixed value from
 * Util.d, and option() returns it.
 */
package com.netease.gl.servicefeed.user.proto;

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

    public GetSecrecyProto(String secrecyKey) {
        this.secrecyKey = secrecyKey;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public boolean option() {
        return option;
    }

    @Override
    public void packParams(JsonObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 94631, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(object);
        // Added even when secrecyKey is null; Gson's addProperty stores a null String as JSON
        // null.
        object.addProperty(Util.d(""), secrecyKey);
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 94632, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(results);
        // A null reply leaves option unchanged, which is false on a fresh instance.
        if (results != null) {
            String value = JsonUtil.getString(results, Util.d(""));
            // TextUtils.equals accepts null on either side, so a missing value does not throw.
            if (TextUtils.equals(value, Util.d(""))) {
                option = true;
            } else {
                option = false;
            }
        }
    }
}
