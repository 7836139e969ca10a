package com.netease.epay.brick.crypto;

import com.netease.epay.sdk.base.util.AES;
import com.netease.epay.sdk.base.util.DigestUtil;
import com.netease.epay.sdk.base.util.SdkBase64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The pay SDK's crypto library (a native library the app does not hold), done in Java with the
 * same digests, keys and ciphers the SDK's Java side uses, so CryptoProxy's comparisons agree.
 */
public final class Crypto {
    private Crypto() {
    }

    public static String getMD5(String text) {
        return DigestUtil.getMD5(text);
    }

    public static String toHexString(byte[] bytes) {
        return bytes == null ? "" : DigestUtil.toHexString2(bytes);
    }

    public static String getFlexibleSecret(String sessionId) {
        return DigestUtil.getFlexibleSecret(sessionId);
    }

    /** The first 16 characters of the session's secret. */
    public static String getAesKey(CryptoFactor factor) {
        return getFlexibleSecret(factor == null ? null : factor.sessionId).substring(0, 16);
    }

    /** text AES-encrypted with the session's key, Base64-encoded; text itself when it can't be. */
    public static String aesEncode(String text, CryptoFactor factor) {
        try {
            return SdkBase64.encode(AES.encode(text, getAesKey(factor)));
        } catch (Exception e) {
            return text;
        }
    }

    /** A payment password as it is sent: encrypted with the session's key; null when it can't be. */
    public static String encodePwd(String pwd, CryptoFactor factor) {
        try {
            return SdkBase64.encode(AES.encode(pwd, getAesKey(factor)));
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] encode(String content, String key) {
        try {
            return AES.encode(content, key);
        } catch (Exception e) {
            return null;
        }
    }

    /** The reverse of encode. */
    public static String decode(byte[] data, String key) {
        try {
            byte[] raw = new byte[16];
            byte[] given = key.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(given, 0, raw, 0, Math.min(given.length, raw.length));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(raw, "AES"));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static String base64Encode(byte[] input) {
        return SdkBase64.encode(input);
    }

    public static byte[] base64Decode(String base64) {
        return SdkBase64.decode(base64);
    }
}
