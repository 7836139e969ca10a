/*
 * Sends a draw id and a user id to an activity endpoint, since it extends GLActProto, and maps the
 * whole response object onto a FeedLuckDrawDetailInfo. packParams adds both values as given, and
 * Gson stores a null value as JSON null. unpackResults lets the base class process the response
 * first and then parses it. getFeedDetailLuckDrawInfo returns null until unpackResults has run.
 */
package com.netease.gl.servicefeed.feed.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.model.FeedLuckDrawDetailInfo;
import com.netease.gl.servicenet.proto.GLActProto;
import com.netease.xcrash.Util;

public class FeedDrawInfoProto extends GLActProto {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String luckDrawId;
    private String uid;

    private FeedLuckDrawDetailInfo feedDetailLuckDrawInfo;

    public FeedDrawInfoProto(String drawId, String uid) {
        this.luckDrawId = drawId;
        this.uid = uid;
    }

    @Override
    public String api() {
        return Util.decode("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 105359, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        params.addProperty(Util.decode(""), luckDrawId);
        params.addProperty(Util.decode(""), uid);
    }

    @Override
    public void unpackResults(JsonObject json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 105360, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(json);
        // The full response is turned back into a string and parsed, so its top-level fields map
        // straight onto FeedLuckDrawDetailInfo and are not read from a nested key.
        feedDetailLuckDrawInfo = JsonUtil.fromJson(json.toString(), FeedLuckDrawDetailInfo.class);
    }

    public FeedLuckDrawDetailInfo getFeedDetailLuckDrawInfo() {
        return feedDetailLuckDrawInfo;
    }
}
