/*
 * A GL API request that sends a share token together with an app id, device type, MAC, product
 * version, resolution and a unique-id value, then reads back a token. The constructor only stores
 * the values. packParams writes them, plus one fixed parameter, after the base class's parameters,
 * and unpackResults stores the returned token for getToken.
 */
package com.netease.gl.serviceaccount.proto.urs;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GetTokenByShareToken extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String mAppId;
    private String mDeviceType;
    private String mMac;
    private String mPdtVersion;
    private String mResolution;
    private String mShareToken;
    private String mUniqueIDCf;
    /**
     * Holds the returned token. It stays null until unpackResults finds the key.
     */
    private String result;

    public GetTokenByShareToken(String mAppId, String mDeviceType, String mMac, String mPdtVersion, String mResolution, String mShareToken, String mUniqueIDCf) {
        this.mAppId = mAppId;
        this.mDeviceType = mDeviceType;
        this.mMac = mMac;
        this.mPdtVersion = mPdtVersion;
        this.mResolution = mResolution;
        this.mShareToken = mShareToken;
        this.mUniqueIDCf = mUniqueIDCf;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public String getToken() {
        return result;
    }

    @Override
    public void packParams(JsonObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 97311,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(object);
        object.addProperty(Util.d(""), mAppId);
        object.addProperty(Util.d(""), mDeviceType);
        object.addProperty(Util.d(""), mMac);
        object.addProperty(Util.d(""), mPdtVersion);
        object.addProperty(Util.d(""), mResolution);
        // This parameter is not taken from the constructor, so every request sends the same value
        // for it.
        object.addProperty(Util.d(""), Util.d(""));
        object.addProperty(Util.d(""), mShareToken);
        object.addProperty(Util.d(""), mUniqueIDCf);
    }

    @Override
    public void unpackResults(JsonObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 97312,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(object);
        // A null response leaves the result unchanged, after the base class has seen it.
        if (object == null)
            return;
        String key = Util.d("");
        if (object.has(key)) {
            // The token is read through JsonUtil.getString rather than getAsString.
            result = JsonUtil.getString(object, key);
        }
    }
}
