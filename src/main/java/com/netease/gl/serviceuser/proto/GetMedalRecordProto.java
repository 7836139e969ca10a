/*
 * Requests one user's honor medal record. The constructor stores the uid, packParams adds it to
 * the parent's request parameters, and unpackResults maps the whole response object onto a
 * HonorMedalRecord. getMedalRecord returns that record, or null until unpackResults has run.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLExpProto;
import com.netease.gl.serviceuser.proto.model.HonorMedalRecord;
import com.netease.xcrash.Util;

public class GetMedalRecordProto extends GLExpProto {

    /**
     * Robust hot-patch hook. When it holds a patch that reports isSupported, packParams and
     * unpackResults return at once and skip their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String uid;
    private HonorMedalRecord mMedalRecord;

    public GetMedalRecordProto(String uid) {
        this.uid = uid;
    }

    public HonorMedalRecord getMedalRecord() {
        return mMedalRecord;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 124035, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        params.addProperty(Util.d(""), uid);
    }

    @Override
    public void unpackResults(JsonObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 124036, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(result);
        // The whole response object is bound, not one member of it, so every record field comes
        // from the top level of the result.
        mMedalRecord = JsonUtil.fromJson(result, HonorMedalRecord.class);
    }
}
