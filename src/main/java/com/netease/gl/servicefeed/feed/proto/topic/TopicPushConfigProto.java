/*
 * Sets whether pushes are wanted for a topic. The public needPush and topicName fields are packed
 * into the body after the base parameters, and the class does no reply parsing of its own.
 */
package com.netease.gl.servicefeed.feed.proto.topic;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class TopicPushConfigProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean needPush;
    public String topicName;

    public TopicPushConfigProto(boolean needPush, String topicName) {
        this.needPush = needPush;
        this.topicName = topicName;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 106123, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(request);
        // The flag is sent as the integer 1 or 0, not as a JSON boolean; for example, needPush
        // true sends 1.
        request.addProperty(Util.d(""), needPush ? 1 : 0);
        String topic = TextUtils.isEmpty(topicName) ? "" : topicName;
        request.addProperty(Util.d(""), topic);
    }
}
