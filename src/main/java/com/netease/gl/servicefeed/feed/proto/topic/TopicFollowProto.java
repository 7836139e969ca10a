/*
 * Sends a follow-state change for a topic. isFollowed picks which of two endpoints api() returns,
 * and packParams adds the topic name after the base parameters. isFollowed() lets the caller read
 * back which direction the request was built for.
 */
package com.netease.gl.servicefeed.feed.proto.topic;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class TopicFollowProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String topicName;
    private boolean isFollowed;

    public TopicFollowProto(String topicName, boolean isFollowed) {
        this.topicName = topicName;
        this.isFollowed = isFollowed;
    }

    @Override
    public String api() {
        return isFollowed ? Util.d("") : Util.d("");
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    @Override
    public void packParams(JsonObject request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 106118, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base parameters are packed first, and the topic key is then added to the same
        // object.
        super.packParams(request);
        String topic = TextUtils.isEmpty(topicName) ? "" : topicName;
        request.addProperty(Util.d(""), topic);

    }
}
