/*
 * Loads one group's details. packParams sends the group id plus an array of four fixed
 * request-type strings. unpackResults binds the whole JSON object response to GroupProtoResult.
 * getGroupResult stays null until an object response arrives; the JsonPrimitive overload only
 * calls the superclass and sets nothing.
 */
package com.netease.gl.servicefeed.feed.proto.group;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.model.group.GroupProtoResult;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GroupDetailProto extends GLApiProto {

    private String groupId;
    private GroupProtoResult groupResult;

    public GroupDetailProto(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject paramData) {
        super.packParams(paramData);
        paramData.addProperty(Util.d(""), groupId);

        // Each add appends one fixed string in order; the finished array goes into the parameters
        // under its own key after the group id.
        JsonArray requestTypeArray  = new JsonArray();
        requestTypeArray.add(Util.d(""));
        requestTypeArray.add(Util.d(""));
        requestTypeArray.add(Util.d(""));
        requestTypeArray.add(Util.d(""));

        paramData.add(Util.d(""), requestTypeArray);

    }

    @Override
    public void unpackResults(JsonObject res) {
        super.unpackResults(res);

        // The whole response object, not a nested field, is mapped onto GroupProtoResult.
        groupResult = JsonUtil.fromJson(res,GroupProtoResult.class);

    }

    @Override
    public void unpackResults(JsonPrimitive res) {
        super.unpackResults(res);
    }

    public GroupProtoResult getGroupResult() {
        return groupResult;
    }
}
