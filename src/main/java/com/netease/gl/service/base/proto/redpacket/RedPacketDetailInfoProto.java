/*
 * Request that fetches the details of one red packet. packParams sends the packet id.
 * unpackResults maps the whole response object into a RedPacketDetailInfo, which
 * getRedPacketDetailInfo then returns.
 */
package com.netease.gl.service.base.proto.redpacket;

import android.util.Log;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.pay.model.RedPacketDetailInfo;
import com.netease.gl.servicenet.proto.GLRedPacketProto;
import com.netease.xcrash.Util;

public class RedPacketDetailInfoProto extends GLRedPacketProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String redPacketId;
    private RedPacketDetailInfo redPacketDetailInfo;

    public RedPacketDetailInfoProto(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    /**
     * Returns null until a response has been unpacked, and also when mapping the response failed.
     */
    public RedPacketDetailInfo getRedPacketDetailInfo() {
        return redPacketDetailInfo;
    }

    @Override
    public void packParams(JsonObject object) {
        Object objArray[] = {object};
        Class clsArray[] = {JsonObject.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(objArray, this, changeQuickRedirect, false, 89026, clsArray, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        object.addProperty(Util.d(""), redPacketId);
    }

    @Override
    public void unpackResults(JsonObject object) {
        Object objArray[] = {object};
        Class clsArray[] = {JsonObject.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(objArray, this, changeQuickRedirect, false, 89027, clsArray, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Mapping errors are logged and swallowed. redPacketDetailInfo keeps its earlier value,
        // which is null on a first call, so callers must null-check the getter.
        try {
            redPacketDetailInfo = JsonUtil.fromJson(object, RedPacketDetailInfo.class);
        } catch (Exception e) {
            Log.e(RedPacketDetailInfoProto.class.getSimpleName(), Util.d(""), e);
        }
    }
}
