package com.netease.gl.servicefeed.feed.bean.discovery;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A recommended hot group: the id of its group chat (team).
 */
public class HotGroupInfo {
    public static final TypeToken<List<HotGroupInfo>> LIST_TYPE_TOKEN = new TypeToken<List<HotGroupInfo>>() {
    };

    public String cgid;
}
