/*
 * Requests a new recharge order for a given type and amount and exposes the order URL the service
 * returns. The account fields, type, amount and specPid go into one JSON object. Its text, a newly
 * generated AES key and the public key from GetEcardPublicKeyProto are passed to
 * SecurityUtil.doubleEncrypt, and the output is sent as one parameter. The reply is a primitive
 * string that unpackResults decrypts with the stored aseKey and parses for orderUrl. Both calls
 * must run on the same instance, in that order.
 */
package com.netease.gl.servicewallet.proto;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.servicenet.proto.GLRechargeProto;
import com.netease.gl.servicewallet.util.SecurityUtil;
import com.netease.xcrash.Util;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;

import org.json.JSONException;
import org.json.JSONObject;

public class GenerateOrderProto extends GLRechargeProto {
    private String urs;
    private String ursId;
    private String ursToken;
    private int amount;
    private String specPid;
    private int type;
    private String aseKey;
    private String orderUrl;

    /**
     * type comes before amount in this signature; both are ints, so swapped arguments would still
     * compile.
     */
    public GenerateOrderProto(String urs, String ursId, String ursToken, int type, int amount, String specPid) {
        this.urs = urs;
        this.ursId = ursId;
        this.ursToken = ursToken;
        this.amount = amount;
        this.specPid = specPid;
        this.type = type;

    }

    public String getOrderUrl() {
        return orderUrl;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        String publicKey = GetEcardPublicKeyProto.getPublicKey();
        // Skipped when no public key is cached; the request then carries only the parent's
        // parameters and aseKey is not refreshed.
        if(!StringUtil.isEmpty(publicKey)) {
            JSONObject jsonData = new JSONObject();
            try {
                jsonData.put(Util.d(""), urs);
                jsonData.put(Util.d(""), ursId);
                jsonData.put(Util.d(""), ursToken);
                // type and amount are stored as JSON numbers, while the other values are strings.
                jsonData.put(Util.d(""), type);
                jsonData.put(Util.d(""), amount);
                jsonData.put(Util.d(""), specPid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String data = jsonData.toString();
            try {
                aseKey = SecurityUtil.randomAESKey();
                params.addProperty(Util.d(""), SecurityUtil.doubleEncrypt(data, aseKey, publicKey));
            } catch (InvalidKeySpecException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void unpackResults(JsonPrimitive result) {
        super.unpackResults(result);
        try{
            // The reply can only be decrypted with the key generated by packParams on this
            // instance.
            String dData = SecurityUtil.decryptByAES(result.getAsString(), aseKey);
            JSONObject jsonObject = new JSONObject(dData);
            // optString gives an empty string for a missing field, so orderUrl becomes empty
            // rather than null in that case.
            orderUrl = jsonObject.optString(Util.d(""));
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
