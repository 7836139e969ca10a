/*
 * Builds a request to an endpoint that takes a square id and a code, adding both to the request
 * object after the base parameters, and reads nothing back beyond what GLApiProto does.
 */
package com.netease.gl.servicefeed.feed.proto.square;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class CircleActivateProto extends GLApiProto {


    public static ChangeQuickRedirect changeQuickRedirect;
    private String code;
    private String squareId;

    public CircleActivateProto(String squareId, String code) {
        this.squareId = squareId;
        this.code = code;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jo) {
        // When a Robust patch handles this method, the patched version runs and these keys are not
        // added here.
        if (PatchProxy.proxy(new Object[]{jo}, this, changeQuickRedirect, false, 106033, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(jo);
        jo.addProperty(Util.d(""), squareId);
        jo.addProperty(Util.d(""), code);
    }


}
