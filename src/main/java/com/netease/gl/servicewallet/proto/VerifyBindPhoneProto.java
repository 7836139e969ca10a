/*
 * Builds an encrypted request for verifying a bound phone and decrypts its reply. packParams puts
 * the account identifiers, the service type and an optional verification code into a JSON object.
 * It encrypts that text with a fresh random AES key and the public key from
 * GetEcardPublicKeyProto, then sends it as one property. unpackResults decrypts the reply string
 * with the same AES key, held in aseKey, and parses it into a VerifyBindPhoneResult. packParams
 * must therefore run before unpackResults on the same instance, and a later packParams call
 * replaces the key.
 */
package com.netease.gl.servicewallet.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.servicenet.proto.GLRechargeProto;
import com.netease.gl.servicewallet.model.VerifyBindPhoneResult;
import com.netease.gl.servicewallet.util.SecurityUtil;
import com.netease.xcrash.Util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyBindPhoneProto extends GLRechargeProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String ursId;
    private String ursToken;
    private String urs;
    private int serviceType;
    /**
     * AES key made by the most recent packParams call. unpackResults needs the same value to
     * decrypt the reply. It stays null if packParams returned before the key was made.
     */
    private String aseKey;
    private String verificationCode;
    /**
     * Starts as an empty instance so the getter has something to return before any reply.
     * unpackResults replaces it with whatever JsonUtil.fromJson yields, and keeps the old value if
     * decryption or parsing throws.
     */
    private VerifyBindPhoneResult verifyBindPhoneResult;

    /**
     * Kept at runtime and placed on int parameters, here and in the repository interfaces, to mark
     * which service-type values are meant. It performs no range check itself.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ServiceType {
        int SAFE_MODEL = 2;
        int ROLE_OFFLINE = 1; // 角色下线
        int GAME_QUERY = 3; // 游戏查询
    }

    public VerifyBindPhoneResult getVerifyBindPhoneResult() {
        return verifyBindPhoneResult;
    }

    /**
     * verificationCode may be null or empty, in which case packParams leaves it out of the
     * payload.
     */
    public VerifyBindPhoneProto(String urs, String ursId, String ursToken, @ServiceType int serviceType, String verificationCode) {
        this.ursId = ursId;
        this.ursToken = ursToken;
        this.urs = urs;
        this.serviceType = serviceType;
        this.verificationCode = verificationCode;
        verifyBindPhoneResult = new VerifyBindPhoneResult();
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        // Robust hot-patch dispatch
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 125620,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(params);
        // With no public key the method stops after the base parameters. No encrypted property is
        // added and aseKey is left as it was.
        String rsa = GetEcardPublicKeyProto.getPublicKey();
        if (StringUtil.isEmpty(rsa)) {
            return;
        }

        JSONObject data = new JSONObject();
        try {
            data.put(Util.d(""), ursId);
            data.put(Util.d(""), ursToken);
            data.put(Util.d(""), urs);
            data.put(Util.d(""), serviceType);
            // The code entry appears only when a non-empty code was given. Both overloads of
            // verifyBindPhone in RechargeRepo can therefore share this one payload format.
            if (!TextUtils.isEmpty(verificationCode)) {
                data.put(Util.d(""), verificationCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String verifyJson = data.toString();

        try {
            // A new key for every call, so each request has its own key for the reply.
            aseKey = SecurityUtil.randomAESKey();
            String enbcrypted = SecurityUtil.doubleEncrypt(verifyJson, aseKey, rsa);
            params.addProperty(Util.d(""), enbcrypted);
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unpackResults(JsonPrimitive result) {
        // Robust hot-patch dispatch
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 125621,
                new Class[]{JsonPrimitive.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(result);
        try {
            // The reply is read as a single string and decrypted with the stored AES key. Any
            // exception on this path is caught and logged below.
            String enccryptData = SecurityUtil.decryptByAES(result.getAsString(), aseKey);
            verifyBindPhoneResult = JsonUtil.fromJson(enccryptData, VerifyBindPhoneResult.class);
        } catch (Exception e) {
            LogUtil.e(Util.d(""), Util.d("") + e.getMessage());
        }

    }
}
