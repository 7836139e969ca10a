/*
 * Fetches the full mute list. The request carries only the base fields, and unpackResults converts
 * the response array into MuteEntity objects for getMuteList.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonArray;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.MuteEntity;
import com.netease.xcrash.Util;

import java.util.List;

public class GetAllMuteProto extends GLApiProto {

    @Override
    public String api() {
        return Util.d("");
    }

    private List<MuteEntity> muteList;

    public GetAllMuteProto() {
    }

    public List<MuteEntity> getMuteList() {
        return muteList;
    }

    @Override
    public void unpackResults(JsonArray results) {
        super.unpackResults(results);
        // The list is replaced on each unpack; before the first one, getMuteList returns null.
        muteList = JsonUtil.fromJson(results, MuteEntity.LIST_TYPE_TOKEN);
    }
}
