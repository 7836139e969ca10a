/*
 * Reads one notification switch for a given config key and uid. packParams sends both values.
 * unpackResults compares the returned status string with a fixed Util.d value and stores the
 * outcome in isOpen for the caller to read.
 */
package com.netease.gl.servicefeed.user.proto.follow;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GetNotifySwitchWithUidProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String configKey;
    private String uid;
    /**
     * Remains false until a non-null response has been unpacked.
     */
    private boolean isOpen = false;

    public GetNotifySwitchWithUidProto(String configKey, String uid) {
        this.configKey = configKey;
        this.uid = uid;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (!PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 94729,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            super.packParams(params);
            params.addProperty(Util.d(""), configKey);
            params.addProperty(Util.d(""), uid);
        }
    }

    public boolean isOpen() {
        return isOpen;
    }

    @Override
    public void unpackResults(JsonObject jsonObject) {
        if (!PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 94730,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            super.unpackResults(jsonObject);
            // A null response leaves isOpen unchanged; otherwise it becomes true on a match and
            // false on any other status.
            if (jsonObject != null) {
                String status = JsonUtil.getString(jsonObject, Util.d(""));
                String value = Util.d("");
                if (TextUtils.equals(status, value)) {
                    isOpen = true;
                } else {
                    isOpen = false;
                }
            }
        }
    }
}
