/*
 * Fetches a list of FeedClassify values and adds no request parameters of its own. The response
 * array is mapped straight into a list that callers read through getClassifyList.
 */
package com.netease.gl.servicefeed.feed.proto;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.db.entity.FeedClassify;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class FeedClassifyProto extends GLApiProto {

    private List<FeedClassify> classifyList;

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void unpackResults(JsonArray resultJson) {
        super.unpackResults(resultJson);
        // Replaced on every unpack; it is null before any response arrives.
        classifyList =JsonUtil.fromJson(resultJson, new TypeToken<List<FeedClassify>>(){});
    }


    @Nullable
    public List<FeedClassify> getClassifyList() {
        return classifyList;
    }
}
