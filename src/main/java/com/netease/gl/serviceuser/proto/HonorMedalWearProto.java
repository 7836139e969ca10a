/*
 * A request that carries a single medal id, set in the constructor. packParams adds the id after
 * the parameters inherited from GLExpProto, and no response fields are read.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLExpProto;
import com.netease.xcrash.Util;

/**
 * 佩戴荣誉徽章
 */
public class HonorMedalWearProto extends GLExpProto {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String medalId;

    public HonorMedalWearProto(String medalId) {
        super();
        this.medalId = medalId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        // If a hot patch handles packing, the medal id is not added here.
        if (!PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 124127, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            super.packParams(params);
            params.addProperty(Util.d(""), medalId);
        }

    }
}
