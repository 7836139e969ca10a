package com.netease.gl.servicefeed.feed.model.group;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 圈子推荐的热门小组及推荐理由
 */
public class SquareHotGroup {
    public static final TypeToken<List<SquareHotGroup>> LIST_TYPE_TOKEN = new TypeToken<List<SquareHotGroup>>() {
    };

    public GroupProtoResult groupInfo;
    public String recommendReason;
}
