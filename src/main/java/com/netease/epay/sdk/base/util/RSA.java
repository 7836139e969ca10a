/*
 * Encrypts text with an RSA public key supplied as Base64 and returns the ciphertext as Base64.
 */
package com.netease.epay.sdk.base.util;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSA {

    public static String encode(String publicKey, String plainText) {
        return encode(publicKey, plainText.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The key bytes must be an X.509 SubjectPublicKeyInfo encoding. With PKCS#1 v1.5 padding the
     * input is limited to the key size minus 11 bytes, which is 245 bytes for a 2048-bit key;
     * larger input makes doFinal throw, and any failure returns "".
     */
    public static String encode(String publicKey, byte[] plainBytes) {
        try {
            byte[] pbk = SdkBase64.decode(publicKey);

            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            RSAPublicKey key = (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(pbk));

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encodeBytes = cipher.doFinal(plainBytes);
            return SdkBase64.encode(encodeBytes);
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP01D1_P");
            return "";
        }
    }
}
