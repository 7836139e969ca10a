/*
 * Fetches details for several topics in one call. Instead of filling a JsonObject, it overrides
 * the no-argument packParams to return a JSON array holding one object per topic name, each with
 * the name under a single key. unpackResults lets the parent see the array first, then parses it
 * into TopicEntity objects that getTopicList exposes.
 */
package com.netease.gl.servicefeed.feed.proto.topic;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * 话题详情接口
 */
public class TopicDetailProto extends GLApiProto {

    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<String> topicNameList;
    private List<TopicEntity> topicList;

    public TopicDetailProto(List<String> topicNameList) {
        this.topicNameList = topicNameList;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<TopicEntity> getTopicList() {
        return topicList;
    }

    @Override
    public JsonElement packParams() {
        // An installed patch may supply the whole request body, and its result is returned
        // unchanged.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 106101,
                new Class[0], JsonElement.class);
        if (proxyResult.isSupported) {
            return (JsonElement) proxyResult.result;
        }
        JsonArray payload = new JsonArray();
        // Array order follows topicNameList. For example, names "a" and "b" become an array of two
        // objects, "a" first.
        ListUtils.foreach(topicNameList, topicName -> {
            // This check passes null as the target and true for the static flag, so it is a
            // separate static patch point. A patch can handle single names there, and a name it
            // handles is left out of the array.
            if (PatchProxy.proxy(new Object[]{payload, topicName}, null, changeQuickRedirect, true, 106103,
                    new Class[]{JsonArray.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            JsonObject topic = new JsonObject();
            topic.addProperty(Util.d(""), topicName);
            payload.add(topic);
        });
        return payload;
    }

    @Override
    public void unpackResults(JsonArray results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 106102,
                new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(results);
        // topicList is overwritten on every call, so getTopicList reflects only the latest
        // response.
        topicList = JsonUtil.fromJson(results, new TypeToken<List<TopicEntity>>(){});
    }
}
