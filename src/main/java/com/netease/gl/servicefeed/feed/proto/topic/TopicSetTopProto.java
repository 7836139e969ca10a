/*
 * Builds a request that carries a topic name, an id and a description, all fixed in the
 * constructor, plus the FEED object type name. Keys and the endpoint path come from Util.d.
 * packParams writes the four values into the request JSON, and unpackResults passes the response
 * on to the base class unchanged.
 */
package com.netease.gl.servicefeed.feed.proto.topic;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicefeed.feed.model.ProtoFlag;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class TopicSetTopProto extends GLApiProto {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String topicName;

    private String topId;

    private String desc;

    public TopicSetTopProto(String topicName, String topId, String desc) {
        this.topicName = topicName;
        this.topId = topId;
        this.desc = desc;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject proto) {
        // When the patch proxy reports the call as supported, the redirected code has already
        // handled it, so none of the properties below are written.
        if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 106130, new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        proto.addProperty(Util.d(""), topicName);
        proto.addProperty(Util.d(""), topId);
        proto.addProperty(Util.d(""), desc);
        // The object type is always the FEED constant's name, whatever the constructor was given.
        proto.addProperty(Util.d(""), ProtoFlag.ObjectType.FEED.getName());
    }

    @Override
    public void unpackResults(JsonArray results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 106131, new Class[]{JsonArray.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(results);
    }

}
