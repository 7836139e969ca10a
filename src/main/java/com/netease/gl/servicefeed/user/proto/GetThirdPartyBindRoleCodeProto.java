/*
 * Requests a code for binding a role through a third party. It sends the app key and reads back a
 * bind code and an expiry time, which getBindCode and getExpireTime return.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GetThirdPartyBindRoleCodeProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String bindCode;

    /**
     * Zero until a reply carrying the time key is unpacked; the value is kept exactly as the
     * server sends it.
     */
    private int expireTime;

    private String appKey;

    public GetThirdPartyBindRoleCodeProto(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public String getBindCode() {
        return bindCode;
    }

    public int getExpireTime() {
        return expireTime;
    }

    @Override
    public void packParams(JsonObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 94638, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(object);
        // Sent even when appKey is null, which Gson stores as JSON null.
        object.addProperty(Util.d(""), appKey);
    }

    @Override
    public void unpackResults(JsonObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 94639, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(object);
        String codeKey = Util.d("");
        String timeKey = Util.d("");
        // object.get returns null only for an absent key, so this check guards only against a
        // missing member.
        if (object.get(codeKey) != null) {
            bindCode = object.get(codeKey).getAsString();
        }
        // The same absent-key check applies to the expiry time, read as an int.
        if (object.get(timeKey) != null) {
            expireTime = object.get(timeKey).getAsInt();
        }
    }
}
