/*
 * Loads one user's medal record. packParams sends the uid, and unpackResults maps the whole reply
 * object onto a single HonorMedalRecord. getMedalRecord returns that record, or null before a
 * reply.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceuser.proto.model.HonorMedalRecord;
import com.netease.gl.servicenet.proto.GLExpProto;
import com.netease.xcrash.Util;

/**
 * desc: 获取勋章记录
 */
public class GetMedalRecordProto extends GLExpProto {

    private String uid;
    private HonorMedalRecord mMedalRecord;

    public GetMedalRecordProto(String uid) {
        this.uid = uid;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        // Sent without any emptiness check, unlike the optional uid in GetMedalDetailProto.
        params.addProperty(Util.d(""), uid);
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        // The reply is an object rather than an array, so only this overload is overridden.
        mMedalRecord = JsonUtil.fromJson(results, HonorMedalRecord.class);
    }

    public HonorMedalRecord getMedalRecord() {
        return mMedalRecord;
    }
}
