/*
 * Request that checks one red packet. The id given to the constructor is written as the only
 * parameter, and the endpoint comes from api(). unpackResults is empty, so nothing from the
 * response is stored on this object.
 */
package com.netease.gl.service.base.proto.redpacket;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicenet.proto.GLRedPacketProto;
import com.netease.xcrash.Util;

public class RedPacketCheckProto extends GLRedPacketProto {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String redPacketId;

    public RedPacketCheckProto(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject object) {
        Object objArray[] = {object};
        Class clsArray[] = {JsonObject.class};
        // If a patch handles this call, its result replaces the body and the id is not written.
        PatchProxyResult proxyResult = PatchProxy.proxy(objArray, this, changeQuickRedirect, false, 89025, clsArray, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        object.addProperty(Util.d(""), redPacketId);
    }

    @Override
    public void unpackResults(JsonObject object) {
    }
}
