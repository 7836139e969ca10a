/*
 * Fetches level information for one user in one square. packParams adds the square id and user id
 * to the base parameters. unpackResults parses a non-null object reply into SquareLevelInfo, which
 * getSquareLevelInfo exposes. Both overrides return early when PatchProxy reports a patched
 * version.
 */
package com.netease.gl.servicefeed.feed.proto.square;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.bean.square.SquareLevelInfo;
import com.netease.gl.servicenet.proto.GLExpProto;
import com.netease.xcrash.Util;

public class GetCircleLevelInfoProto extends GLExpProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This is null until a non-null object reply is unpacked.
     */
    private SquareLevelInfo squareLevelInfo;
    private String squareId;
    private String uid;

    public GetCircleLevelInfoProto(String squareId, String uid) {
        this.squareId = squareId;
        this.uid = uid;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public SquareLevelInfo getSquareLevelInfo() {
        return squareLevelInfo;
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 106069, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        // Both ids are sent even when null, as JSON null.
        params.addProperty(Util.d(""), squareId);
        params.addProperty(Util.d(""), uid);

    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 106070, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(results);

        // A null reply keeps the earlier value, so getSquareLevelInfo can still return null after
        // unpacking.
        if (results != null) {
            squareLevelInfo = JsonUtil.fromJson(results, SquareLevelInfo.class);
        }

    }
}
