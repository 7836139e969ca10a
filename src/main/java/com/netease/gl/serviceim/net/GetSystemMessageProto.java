/*
 * Requests team system messages for a given long time value, which packParams adds as one numeric
 * property after the base parameters. unpackResults maps the whole results array into a
 * TeamSystemMessageEntity list through JsonUtil and the entity's list type token. getData returns
 * null until unpackResults has run.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.team.model.TeamSystemMessageEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GetSystemMessageProto extends GLApiProto {
    private List<TeamSystemMessageEntity> data;
    private long time;

    public GetSystemMessageProto(long time) {
        this.time = time;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<TeamSystemMessageEntity> getData() {
        return data;
    }

    @Override
    public void packParams(JsonObject paramsObject) {
        super.packParams(paramsObject);
        paramsObject.addProperty(Util.d(""), time);
    }

    @Override
    public void unpackResults(JsonArray resultsArray) {
        super.unpackResults(resultsArray);
        data = JsonUtil.fromJson(resultsArray,TeamSystemMessageEntity.LIST_TYPE_TOKEN);
    }
}
