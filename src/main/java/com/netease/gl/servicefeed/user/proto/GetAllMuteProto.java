/*
 * Builds a request with no parameters of its own and maps its JSON array reply into a list of
 * MuteEntity. getMuteList returns null until unpackResults has run.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonArray;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceuser.proto.model.MuteEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GetAllMuteProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<MuteEntity> muteList;

    @Override
    public String api() {
        return Util.d("");
    }

    public List<MuteEntity> getMuteList() {
        return muteList;
    }

    @Override
    public void unpackResults(JsonArray jsonArray) {
        if(PatchProxy.proxy(new Object[]{jsonArray}, this, changeQuickRedirect, false, 94547, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(jsonArray);

        // The list type token carries the element type that a plain class literal would lose to
        // erasure, so Gson can build MuteEntity elements and not raw maps.
        muteList = JsonUtil.fromJson(jsonArray, MuteEntity.LIST_TYPE_TOKEN);
    }
}
