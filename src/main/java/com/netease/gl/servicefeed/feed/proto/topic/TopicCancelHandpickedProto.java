/*
 * Request that cancels the handpicked status of a feed within a topic by sending the topic name
 * and feed id. Unlike several sibling protos, packParams does not call super.packParams, so only
 * these two keys are added. unpackResults defers to the parent.
 */
package com.netease.gl.servicefeed.feed.proto.topic;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

/**
 * 议题管理信息流取消运营接口
 */
public class TopicCancelHandpickedProto extends GLApiProto {

    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    private String topicName;
    private String feedId;

    public TopicCancelHandpickedProto(String topicName, String feedId) {
        this.topicName = topicName;
        this.feedId = feedId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 106095,
                new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both values are added as given. With Gson, a null topicName or feedId is written as JSON
        // null rather than skipped.
        params.addProperty(Util.d(""), topicName);
        params.addProperty(Util.d(""), feedId);
    }

    @Override
    public void unpackResults(JsonArray results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 106096,
                new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        // This override adds only a hot-patch interception point; unpatched, result handling is
        // the parent's.
        super.unpackResults(results);
    }
}
