/*
 * Holds the parameters of a face-liveness check sent by a page: service key and number,
 * certificate type, name and number, a tip, session id, usage type and a free-form ext object. All
 * fields are public and filled by Gson through REQUEST_TYPE_TOKEN. getExtString() checks the patch
 * hook and then turns ext back into text.
 */
package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestDetectFaceLiveness {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final TypeToken<Request<RequestDetectFaceLiveness>> REQUEST_TYPE_TOKEN
            = new TypeToken<Request<RequestDetectFaceLiveness>>() {
    };

    @SerializedName("servKey")
    public String   servKey;
    @SerializedName("servNo")
    public String   servNo;
    /**
     * Stays -1 when the key is absent, because Gson keeps this initializer.
     */
    @SerializedName("certType")
    public int      certType = -1;
    @SerializedName("certName")
    public String   certName;
    @SerializedName("certNo")
    public String   certNo;
    @SerializedName("tip")
    public String   tip;
    /**
     * Kept as a JsonObject so any nested fields pass through without a matching class.
     */
    @SerializedName("ext")
    public JsonObject ext;

    @SerializedName("sessionId")
    public String sessionId;
    @SerializedName("usageType")
    public String usageType;

    public String getExtString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111811, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Serializes ext back into a JSON string through JsonUtil.
        return JsonUtil.toJsonString(ext);
    }
}
