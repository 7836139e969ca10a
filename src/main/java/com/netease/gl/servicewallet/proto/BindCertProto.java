/*
 * Submits a certify id through GLWalletProto and keeps the reply as a BindCertifyResult. The
 * caller constructs the object with the id, and packParams adds that id and a timestamp to the
 * parameters. Of the two unpackResults overloads, a JSON primitive reply yields a new empty
 * result, and a JSON object reply is converted into a typed result. getBindCertifyResult reads
 * whatever was last stored.
 */
package com.netease.gl.servicewallet.proto;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLWalletProto;
import com.netease.gl.servicewallet.model.BindCertifyResult;
import com.netease.xcrash.Util;

public class BindCertProto extends GLWalletProto {

    protected static final String CERTIFY_ID = "certifyId";
    private final String certifyId;
    /**
     * Null until an unpackResults overload assigns it; if the object conversion throws, it keeps
     * its earlier value.
     */
    private BindCertifyResult bindCertifyResult;

    public BindCertProto(String certifyId) {
        this.certifyId = certifyId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public BindCertifyResult getBindCertifyResult() {
        return bindCertifyResult;
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty(Util.d(""), certifyId);
        params.addProperty(Util.d(""), System.currentTimeMillis());
    }

    @Override
    public void unpackResults(JsonPrimitive result) {
        super.unpackResults(result);
        this.bindCertifyResult = new BindCertifyResult();
    }

    @Override
    public void unpackResults(JsonObject result) {
        super.unpackResults(result);
        try {
            // The object is serialized to a string and parsed back through TYPE_TOKEN to get a
            // typed BindCertifyResult.
            this.bindCertifyResult = JsonUtil.fromJson(JsonUtil.toJsonString(result), BindCertifyResult.TYPE_TOKEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
