/*
 * Request that opens one red packet. The packet id is sent as a parameter, and the amount received
 * is read from a single response field as a string. getAmount returns null before unpacking, or
 * when that field could not be read.
 */
package com.netease.gl.service.base.proto.redpacket;

import android.util.Log;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicenet.proto.GLRedPacketProto;
import com.netease.xcrash.Util;

public class RedPacketOpenProto extends GLRedPacketProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String redPacketId;
    /**
     * The amount is kept as the server's string and never parsed into a number here.
     */
    private String amount;

    public RedPacketOpenProto(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public String getAmount() {
        return amount;
    }

    @Override
    public void packParams(JsonObject object) {
        Object objArray[] = {object};
        Class clsArray[] = {JsonObject.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(objArray, this, changeQuickRedirect, false, 89028, clsArray, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        object.addProperty(Util.d(""), redPacketId);
    }

    @Override
    public void unpackResults(JsonObject object) {
        Object objArray[] = {object};
        Class clsArray[] = {JsonObject.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(objArray, this, changeQuickRedirect, false, 89029, clsArray, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        try {
            // JsonObject.get returns null for a missing field, and calling getAsString on that
            // null throws. That exception, like a non-primitive value, ends up in the catch, which
            // logs it and leaves amount unchanged.
            amount = object.get(Util.d("")).getAsString();
        } catch (Exception e) {
            Log.e(RedPacketOpenProto.class.getSimpleName(), Util.d(""), e);
        }
    }
}
