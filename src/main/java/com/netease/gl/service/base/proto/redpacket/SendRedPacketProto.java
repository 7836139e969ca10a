/*
 * Request that sends a red packet. After the base packParams has written its parameters, this
 * class adds the business order id if it is non-empty. After the base unpackResults has run, it
 * reads the new packet id from the response. The KEY_, PACKET_TYPE_ and AMOUNT_TYPE_ constants are
 * public for other code; this class does not use them itself.
 */
package com.netease.gl.service.base.proto.redpacket;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLRedPacketProto;
import com.netease.xcrash.Util;

public class SendRedPacketProto extends GLRedPacketProto {
    /**
     * Set once in the constructor; a null or empty value means no order id is sent.
     */
    private final String bizOrderId;

    public static ChangeQuickRedirect changeQuickRedirect;
    private String redPacketId;


    public static final String KEY_CG_ID = "cgid";
    public static final String KEY_RED_PACKET_ID = "redPacketId";
    public static final String KEY_PACKET_TYPE = "packetType";
    public static final String KEY_COVER = "cover";
    public static final String KEY_TEXT = "text";
    public static final String KEY_AMOUNT = "amount";
    public static final String KEY_QUANTITY = "quantity";
    public static final String KEY_BIZ_ORDER_ID = "bizOrderId";
    public static final String KEY_AMOUNT_TYPE = "amountType";


    /**
     * String values defined for the packet type and amount type; nothing here validates any field
     * against them.
     */
    public static final String PACKET_TYPE_RANDOM = "RANDOM";
    public static final String AMOUNT_TYPE_GOD_COIN = "GOD_LIKE_COIN";
    public static final String AMOUNT_TYPE_ALIPAY_C2C_CASH = "ALIPAY_C2C_CASH";
    public static final String AMOUNT_TYPE_GOD_SUPER_COIN = "GOD_LIKE_SUPER_COIN";


    public SendRedPacketProto(String bizOrderId) {
        this.bizOrderId = bizOrderId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    @Override
    public void packParams(JsonObject object) {
        Object objArray[] = {object};
        Class clsArray[] = {JsonObject.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(objArray, this, changeQuickRedirect, false, 89032, clsArray, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // The base parameters are written first. Because addProperty replaces an existing key,
        // bizOrderId would win if the base had used the same key.
        super.packParams(object);
        if(!TextUtils.isEmpty(bizOrderId))object.addProperty(Util.d(""), bizOrderId);
    }

    @Override
    public void unpackResults(JsonObject object) {
        Object objArray[] = {object};
        Class clsArray[] = {JsonObject.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(objArray, this, changeQuickRedirect, false, 89033, clsArray, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        super.unpackResults(object);
        // redPacketId stays null until this line runs, so getRedPacketId only has a value after
        // the response has been unpacked.
        redPacketId = JsonUtil.getString(object, Util.d(""));
    }
}
