/*
 * Signs the user into a square: it sends the square id through the GLExpProto request path and
 * maps the whole reply object onto a SquareSignInfo. getSignInfo returns that object once
 * unpackResults has run, and null before then.
 */
package com.netease.gl.servicefeed.feed.proto.square;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo;
import com.netease.gl.servicenet.proto.GLExpProto;
import com.netease.xcrash.Util;

public class CircleSignInProto extends GLExpProto {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String squareId;
    private SquareSignInfo mSignInfo;

    public CircleSignInProto(String squareId) {
        this.squareId = squareId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public SquareSignInfo getSignInfo() {
        return mSignInfo;
    }

    @Override
    public void packParams(JsonObject jo) {
        if (PatchProxy.proxy(new Object[]{jo}, this, changeQuickRedirect, false, 106039, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(jo);
        jo.addProperty(Util.d(""), squareId);
    }

    @Override
    public void unpackResults(JsonObject jo) {
        if (PatchProxy.proxy(new Object[]{jo}, this, changeQuickRedirect, false, 106040, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(jo);
        // The reply root itself, not a nested key, is mapped, so every field of SquareSignInfo
        // must sit at the top level of the response.
        mSignInfo = JsonUtil.fromJson(jo, SquareSignInfo.class);
    }
}
