/*
 * Builds a request that carries a target id and a value, plus two fixed key/value pairs, and has
 * no result handling of its own.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class CCLiveTeamMuteProto extends GLApiProto {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String id;
    private String value;

    public CCLiveTeamMuteProto(String id, String value){
        this.id = id;
        this.value = value;
    }

    @Override
    public String api() {
        return Util.d("") ;
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 114605, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        // value and id are added as given, with no emptiness check; the last two properties take
        // both their keys and their values from Util.d.
        params.addProperty(Util.d(""), value);
        params.addProperty(Util.d(""), id);
        params.addProperty(Util.d(""), Util.d(""));
        params.addProperty(Util.d(""), Util.d(""));
    }
}
