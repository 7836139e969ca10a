/*
 * Starts an identity certification by sending a name and an ID number, each RSA-encrypted with a
 * public key supplied by the caller, and stores the reply as a CertifyInitializeResult. packParams
 * adds the two encrypted values, a constant type value and a timestamp. A primitive reply yields
 * an empty result object. An object reply is converted through a JSON string round trip.
 * getInitializeResult returns whatever was stored last.
 */
package com.netease.gl.servicewallet.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLWalletProto;
import com.netease.gl.servicewallet.model.CertifyInitializeResult;
import com.netease.gl.servicewallet.util.SecurityUtil;
import com.netease.xcrash.Util;

public class CertifyInitializeProto extends GLWalletProto {

    private static final String CERT_NAME = "certName";
    private static final String CERT_NO = "certNo";
    private static final String CERT_TYPE = "certType";
    private static final String CERT_TYPE_IDENTITY_CARD = "IDENTITY_CARD";

    private final String certName;
    private final String certNo;
    private final String publicKey;
    private CertifyInitializeResult initializeResult;

    public CertifyInitializeProto(String certName, String certNo, String publicKey) {
        this.certName = certName;
        this.certNo = certNo;
        this.publicKey = publicKey;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public CertifyInitializeResult getInitializeResult() {
        return initializeResult;
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        // With a null or empty publicKey this class adds none of its own fields, so the request
        // carries only what super.packParams wrote.
        if (!TextUtils.isEmpty(publicKey)) {
            try {
                params.addProperty(Util.d(""), SecurityUtil.encryptByRSAWtihEcbPkcs1(certName, publicKey));
                params.addProperty(Util.d(""), SecurityUtil.encryptByRSAWtihEcbPkcs1(certNo, publicKey));
                params.addProperty(Util.d(""), Util.d(""));
                params.addProperty(Util.d(""), System.currentTimeMillis());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void unpackResults(JsonPrimitive result) {
        super.unpackResults(result);
        this.initializeResult = new CertifyInitializeResult();
    }

    @Override
    public void unpackResults(JsonObject result) {
        super.unpackResults(result);
        try {
            // On a conversion failure initializeResult keeps its previous value, which is null if
            // nothing was stored before.
            this.initializeResult = JsonUtil.fromJson(JsonUtil.toJsonString(result), CertifyInitializeResult.TYPE_TOKEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
