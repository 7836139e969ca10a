/*
 * Fetches share details by share id: packParams adds the id under a decoded key after the base
 * parameters, and unpackResults maps the whole response object onto a CbgFloatingShareEntity that
 * the getter returns.
 */
package com.netease.gl.servicecbg.proto;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicecbg.model.CbgFloatingShareEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class CbgFloatingShareProto extends GLApiProto {

    private String shareId;
    /**
     * Null until unpackResults has run.
     */
    private CbgFloatingShareEntity mCbgFloatingShareEntity;

    public CbgFloatingShareProto(String shareId) {
        this.shareId = shareId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject data) {
        super.packParams(data);
        data.addProperty(Util.d(""), shareId);
    }

    @Override
    public void unpackResults(JsonObject data) {
        super.unpackResults(data);
        mCbgFloatingShareEntity = JsonUtil.fromJson(data, CbgFloatingShareEntity.class);
    }

    public CbgFloatingShareEntity getCbgFloatingShareEntity() {
        return mCbgFloatingShareEntity;
    }
}
