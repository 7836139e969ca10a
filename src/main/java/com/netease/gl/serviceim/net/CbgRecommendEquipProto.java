/*
 * Requests recommended equipment for an app key and a square. packParams sends each identifier
 * only when it is non-empty, and unpackResults keeps the response object unparsed so that
 * getRecommendResult can hand it back to the caller.
 */
package com.netease.gl.serviceim.net;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class CbgRecommendEquipProto extends GLApiProto {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String KEY_APP_KEY = "appKey";
    private static final String KEY_SQUARE_ID = "squareId";

    private final String appKey;
    private final String squareId;

    /**
     * Holds the result object exactly as received; it stays null until unpackResults runs.
     */
    private JsonObject recommendResult;

    public CbgRecommendEquipProto(String appKey, String squareId) {
        this.appKey = appKey;
        this.squareId = squareId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 114606, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        // A null or empty appKey is left out of the request rather than sent as an empty value;
        // squareId below follows the same rule.
        if (!TextUtils.isEmpty(appKey)) {
            params.addProperty(Util.d(""), appKey);
        }
        if (!TextUtils.isEmpty(squareId)) {
            params.addProperty(Util.d(""), squareId);
        }
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 114607, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(results);
        recommendResult = results;
    }

    /**
     * Returns null if called before a response has been unpacked.
     */
    public JsonObject getRecommendResult() {
        return recommendResult;
    }
}
