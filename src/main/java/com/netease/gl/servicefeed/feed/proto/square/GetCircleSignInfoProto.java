/*
 * Fetches sign-in information for one user in one square. packParams sends the square id and user
 * id after the base parameters. unpackResults turns the object reply into SquareSignInfo, and
 * getSignInfo returns it. Both overrides yield to a patched version when PatchProxy reports one.
 */
package com.netease.gl.servicefeed.feed.proto.square;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo;
import com.netease.gl.servicenet.proto.GLExpProto;
import com.netease.xcrash.Util;

public class GetCircleSignInfoProto extends GLExpProto {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String uid;
    private String squareId;
    /**
     * This holds the last value unpacked, and is null before any reply.
     */
    private SquareSignInfo mSignInfo;

    public GetCircleSignInfoProto(String squareId, String uid) {
        this.squareId = squareId;
        this.uid = uid;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 106071, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        params.addProperty(Util.d(""), squareId);
        params.addProperty(Util.d(""), uid);
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 106072, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(results);
        // Every reply, null or not, goes to JsonUtil.fromJson, and its return value replaces any
        // earlier mSignInfo.
        mSignInfo = JsonUtil.fromJson(results, SquareSignInfo.class);
    }

    public SquareSignInfo getSignInfo() {
        return mSignInfo;
    }

}
