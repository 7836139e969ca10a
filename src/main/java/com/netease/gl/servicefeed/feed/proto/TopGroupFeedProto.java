/*
 * Moves a feed to or from the top of a group. The path depends on the direction, and the body
 * carries the feed and group ids.
 */
package com.netease.gl.servicefeed.feed.proto;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class TopGroupFeedProto extends GLApiProto {

    public String mFeedId;
    public String mGroupId;
    public boolean mTop;

    public TopGroupFeedProto(String feedId, String groupId, boolean toTop) {
        this.mFeedId = feedId;
        this.mGroupId = groupId;
        this.mTop = toTop;
    }

    @Override
    public String api() {
        // The shared prefix is joined with one of two suffixes chosen by mTop, so one class serves
        // both directions.
        return Util.d("") + (mTop ? Util.d("") : Util.d(""));
    }

    @Override
    public JsonElement packParams() {
        JsonObject json = new JsonObject();
        json.addProperty(Util.d(""), mFeedId);
        json.addProperty(Util.d(""), mGroupId);
        return json;
    }
}
