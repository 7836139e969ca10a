/*
 * Sends an access token together with app and device details and reads back an ssn value. The
 * constructor takes seven strings, and packParams writes them in a fixed order, each under its own
 * key from Util.d. ssn is not a request parameter and is set only from the response. getSsn
 * therefore returns null before unpackResults runs, and also after it when the response lacks the
 * key.
 */
package com.netease.gl.serviceuser.proto.urs;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class CheckAccessTokenProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String accessToken;

    private String appId;

    private String deviceModel;

    private String deviceName;

    private String resolution;

    private String systemVersion;

    private String token;

    /**
     * The only response field kept; null means the response has not been unpacked yet or did not
     * carry the value.
     */
    private String ssn;


    public CheckAccessTokenProto(String accessToken, String appId, String deviceModel, String deviceName, String resolution, String systemVersion, String token) {
        this.accessToken = accessToken;
        this.appId = appId;
        this.deviceModel = deviceModel;
        this.deviceName = deviceName;
        this.resolution = resolution;
        this.systemVersion = systemVersion;
        this.token = token;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public String getSsn() {
        return ssn;
    }


    @Override
    public void packParams(JsonObject data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 124370, new Class[]{JsonObject.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.packParams(data);
        // Gson's addProperty stores a JSON null for a null string, so a null constructor argument
        // still produces its key.
        data.addProperty(Util.d(""), accessToken);
        data.addProperty(Util.d(""), appId);
        data.addProperty(Util.d(""), deviceModel);
        data.addProperty(Util.d(""), deviceName);
        data.addProperty(Util.d(""), resolution);
        data.addProperty(Util.d(""), systemVersion);
        data.addProperty(Util.d(""), token);
    }

    @Override
    public void unpackResults(JsonObject data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 124371, new Class[]{JsonObject.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.unpackResults(data);
        // Checks data for null and for the key before reading it, so an absent field leaves ssn
        // unchanged instead of throwing.
        if (data != null && data.has(Util.d(""))) {
            ssn = data.get(Util.d("")).getAsString();
        }
    }
}
