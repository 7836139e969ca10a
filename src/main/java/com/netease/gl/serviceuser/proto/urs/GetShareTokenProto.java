/*
 * Requests a share token. The constructor stores seven app, device and session strings. packParams
 * adds them plus the system name read from the service account SDK, and unpackResults maps the
 * response object onto ShareTokenResult. getShareTokenResult returns null until a response has
 * been unpacked.
 */
package com.netease.gl.serviceuser.proto.urs;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.sdk.Sdks;
import com.netease.xcrash.Util;

public class GetShareTokenProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mAppId;
    private String mDeviceType;
    private String mMac;
    private String mPdtVersion;
    private String mResolution;
    private String mToken;
    private String mUniqueIDCf;
    /**
     * Filled only by unpackResults; each call replaces the previous result.
     */
    private ShareTokenResult result;

    public GetShareTokenProto(String appId, String deviceType, String mac, String pdtVersion, String resolution, String sessionToken, String uuid) {
        mAppId = appId;
        mDeviceType = deviceType;
        mMac = mac;
        mPdtVersion = pdtVersion;
        mResolution = resolution;
        // The sessionToken argument is stored as mToken and uuid as mUniqueIDCf, so the parameter
        // names differ from the field names.
        mToken = sessionToken;
        mUniqueIDCf = uuid;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 124372, new Class[]{JsonObject.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.packParams(data);
        data.addProperty(Util.d(""), mAppId);
        data.addProperty(Util.d(""), mDeviceType);
        data.addProperty(Util.d(""), mMac);
        data.addProperty(Util.d(""), mPdtVersion);
        data.addProperty(Util.d(""), mResolution);
        // The system name is read from Sdks when the request is packed rather than passed in, so
        // the service account SDK must be reachable at that point.
        data.addProperty(Util.d(""), Sdks.getServiceAccountSdk().devices().getSystemName());
        data.addProperty(Util.d(""), mToken);
        data.addProperty(Util.d(""), mUniqueIDCf);
    }

    @Override
    public void unpackResults(JsonObject data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 124373, new Class[]{JsonObject.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.unpackResults(data);
        result = JsonUtil.fromJson(data, ShareTokenResult.class);
    }

    public ShareTokenResult getShareTokenResult() {
        return result;
    }

    /**
     * Gson target for the response. SerializedName pins each JSON key, so renaming a field does
     * not break parsing. Missing keys leave expireTime at 0 and the strings null.
     */
    public static class ShareTokenResult {
        @SerializedName("expireTime")
        public long expireTime;
        @SerializedName("shareToken")
        public String shareToken;
        @SerializedName("username")
        public String username;
        @SerializedName("usernameMd5")
        public String usernameMd5;
    }
}
