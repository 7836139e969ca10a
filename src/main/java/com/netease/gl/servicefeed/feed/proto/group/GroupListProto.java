/*
 * Fetches one page of SquareGroup items for a square. page, size and squareId are sent as three
 * parameters, and the response array is bound to a list through SquareGroup.LIST_TYPE_TOKEN. The
 * two-argument constructor fills size from COUNT, so new GroupListProto(2, id) asks for page 2
 * with 10 items.
 */
package com.netease.gl.servicefeed.feed.proto.group;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.model.group.SquareGroup;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GroupListProto extends GLApiProto {

    /**
     * Default page size, used only by the constructor that takes no size.
     */
    private final int COUNT = 10;

    private final int page;
    private int size;
    private final String squareId;

    private List<SquareGroup> groupList;

    public GroupListProto(int page,int size,String squareId) {
        this.page = page;
        this.size = size;
        this.squareId = squareId;
    }

    /**
     * Equivalent to calling the three-argument constructor with size set to COUNT.
     */
    public GroupListProto(int page,String squareId) {
        this.page = page;
        this.size = COUNT;
        this.squareId = squareId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject paramData) {
        super.packParams(paramData);
        paramData.addProperty(Util.d(""), page);
        paramData.addProperty(Util.d(""), size);
        paramData.addProperty(Util.d(""), squareId);
    }

    @Override
    public void unpackResults(JsonArray res) {
        super.unpackResults(res);

        groupList = JsonUtil.fromJson(res, SquareGroup.LIST_TYPE_TOKEN);
    }

    public List<SquareGroup> getGroupList() {
        return groupList;
    }
}
