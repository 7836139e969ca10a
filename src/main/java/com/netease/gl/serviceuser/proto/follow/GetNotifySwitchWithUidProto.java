/*
 * Queries a switch identified by configKey and uid, and reduces the string reply to a boolean.
 * Both values are sent as string properties after the inherited packing. isOpen is false until
 * unpackResults has read a non-null reply.
 */
package com.netease.gl.serviceuser.proto.follow;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GetNotifySwitchWithUidProto extends GLApiProto {
    // Robust hot-patch entry point
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Result flag. It starts false and changes only inside unpackResults.
     */
    private boolean isOpen = false;
    private String configKey;
    private String uid;

    public GetNotifySwitchWithUidProto(final String configKey, final String uid) {
        this.configKey = configKey;
        this.uid = uid;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public boolean isOpen() {
        return isOpen;
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 124192,
                new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        params.addProperty(Util.d(""), configKey);
        params.addProperty(Util.d(""), uid);
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 124193,
                new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(results);
        // A null results object leaves isOpen unchanged. Otherwise isOpen becomes true only when
        // the returned string matches the expected value under TextUtils.equals, and any other
        // string sets it back to false.
        if (results != null) {
            String openString = JsonUtil.getString(results, Util.d(""));
            if (TextUtils.equals(openString, Util.d(""))) {
                isOpen = true;
            } else {
                isOpen = false;
            }
        }

    }
}
