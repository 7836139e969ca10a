/*
 * Requests zone details for an id: both constructor values are final and packed under decoded keys
 * after the base parameters, and the whole response object is mapped onto a CbgZoneDetailEntity,
 * which stays null until unpackResults runs.
 */
package com.netease.gl.servicecbg.proto;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicecbg.model.CbgZoneDetailEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class CbgZoneProto extends GLApiProto {

    private final String id;
    private final boolean newStyleConfig;

    private CbgZoneDetailEntity mCbgZoneDetail;

    public CbgZoneProto(String id, boolean newStyleConfig) {
        this.id = id;
        this.newStyleConfig = newStyleConfig;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject data) {
        super.packParams(data);
        data.addProperty(Util.d(""), id);
        // The Boolean overload of addProperty writes a JSON true or false, not a string.
        data.addProperty(Util.d(""), newStyleConfig);
    }

    @Override
    public void unpackResults(JsonObject data) {
        super.unpackResults(data);
        mCbgZoneDetail = JsonUtil.fromJson(data, CbgZoneDetailEntity.class);
    }

    public CbgZoneDetailEntity getCbgZoneDetail() {
        return mCbgZoneDetail;
    }
}
