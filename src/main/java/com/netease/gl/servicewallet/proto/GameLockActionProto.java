/*
 * Sends a lock or unlock command for a game account through GLRechargeProto. packParams writes the
 * account fields and the action into a JSON object. It then passes that JSON text, a newly
 * generated AES key and the public key from GetEcardPublicKeyProto to SecurityUtil.doubleEncrypt.
 * The output is sent as a single parameter. The generated key is kept in aseKey on the instance.
 */
package com.netease.gl.servicewallet.proto;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.servicenet.proto.GLRechargeProto;
import com.netease.gl.servicewallet.util.SecurityUtil;
import com.netease.xcrash.Util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;

import org.json.JSONException;
import org.json.JSONObject;

public class GameLockActionProto extends GLRechargeProto {
    private String ursId;
    private String ursToken;
    private String urs;
    private String pId;
    /**
     * Expected to be one of the Action values: 1 for lock, 0 for unlock.
     */
    private int action;
    /**
     * Replaced on each packParams call that reaches encryption, so it holds the key of the latest
     * request.
     */
    private String aseKey;

    public GameLockActionProto(String urs, String ursId, String ursToken, String pId, @Action int action) {
        this.ursId = ursId;
        this.ursToken = ursToken;
        this.urs = urs;
        this.pId = pId;
        this.action = action;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        String publicKey = GetEcardPublicKeyProto.getPublicKey();
        // Without a cached public key no encrypted field is added and aseKey is left unchanged.
        if(!StringUtil.isEmpty(publicKey)) {
            JSONObject jsonData = new JSONObject();
            try {
                jsonData.put(Util.d(""), ursId);
                jsonData.put(Util.d(""), ursToken);
                jsonData.put(Util.d(""), urs);
                jsonData.put(Util.d(""), pId);
                jsonData.put(Util.d(""), action);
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

    /**
     * The int constants are meant for the constructor's action argument; the annotation records
     * intent and is kept at runtime, but the compiler accepts any int there.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Action {
        int LOCK = 1;
        int UN_LOCK = 0;
    }
}
