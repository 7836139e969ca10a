/*
 * Requests a list of SquareHotGroup for a square. configGroupId and squareId are sent as two
 * parameters, and the array response is bound through SquareHotGroup.LIST_TYPE_TOKEN.
 * getHotGroupList returns null until unpackResults(JsonArray) has run.
 */
package com.netease.gl.servicefeed.feed.proto.group;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.model.group.SquareHotGroup;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class SquareHotGroupProto extends GLApiProto {

    private final String configGroupId;
    private final String squareId;
    private List<SquareHotGroup> squareHotGroupList;

    public SquareHotGroupProto(String configGroupId,String squareId) {
        this.configGroupId = configGroupId;
        this.squareId = squareId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject paramData) {
        super.packParams(paramData);
        // The two ids are added after the superclass parameters, each under its own key.
        paramData.addProperty(Util.d(""), configGroupId);
        paramData.addProperty(Util.d(""), squareId);
    }

    @Override
    public void unpackResults(JsonArray res) {
        super.unpackResults(res);

        squareHotGroupList = JsonUtil.fromJson(res, SquareHotGroup.LIST_TYPE_TOKEN);
    }

    public List<SquareHotGroup> getHotGroupList() {
        return squareHotGroupList;
    }
}
