/*
 * Fetches overview information for a single topic. packParams adds the topic name and a fixed
 * nine-entry string array to the base parameters. unpackResults maps the response object onto a
 * TopicFacadeEntity exposed by getTopicFacade.
 */
package com.netease.gl.servicefeed.feed.proto.topic;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.model.topic.TopicFacadeEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

/**
 * 议题概览信息接口
 */
public class TopicFacadeProto extends GLApiProto {

    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    private String topicName;

    private TopicFacadeEntity topicFacade;

    public TopicFacadeProto(String mTopicName) {
        this.topicName = mTopicName;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public TopicFacadeEntity getTopicFacade() {
        return topicFacade;
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 106104,
                new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        // The name is not checked, so a null topicName is sent as JSON null.
        params.addProperty(Util.d(""), topicName);
        // The array keeps insertion order and is attached under one key only after all nine
        // entries are in.
        JsonArray fields = new JsonArray();
        fields.add(Util.d(""));
        fields.add(Util.d(""));
        fields.add(Util.d(""));
        fields.add(Util.d(""));
        fields.add(Util.d(""));
        fields.add(Util.d(""));
        fields.add(Util.d(""));
        fields.add(Util.d(""));
        fields.add(Util.d(""));
        params.add(Util.d(""), fields);
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 106105,
                new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(results);
        // This runs after the parent has processed the results, and each call replaces the
        // previous entity.
        topicFacade = JsonUtil.fromJson(results, TopicFacadeEntity.class);
    }
}
