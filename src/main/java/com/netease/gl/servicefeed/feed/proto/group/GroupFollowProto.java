/*
 * Sends one group id to the endpoint named by api() and binds the whole JSON object response to
 * GroupFollowProtoResult. getFollowResult returns that object once unpackResults has run, and null
 * before. GroupUnFollowProto has the same shape and result type; only the api key and getter name
 * differ.
 */
package com.netease.gl.servicefeed.feed.proto.group;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.model.group.GroupFollowProtoResult;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GroupFollowProto extends GLApiProto {

    private String groupId;
    private GroupFollowProtoResult groupFollowResult;

    public GroupFollowProto(String groupId) {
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
    }

    @Override
    public void unpackResults(JsonObject res) {
        super.unpackResults(res);

        // The entire response object is bound, so every result field must sit at its top level.
        groupFollowResult = JsonUtil.fromJson(res,GroupFollowProtoResult.class);

    }

    public GroupFollowProtoResult getFollowResult() {
        return groupFollowResult;
    }

}
