/*
 * Requests the parameters the opt server needs for one account. packParams sends the account
 * together with the device id from YXFDeviceInfo. unpackResults pulls the uuid and sign strings
 * out of the response for getUuid and getSign, which both stay null until that succeeds.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

/**
 * 获取 opt server 所需的参数
 */
public class GetOptServerParamProto extends GLApiProto {

    /**
     * Robust patch hook; a supported patch replaces the body of packParams or unpackResults.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String account;
    private String sign;
    private String uuid;

    public GetOptServerParamProto(String account) {
        this.account = account;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public String getSign() {
        return sign;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 124049, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        params.addProperty(Util.d(""), account);
        params.addProperty(Util.d(""), YXFDeviceInfo.getDeviceId());
    }

    @Override
    public void unpackResults(JsonObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 124050, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(result);
        try {
            // uuid is read before sign, so a missing sign field leaves uuid set and sign null. A
            // missing uuid field, or a null result, throws a NullPointerException before either
            // field is assigned, and the catch only prints it.
            uuid = result.get(Util.d("")).getAsString();
            sign = result.get(Util.d("")).getAsString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
