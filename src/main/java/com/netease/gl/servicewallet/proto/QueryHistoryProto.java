/*
 * Fetches transaction history over the encrypted exchange these protos share. packParams wraps the
 * account id, token, name and a millisecond timestamp in JSON, encrypts it with a fresh AES key
 * and the public key cached by GetEcardPublicKeyProto, and keeps the AES key. unpackResults
 * decrypts the reply with that key and parses it as a list into QueryHistoryProtoResult. The two
 * steps must run in that order on one instance.
 */
package com.netease.gl.servicewallet.proto;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.servicenet.proto.GLRechargeProto;
import com.netease.gl.servicewallet.model.QueryHistoryProtoResult;
import com.netease.gl.servicewallet.util.SecurityUtil;
import com.netease.xcrash.Util;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryHistoryProto extends GLRechargeProto {
    private String urs;
    private String ursId;
    private String ursToken;
    private String aseKey;
    private QueryHistoryProtoResult queryHistoryProtoResult;

    public QueryHistoryProto(String urs,
                             String ursId,
                             String ursToken
    ) {
        this.ursId = ursId;
        this.ursToken = ursToken;
        this.urs = urs;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public QueryHistoryProtoResult getQueryHistoryProtoResult() {
        return queryHistoryProtoResult;
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);

        String publicKey = GetEcardPublicKeyProto.getPublicKey();
        // Without a cached public key nothing is encrypted or added, and aseKey stays null for the
        // later decrypt.
        if (!StringUtil.isEmpty(publicKey)) {
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put(Util.d(""), ursId);
                jsonObj.put(Util.d(""), ursToken);
                jsonObj.put(Util.d(""), urs);
                // The timestamp is read at packing time, so each call yields a different payload.
                jsonObj.put(Util.d(""), System.currentTimeMillis());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String dataJsonStr = jsonObj.toString();
            try {
                aseKey = SecurityUtil.randomAESKey();
                String key = SecurityUtil.doubleEncrypt(dataJsonStr, aseKey, publicKey);
                params.addProperty(Util.d(""), key);
            } catch (InvalidKeySpecException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void unpackResults(JsonPrimitive results) {
        super.unpackResults(results);
        // Created before the try so that the getter returns a non-null result, whose list is left
        // null when decryption or parsing throws.
        queryHistoryProtoResult = new QueryHistoryProtoResult();
        try {
            String json = results.getAsString();
            json = SecurityUtil.decryptByAES(json, aseKey);
            queryHistoryProtoResult.list = JsonUtil.fromJson(json, QueryHistoryProtoResult.LIST_TYPE_TOKEN);
        } catch (Exception e) {
            // Failures are only logged with the exception message; the caller sees them as a null
            // list, not as an exception.
            LogUtil.e(Util.d(""), Util.d("") + e
                    .getMessage
                            ());
        }
    }
}
