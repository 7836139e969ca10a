/*
 * Converts between UTF-8 strings and hex-encoded AES ciphertext, with the key and IV also given as
 * hex strings. decryptAes uses ECB mode with PKCS5 padding. decryptAesCbc and encryptAesCbc use
 * CBC mode with PKCS7 padding and a caller-supplied IV, so text encrypted by encryptAesCbc comes
 * back from decryptAesCbc given the same key and IV. A null input is returned as null. An empty
 * key or IV, or any hex or cipher failure, surfaces as URSException: 661003 for decryption and
 * 661002 for encryption.
 */
package com.netease.urs;

import android.text.TextUtils;

import com.netease.urs.err.URSException;
import com.netease.urs.utils.LogcatUtils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    /**
     * The hex-decoded key length selects the AES size, so 32 hex characters give a 16-byte AES-128
     * key. A key of an invalid length fails in init, and that failure is reported as 661003 like
     * any other decryption failure.
     */
    public static String decryptAes(String encryptedHexString, String key) throws URSException {
        if (encryptedHexString == null) {
            return null;
        }
        if (TextUtils.isEmpty(key)) {
            throw URSException.create(661003, "AES解密Key为空");
        }
        try {
            // Malformed hex, a wrong key or bad padding all throw inside this try, so they are
            // logged and rethrown under the same code.
            byte[] enBytes = HexUtils.fromHexString(encryptedHexString);
            Cipher aesDecrypt = Cipher.getInstance("AES/ECB/PKCS5Padding");
            SecretKeySpec keySpec = new SecretKeySpec(HexUtils.fromHexString(key), "AES");
            aesDecrypt.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] decryptBytes = aesDecrypt.doFinal(enBytes);
            return new String(decryptBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogcatUtils.e("AESUtils", e);
            throw URSException.create(661003, "AES解密失败", e);
        }
    }

    /**
     * The IV must decode to one 16-byte AES block, which is 32 hex characters. For 16-byte blocks,
     * PKCS7 padding is byte-for-byte the same as PKCS5.
     */
    public static String decryptAesCbc(String encryptedHexString, String key, String iv) throws URSException {
        if (encryptedHexString == null) {
            return null;
        }
        try {
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(iv)) {
                throw URSException.create(661003, "AES CBC解密key为空");
            }
            byte[] enBytes = HexUtils.fromHexString(encryptedHexString);
            Cipher aesDecrypt = Cipher.getInstance("AES/CBC/PKCS7Padding");
            SecretKeySpec keySpec = new SecretKeySpec(HexUtils.fromHexString(key), "AES");
            IvParameterSpec parameterSpec = new IvParameterSpec(HexUtils.fromHexString(iv));
            aesDecrypt.init(Cipher.DECRYPT_MODE, keySpec, parameterSpec);
            byte[] decryptBytes = aesDecrypt.doFinal(enBytes);
            return new String(decryptBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw URSException.create(661003, "AES CBC解密失败", e);
        }
    }

    /**
     * Padding always adds at least one byte, so the output is the next multiple of 16 above the
     * input length. For example, 5 UTF-8 bytes become 16 encrypted bytes (32 hex characters),
     * while exactly 16 bytes become 32 encrypted bytes.
     */
    public static String encryptAesCbc(String content, String key, String iv) throws URSException {
        if (content == null) {
            return null;
        }
        try {
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(iv)) {
                throw URSException.create(661002, "AES CBC加密key为空");
            }
            byte[] raw = HexUtils.fromHexString(key);
            SecretKeySpec keySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");//"算法/模式/补码方式"
            IvParameterSpec parameterSpec = new IvParameterSpec(HexUtils.fromHexString(iv));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, parameterSpec);
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            // The result is returned as hex so it can travel as text and be passed straight back
            // into decryptAesCbc.
            return HexUtils.toHexString(encrypted);
        } catch (Exception e) {
            throw URSException.create(661002, "AES CBC加密失败", e);
        }
    }
}
