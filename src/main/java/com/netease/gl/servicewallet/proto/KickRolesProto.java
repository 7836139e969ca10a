/*
 * Builds an encrypted request carrying the account name, id, token and pId. packParams reads the
 * shared key stored by GetEcardPublicKeyProto and serialises the four values as JSON. It then
 * passes that string and a freshly generated AES key to SecurityUtil.doubleEncrypt and adds the
 * result as a single parameter. The key must already have been fetched, or the request goes out
 * without that parameter.
 */
package com.netease.gl.servicewallet.proto;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.servicenet.proto.GLRechargeProto;
import com.netease.gl.servicewallet.util.SecurityUtil;
import com.netease.xcrash.Util;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;

import org.json.JSONException;
import org.json.JSONObject;

public class KickRolesProto extends GLRechargeProto {
    private String urs;
    private String ursId;
    private String ursToken;
    private String pId;
    private String aseKey;

    public KickRolesProto(String urs,
                          String ursId,
                          String ursToken,
                          String pId) {
        this.ursId = ursId;
        this.ursToken = ursToken;
        this.urs = urs;
        this.pId = pId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);

        String publicKey = GetEcardPublicKeyProto.getPublicKey();
        // With no cached public key the whole block is skipped, so only the base parameters from
        // super.packParams are sent.
        if (!StringUtil.isEmpty(publicKey)) {
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put(Util.d(""), ursId);
                jsonObj.put(Util.d(""), ursToken);
                jsonObj.put(Util.d(""), urs);
                jsonObj.put(Util.d(""), pId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String dataJsonStr = jsonObj.toString();
            try {
                // A new AES key is drawn on every packParams call, so packing twice produces
                // different ciphertext.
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
}
