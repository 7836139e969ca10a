/*
 * Request for the detail of one debate. The constructor keeps the id, packParams sends it as the
 * only parameter, and unpackResults maps the response object onto mDebateDetailEntity. Callers
 * read mDebateDetailEntity only after unpacking. It stays null if the response was null or if
 * mapping failed on the first response.
 */
package com.netease.gl.servicefeed.feed.debate.proto;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.debate.model.DebateDetailEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class DebateDetailProto extends GLApiProto {
    private static final String TAG = "DebateDetailProto";
    public static ChangeQuickRedirect changeQuickRedirect;
    public DebateDetailEntity mDebateDetailEntity;

    public String mDebateId;

    public DebateDetailProto(@NonNull String id) {
        mDebateId = id;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public JsonElement packParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104187, new Class[0], JsonElement.class);
        if (result.isSupported) {
            return (JsonElement) result.result;
        }
        // Builds a new object that holds only the debate id, instead of adding the id to an object
        // passed in by the base class.
        JsonObject params = new JsonObject();
        params.addProperty(Util.d(""), mDebateId);
        return params;
    }

    @Override
    public void unpackResults(JsonObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 104188, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base handling runs first. If mapping throws, the exception is logged and swallowed,
        // and mDebateDetailEntity keeps its earlier value.
        super.unpackResults(result);
        try {
            if (result != null) {
                mDebateDetailEntity = JsonUtil.fromJson(result, DebateDetailEntity.class);
            }
        } catch (Exception e) {
            Log.e(Util.d(""), Util.d(""), e);
        }
    }
}
