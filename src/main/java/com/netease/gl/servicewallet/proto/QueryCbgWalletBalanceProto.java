/*
 * Queries a wallet balance for a given type and bill id. packParams encrypts the account values,
 * type, billId and a timestamp under a fresh AES key plus the shared public key. unpackResults
 * decrypts the reply with that stored key and maps it to CbgWalletInfoResult, so packParams must
 * run first on the same instance.
 */
package com.netease.gl.servicewallet.proto;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.servicenet.proto.GLRechargeProto;
import com.netease.gl.servicewallet.entity.CbgWalletInfoResult;
import com.netease.gl.servicewallet.util.SecurityUtil;
import com.netease.xcrash.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryCbgWalletBalanceProto extends GLRechargeProto {
    private String urs;
    private String ursId;
    private String ursToken;
    private int type;
    private String billId;
    private String aseKey;

    /**
     * Returns null until unpackResults succeeds, and stays null if decryption or JSON mapping
     * throws.
     */
    public CbgWalletInfoResult getWalletInfoResult() {
        return walletInfoResult;
    }

    private CbgWalletInfoResult walletInfoResult;

    @Override
    public String api() {
        return Util.d("");
    }

    public QueryCbgWalletBalanceProto(String urs, String ursId, String ursToken, int type, String
            billId) {
        this.urs = urs;
        this.ursId = ursId;
        this.ursToken = ursToken;
        this.type = type;
        this.billId = billId;
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);

        String publicKey = GetEcardPublicKeyProto.getPublicKey();

        if (!StringUtil.isEmpty(publicKey)) {
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put(Util.d(""), urs);
                jsonObj.put(Util.d(""), ursId);
                jsonObj.put(Util.d(""), ursToken);
                jsonObj.put(Util.d(""), type);
                jsonObj.put(Util.d(""), billId);
                jsonObj.put(Util.d(""), System.currentTimeMillis());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String dataJsonStr = jsonObj.toString();
            // Every Throwable from key generation or encryption is caught and printed, so a
            // failure only leaves this parameter out.
            try {
                aseKey = SecurityUtil.randomAESKey();
                String key = SecurityUtil.doubleEncrypt(dataJsonStr, aseKey, publicKey);
                params.addProperty(Util.d(""), key);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void unpackResults(JsonPrimitive results) {
        super.unpackResults(results);
        try {
            // Uses the AES key drawn in packParams, which is null if that step found no cached
            // public key.
            String decrypt = SecurityUtil.decryptByAES(results.getAsString(), aseKey);
            walletInfoResult = JsonUtil.fromJson(decrypt, CbgWalletInfoResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
