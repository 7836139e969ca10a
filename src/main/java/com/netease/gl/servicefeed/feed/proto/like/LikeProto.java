/*
 * Base class for the like and unlike requests. Subclasses supply the target id and the object
 * type, and packParams adds both after the parent's parameters. The flag set at construction picks
 * which of two endpoint strings api() returns.
 */
package com.netease.gl.servicefeed.feed.proto.like;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

/**
 * 描述：点赞/取消点赞接口
 */
public abstract class LikeProto extends GLApiProto {

    /**
     * Chooses the endpoint in api(). It is read on every call, so changing it in a subclass
     * changes the endpoint.
     */
    protected boolean like;

    public LikeProto(boolean like) {
        this.like = like;
    }

    public abstract String getId();

    public abstract String getType();

    @Override
    public String api() {
        return like ? Util.d("") : Util.d("");
    }

    @Override
    public void packParams(JsonObject param) {
        super.packParams(param);
        param.addProperty(Util.d(""), getId());
        param.addProperty(Util.d(""), getType());
    }
}
