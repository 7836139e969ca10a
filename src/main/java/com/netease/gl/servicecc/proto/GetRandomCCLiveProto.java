/*
 * Requests a single live room with no parameters beyond those the inherited packParams adds. It
 * maps the room entry of the reply into a CCLiveEntity, which callers read through getRoomInfo.
 */
package com.netease.gl.servicecc.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GetRandomCCLiveProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CCLiveEntity roomInfo;

    @Override
    public String api() {
        return Util.d("");
    }

    public CCLiveEntity getRoomInfo() {
        return roomInfo;
    }

    @Override
    public void unpackResults(JsonObject root) {
        if (PatchProxy.isSupport(new Object[]{root}, this, changeQuickRedirect, false, 102185, new Class[]{JsonObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{root}, this, changeQuickRedirect, false, 102185, new Class[]{JsonObject.class}, Void.TYPE);
            return;
        }
        super.unpackResults(root);

        String roomInfoKey = Util.d("");
        // roomInfo is assigned only when the key exists, so on a fresh instance a reply without it
        // leaves getRoomInfo returning null.
        if (root.has(roomInfoKey)) {
            roomInfo = JsonUtil.fromJson(root.get(roomInfoKey), CCLiveEntity.class);
        }
    }
}
