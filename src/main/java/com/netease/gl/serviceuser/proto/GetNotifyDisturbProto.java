/*
 * Asks the server whether one notification config key is in do-not-disturb state. packParams sends
 * the key. unpackResults reads one string field from the result and sets isMute when it equals a
 * fixed value, and isMute() returns that flag.
 */
package com.netease.gl.serviceuser.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

/**
 * 获取 计算免打扰状态
 */
public class GetNotifyDisturbProto extends GLApiProto {

    /**
     * Robust patch hook consulted at the start of packParams and unpackResults.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String configKey;
    /**
     * Defaults to false, so a null result or any non-matching string reports not muted.
     */
    private boolean isMute = false;

    public GetNotifyDisturbProto(String configKey) {
        this.configKey = configKey;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public boolean isMute() {
        return isMute;
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 124047, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        params.addProperty(Util.d(""), configKey);
    }

    @Override
    public void unpackResults(JsonObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 124048, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(result);
        if (result != null) {
            String val = JsonUtil.getString(result, Util.d(""));
            // TextUtils.equals accepts null on either side, so a null value from
            // JsonUtil.getString leads to a comparison rather than an exception.
            isMute = TextUtils.equals(val, Util.d(""));
        }
    }
}
