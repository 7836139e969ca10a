/*
 * Asks for a feed to be removed from a topic. The topic name and feed id from the constructor go
 * straight into the body, and unpackResults leaves parsing to the base class, so success is read
 * from the base result.
 */
package com.netease.gl.servicefeed.feed.proto.topic;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class TopicRemoveFeedProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String topicName;
    private String feedId;

    public TopicRemoveFeedProto(String topicName, String feedId) {
        this.topicName = topicName;
        this.feedId = feedId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 106126, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both values are written as given, with no empty-string fallback. Gson's addProperty
        // turns a null string into JSON null.
        request.addProperty(Util.d(""), topicName);
        request.addProperty(Util.d(""), feedId);
    }

    @Override
    public void unpackResults(JsonArray array) {
        if (PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 106127, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the patch hook check comes before the base class's own unpacking.
        super.unpackResults(array);
    }
}
